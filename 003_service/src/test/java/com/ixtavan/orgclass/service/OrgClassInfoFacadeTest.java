/*
 * Exercises the class info facade against a running provider, building each org's class, courses
 * and schedules through the other facades and checking what was stored by reading rows straight
 * from the core components. The static helpers are package-visible so other tests can reuse them,
 * and pass approves a class, a course and a schedule in that order, as an audit would. assertRows
 * compares the status and audit status of a class and a course, and optionally the status of their
 * mirror rows. The tests cover create, update, copy and the lookups, off-shelves and delete with
 * their refusal codes, and how on-shelves and publish split rows between audit and direct release.
 */
package com.ixtavan.orgclass.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassCourseMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.facade.dto.ClassBatchUpdateResDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCopyResDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoPageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoSearchDto;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseAuditFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassGroupFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassInfoFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassScheduleFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgTmpTeacherFacade;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * OrgClassInfoFacade over dubbo://: create, update, copy and queries; off-shelves and delete with their
 * refusals; on-shelves and publish with their audit routing.
 */
public class OrgClassInfoFacadeTest extends ProviderTestSupport {

    static OrgClassInfoFacade infos() {
        return facade(OrgClassInfoFacade.class);
    }

    /**
     * search(orgId).get(0) needs the org to have at least one group; a fresh org gets its default
     * group from this call. A non-null tuid is handed to insert4Id, and the first test reads it
     * back as the org's temporary teacher.
     */
    static OrgClassInfoDto newClass(int orgId, String title, Integer tuid) {
        OrgClassInfoDto dto = new OrgClassInfoDto();
        dto.setOrgId(orgId);
        dto.setGroupId(facade(OrgClassGroupFacade.class).search(orgId).get(0).getId());
        dto.setTitle(title);
        dto.setInfo("about " + title);
        dto.setSubjectId(7);
        dto.setClassType(12);
        dto.setLessonWay(2);
        // Returns the stored dto, whose id and number the tests use as keys.
        return infos().insert4Id(dto, tuid).getData();
    }

    /**
     * The 10 lessons, auto-confirm true and minimum of 5 are the values the update test later sees
     * changed by retireFlag.
     */
    static OrgClassCourseDto newCourse(int orgId, long classId, String name, int price) {
        OrgClassCourseDto dto = new OrgClassCourseDto();
        dto.setOrgId(orgId);
        dto.setOrgClassId(classId);
        dto.setName(name);
        dto.setPrice(new BigDecimal(price));
        dto.setClassCount(10);
        dto.setClassLength(60);
        dto.setAutoConfirm(true);
        dto.setMinStudent(5);
        return facade(OrgClassCourseFacade.class).insert4Id(dto).getData();
    }

    static long newSchedule(int orgId, OrgClassCourseDto course, String name) {
        OrgClassScheduleDto dto = new OrgClassScheduleDto();
        dto.setGradeNumber(course.getGradeNumberList().get(0));
        dto.setName(name);
        // 86400000 ms is 24 hours, so the one-lesson schedule starts a day ahead on the course's
        // first grade.
        dto.setStartTime(new Date(System.currentTimeMillis() + 86400000L));
        dto.setClassCount(1);
        dto.setScheduleType(0);
        return facade(OrgClassScheduleFacade.class).insert(dto, orgId).getData().getSuccessId();
    }

    /**
     * Reads the row through the core component, bypassing the facade, so the tests see exactly
     * what was stored.
     */
    static OrgClassInfo info(long id) {
        return bean(OrgClassInfoCompent.class).getById(id);
    }

    static OrgClassCourse course(long id) {
        return bean(OrgClassCourseCompent.class).selectById(id);
    }

    static OrgClassSchedule schedule(long id) {
        return bean(OrgClassScheduleCompent.class).selectById(id);
    }

    static void assertRows(long id, long courseId, int status, int audit, int courseStatus, int courseAudit,
            Integer mirrorStatus) {
        // Status and audit are compared as pairs, so a failure shows both values at once.
        assertEquals(asList(status, audit), asList(info(id).getStatus(), info(id).getAuditStatus()));
        assertEquals(asList(courseStatus, courseAudit), asList(course(courseId).getStatus(), course(courseId).getAuditStatus()));
        // A null mirrorStatus skips the mirror rows; otherwise the class mirror must exist, since
        // get(0) is taken.
        if (mirrorStatus != null) {
            assertEquals(mirrorStatus, bean(OrgClassInfoMCompent.class).getByIdList(asList(id), false).get(0).getStatus());
            assertEquals(mirrorStatus, bean(OrgClassCourseMCompent.class).getById(courseId).getStatus());
        }
    }

    /**
     * Approves the class, the course and the schedule in that order, each with audit result 1 and
     * no remark.
     */
    static void pass(long id, long courseId, long scheduleId) {
        facade(OrgClassCourseAuditFacade.class).dealWithClassInfoAudit((int) id, 1, null);
        facade(OrgClassCourseAuditFacade.class).dealWithClassCourseAudit((int) courseId, 1, null);
        facade(OrgClassCourseAuditFacade.class).dealWithScheduleAudit((int) scheduleId, 1, null);
    }

    @Test
    public void createUpdateCopyAndQuery() {
        int orgId = newOrgId();
        OrgClassInfoDto created = newClass(orgId, "math", 555);
        long id = created.getId();
        // The new class number is expected to end in 32 in its last two decimal digits.
        assertEquals(32, created.getNumber() % 100);
        // Passing tuid 555 at create records it as the org's temporary teacher.
        assertEquals(Long.valueOf(555), facade(OrgTmpTeacherFacade.class).getByOrgId(orgId).getTuid());
        OrgClassCourseDto cheap = newCourse(orgId, id, "cheap", 100);
        OrgClassCourseDto dear = newCourse(orgId, id, "dear", 300);
        // Only the cheap course gets a schedule, which is why the copy below holds exactly one.
        newSchedule(orgId, cheap, "lesson 1");

        // unchanged title and info keep the audit status; a new title sends it back to INIT
        OrgClassInfoDto dto = new OrgClassInfoDto();
        dto.setTitle("math");
        dto.setInfo("about math");
        dto.setAuditStatus(1);
        // Update keeps the class number, and with title and info unchanged the audit status 1
        // holds.
        assertEquals(created.getNumber(), infos().update(dto, id, orgId).getData().getNumber());
        assertEquals(Integer.valueOf(1), info(id).getAuditStatus());
        dto.setTitle("algebra");
        // With retireFlag 1 the update is expected to turn auto-confirm off on the dear course and
        // set the cheap course's minimum students to 0.
        dto.setRetireFlag(1);
        infos().update(dto, id, orgId);
        // The new title moves the audit status to 4.
        assertEquals(asList("algebra", 4), asList(info(id).getTitle(), info(id).getAuditStatus()));
        assertFalse(course(dear.getId()).getAutoConfirm());
        assertEquals(Integer.valueOf(0), course(cheap.getId()).getMinStudent());

        OrgClassInfoPageDto page = infos().getOrgClassInfoPageDto(orgId, 0, 10);
        assertEquals(1, page.getCount());
        // compareTo is used because BigDecimal.equals would also compare scale; min and max span
        // the two course prices, 100 and 300.
        assertEquals(0, new BigDecimal(100).compareTo(page.getList().get(0).getMinPrice()));
        assertEquals(0, new BigDecimal(300).compareTo(page.getList().get(0).getMaxPrice()));

        // The copy gets a new id and number, and both courses are copied with the copy's id, audit
        // status 4 and numbers unlike the originals.
        OrgClassCopyResDto copy = infos().copy(id, orgId);
        long copyId = copy.getId();
        assertNotEquals(id, copyId);
        assertNotEquals(created.getNumber(), info(copyId).getNumber());
        assertEquals(2, copy.getCourseList().size());
        for (OrgClassCourseDto c : copy.getCourseList()) {
            assertEquals(asList(copyId, 4), asList(c.getOrgClassId(), c.getAuditStatus()));
            assertFalse(c.getNumber().equals(cheap.getNumber()) || c.getNumber().equals(dear.getNumber()));
        }
        List<OrgClassSchedule> copied = bean(OrgClassScheduleCompent.class).getByInfoId(asList(copyId), orgId);
        assertEquals(1, copied.size());
        // The copied schedule's grade belongs to the copied class, not the original.
        assertEquals(Long.valueOf(copyId), bean(OrgClassGradeCompent.class).selectById(copied.get(0).getGradeId()).getClassInfoId());

        // Each lookup, by number, id, grade number or course number, resolves to the original
        // class and its new title.
        assertEquals("algebra", infos().getClassByNumbers(orgId, asList(created.getNumber())).get(0).getTitle());
        assertEquals("algebra", infos().getClassInfoById(orgId, id).getTitle());
        assertEquals(Long.valueOf(id), infos().getClassByGradeNumber(orgId, cheap.getGradeNumberList().get(0)).getId());
        assertEquals(Long.valueOf(id), infos().getClassByCourseNumber(orgId, dear.getNumber()).getId());
        assertEquals(2, infos().getOrgClassInfoDtoListByIds(asList(id, copyId), true).size());
        OrgClassInfoSearchDto found = infos().searchOne(created.getNumber(), orgId);
        assertEquals(Long.valueOf(id), found.getId());
        assertEquals(facade(OrgClassGroupFacade.class).search(orgId).get(0).getName(), found.getGroupName());
        assertEquals(2, found.getCourseList().size());
        for (OrgClassCourseDto c : found.getCourseList()) {
            // Each course is matched to its source by id, and its grade number list must equal the
            // one made at insert.
            assertEquals((c.getId().equals(cheap.getId()) ? cheap : dear).getGradeNumberList(), c.getGradeNumberList());
        }
        OrgClassInfoDto subject = new OrgClassInfoDto();
        subject.setSubjectId(11);
        // The list form of update returns the count of classes changed, here both.
        assertEquals(2, infos().update(subject, asList(id, copyId), orgId));
        // Both classes now carry subject 11, and it comes back once, not once per class.
        assertEquals(asList(11), infos().getRecentlySubjectId(orgId, 5));
    }

    @Test
    public void offShelvesThenDelete() {
        int orgId = newOrgId();
        long id = newClass(orgId, "shelf", null).getId();
        OrgClassCourseDto course = newCourse(orgId, id, "c", 50);
        // Approving all three rows first gives off-shelves approved content to take down.
        pass(id, course.getId(), newSchedule(orgId, course, "s"));

        assertEquals(0, infos().offShelves(asList(id), orgId).getCode());
        // After off-shelves the class, course and mirrors all read status 14, with audits 4 and 1
        // left as before.
        assertRows(id, course.getId(), 14, 4, 14, 1, 14);
        assertEquals(0, infos().delete(asList(id), orgId).getCode());
        // Delete moves all of them to status 7, leaves the audits alone and removes the class's
        // grades.
        assertRows(id, course.getId(), 7, 4, 7, 1, 7);
        assertTrue(bean(OrgClassGradeCompent.class).getByInfoId(orgId, id).isEmpty());
    }

    @Test
    public void deleteAndOffShelvesRefusals() {
        int orgId = newOrgId();
        // An id no class has gives code 101.
        assertEquals(101, infos().delete(asList(Long.MAX_VALUE - 1), orgId).getCode());
        long bare = newClass(orgId, "bare", null).getId();
        // A class without courses gives code 102.
        assertEquals(102, infos().offShelves(asList(bare), orgId).getCode());

        // off-shelves refuses a new class and one rejected by the platform
        long fresh = newClass(orgId, "fresh", null).getId();
        newCourse(orgId, fresh, "c", 10);
        long rejected = newClass(orgId, "rejected", null).getId();
        newCourse(orgId, rejected, "c", 10);
        OrgClassInfoDto letvReject = new OrgClassInfoDto();
        letvReject.setStatus(2);
        letvReject.setAuditStatus(3);
        // The list form of update writes status 2 and audit status 3 onto the class.
        infos().update(letvReject, asList(rejected), orgId);
        WebResponse<ClassBatchUpdateResDto> res = infos().offShelves(asList(fresh, rejected), orgId);
        // Code 1, with both classes listed as refused; their statuses stay at 1 and 2.
        assertEquals(1, res.getCode());
        assertEquals(2, res.getData().getList().size());
        assertEquals(asList(1, 2), asList(info(fresh).getStatus(), info(rejected).getStatus()));

        // delete refuses a class pending audit, listing it alone
        long pending = newClass(orgId, "pending", null).getId();
        newCourse(orgId, pending, "c", 10);
        // On-shelves without approval puts the class at status 8, as the last check shows.
        infos().onShelves(asList(pending), orgId);
        res = infos().delete(asList(pending, bare), orgId);
        assertEquals(1, res.getCode());
        // Only the pending class is listed as refused; the expected statuses are 1 for bare and 8
        // for pending.
        assertEquals(1, res.getData().getList().size());
        assertEquals(Long.valueOf(pending), res.getData().getList().get(0).getId());
        assertEquals(asList(1, 8), asList(info(bare).getStatus(), info(pending).getStatus()));
    }

    @Test
    public void onShelvesSendsUnapprovedRowsToAuditAndPublishPutsApprovedOnes() {
        int orgId = newOrgId();
        long id = newClass(orgId, "pub", null).getId();
        OrgClassCourseDto course = newCourse(orgId, id, "c", 10);
        long scheduleId = newSchedule(orgId, course, "s");

        // Nothing is approved yet, so the class, course and schedule ids all come back for audit,
        // and class and course go to status 8 with audit 0.
        ClassBatchUpdateResDto data = infos().onShelves(asList(id), orgId).getData();
        assertEquals(asList(id), data.getAuditClassIdList());
        assertEquals(asList(course.getId()), data.getAuditCourseIdList());
        assertEquals(asList(scheduleId), data.getAuditScheduleIdList());
        assertRows(id, course.getId(), 8, 0, 8, 0, null);
        assertEquals(Integer.valueOf(0), schedule(scheduleId).getAuditStatus());

        // Approved and then taken off the shelf, so publish starts from approved rows.
        pass(id, course.getId(), scheduleId);
        infos().offShelves(asList(id), orgId);
        OrgClassInfoDto same = new OrgClassInfoDto();
        same.setTitle("pub");
        same.setInfo("about pub");
        // Publish with unchanged title and info sends nothing to audit, returns the class and its
        // grades, and sets class, course and mirrors to status 2 with audit 1.
        WebResponse<ClassBatchUpdateResDto> res = infos().publish(same, id, orgId);
        assertEquals(0, res.getCode());
        data = res.getData();
        assertTrue(data.getAuditClassIdList().isEmpty() && data.getAuditCourseIdList().isEmpty()
                && data.getAuditScheduleIdList().isEmpty());
        assertEquals("pub", data.getOrgClassInfoDto().getTitle());
        assertEquals(course.getGradeNumberList().get(0), data.getGradeList().get(0).getGradeNumber());
        assertRows(id, course.getId(), 2, 1, 2, 1, 2);
    }

    @Test
    public void onShelvesRoutesEachChangedRowAndRefusesWhileAnApprovedCourseIsPending() {
        int orgId = newOrgId();
        long id = newClass(orgId, "mix", null).getId();
        OrgClassCourseDto course = newCourse(orgId, id, "c", 10);
        long scheduleId = newSchedule(orgId, course, "s");
        infos().onShelves(asList(id), orgId);
        pass(id, course.getId(), scheduleId);

        // the course and the schedule change after approval: they go to audit, the unchanged class goes on
        OrgClassCourse rename = new OrgClassCourse();
        rename.setId(course.getId());
        rename.setName("c2");
        // The course and schedule are renamed through the core components, outside the facade's
        // update path.
        bean(OrgClassCourseCompent.class).updateById(rename);
        OrgClassSchedule renameS = new OrgClassSchedule();
        renameS.setId(scheduleId);
        renameS.setName("s2");
        bean(OrgClassScheduleCompent.class).updateById(renameS);
        ClassBatchUpdateResDto data = infos().onShelves(asList(id), orgId).getData();
        assertTrue(data.getAuditClassIdList().isEmpty());
        assertEquals(asList(course.getId()), data.getAuditCourseIdList());
        assertEquals(asList(scheduleId), data.getAuditScheduleIdList());
        // The unchanged class stays at status 2 with audit 1, while the changed course goes to
        // status 8 with audit 0.
        assertRows(id, course.getId(), 2, 1, 8, 0, null);

        // now the approved course waits for audit: on-shelves is refused for its class
        WebResponse<ClassBatchUpdateResDto> res = infos().onShelves(asList(id), orgId);
        assertEquals(1, res.getCode());
        assertEquals(Long.valueOf(id), res.getData().getList().get(0).getId());
        // On refusal the audit course list is null rather than an empty list.
        assertNull(res.getData().getAuditCourseIdList());
    }
}
