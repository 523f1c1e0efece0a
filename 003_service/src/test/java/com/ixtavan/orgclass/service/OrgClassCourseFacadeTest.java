/*
 * Exercises the class-course facade against the running provider. The tests cover create, update
 * and query; moves between enrolment states; the minimum-class-size job; the refusal codes of
 * insert, update and plan edits; student caps tied to lesson way, price and VIP level; and search
 * filters with student counts. Static helpers build a class (newClass) and course requests
 * (courseReq, req, plan). Other helpers overwrite stored state directly: setFields uses
 * updateByNumber and grade uses the grade component. Each test takes its own org id from newOrgId,
 * so per-org totals such as getAll and search counts only see that test's courses.
 */
package com.ixtavan.orgclass.service;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixtavan.orgclass.core.compent.OrgClassCourseMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgGradePurchaseCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourseM;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgGradePurchase;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCoursePageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseSearchDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgMinStartClassDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassInfoFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgMinStartClassFacade;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Class courses over dubbo://: the three jobs, then refusal codes, plan and cap rules, search filters.
 */
public class OrgClassCourseFacadeTest extends ProviderTestSupport {

    /**
     * One hour in milliseconds, used to place last times and schedule times just before or after
     * now.
     */
    static final long HOUR = 3600_000L;

    static OrgClassCourseFacade courses() {
        return facade(OrgClassCourseFacade.class);
    }

    /**
     * Returns the new class id. In these tests lessonWay 2 with type 12 is the offline group
     * class, and lessonWay 1 is online. retireFlag 1 makes insert refuse auto-confirm and minimum
     * sizes.
     */
    static long newClass(int orgId, int lessonWay, int classType, int retireFlag, Integer groupId) {
        OrgClassInfoDto info = new OrgClassInfoDto();
        info.setOrgId(orgId);
        info.setLessonWay(lessonWay);
        info.setClassType(classType);
        info.setRetireFlag(retireFlag);
        info.setGroupId(groupId);
        return facade(OrgClassInfoFacade.class).insert4Id(info, null).getData().getId();
    }

    /**
     * The defaults are price 12.50, 8 lessons, teacher 77, and a span from now to 48 hours ahead.
     * search later reports the price as 1250, that is in hundredths.
     */
    static OrgClassCourseDto courseReq(int orgId, long classId, String name) {
        OrgClassCourseDto dto = new OrgClassCourseDto();
        dto.setOrgId(orgId);
        dto.setOrgClassId(classId);
        dto.setName(name);
        dto.setPrice(new BigDecimal("12.50"));
        dto.setClassCount(8);
        dto.setTeacherUid(77L);
        dto.setStartDate(new Date());
        dto.setEndDate(new Date(System.currentTimeMillis() + 48 * HOUR));
        return dto;
    }

    static OrgClassCourseDto newCourse(int orgId, long classId, String name) {
        return courses().insert4Id(courseReq(orgId, classId, name)).getData();
    }

    /**
     * Fails the test at once if updateByNumber does not report the change as applied.
     */
    static void setFields(OrgClassCourseDto course, int status, Date lastTime, Integer minStudent) {
        OrgClassCourseDto change = new OrgClassCourseDto();
        change.setStatus(status);
        change.setLastTime(lastTime);
        change.setMinStudent(minStudent);
        assertTrue(courses().updateByNumber(change, course.getNumber(), course.getOrgId()));
    }

    /**
     * Overwrites the enrolled count of the course's first grade directly and returns that grade,
     * so later steps can link purchases or schedules to it.
     */
    static OrgClassGrade grade(int orgId, OrgClassCourseDto course, Integer students) {
        OrgClassGrade grade = bean(OrgClassGradeCompent.class).getGradeByNumber(orgId, course.getGradeNumberList().get(0));
        grade.setCount(students);
        bean(OrgClassGradeCompent.class).updateById(grade);
        return grade;
    }

    @Test
    public void createUpdateAndQueryCourse() {
        OrgClassCourseFacade c = courses();
        int orgId = newOrgId();
        long classId = newClass(orgId, 2, 12, 0, null);
        OrgClassCourseDto made = newCourse(orgId, classId, "Algebra");
        Long number = made.getNumber();
        long gradeNumber = made.getGradeNumberList().get(0);
        // The last two digits of a course number carry its class type, 12 here (11 for a
        // one-to-one course), and a grade number ends in 22.
        assertEquals(12, number % 100);
        assertEquals(22, gradeNumber % 100);
        assertEquals(classId, (long) made.getOrgClassInfoDto().getId());
        assertEquals(made.getId(), c.getByGradeNumber(orgId, gradeNumber).getId());
        assertEquals("Algebra班级", c.searchCourseGrades(gradeNumber, orgId).getGradeName());
        // A grade number 100 higher keeps the suffix but names no grade, so the result is an empty
        // DTO rather than null.
        assertNull(c.searchCourseGrades(gradeNumber + 100, orgId).getCourseName()); // no such grade

        OrgClassCourseDto change = plan(40, 0);
        change.setName("Geometry");
        assertEquals(0, c.update(change, made.getId(), orgId).getCode());
        OrgClassCourseDto stored = c.getByNumber(orgId, number);
        assertEquals("Geometry", stored.getName());
        assertEquals(40, (int) stored.getMaxStudent()); // no add percent: the cap follows the plan
        assertEquals(0, c.updateVideoValidDays(30, made.getId(), orgId));
        OrgClassCourseDto edit = plan(60, 0);
        edit.setNumber(number);
        assertEquals(0, c.editPlanStudent(orgId, edit).getCode());
        stored = c.getByNumber(orgId, number);
        assertEquals(60, (int) stored.getMaxStudent());
        assertEquals(30, (int) stored.getVideoValidDays());

        assertEquals(singletonList(number), c.getByNameAndType("Geometry", 12, orgId));
        assertEquals(singletonList(number), c.searchByName("Geo", orgId));
        assertEquals(classId, (long) c.getByIdList(singletonList(made.getId()), orgId).get(0)
                .getOrgClassInfoDto().getId());
        // The price of 12.50 comes back scaled to 1250.
        assertEquals(1250, c.search(number, orgId).getPrice());
        assertEquals(singletonList(gradeNumber), c.searchOne(edit, orgId).getGradeNumberList());
        assertEquals(60, c.getOrgClassCourseInfoDto(number, orgId).getPlanStudentTotal());
        assertEquals(1, c.getOrgClassCourseDtoList(singletonList(number), orgId).size());
        assertEquals(number, c.selectByTeacherUid(orgId, 77, 5).get(0).getNumber());
        // No schedule exists yet, so the course has not started.
        assertTrue(!c.isStart(number));

        // a started schedule: the course is started, and oneMore copies it to the new grade
        OrgClassSchedule schedule = new OrgClassSchedule();
        schedule.setOrgId(orgId);
        schedule.setOrgClassId(classId);
        schedule.setOrgClassCourseId(made.getId());
        schedule.setGradeId(grade(orgId, made, null).getId());
        // The start is truncated to whole seconds so the stored value can compare equal to the
        // minimum start time read back.
        schedule.setStartTime(new Date((System.currentTimeMillis() - HOUR) / 1000 * 1000));
        schedule.setEndTime(new Date(System.currentTimeMillis() + HOUR));
        schedule.setClassCount(2);
        bean(OrgClassScheduleCompent.class).insert4Id(schedule);
        assertTrue(c.isStart(number));
        assertEquals(schedule.getStartTime(), c.searchMinStartTime(edit, orgId).getMinTime());
        // The copy gets a new number and grade, and its already count of 2 matches the started
        // schedule's two lessons.
        OrgClassCourseDto copy = c.oneMore(orgId, made.getId());
        assertTrue(!number.equals(copy.getNumber()));
        assertEquals(2, c.searchCourseGrades(copy.getGradeNumberList().get(0), orgId).getAlreadyCount());
        assertEquals(2, c.getAll(orgId).size());
        // a copy the checks refuse (a cap above the offline 200) copies no lessons anywhere
        OrgClassCourseDto over = new OrgClassCourseDto();
        // updateByNumber stores a cap of 300 even though insert would refuse anything above 200.
        // The refused copy therefore returns a DTO without an id.
        over.setMaxStudent(300);
        assertTrue(c.updateByNumber(over, number, orgId));
        assertNull(c.oneMore(orgId, made.getId()).getId());
        assertEquals(2, c.searchCourseGrades(gradeNumber, orgId).getAlreadyCount());
    }

    @Test
    public void enrolmentStates() {
        OrgClassCourseFacade c = courses();
        int orgId = newOrgId();
        long classId = newClass(orgId, 2, 12, 0, null);
        OrgClassCourseDto a = newCourse(orgId, classId, "A");
        OrgClassCourseDto b = newCourse(orgId, classId, "B");
        // Only course a gets a mirror row, so the mirror status checks below follow a alone.
        OrgClassCourseM mirror = new OrgClassCourseM();
        mirror.setId(a.getId());
        mirror.setNumber(a.getNumber());
        mirror.setOrgId(orgId);
        OrgClassCourseMCompent mirrors = bean(OrgClassCourseMCompent.class);
        mirrors.saveOrUpdate(mirror);
        List<Long> both = asList(a.getNumber(), b.getNumber());
        List<Long> onlyA = singletonList(a.getNumber());

        assertEquals(1, c.suspendErolled(orgId, both).getCode()); // new courses are not enrolling
        // Course a gets status 2, a last time an hour ago and a minimum of 3. Course b gets status
        // 2 with its last time an hour ahead.
        setFields(a, 2, new Date(System.currentTimeMillis() - HOUR), 3);
        setFields(b, 2, new Date(System.currentTimeMillis() + HOUR), null);
        // suspendErolled now succeeds and moves a to status 3 in both its row and its mirror.
        assertEquals(0, c.suspendErolled(orgId, both).getCode());
        assertEquals(3, (int) c.getByNumber(orgId, a.getNumber()).getStatus());
        assertEquals(3, (int) mirrors.getById(a.getId()).getStatus());
        assertEquals(1, c.suspendEnrolling(orgId, both).getCode()); // b's last time has not passed
        assertEquals(0, c.suspendEnrolling(orgId, onlyA).getCode());
        // After suspendEnrolling, a's minimum student count reads 0 and its mirror is back at
        // status 2.
        assertEquals(0, (int) c.getByNumber(orgId, a.getNumber()).getMinStudent());
        assertEquals(2, (int) mirrors.getById(a.getId()).getStatus());

        // onSale is refused in the state suspendEnrolling left. After offSale sets the mirror to 3
        // and the status is forced to 14, onSale succeeds and the course returns to 2.
        assertEquals(1, c.courseOnSale(orgId, onlyA).getCode());
        assertEquals(0, c.courseOffSale(orgId, onlyA).getCode());
        assertEquals(3, (int) mirrors.getById(a.getId()).getStatus());
        setFields(a, 14, null, null);
        assertEquals(0, c.courseOnSale(orgId, onlyA).getCode());
        assertEquals(2, (int) c.getByNumber(orgId, a.getNumber()).getStatus());

        assertEquals(1, c.deleteClassCourse(orgId, both).getCode()); // the class keeps one course
        assertEquals(0, c.deleteClassCourse(orgId, onlyA).getCode());
        // A deleted course has status 7, and its grade number no longer resolves to a course.
        assertEquals(7, (int) c.getByNumber(orgId, a.getNumber()).getStatus());
        assertNull(c.getByGradeNumber(orgId, a.getGradeNumberList().get(0)));
    }

    @Test
    public void minimumClassSize() {
        int orgId = newOrgId();
        long classId = newClass(orgId, 2, 12, 0, null);
        OrgClassCourseDto few = newCourse(orgId, classId, "few");
        OrgClassCourseDto enough = newCourse(orgId, classId, "enough");
        Date past = new Date(System.currentTimeMillis() - HOUR);
        // Both courses are in status 2 with a past last time and a minimum of 5. Only enough is
        // given 5 enrolled students.
        setFields(few, 2, past, 5);
        setFields(enough, 2, past, 5);
        grade(orgId, enough, 5);

        List<Long> failed = numbers(courses().getMinimumFailCourseDtos());
        assertTrue(failed.contains(few.getNumber()) && !failed.contains(enough.getNumber()));
        // The ranged form, from an hour before the last time until now, reports the same split as
        // the unbounded form.
        failed = numbers(courses().getMinimumFailCourseDtos(new Date(past.getTime() - HOUR), new Date()));
        assertTrue(failed.contains(few.getNumber()) && !failed.contains(enough.getNumber()));

        List<Long> mine = singletonList(few.getNumber());
        // A course below its minimum is suspended to status 3.
        courses().updateMinimumCourseSuspendErolled(mine);
        assertEquals(3, (int) courses().getByNumber(orgId, few.getNumber()).getStatus());
        setFields(few, 2, null, null);
        courses().updateMinimumCourseSuspendErolled(mine); // suspended again, but recorded once
        OrgMinStartClassFacade records = facade(OrgMinStartClassFacade.class);
        // Exactly one unsent record is kept for the org. Marking it with updateImStatus(…, 1)
        // removes it from the unsent list.
        List<OrgMinStartClassDto> notSent = records.getNoPushOrgMinStartClassList(mine);
        assertEquals(1, notSent.size());
        assertEquals(orgId, (int) notSent.get(0).getOrgId());
        assertEquals(1, records.updateImStatus(singletonList(notSent.get(0).getId()), 1));
        assertEquals(0, records.getNoPushOrgMinStartClassList(mine).size());
    }

    static List<Long> numbers(List<OrgClassCourseDto> list) {
        return list.stream().map(OrgClassCourseDto::getNumber).collect(Collectors.toList());
    }

    static OrgClassCourseDto req(int orgId, long classId, Integer max, Integer plan) {
        OrgClassCourseDto dto = courseReq(orgId, classId, "rule");
        dto.setMaxStudent(max);
        dto.setPlanStudent(plan);
        return dto;
    }

    static OrgClassCourseDto plan(Integer plan, int vipLevel) {
        OrgClassCourseDto dto = new OrgClassCourseDto();
        dto.setPlanStudent(plan);
        dto.setVipLevel(vipLevel);
        return dto;
    }

    @Test
    public void insertRefusals() {
        OrgClassCourseFacade c = courses();
        int orgId = newOrgId();
        // On a class with retireFlag 1, auto-confirm is refused with 103, and a minimum student
        // count is refused with 104.
        long noRetire = newClass(orgId, 2, 12, 1, null);
        OrgClassCourseDto dto = req(orgId, noRetire, null, null);
        dto.setAutoConfirm(true);
        assertEquals(103, c.insert4Id(dto).getCode());
        dto.setAutoConfirm(false);
        dto.setMinStudent(3);
        assertEquals(104, c.insert4Id(dto).getCode());
        long offline = newClass(orgId, 2, 12, 0, null);
        // An offline class caps both the maximum and the plan at 200, so 201 in either is refused
        // with 107.
        assertEquals(107, c.insert4Id(req(orgId, offline, 201, null)).getCode());
        assertEquals(107, c.insert4Id(req(orgId, offline, null, 201)).getCode());
        long onlineOvo = newClass(orgId, 1, 11, 0, null);
        // An online one-to-one course is capped at 500, so 501 is refused with 106.
        assertEquals(106, c.insert4Id(req(orgId, onlineOvo, 501, null)).getCode());
        // None of the refused inserts left a course behind.
        assertEquals(0, c.getAll(orgId).size());
        OrgClassCourseDto ovo = c.insert4Id(req(orgId, onlineOvo, 500, 500)).getData();
        assertEquals(11, ovo.getNumber() % 100);
        // A one-to-one course is created without any grade, unlike the class courses above.
        assertTrue(bean(OrgClassGradeCompent.class).getGradeByCourseId(orgId, ovo.getId()).isEmpty()); // no grade
    }

    @Test
    public void liveClassCapsFollowPriceAndVipTier() {
        OrgClassCourseFacade c = courses();
        int orgId = newOrgId();
        long live = newClass(orgId, 1, 12, 0, null);
        assertEquals(0, c.insert4Id(req(orgId, live, 5000, null)).getCode()); // paid: no cap
        OrgClassCourseDto free = req(orgId, live, 600, null);
        free.setPrice(BigDecimal.ZERO);
        free.setVipLevel(1);
        assertEquals(106, c.insert4Id(free).getCode()); // free: the tier's limit, NORMAL 500
        free.setMaxStudent(null);
        free.setVipLevel(2);
        // With no cap given, tier 2 stores an add percent of 10 and a cap of 1000.
        OrgClassCourseDto gold = c.insert4Id(free).getData();
        OrgClassCourseDto stored = c.getByNumber(orgId, gold.getNumber());
        assertEquals(10, (int) stored.getAddPercent());
        assertEquals(1000, (int) stored.getMaxStudent());

        assertEquals(105, c.update(plan(1200, 3), gold.getId(), orgId).getCode()); // above the stored cap
        assertEquals(106, c.update(plan(600, 1), gold.getId(), orgId).getCode()); // above the tier
        // A plan of 300 at tier 3 passes both the stored-cap and the tier checks.
        assertEquals(0, c.update(plan(300, 3), gold.getId(), orgId).getCode());
        assertEquals(1000, (int) c.getByNumber(orgId, gold.getNumber()).getMaxStudent()); // below the tier: kept
        OrgClassCourseDto edit = plan(300, 1);
        edit.setNumber(gold.getNumber());
        assertEquals(0, c.editPlanStudent(orgId, edit).getCode());
        assertEquals(500, (int) c.getByNumber(orgId, gold.getNumber()).getMaxStudent()); // above: reset
    }

    @Test
    public void updateCapsAuditAndOrg() {
        OrgClassCourseFacade c = courses();
        int orgId = newOrgId();
        OrgClassCourseDto course = newCourse(orgId, newClass(orgId, 2, 12, 0, null), "Course");
        // Five enrolled students make every cap or plan below 5 fail with a message naming that
        // count.
        grade(orgId, course, 5);
        OrgClassCourseDto change = new OrgClassCourseDto();
        change.setMaxStudent(3); // below the 5 enrolled: the refusal names them, not the cap
        assertEquals("人数小于已报名人数5", c.update(change, course.getId(), orgId).getMsg());
        OrgClassCourseDto edit = plan(3, 0);
        edit.setNumber(course.getNumber());
        assertEquals("人数小于已报名人数5", c.editPlanStudent(orgId, edit).getMsg()); // a plan below them too
        grade(orgId, course, 0);
        // Clearing the students and setting a plan of 40 makes a cap of 30 fall below the plan,
        // which is refused with 105.
        c.update(plan(40, 0), course.getId(), orgId);
        change.setMaxStudent(30);
        assertEquals(105, c.update(change, course.getId(), orgId).getCode());
        change.setMaxStudent(0); // 0 is no cap
        change.setName("Course");
        // Audit status 1 is sent with the unchanged name, and the stored status stays at 1.
        change.setAuditStatus(1);
        assertEquals(0, c.update(change, course.getId(), orgId).getCode());
        OrgClassCourseDto stored = c.getByNumber(orgId, course.getNumber());
        assertEquals(0, (int) stored.getMaxStudent());
        assertEquals(1, (int) stored.getAuditStatus()); // same name: audit kept
        change.setName("Renamed");
        c.update(change, course.getId(), orgId);
        // Renaming the course moves its audit status to 4.
        assertEquals(4, (int) c.getByNumber(orgId, course.getNumber()).getAuditStatus());
        // The update under another org id must throw and leave the plan of 40 untouched.
        try {
            c.update(plan(50, 0), course.getId(), orgId + 1);
            fail("another org's course was updated");
        } catch (RuntimeException expected) {
            assertEquals(40, (int) c.getByNumber(orgId, course.getNumber()).getPlanStudent());
        }
    }

    @Test
    public void auditAndUnknownCourseRefusals() {
        OrgClassCourseFacade c = courses();
        int orgId = newOrgId();
        long classId = newClass(orgId, 2, 12, 0, null);
        OrgClassCourseDto a = newCourse(orgId, classId, "a");
        newCourse(orgId, classId, "b");
        OrgClassCourseDto edit = plan(10, 0);
        // Adding 100 keeps the type suffix but names no course, so the edit is refused with 102.
        edit.setNumber(a.getNumber() + 100);
        assertEquals(102, c.editPlanStudent(orgId, edit).getCode());
        // Status 8 blocks both plan edits (108) and deletion, until the audit status is set to 2.
        setFields(a, 8, null, null);
        edit.setNumber(a.getNumber());
        assertEquals(108, c.editPlanStudent(orgId, edit).getCode());
        assertEquals(1, c.deleteClassCourse(orgId, singletonList(a.getNumber())).getCode());
        edit.setAuditStatus(2);
        c.updateByNumber(edit, a.getNumber(), orgId); // rejected: no longer under audit
        assertEquals(0, c.editPlanStudent(orgId, edit).getCode());
        assertEquals(0, c.deleteClassCourse(orgId, singletonList(a.getNumber())).getCode());
    }

    /** The count, negated when the page is empty. */
    static int count(int orgId, int status, String content, Integer groupId, Integer type, int page) {
        OrgClassCourseSearchDto search = new OrgClassCourseSearchDto();
        search.setOrgId(orgId);
        search.setQueryStatus(status);
        search.setContent(content);
        search.setGroupId(groupId);
        search.setClassType(type);
        search.setPageNum(page);
        search.setPageSize(1);
        OrgClassCoursePageDto result = courses().search(search);
        // A page past the last match returns a null list. With a page size of 1 and two Physics
        // matches, page 2 gives 2 and page 3 gives -2.
        return result.getDtoList() == null ? -result.getCount() : result.getCount();
    }

    @Test
    public void searchFiltersAndStudentCounts() {
        OrgClassCourseFacade c = courses();
        int orgId = newOrgId();
        // Only Physics has group 5 and status 2. Physics drill is the only type 11 course, so each
        // filter below isolates one course.
        OrgClassCourseDto physics = newCourse(orgId, newClass(orgId, 2, 12, 0, 5), "Physics");
        newCourse(orgId, newClass(orgId, 1, 11, 0, null), "Physics drill");
        newCourse(orgId, newClass(orgId, 2, 12, 0, null), "Chemistry");
        setFields(physics, 2, null, null);
        assertEquals(3, count(orgId, 0, null, null, null, 1));
        assertEquals(2, count(orgId, 0, "Physics", null, null, 2));
        assertEquals(-2, count(orgId, 0, "Physics", null, null, 3));
        assertEquals(1, count(orgId, 0, "Physics", null, 11, 1));
        assertEquals(1, count(orgId, 0, null, 5, null, 1));
        assertEquals(1, count(orgId, 2, null, null, null, 1));

        // priced per unit of time: the class count is the one bought for the grade
        long gradeNumber = physics.getGradeNumberList().get(0);
        OrgClassGrade grade = grade(orgId, physics, 3);
        // The grade's class count is the course's 8 lessons.
        assertEquals(8, c.searchCourseGrades(gradeNumber, orgId).getClassCount());
        OrgClassCourseDto unitTime = new OrgClassCourseDto();
        // With price type 2, the grade's class count comes from its purchases: 0 before the
        // purchase of 6 and 6 after it.
        unitTime.setPriceType(2);
        assertTrue(c.updateByNumber(unitTime, physics.getNumber(), orgId));
        assertEquals(0, c.searchCourseGrades(gradeNumber, orgId).getClassCount());
        OrgGradePurchase purchase = new OrgGradePurchase();
        purchase.setOrgId(orgId);
        purchase.setGradeId(grade.getId());
        purchase.setClassCount(6);
        bean(OrgGradePurchaseCompent.class).insert(purchase);
        assertEquals(6, c.searchCourseGrades(gradeNumber, orgId).getClassCount());
        // Both the search and the sale list report the grade's 3 enrolled students as the course's
        // student count.
        assertEquals(3, c.search(physics.getNumber(), orgId).getStudentCount());
        assertEquals(3, (int) c.getOrgClassCourseSaleDtoList(singletonList(physics.getNumber()))
                .get(0).getStudentCount());
    }
}
