/*
 * Applies an audit decision to one of three kinds of class record: a course, a class info entry or
 * a schedule. Each method loads the record by id and stamps the audit status and reason on it. For
 * courses and class info it also moves the lifecycle status. It then writes the record back and,
 * on a pass, copies it into a matching M record saved through that record's own component. The
 * methods share no state beyond the injected components and can be called in any order.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.annotation.ReadWriteTransactional;
import com.ixtavan.orgclass.common.enums.AuditStatus;
import com.ixtavan.orgclass.common.enums.ClassStatusEnums;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassCourseMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleMCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourseM;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfoM;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseAuditFacade;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered both as a Spring bean and, through the Dubbo service annotation, as remote service
 * version 0.0.1, so remote callers must ask for that version.
 */
@Component
@Service(version = "0.0.1")
public class OrgClassCourseAuditFacadeImpl implements OrgClassCourseAuditFacade {

    @Autowired
    private OrgClassCourseCompent orgClassCourseCompent;

    @Autowired
    private OrgClassInfoCompent orgClassInfoCompent;

    @Autowired
    private OrgClassScheduleCompent orgClassScheduleCompent;

    @Autowired
    private OrgClassCourseMCompent orgClassCourseMCompent;

    @Autowired
    private OrgClassInfoMCompent orgClassInfoMCompent;

    @Autowired
    private OrgClassScheduleMCompent orgClassScheduleMCompent;

    /**
     * An unknown courseId is a silent no-op: nothing is written and no error is raised.
     */
    @ReadWriteTransactional
    @Override
    public void dealWithClassCourseAudit(int courseId, int auditStatus, String refuseReason) {
        OrgClassCourse orgClassCourse = orgClassCourseCompent.selectById(courseId);
        if (orgClassCourse != null){
            // The reason is stored whatever the decision, so a pass overwrites any earlier refusal
            // text with the given value, which may be null.
            orgClassCourse.setAuditStatus(auditStatus);
            orgClassCourse.setReason(refuseReason);
            // A pass opens the course to enrollment and a reject sends it back to the audit state.
            // Any other auditStatus value is recorded but leaves the course status unchanged.
            if (auditStatus == AuditStatus.PASS.getValue()) {
                orgClassCourse.setStatus(ClassStatusEnums.ENROLLING.getState());
            } else if (auditStatus == AuditStatus.REJECT.getValue()) {
                orgClassCourse.setStatus(ClassStatusEnums.AUDIT.getState());
            }

            // Written before the copy below, so the M record mirrors the state just saved,
            // including the new status.
            orgClassCourseCompent.updateById(orgClassCourse);
            if (auditStatus == AuditStatus.PASS.getValue()) {
                OrgClassCourseM orgClassCourseM = new OrgClassCourseM();
                // Copies every property whose name matches and whose type is assignable between
                // the two classes; properties found only on OrgClassCourseM keep their defaults.
                BeanUtils.copyProperties(orgClassCourse, orgClassCourseM);
                orgClassCourseMCompent.saveOrUpdate(orgClassCourseM);
            }
        }
    }

    @ReadWriteTransactional
    @Override
    public void dealWithClassInfoAudit(int infoId, int auditStatus, String refuseReason) {
        // Same flow as the course audit, but the record is fetched with getById, and an unknown
        // infoId likewise does nothing.
        OrgClassInfo orgClassInfo = orgClassInfoCompent.getById(infoId);
        if (orgClassInfo != null){
            orgClassInfo.setAuditStatus(auditStatus);
            orgClassInfo.setReason(refuseReason);
            if (auditStatus == AuditStatus.PASS.getValue()) {
                orgClassInfo.setStatus(ClassStatusEnums.ENROLLING.getState());
            } else if (auditStatus == AuditStatus.REJECT.getValue()) {
                orgClassInfo.setStatus(ClassStatusEnums.AUDIT.getState());
            }
            orgClassInfoCompent.updateById(orgClassInfo);
            if (auditStatus == AuditStatus.PASS.getValue()) {
                OrgClassInfoM orgClassInfoM = new OrgClassInfoM();
                BeanUtils.copyProperties(orgClassInfo, orgClassInfoM);
                orgClassInfoMCompent.saveOrUpdate(orgClassInfoM);
            }
        }
    }

    @ReadWriteTransactional
    @Override
    public void dealWithScheduleAudit(int scheduleId, int auditStatus, String refuseReason) {
        OrgClassSchedule orgClassSchedule = orgClassScheduleCompent.selectById(scheduleId);
        if (orgClassSchedule != null){
            orgClassSchedule.setAuditStatus(auditStatus);
            orgClassSchedule.setReason(refuseReason);
            // Unlike courses and class info, a schedule's status is never changed here; only its
            // audit status and reason are updated before the optional copy on a pass.
            orgClassScheduleCompent.updateById(orgClassSchedule);
            if (auditStatus == AuditStatus.PASS.getValue()) {
                OrgClassScheduleM orgClassScheduleM = new OrgClassScheduleM();
                BeanUtils.copyProperties(orgClassSchedule, orgClassScheduleM);
                orgClassScheduleMCompent.saveOrUpdate(orgClassScheduleM);
            }
        }
    }
}
