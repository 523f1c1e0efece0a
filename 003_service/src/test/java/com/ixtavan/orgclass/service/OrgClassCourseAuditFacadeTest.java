/*
 * Builds a class with one course and one lesson using shared helpers such as newClass, newSchedule
 * and assertRows. It then drives the audit facade, reading both the main rows and their mirror
 * rows through the M components. The first test rejects all three rows and then passes them. The
 * second writes audit status 1 straight onto the rows, so none gets a mirror, and expects
 * onShelves to return all three ids for audit.
 */
package com.ixtavan.orgclass.service;

import static com.ixtavan.orgclass.service.OrgClassInfoFacadeTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtavan.orgclass.core.compent.OrgClassCourseMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleMCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;
import com.ixtavan.orgclass.facade.dto.ClassBatchUpdateResDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseAuditFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassScheduleFacade;

import org.junit.Test;

/**
 * OrgClassCourseAuditFacade over dubbo://: a rejection keeps its reason and writes no mirror row; a pass
 * clears the reason, opens enrolment (not for schedules) and writes the approved copy to the mirror row;
 * a row marked approved that has no mirror row is sent to audit.
 */
public class OrgClassCourseAuditFacadeTest extends ProviderTestSupport {

    @Test
    public void rejectThenPass() {
        int orgId = newOrgId();
        long id = newClass(orgId, "audited", null).getId();
        OrgClassCourseDto course = newCourse(orgId, id, "course", 10);
        long courseId = course.getId();
        long scheduleId = newSchedule(orgId, course, "lesson");
        OrgClassCourseAuditFacade audit = facade(OrgClassCourseAuditFacade.class);
        // The probe selects the schedule's mirror row by id alone.
        OrgClassScheduleM probe = new OrgClassScheduleM();
        probe.setId(scheduleId);

        // The audit methods take int ids, hence the casts. Each call uses status 2 with a reason,
        // and the schedule row also stores 2 as its own audit status.
        audit.dealWithClassInfoAudit((int) id, 2, "bad title");
        audit.dealWithClassCourseAudit((int) courseId, 2, "bad name");
        audit.dealWithScheduleAudit((int) scheduleId, 2, "bad lesson");
        assertRows(id, courseId, 8, 2, 8, 2, null);
        assertEquals(asList("bad title", "bad name", "bad lesson", 2),
                asList(info(id).getReason(), course(courseId).getReason(), schedule(scheduleId).getReason(),
                        schedule(scheduleId).getAuditStatus()));
        // A rejection writes no class, course or schedule mirror row.
        assertTrue(bean(OrgClassInfoMCompent.class).getByIdList(asList(id), false).isEmpty());
        assertNull(bean(OrgClassCourseMCompent.class).getById(courseId));
        assertNull(bean(OrgClassScheduleMCompent.class).selectOne(probe, orgId));

        // The pass creates the mirror rows, and they carry the approved title, course name and
        // lesson name.
        pass(id, courseId, scheduleId);
        assertRows(id, courseId, 2, 1, 2, 1, 2);
        // a pass with no remark clears the rejection reasons
        assertEquals(asList(null, null, null),
                asList(info(id).getReason(), course(courseId).getReason(), schedule(scheduleId).getReason()));
        assertEquals(Integer.valueOf(1), schedule(scheduleId).getAuditStatus());
        assertEquals("audited", bean(OrgClassInfoMCompent.class).getByIdList(asList(id), false).get(0).getTitle());
        assertEquals("course", bean(OrgClassCourseMCompent.class).getById(courseId).getName());
        assertEquals("lesson", bean(OrgClassScheduleMCompent.class).selectOne(probe, orgId).getName());
    }

    @Test
    public void rowsMarkedApprovedWithoutAMirrorGoToAudit() {
        int orgId = newOrgId();
        long id = newClass(orgId, "unmirrored", null).getId();
        OrgClassCourseDto course = newCourse(orgId, id, "course", 10);
        long scheduleId = newSchedule(orgId, course, "lesson");
        OrgClassInfoDto passedInfo = new OrgClassInfoDto();
        // Audit status 1 is set through the ordinary update paths, not through the audit facade,
        // so no mirror row exists for any of the three.
        passedInfo.setAuditStatus(1);
        infos().update(passedInfo, asList(id), orgId);
        OrgClassCourseDto passedCourse = new OrgClassCourseDto();
        passedCourse.setAuditStatus(1);
        facade(OrgClassCourseFacade.class).updateByNumber(passedCourse, course.getNumber(), orgId);
        OrgClassScheduleDto lesson = facade(OrgClassScheduleFacade.class).search(scheduleId, orgId);
        // The schedule update needs the grade number, taken from the course's first grade. It
        // reports the schedule in its audit id list.
        lesson.setGradeNumber(course.getGradeNumberList().get(0));
        lesson.setAuditStatus(1);
        assertEquals(asList(scheduleId), facade(OrgClassScheduleFacade.class).update(lesson, orgId).getData().getAuditIdList());

        // onShelves treats every row marked approved but lacking a mirror as still unaudited and
        // lists its id per kind.
        ClassBatchUpdateResDto data = infos().onShelves(asList(id), orgId).getData();
        assertEquals(asList(asList(id), asList(course.getId()), asList(scheduleId)),
                asList(data.getAuditClassIdList(), data.getAuditCourseIdList(), data.getAuditScheduleIdList()));
    }
}
