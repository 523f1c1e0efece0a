/*
 * Describes one student's place in a grade of an organization: the student's identity and contact
 * details, the time of joining, price and lesson totals, and status flags. Every field is a boxed
 * type or String, so each one reads null until its setter runs, and the class checks no value it
 * is given.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

public class OrgGradeStudentDto implements Serializable {


    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable. Changing it breaks
     * deserialization of them.
     */
    private static final long serialVersionUID = 2857876329477779205L;

    private Integer orgId;// 机构ID
    private Long gradeNumber;// 班级编号
    private Long courseNumber;//课程编号

    private String studentName;// 学生姓名
    private Integer stuUserId;//学生PId
    private Long studentNumber;// 学员编号

    /**
     * Boxed, so null is possible alongside the unknown code 0. Unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer sex;// 性别。1：女，2：男，0：未知
    private String mobile;// 手机号

    /**
     * Boxed, so check for null before comparing against the codes 1 and 2.
     */
    private Integer finished; // 是否结束上课 1：班级未结束，2：班级已结束
    private Integer status; //0:未彻底删除, 1:删除

    /**
     * Kept as a String, so parsing or ordering by time depends on whatever format the producer
     * writes. This class neither parses nor checks it.
     */
    private String signTime;// 入班时间
    /**
     * A Double, unlike the int cent price in OrgClassCourseListDto. Sums are subject to binary
     * rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double totalPrice;// 总价格
    /**
     * Boxed, so a missing total arrives as null rather than 0.
     */
    private Integer totalClassCount;          //总课时数

    private Long purchaseId;

    private String key;

    private Integer courseType;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Long getGradeNumber() {
        return gradeNumber;
    }

    public void setGradeNumber(Long gradeNumber) {
        this.gradeNumber = gradeNumber;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getFinished() {
        return finished;
    }

    public void setFinished(Integer finished) {
        this.finished = finished;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStuUserId() {
        return stuUserId;
    }

    public void setStuUserId(Integer stuUserId) {
        this.stuUserId = stuUserId;
    }

    public Long getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(Long studentNumber) {
        this.studentNumber = studentNumber;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getTotalClassCount() {
        return totalClassCount;
    }

    public void setTotalClassCount(Integer totalClassCount) {
        this.totalClassCount = totalClassCount;
    }

    public Long getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(Long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public Long getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(Long courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }
}
