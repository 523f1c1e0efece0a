package com.ixtavan.orgclass.facade.interfaces;

/**
 * Entry point for the academic-affairs audits of class info, schedule content and class course.
 * Each call is keyed by the audit record id and takes the audit result and an optional remark.
 */
public interface OrgClassCourseAuditFacade {
    /**
     * 教务审核班级
     * @param auditId
     * @param auditResult
     * @param remark
     */
    void dealWithClassInfoAudit(int auditId, int auditResult, String remark);
    /**
     * 教务审核讲次内容
     * @param auditId
     * @param auditResult
     * @param remark
     */
    void dealWithScheduleAudit(int auditId, int auditResult, String remark);
    /**
     * 教务审核排课
     * @param auditId
     * @param auditResult
     * @param remark
     */
    void dealWithClassCourseAudit(int auditId, int auditResult, String remark);
}
