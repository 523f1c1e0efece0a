/*
 * Exercises the grade facade against a running provider, where each test makes a fresh org with
 * newOrgId and a course with the schedule test's helpers, then reads and changes that course's
 * grades through the remote facade. Grade numbers come from the course's grade number list or from
 * the grade list, and grade ids from a stored schedule's search result, since the grade id is read
 * back from a schedule. The first test follows a regular grade from its lessons to graduation and
 * back, the second a one-to-one grade from a purchase to its removal, and the third the null and
 * -1 answers for a course the org does not have.
 */
package com.ixtavan.orgclass.service;

import static com.ixtavan.orgclass.common.utils.DateUtils.addDate;
import static com.ixtavan.orgclass.service.OrgClassScheduleFacadeTest.future;
import static com.ixtavan.orgclass.service.OrgClassScheduleFacadeTest.lesson;
import static com.ixtavan.orgclass.service.OrgClassScheduleFacadeTest.newCourse;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;

import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.facade.dto.*;
import com.ixtavan.orgclass.facade.interfaces.*;

import org.junit.Test;

/**
 * OrgClassGradeFacade over dubbo: the grade list and look-ups, graduation, group ids, the
 * one-to-one grade path and the answers for an unknown course.
 */
public class OrgClassGradeFacadeTest extends ProviderTestSupport {

    private static OrgClassGradeFacade grades() {
        return facade(OrgClassGradeFacade.class);
    }

    /**
     * The purchase that createOneVoneGrade turns into a one-to-one grade: its 3 lessons become the
     * grade's total instead of the course's count, and 9001 is the purchase id whose removal later
     * closes the grade.
     */
    private static OrgGradeOneVoneDto purchase(long courseNumber) {
        OrgGradeOneVoneDto dto = new OrgGradeOneVoneDto();
        dto.setCourseNumber(courseNumber);
        dto.setStudentName("小明");
        dto.setStudentId(5001L);
        dto.setPurchaseId(9001L);
        dto.setClassCount(3);
        return dto;
    }

    @Test
    public void gradesEndToEnd() {
        int orgId = newOrgId();
        // The third argument, 10, is the course's lesson count that getTotal reports below.
        OrgClassCourseDto course = newCourse(orgId, 12, 10, false);
        long number = course.getGradeNumberList().get(0);
        OrgClassScheduleFacade schedules = facade(OrgClassScheduleFacade.class);
        // a finished lesson of 2 and a coming one with a live room
        long past = schedules.insert(lesson(number, "一", addDate(future(0), -3), 2), orgId).getData().getSuccessId();
        OrgClassScheduleDto live = lesson(number, "二", future(1), 1);
        // The test relies on this room for isCanEnter to be true below.
        live.setRoomNo(1L);
        schedules.insert(live, orgId);

        // Page 0 of size 10, filtered to this course; the fresh org holds just this one grade.
        OrgClassGradeDto grade = grades().getGradesByCourseNumber(0, 10, orgId, course.getNumber()).get(0);
        assertEquals(Long.valueOf(number), grade.getGradeNumber());
        // The expected class name is a fixed prefix followed by the org id.
        assertEquals("班级" + orgId, grade.getClassName());
        assertEquals(course.getName(), grade.getCourseName());
        assertEquals(Integer.valueOf(10), grade.getTotal());
        // Finished counts lessons, not schedules: the one past schedule of 2 gives 2, and the
        // coming lesson of 1 adds nothing.
        assertEquals(Integer.valueOf(2), grade.getFinished());
        assertTrue(grade.isCanEnter());
        assertEquals(Integer.valueOf(1), grades().getCountByCourseId(orgId, course.getNumber()));

        assertEquals(course.getNumber(), grades().getGradeByGradeNumber(orgId, number).getCourseNumber());
        // The grade id is read from the past schedule's record, and getGradeById must map it back
        // to the same grade number.
        long gradeId = schedules.search(past, orgId).getGradeId();
        assertEquals(Long.valueOf(number), grades().getGradeById(gradeId).getNumber());
        assertEquals(singletonMap(number, 2), grades().getFinishClassCount(orgId, number));

        assertEquals(1, grades().updateGroupId(number, 77L));
        // The grade number 1 is not in this org, so the map holds only the real grade and no entry
        // for 1.
        assertEquals(singletonMap(number, 77L), grades().getGroupNumberByGradeNumber(orgId, asList(number, 1L)));
        assertEquals(Long.valueOf(77L), grades().getGroupIdByCourseNumber(orgId, course.getNumber()));

        // true ends the grade, giving status 2 and an end time; false turns it back to status 1.
        assertEquals(1, grades().endGradeByGradeNumber(orgId, number, true));
        // A null course number lists all grades of the org, here the one grade.
        OrgClassGradeDto ended = grades().getGradesByCourseNumber(0, 10, orgId, null).get(0);
        assertEquals(Integer.valueOf(2), ended.getStatus());
        assertNotNull(ended.getEndTime());
        assertEquals(1, grades().endGradeByGradeNumber(orgId, number, false));
        assertEquals(Integer.valueOf(1), grades().getGradesByCourseNumber(0, 10, orgId, null).get(0).getStatus());
        // Grade number 1 does not belong to this org, so nothing is ended and -1 comes back.
        assertEquals(-1, grades().endGradeByGradeNumber(orgId, 1L, true));
    }

    @Test
    public void oneToOneGradeFromPurchaseToRemoval() {
        int orgId = newOrgId();
        OrgClassCourseDto course = newCourse(orgId, 11, 10, false);
        OrgGradeOneVoneDto dto = purchase(course.getNumber());
        // 1 when the grade is made; the same purchase pointed at course number 1, which this org
        // lacks, gets -1.
        assertEquals(1, grades().createOneVoneGrade(orgId, dto));
        dto.setCourseNumber(1L);
        assertEquals(-1, grades().createOneVoneGrade(orgId, dto));

        OrgClassGradeDto grade = grades().getGradesByCourseNumber(0, 10, orgId, course.getNumber()).get(0);
        // The grade name joins the course name and the student's name with an underscore.
        assertEquals(course.getName() + "_小明", grade.getGradeName());
        assertEquals(Integer.valueOf(1), grade.getStuCount());
        assertEquals(Integer.valueOf(3), grade.getTotal());
        long number = grade.getGradeNumber();

        // the purchase's 3 lessons bound the schedules, not the course's 10
        OrgClassScheduleFacade schedules = facade(OrgClassScheduleFacade.class);
        // A lesson of 4 would exceed the purchase's 3, so insert answers code 201; a lesson of
        // exactly 3 fits and is stored.
        assertEquals(201, schedules.insert(lesson(number, "一", future(2), 4), orgId).getCode());
        long lessonId = schedules.insert(lesson(number, "一", future(2), 3), orgId).getData().getSuccessId();

        OrgGradeStudentDto student = grades().getOvOStudentByGradeNumber(orgId, number);
        assertEquals(Integer.valueOf(5001), student.getStuUserId());
        assertEquals(Integer.valueOf(3), student.getTotalClassCount());
        assertEquals(Integer.valueOf(1), student.getStatus());
        OrgSuspendRecordDto suspend = new OrgSuspendRecordDto();
        suspend.setOrgId(orgId);
        suspend.setGradeNumber(number);
        suspend.setUserId(5001);
        // Suspending the grade's student turns the status read back below from 1 to 0.
        facade(OrgSuspendRecordFacade.class).suspendGradeStudent(suspend);
        assertEquals(Integer.valueOf(0), grades().getOvOStudentByGradeNumber(orgId, number).getStatus());

        // another purchase of the course takes one student off; the grade's own refunds it
        assertEquals(1, grades().removeFromGrade(orgId, course.getNumber(), 9002L));
        // The grade stays listed, but its student count drops from 1 to 0.
        assertEquals(Integer.valueOf(0), grades().getGradesByCourseNumber(0, 10, orgId, null).get(0).getStuCount());
        // Removing by 9001, the purchase that made the grade, is expected to move the grade's
        // status to 3.
        assertEquals(1, grades().removeFromGrade(orgId, course.getNumber(), 9001L));
        long gradeId = schedules.search(lessonId, orgId).getGradeId();
        assertEquals(Integer.valueOf(3), grades().getGradeById(gradeId).getStatus());
    }

    @Test
    public void anUnknownCourseGetsTheMethodsOwnAnswer() {
        int orgId = newOrgId();
        // Course 99 is not in the fresh org: the count and group id reads answer null rather than
        // 0, and removeFromGrade answers -1.
        assertNull(grades().getCountByCourseId(orgId, 99L));
        assertNull(grades().getGroupIdByCourseNumber(orgId, 99L));
        assertEquals(-1, grades().removeFromGrade(orgId, 99L, 1L));

        // a one-to-one grade whose course row is gone
        long courseNumber = newCourse(orgId, 11, 10, false).getNumber();
        assertEquals(1, grades().createOneVoneGrade(orgId, purchase(courseNumber)));
        long number = grades().getGradesByCourseNumber(0, 10, orgId, courseNumber).get(0).getGradeNumber();
        // The grade row is changed directly through the core component, outside the facade, so
        // that it points at course id 0.
        OrgClassGrade grade = bean(OrgClassGradeCompent.class).getGradeByNumber(orgId, number);
        grade.setCourseId(0L);
        bean(OrgClassGradeCompent.class).updateById(grade);
        // With no course row behind the grade, the one-to-one student read answers null.
        assertNull(grades().getOvOStudentByGradeNumber(orgId, number));
    }
}
