/*
 * Covers the remaining facades through Dubbo: schedule notices, grade purchases with their remarks
 * and refund logs, suspension records, the temporary teacher, and class recommendations. Fixtures
 * are written straight through the provider's components via bean(). Their course, grade and class
 * numbers are derived from the org id, so each test's rows are its own. The facades are then
 * called and checked against those derived numbers. Recommendations go through a separate
 * reference without a version, while every other facade comes from facade().
 */
package com.ixtavan.orgclass.service;

import static org.junit.Assert.*;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ProtocolConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.ixtavan.orgclass.core.compent.*;
import com.ixtavan.orgclass.core.model.auto.*;
import com.ixtavan.orgclass.facade.dto.*;
import com.ixtavan.orgclass.facade.interfaces.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Notices, purchases and refunds, suspensions, the temporary teacher and recommendations, over dubbo://.
 */
public class OrgRemainingFacadesTest extends ProviderTestSupport {

    /** A course (of the given class, or none) and one grade of it; numbers derive from the org id. */
    private static OrgClassGrade newGrade(int orgId, Long classId, String name, BigDecimal price) {
        // The course number is orgId × 100 plus 1 when there is no price, else plus the price's
        // integer part mod 100. For example, org 123456 with 120.50 gives 12345620, and with
        // 300.00 gives 12345600.
        OrgClassCourse course = new OrgClassCourse();
        course.setOrgId(orgId);
        course.setOrgClassId(classId);
        course.setNumber(orgId * 100L + (price == null ? 1 : price.intValue() % 100));
        course.setName(name);
        course.setPrice(price);
        // insert4Id fills in the course id, which the grade needs next.
        bean(OrgClassCourseCompent.class).insert4Id(course);
        OrgClassGrade grade = new OrgClassGrade();
        grade.setOrgId(orgId);
        // Every grade gets number orgId × 100 + 50, so two grades made for one org share a number.
        grade.setNumber(orgId * 100L + 50);
        grade.setCourseId(course.getId());
        bean(OrgClassGradeCompent.class).insertForId(grade);
        return grade;
    }

    @Test
    public void noticeIsSavedWithTheCourseNameListedByStatusAndUpdated() {
        int orgId = newOrgId();
        OrgClassGrade grade = newGrade(orgId, null, "数学提高班", null);
        OrgClassScheduleNoticeFacade notices = facade(OrgClassScheduleNoticeFacade.class);
        OrgClassScheduleNoticeDto dto = new OrgClassScheduleNoticeDto();
        dto.setGradeNumber(grade.getNumber());
        dto.setOrgId(orgId);
        dto.setStatus(0);
        assertEquals(1, notices.save(dto, orgId));

        // getByStatus is not scoped by org, so ofOrg picks this org's notice out of every notice
        // with status 0 or 5.
        OrgClassScheduleNoticeDto saved = ofOrg(notices.getByStatus(Arrays.asList(0, 5)), orgId);
        assertEquals(grade.getId(), saved.getGradeId());
        assertEquals(grade.getNumber(), saved.getGradeNumber());
        // The course number orgId × 100 + 1 is the one newGrade gives a course without a price, so
        // the notice resolved it through the grade.
        assertEquals(Long.valueOf(orgId * 100L + 1), saved.getCourseNumber());
        // The content is built around the course name given to newGrade.
        assertEquals("您所报名的课程数学提高班排课啦，快点登录示例课堂查看！", saved.getContent());

        OrgClassScheduleNoticeDto sent = new OrgClassScheduleNoticeDto();
        sent.setId(saved.getId());
        sent.setStatus(1);
        // Setting status 1 by id moves the notice out of the status-0 list and into the status-1
        // list with its content unchanged.
        assertEquals(1, notices.update(sent));
        assertNull(ofOrg(notices.getByStatus(Collections.singletonList(0)), orgId));
        assertEquals(saved.getContent(), ofOrg(notices.getByStatus(Collections.singletonList(1)), orgId).getContent());
        dto.setGradeNumber(orgId * 100L + 51);
        // Grade number orgId × 100 + 51 matches no grade, so save answers 0.
        assertEquals(0, notices.save(dto, orgId));
    }

    /**
     * Returns the first notice of that org, or null when there is none.
     */
    private static OrgClassScheduleNoticeDto ofOrg(List<OrgClassScheduleNoticeDto> list, int orgId) {
        return list.stream().filter(n -> n.getOrgId() == orgId).findFirst().orElse(null);
    }

    @Test
    public void purchasesExtsAndRefundsAreKeptByPurchaseId() {
        int orgId = newOrgId();
        OrgClassGrade grade = newGrade(orgId, null, "语文", null);
        // Purchase ids are derived from the org id, and each purchase's student id is its purchase
        // id plus 7.
        long first = orgId * 1000L + 1, second = orgId * 1000L + 2;
        for (long purchaseId : new long[] {first, second}) {
            OrgGradePurchase purchase = new OrgGradePurchase();
            purchase.setOrgId(orgId);
            purchase.setGradeId(grade.getId());
            purchase.setPurchaseId(purchaseId);
            purchase.setStudentId(purchaseId + 7);
            purchase.setClassCount(12);
            bean(OrgGradePurchaseCompent.class).insert(purchase);
        }
        OrgGradePurchaseFacade purchases = facade(OrgGradePurchaseFacade.class);
        // The unknown id 1 is dropped, and the two known purchases come back in the order first,
        // second.
        List<OrgGradePurchaseDto> found = purchases.queryByPurchaseIds(Arrays.asList(first, second, 1L), orgId);
        assertEquals(Arrays.asList(first, second), found.stream().map(OrgGradePurchaseDto::getPurchaseId).collect(Collectors.toList()));
        // The lookup is scoped by org, and an empty id list yields an empty result.
        assertTrue(purchases.queryByPurchaseIds(Arrays.asList(first), orgId + 1).isEmpty());
        assertTrue(purchases.queryByPurchaseIds(Collections.<Long>emptyList(), orgId).isEmpty());
        // With two purchases on one grade, both getByGradeId and getByGradeNumber return the
        // second one.
        assertEquals(Long.valueOf(second), purchases.getByGradeId(grade.getId()).getPurchaseId());
        assertEquals(Long.valueOf(second + 7), purchases.getByGradeNumber(grade.getNumber(), orgId).getStudentId());

        OrgPurchaseExtFacade exts = facade(OrgPurchaseExtFacade.class);
        OrgPurchaseExtDto ext = new OrgPurchaseExtDto();
        ext.setPurchaseId(first);
        ext.setRemark("先试听");
        assertEquals(1, exts.insert(ext));
        ext.setRemark("已建群");
        // The remark is replaced by purchase id, and the read-back returns the new text.
        assertTrue(exts.updateByPurchaseId(ext));
        assertEquals("已建群", exts.getRemarkByPurchaseId(first));

        OrgRefundLogFacade refunds = facade(OrgRefundLogFacade.class);
        OrgRefundLogDto refund = new OrgRefundLogDto();
        refund.setOrgId(orgId);
        refund.setPurchaseId(first);
        refund.setMoney(2500L);
        refund.setStatus(0);
        assertEquals(1, refunds.insert(refund));
        refund.setStatus(2);
        assertTrue(refunds.updateByPurchaseId(refund));
        assertEquals(Long.valueOf(2500L), refunds.getByPurchaseId(first).getMoney());
        // Only the first purchase has a refund, so asking for both gives one record.
        assertEquals(1, refunds.getByPurchaseIds(Arrays.asList(first, second)).size());
        assertTrue(refunds.getByStatus(2).stream().anyMatch(r -> r.getPurchaseId() == first));
        // After the update to status 2 the refund is listed under 2 and no longer under 0.
        assertFalse(refunds.getByStatus(0).stream().anyMatch(r -> r.getPurchaseId() == first));

        // For a purchase id with no rows, both updates return false and both reads return null, as
        // does getByGradeId(-1).
        long unknown = orgId * 1000L + 9;
        assertNull(purchases.getByGradeId(-1L));
        ext.setPurchaseId(unknown);
        assertFalse(exts.updateByPurchaseId(ext));
        assertNull(exts.getRemarkByPurchaseId(unknown));
        refund.setPurchaseId(unknown);
        assertFalse(refunds.updateByPurchaseId(refund));
        assertNull(refunds.getByPurchaseId(unknown));
    }

    @Test
    public void suspendedStudentsAreListedOnceUntilRecovered() {
        int orgId = newOrgId();
        OrgClassGrade grade = newGrade(orgId, null, "英语", null);
        // Course number orgId × 100 + 1 is the one newGrade gives a course without a price.
        long courseNumber = orgId * 100L + 1;
        OrgSuspendRecordFacade suspends = facade(OrgSuspendRecordFacade.class);
        assertEquals(1, suspends.suspendGradeStudent(student(orgId, grade.getNumber(), 501)));
        // A second suspend of user 501 also answers 1, yet the list below holds 501 once.
        assertEquals(1, suspends.suspendGradeStudent(student(orgId, grade.getNumber(), 501)));
        assertEquals(1, suspends.suspendGradeStudent(student(orgId, grade.getNumber(), 502)));
        List<OrgSuspendRecordDto> out = suspends.getSuspendByCourseNumber(orgId, courseNumber);
        // The students are listed by user id in the order 501, 502.
        assertEquals(Arrays.asList(501, 502), out.stream().map(OrgSuspendRecordDto::getUserId).collect(Collectors.toList()));

        assertEquals(1, suspends.recoverGradeStudent(student(orgId, grade.getNumber(), 501)));
        out = suspends.getSuspendByCourseNumber(orgId, courseNumber);
        assertEquals(1, out.size());
        assertEquals(Integer.valueOf(502), out.get(0).getUserId());
        // suspended again after recovery: the recovered record is put back in force, not doubled
        assertEquals(1, suspends.suspendGradeStudent(student(orgId, grade.getNumber(), 501)));
        // Both the facade and the component, called with false as its third argument, count two
        // records after re-suspending.
        assertEquals(2, suspends.getSuspendByCourseNumber(orgId, courseNumber).size());
        assertEquals(2, bean(OrgSuspendRecordCompent.class).getSuspendByCourseNumber(orgId, courseNumber, false).size());
        // grade number + 1 matches no grade, so both suspend and recover answer -1.
        assertEquals(-1, suspends.suspendGradeStudent(student(orgId, grade.getNumber() + 1, 503)));
        assertEquals(-1, suspends.recoverGradeStudent(student(orgId, grade.getNumber() + 1, 502)));
        // The same course number under another org lists no one.
        assertTrue(suspends.getSuspendByCourseNumber(orgId + 1, courseNumber).isEmpty());
    }

    private static OrgSuspendRecordDto student(int orgId, long gradeNumber, int userId) {
        OrgSuspendRecordDto dto = new OrgSuspendRecordDto();
        dto.setOrgId(orgId);
        dto.setGradeNumber(gradeNumber);
        dto.setUserId(userId);
        return dto;
    }

    @Test
    public void temporaryTeacherIsKeptOncePerOrg() {
        int orgId = newOrgId();
        OrgTmpTeacherFacade teachers = facade(OrgTmpTeacherFacade.class);
        assertNull(teachers.getByOrgId(orgId));
        // The first save for an org returns 1.
        assertEquals(1, teachers.save(orgId, 3001));
        assertEquals(Long.valueOf(3001), teachers.getByOrgId(orgId).getTuid());
        // A second save for the same org replaces the teacher id rather than adding one.
        assertTrue(teachers.save(orgId, 3002) > 0);
        assertEquals(Long.valueOf(3002), teachers.getByOrgId(orgId).getTuid());
    }

    @Test
    public void recommendationsListTheOrgsPassedClassesWithPriceRange() {
        int orgId = newOrgId();
        // Class numbers are orgId × 10 plus lesson way, so the class with lesson way 1 gets orgId
        // × 10 + 1; both grades below belong to it.
        long passed = newClass(orgId, "奥数", 12, 1), rejected = newClass(orgId, "书法", 11, 2);
        newGrade(orgId, passed, "奥数春季", new BigDecimal("300.00"));
        newGrade(orgId, passed, "奥数暑期", new BigDecimal("120.50"));
        OrgClassCourseAuditFacade audit = facade(OrgClassCourseAuditFacade.class);
        // The first class is audited with 1, the second with 2 and a reason; only the first is
        // listed afterwards.
        audit.dealWithClassInfoAudit((int) passed, 1, null);
        audit.dealWithClassInfoAudit((int) rejected, 2, "不通过");

        OrgClassInfoMFacade recommend = recommendFacade();
        RecommendClassCoursePageDto page = recommend.getRecommendClassCoursePageDto(orgId, 0, 10);
        assertEquals(1, page.getCount());
        RecommendClassCourseDto dto = page.getList().get(0);
        assertEquals("奥数", dto.getTitle());
        assertEquals(Long.valueOf(orgId * 10L + 1), dto.getNumber());
        // The class type and lesson way of the listed class (12 and 1) come back as these labels.
        assertEquals("班课", dto.getClassTypeStr());
        assertEquals("直播课", dto.getLessonWayStr());
        // Min and max come from the two course prices and are checked with compareTo, so scale
        // does not matter (300 against 300.00).
        assertEquals(0, new BigDecimal("120.50").compareTo(dto.getMinPrice()));
        assertEquals(0, new BigDecimal("300").compareTo(dto.getMaxPrice()));
        // Asking by ids leaves the rejected class out.
        List<RecommendClassCourseDto> byIds = recommend.getRecommendClassCourseDtoByIds(Arrays.asList(passed, rejected), orgId);
        assertEquals(1, byIds.size());
        assertEquals(dto.getMaxPrice(), byIds.get(0).getMaxPrice());

        // Offset 10 is past the single row: the count stays 1 and the list is null rather than
        // empty.
        RecommendClassCoursePageDto pastEnd = recommend.getRecommendClassCoursePageDto(orgId, 10, 10);
        assertEquals(1, pastEnd.getCount());
        assertNull(pastEnd.getList());
        assertEquals(0, recommend.getRecommendClassCoursePageDto(newOrgId(), 0, 10).getCount());
        assertTrue(recommend.getRecommendClassCourseDtoByIds(Arrays.asList(rejected), orgId).isEmpty());
    }

    /**
     * insert4Id fills in the generated id that is returned.
     */
    private static long newClass(int orgId, String title, int classType, int lessonWay) {
        OrgClassInfo info = new OrgClassInfo();
        info.setOrgId(orgId);
        info.setNumber(orgId * 10L + lessonWay);
        info.setTitle(title);
        info.setClassType(classType);
        info.setLessonWay(lessonWay);
        bean(OrgClassInfoCompent.class).insert4Id(info);
        return info.getId();
    }

    /** OrgClassInfoMFacadeImpl is exported without a version, so its callers ask for none. */
    private static OrgClassInfoMFacade recommendFacade() {
        // Unlike facade(), nothing is cached and no timeout or retries are set, so each call
        // builds a fresh reference with Dubbo's defaults.
        ReferenceConfig<OrgClassInfoMFacade> reference = new ReferenceConfig<>();
        reference.setApplication(new ApplicationConfig("orgclass-test-caller"));
        reference.setInterface(OrgClassInfoMFacade.class);
        reference.setUrl("dubbo://127.0.0.1:" + context.getBean(ProtocolConfig.class).getPort());
        return reference.get();
    }
}
