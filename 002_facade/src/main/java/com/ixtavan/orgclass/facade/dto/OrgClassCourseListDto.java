/*
 * Carries one course row of a class listing as a Serializable bean, and OrgClassCoursePageDto
 * gathers these rows into a page. Each field has one getter and one setter that only return or
 * assign the value, with no checks, defaults or conversions. Ids, the teacher, the class type and
 * the audit status are boxed types that read null until set. Counts, price and the other status
 * fields are primitive ints that read 0, so an unset value cannot be told apart from a real zero.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

public class OrgClassCourseListDto implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances be read back across builds of this class.
     * Changing it makes data serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1810976494511148983L;
    
    private Long id;
    private Long orgClassId;
    private Long orgClassNumber;
    private String className;		// 课程名称
    private String courseName;
    /**
     * As an int it holds at most 2147483647 cents, which is 21474836.47 in whole units. A negative
     * value is not rejected anywhere in this class.
     */
    private int price;	// 价格，以分为单位，比如：100，代表1元
    private Long courseNumber;		// 课程编号
    private String definedNumber;		// 机构自定义编号
    /**
     * studentCount, maxStudent and planStudent are primitives that read 0 when unset. Nothing here
     * keeps studentCount at or below maxStudent.
     */
    private int studentCount;
    private int maxStudent;
    private int planStudent;
    private Date publishTime;
    
    private Integer teacherUid;     //班主任教师Uid
    private Integer classType;      //班级类型
    /**
     * Primitive, unlike the boxed classType next to it, so a missing count arrives as 0 rather
     * than null.
     */
    private int classCount;//课时数
    private String classTypeName;   //班级类型名称
    private Integer lessonWay;      //级授班级类型(加课要获取)
    private String lessonWayName;
    private String statusName;
    private int status;
    /**
     * Boxed, so null is possible as well as the listed codes. Unboxing an unset value into an int
     * throws NullPointerException.
     */
    private Integer auditStatus;// 0正常1待审核2拒绝3改期
    private String reason;
    private Integer storageId;
    private int priceType;
    /**
     * Boxed Boolean, so it can be null when unset. Using it directly in a condition unboxes it and
     * then throws NullPointerException.
     */
    private Boolean autoConfirm;
    private Integer retireFlag;
    /**
     * classStatus and classAuditStatus are primitive ints kept apart from status and auditStatus,
     * and nothing in this class links the two pairs.
     */
    private int classStatus;
    private int classAuditStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgClassId() {
        return orgClassId;
    }

    public void setOrgClassId(Long orgClassId) {
        this.orgClassId = orgClassId;
    }

    public Long getOrgClassNumber() {
        return orgClassNumber;
    }

    public void setOrgClassNumber(Long orgClassNumber) {
        this.orgClassNumber = orgClassNumber;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Long getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(Long courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getDefinedNumber() {
        return definedNumber;
    }

    public void setDefinedNumber(String definedNumber) {
        this.definedNumber = definedNumber;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getMaxStudent() {
        return maxStudent;
    }

    public void setMaxStudent(int maxStudent) {
        this.maxStudent = maxStudent;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getTeacherUid() {
        return teacherUid;
    }

    public void setTeacherUid(Integer teacherUid) {
        this.teacherUid = teacherUid;
    }

    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public Integer getLessonWay() {
        return lessonWay;
    }

    public void setLessonWay(Integer lessonWay) {
        this.lessonWay = lessonWay;
    }

    public String getLessonWayName() {
        return lessonWayName;
    }

    public void setLessonWayName(String lessonWayName) {
        this.lessonWayName = lessonWayName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getStorageId() {
        return storageId;
    }

    public void setStorageId(Integer storageId) {
        this.storageId = storageId;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPlanStudent() {
        return planStudent;
    }

    public void setPlanStudent(int planStudent) {
        this.planStudent = planStudent;
    }

    /**
     * The getter is named with get rather than is, which JavaBeans introspection requires for a
     * boxed Boolean property.
     */
    public Boolean getAutoConfirm() {
        return autoConfirm;
    }

    public void setAutoConfirm(Boolean autoConfirm) {
        this.autoConfirm = autoConfirm;
    }

    public Integer getRetireFlag() {
        return retireFlag;
    }

    public void setRetireFlag(Integer retireFlag) {
        this.retireFlag = retireFlag;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public int getClassAuditStatus() {
        return classAuditStatus;
    }

    public void setClassAuditStatus(int classAuditStatus) {
        this.classAuditStatus = classAuditStatus;
    }
}
