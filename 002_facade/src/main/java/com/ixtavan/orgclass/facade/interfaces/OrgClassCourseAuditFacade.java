package com.ixtavan.orgclass.facade.interfaces;

/**
 * Entry point for the academic-affairs audits of class info, schedule content and class course.
 * Each call is keyed by the id of the class info, schedule or course row and takes the audit status
 * and an optional remark.
 */
public interface OrgClassCourseAuditFacade {
    /**
     * 教务审核班级
     * @param classInfoId
     * @param auditStatus
     * @param remark
     */
    void dealWithClassInfoAudit(int classInfoId, int auditStatus, String remark);
    /**
     * 教务审核讲次内容
     * @param scheduleId
     * @param auditStatus
     * @param remark
     */
    void dealWithScheduleAudit(int scheduleId, int auditStatus, String remark);
    /**
     * 教务审核排课
     * @param courseId
     * @param auditStatus
     * @param remark
     */
    void dealWithClassCourseAudit(int courseId, int auditStatus, String remark);
}
