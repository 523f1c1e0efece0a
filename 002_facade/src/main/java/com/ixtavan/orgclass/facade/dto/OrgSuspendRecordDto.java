/*
 * Records one suspension entry that links a user to a course and grade within an organization,
 * with a creation time and a validity flag. It is a Serializable bean with plain accessors.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

public class OrgSuspendRecordDto implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized records compatible across builds.
     */
    private static final long serialVersionUID = 4690670381418734946L;

    private Integer orgId; // 机构id
    private Long courseNumber; // 课程编号
    private Long gradeNumber; // 班级编号
    private Integer userId; // 用户id
    /**
     * Date is mutable, and the getter and setter pass the same object through. Changing a returned
     * Date therefore changes this record's time.
     */
    private Date createTime; // 创建时间
    /**
     * Primitive, so a record whose flag was never set reads 0, which is the valid code.
     */
    private int effectiveFlag; //0有效 1无效

    public Integer getOrgId() {
        return orgId;
    }
    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }
    public Long getCourseNumber() {
        return courseNumber;
    }
    public void setCourseNumber(Long courseNumber) {
        this.courseNumber = courseNumber;
    }
    public Long getGradeNumber() {
        return gradeNumber;
    }
    public void setGradeNumber(Long gradeNumber) {
        this.gradeNumber = gradeNumber;
    }
    public Integer getUserId() {
        return userId;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    public Date getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
    public int getEffectiveFlag() {
        return effectiveFlag;
    }
    public void setEffectiveFlag(int effectiveFlag) {
        this.effectiveFlag = effectiveFlag;
    }
}
