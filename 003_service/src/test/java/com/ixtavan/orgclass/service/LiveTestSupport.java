package com.ixtavan.orgclass.service;

import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.ixtavan.orgclass.facade.dto.OrgGradeOneVoneDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassGradeFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassInfoFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassScheduleFacade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Data of the confirmation and live-room tests, made through the facades. */
public abstract class LiveTestSupport extends ProviderTestSupport {

    /**
     * The two class types these tests use. newCourse makes a grade only for CLASS.
     */
    protected static final int OVO = 11;
    protected static final int CLASS = 12;
    /**
     * Milliseconds in an hour, used by hoursFromNow.
     */
    protected static final long HOUR = 3600000L;

    /** A new online class of that type with one course of 45-minute lessons (and, for CLASS, its grade). */
    protected static OrgClassCourseDto newCourse(int orgId, int classType) {
        OrgClassInfoDto info = new OrgClassInfoDto();
        info.setOrgId(orgId);
        info.setClassType(classType);
        // Lesson way 1 makes the class online.
        info.setLessonWay(1);
        OrgClassCourseDto course = new OrgClassCourseDto();
        course.setOrgId(orgId);
        course.setOrgClassId(facade(OrgClassInfoFacade.class).insert4Id(info, null).getData().getId());
        course.setName("course " + orgId);
        course.setPrice(BigDecimal.TEN);
        // 45-minute lessons are what the confirmation money is reckoned from. At 0.50 a minute,
        // one lesson is 22.50 and two are 45.00.
        course.setClassCount(500);
        course.setClassLength(45);
        course.setVideoValidDays(7);
        return facade(OrgClassCourseFacade.class).insert4Id(course).getData();
    }

    /** The number of a new one-to-one grade of the OVO course: student "Li", 10 lessons bought in the purchase. */
    protected static long ovoGrade(int orgId, OrgClassCourseDto course, long purchaseId) {
        OrgGradeOneVoneDto grade = new OrgGradeOneVoneDto();
        grade.setCourseNumber(course.getNumber());
        grade.setStudentName("Li");
        grade.setPurchaseId(purchaseId);
        grade.setClassCount(10);
        facade(OrgClassGradeFacade.class).createOneVoneGrade(orgId, grade);
        // The grade is read back by course, so the course must have exactly this one grade.
        return facade(OrgClassGradeFacade.class).getGradesByCourseNumber(0, 10, orgId, course.getNumber()).get(0)
                .getGradeNumber();
    }

    /** The ids of new one-lesson schedules of the grade, starting at those times. */
    protected static List<Long> newSchedules(int orgId, long gradeNumber, Date... starts) {
        List<OrgClassScheduleDto> list = new ArrayList<>();
        for (Date start : starts) {
            OrgClassScheduleDto schedule = new OrgClassScheduleDto();
            schedule.setName("lesson " + start.getTime());
            schedule.setStartTime(start);
            schedule.setClassCount(1);
            list.add(schedule);
        }
        // The schedule count passed is starts.length. The ids come from the audit id list, one per
        // start, copied into a list the caller may change.
        return new ArrayList<>(facade(OrgClassScheduleFacade.class).batchInsert(list, orgId, starts.length, gradeNumber)
                .getData().getAuditIdList());
    }

    protected static Date hoursFromNow(double hours) {
        // Fractional hours are allowed. The cast truncates: 1.5 gives 5400000 ms from now.
        return new Date(System.currentTimeMillis() + (long) (hours * HOUR));
    }
}
