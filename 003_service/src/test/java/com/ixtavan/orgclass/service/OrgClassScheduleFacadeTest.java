/*
 * Drives OrgClassScheduleFacade end to end through the Dubbo references from ProviderTestSupport.
 * Each test makes its own org with newOrgId and builds a class and course through the class-info
 * and course facades. It then inserts, searches, updates and deletes lessons of that course's
 * first grade. The assertions pin down that a lesson ends at its start plus class count times 45
 * minutes. They also pin down code 201 for too many lessons, 202 for an overlap and 1 for a grade
 * of another org, and when an approved lesson's mirror row in OrgClassScheduleMCompent follows an
 * update. The last test creates a room through IxtavanYunUtil and checks that a lesson update
 * changes the room or is rolled back.
 */
package com.ixtavan.orgclass.service;

import static com.ixtavan.orgclass.common.utils.DateUtils.addDate;
import static com.ixtavan.orgclass.common.utils.DateUtils.addMinute;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.ixtavan.orgclass.common.enums.AuditStatus;
import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.common.utils.ConfigProperties;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleMCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;
import com.ixtavan.orgclass.facade.dto.*;
import com.ixtavan.orgclass.facade.interfaces.*;
import com.ixtavan.orgclass.service.utils.IxtavanYunUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * OrgClassScheduleFacade over dubbo: the jobs, the 201/202 refusals, update with its mirror and
 * live-room branches.
 */
public class OrgClassScheduleFacadeTest extends ProviderTestSupport {

    /** An offline class of that type with one course of 45-minute lessons; CLASS courses get a grade. */
    static OrgClassCourseDto newCourse(int orgId, int classType, int classCount, boolean autoConfirm) {
        // The class is inserted first because the course is linked to it by the id that insert4Id
        // hands back.
        OrgClassInfoDto info = new OrgClassInfoDto();
        info.setOrgId(orgId);
        info.setTitle("班级" + orgId);
        info.setClassType(classType);
        info.setLessonWay(2);
        OrgClassCourseDto course = new OrgClassCourseDto();
        course.setOrgId(orgId);
        course.setOrgClassId(facade(OrgClassInfoFacade.class).insert4Id(info, null).getData().getId());
        course.setName("课程" + orgId);
        course.setClassCount(classCount);
        course.setClassLength(45);
        course.setAutoConfirm(autoConfirm);
        // The returned course carries the grade numbers the provider made for it, and callers take
        // getGradeNumberList().get(0), so the type-12 courses used here must come back with at
        // least one grade.
        return facade(OrgClassCourseFacade.class).insert4Id(course).getData();
    }

    /**
     * An unsaved lesson with no id and schedule type 0; the refusal test contrasts it with type 1,
     * which is left out of the class-count check.
     */
    static OrgClassScheduleDto lesson(long gradeNumber, String name, Date start, int classCount) {
        OrgClassScheduleDto dto = new OrgClassScheduleDto();
        dto.setGradeNumber(gradeNumber);
        dto.setName(name);
        dto.setStartTime(start);
        dto.setClassCount(classCount);
        dto.setScheduleType(0);
        return dto;
    }

    /** A whole minute some days ahead (DATETIME keeps it exactly). */
    static Date future(int days) {
        // Integer division by 60000 drops seconds and milliseconds, days times 1440 adds whole
        // minutes, and the product turns minutes back into milliseconds. For example 12:34:56.789
        // with days = 2 becomes 12:34:00.000 two days later, so equality with the value read back
        // holds.
        return new Date((System.currentTimeMillis() / 60000 + days * 1440L) * 60000);
    }

    private static OrgClassScheduleFacade schedules() {
        return facade(OrgClassScheduleFacade.class);
    }

    /**
     * Reads the mirror row by id straight from the provider's component, which is not exported
     * over Dubbo, filtered by org; null means no mirror row, as after delete.
     */
    private static OrgClassScheduleM mirror(long id, int orgId) {
        OrgClassScheduleM m = new OrgClassScheduleM();
        m.setId(id);
        return bean(OrgClassScheduleMCompent.class).selectOne(m, orgId);
    }

    @Test
    public void schedulesEndToEnd() {
        int orgId = newOrgId();
        // An auto-confirm course of 10 lessons, so the later inserts of 3, 2 and 3 lessons (8 in
        // all) stay within its count.
        OrgClassCourseDto course = newCourse(orgId, 12, 10, true);
        long grade = course.getGradeNumberList().get(0);
        Date start = future(2);
        long id = schedules().insert(lesson(grade, "一", start, 3), orgId).getData().getSuccessId();
        OrgClassScheduleDto found = schedules().search(id, orgId);
        // The end time is derived as start plus class count times the 45-minute lesson length: 3 ×
        // 45 = 135 minutes.
        assertEquals(addMinute(start, 3 * 45), found.getEndTime());
        assertEquals(course.getNumber(), found.getOrgClassCourseDto().getNumber());
        // Search is scoped by org: the same id under orgId + 1 yields null.
        assertNull(schedules().search(id, orgId + 1)); // another org's lesson

        WebResponse<ScheduleUpdateResDto> batch = schedules().batchInsert(
                asList(lesson(grade, "二", addDate(start, 1), 2), lesson(grade, "三", addDate(start, 2), 3)), orgId, 5, grade);
        // Both batch lessons come back in the audit id list, and the next assertion requires its
        // first entry to be the lesson with class count 3, "三", not the first one passed in.
        assertEquals(2, batch.getData().getAuditIdList().size());
        long batchId = batch.getData().getAuditIdList().get(0);
        assertEquals(Integer.valueOf(3), schedules().search(batchId, orgId).getClassCount());
        // Page 1 of size 2 still reports the total count of 3 lessons, and the first-inserted
        // lesson, the earliest one, leads the page.
        OrgClassSchedulePageDto page = schedules().searchSchedule(grade, 1, 2, orgId);
        assertEquals(3, page.getCount());
        assertEquals(Long.valueOf(id), page.getDtoList().get(0).getId());

        // once approved, the mirror row follows an update unless the name changes (then audit)
        facade(OrgClassCourseAuditFacade.class).dealWithScheduleAudit((int) id, AuditStatus.PASS.getValue(), null);
        // The move shifts the lesson 15 minutes later but keeps its name, so the update applies
        // directly: the success id is set and the audit list stays empty.
        OrgClassScheduleDto move = lesson(grade, "一", addMinute(start, 15), 3);
        move.setId(id);
        ScheduleUpdateResDto res = schedules().update(move, orgId).getData();
        assertEquals(id, res.getSuccessId());
        assertTrue(res.getAuditIdList().isEmpty());
        // The new end is 15 + 135 minutes after the original start, and the mirror row's start has
        // moved with the lesson.
        assertEquals(addMinute(start, 15 + 135), schedules().search(id, orgId).getEndTime());
        assertEquals(addMinute(start, 15), mirror(id, orgId).getStartTime());
        // A name change sends the lesson back to audit: its id lands in the audit list, its status
        // returns to INIT, and the mirror keeps the old name.
        move.setName("改名");
        assertEquals(asList(id), schedules().update(move, orgId).getData().getAuditIdList());
        assertEquals(Integer.valueOf(AuditStatus.INIT.getValue()), schedules().search(id, orgId).getAuditStatus());
        assertEquals("一", mirror(id, orgId).getName());

        // only lessons of auto-confirm courses ending in the window, with their course number
        long manual = newCourse(orgId, 12, 10, false).getGradeNumberList().get(0);
        // This lesson belongs to a course without auto-confirm and also ends 150 minutes after
        // start, so only the auto-confirm flag keeps it out of the window.
        long other = schedules().insert(lesson(manual, "一", addMinute(start, 15), 3), orgId).getData().getSuccessId();
        // Both the moved lesson and the other one end at start + 150 minutes, and the window of
        // one minute either side catches that end.
        Date end = addMinute(start, 150);
        boolean seen = false;
        // get4AutoConfirmList takes no org, so lessons of other orgs may appear; the loop only
        // rules out the two excluded ids and looks for id.
        for (OrgClassScheduleDto dto : schedules().get4AutoConfirmList(addMinute(end, -1), addMinute(end, 1))) {
            assertFalse(dto.getId() == other || dto.getId() == batchId);
            if (dto.getId() == id) {
                seen = true;
                assertEquals(course.getNumber(), dto.getOrgClassCourseDto().getNumber());
            }
        }
        assertTrue(seen);

        // delete flags the mirror too
        assertEquals(1, schedules().delete(id, orgId));
        // The count drops from 3 to 2 once the lesson is deleted.
        assertEquals(2, schedules().searchSchedule(grade, 1, 10, orgId).getCount());
        assertNull(mirror(id, orgId));
    }

    /**
     * Uses a course of 4 lessons without auto-confirm; the first lesson takes 3 of them and runs
     * 135 minutes.
     */
    @Test
    public void refusesTooManyLessonsAndOverlaps() {
        int orgId = newOrgId();
        long grade = newCourse(orgId, 12, 4, false).getGradeNumberList().get(0);
        Date start = future(4);
        long id = schedules().insert(lesson(grade, "一", start, 3), orgId).getData().getSuccessId();

        // 3 of 4 lessons used: 2 more are too many; a GIVE lesson is not counted
        Date later = addDate(start, 1);
        // 3 lessons used plus 2 asked for exceeds 4, so both insert and batchInsert answer 201.
        assertEquals(201, schedules().insert(lesson(grade, "二", later, 2), orgId).getCode());
        assertEquals(201, schedules().batchInsert(asList(lesson(grade, "二", later, 2)), orgId, 2, grade).getCode());
        OrgClassScheduleDto give = lesson(grade, "赠", later, 2);
        give.setScheduleType(1);
        // Code 0 means the lesson was accepted despite the full count.
        assertEquals(0, schedules().insert(give, orgId).getCode());

        // the first lesson runs 135 minutes
        assertEquals(202, schedules().insert(lesson(grade, "二", addMinute(start, 134), 1), orgId).getCode());
        // After minute 134 is refused, minute 135, exactly the first lesson's end, is accepted.
        // The count then stands at 3 + 1 = 4 of 4.
        assertEquals(0, schedules().insert(lesson(grade, "二", addMinute(start, 135), 1), orgId).getCode());

        // update leaves the schedule itself out of both checks, but not the others
        OrgClassScheduleDto move = lesson(grade, "一", addMinute(start, -30), 3);
        move.setId(id);
        // Moving 30 minutes earlier passes: without the lesson itself the count is 1 + 3 = 4 of 4,
        // and its own old slot is not an overlap.
        assertEquals(0, schedules().update(move, orgId).getCode());
        move.setStartTime(addMinute(start, 30));
        // Starting at minute 30 the lesson runs to minute 165 and overlaps the one-lesson schedule
        // starting at minute 135, so the answer is 202.
        assertEquals(202, schedules().update(move, orgId).getCode());

        // a grade of another org is refused with code 1
        assertEquals(1, schedules().insert(lesson(grade, "二", later, 1), orgId + 1).getCode());
        // The grade belongs to orgId, so insert and update under orgId + 1 both answer 1.
        assertEquals(1, schedules().update(move, orgId + 1).getCode());
    }

    @Test
    public void updateOfALiveLessonUpdatesTheRoomOrRollsBack() throws Exception {
        int orgId = newOrgId();
        long grade = newCourse(orgId, 12, 10, false).getGradeNumberList().get(0);
        Date start = future(6);
        // Room parameters: title, plus start and end as Unix seconds, with the end 5400 s later.
        // The partner id comes from config, and the sign is put last so that it is computed over
        // the other four entries.
        Map<String, String> params = new HashMap<>();
        params.put("title", "一");
        params.put("start_time", String.valueOf(start.getTime() / 1000));
        params.put("end_time", String.valueOf(start.getTime() / 1000 + 5400));
        params.put("partner_id", ConfigProperties.getProperty("ixtavan.live.partnerId"));
        params.put("sign", IxtavanYunUtil.createSign(params));
        Long roomNo = IxtavanYunUtil.createRoom(params);

        OrgClassScheduleDto dto = lesson(grade, "一", start, 2);
        dto.setRoomNo(roomNo);
        dto.setId(schedules().insert(dto, orgId).getData().getSuccessId());
        dto.setName("直播改名");
        dto.setStartTime(addMinute(start, 60));
        // The update pushes the new title and start to the room: start_time becomes the new start
        // in seconds, 3600 s after the original.
        assertEquals(0, schedules().update(dto, orgId).getCode());
        Map<String, String> room = facade(OrgClassLiveFacade.class).getLiveInfo(roomNo).getData();
        assertEquals("直播改名", room.get("title"));
        assertEquals(String.valueOf(start.getTime() / 1000 + 3600), room.get("start_time"));

        // a room the live cloud does not know fails the update, which is rolled back
        OrgClassScheduleDto lost = lesson(grade, "二", addDate(start, 1), 2);
        lost.setRoomNo(9000000000000L);
        lost.setId(schedules().insert(lost, orgId).getData().getSuccessId());
        lost.setName("改不了");
        try {
            // The refused room update reaches the caller as a RuntimeException through Dubbo, and
            // the name read back is still "二", so the database change was not kept.
            schedules().update(lost, orgId);
            fail("an update the live cloud refuses must fail");
        } catch (RuntimeException expected) {
            assertEquals("二", schedules().search(lost.getId(), orgId).getName());
        }
    }
}
