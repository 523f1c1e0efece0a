/*
 * Tests live rooms against a running provider: syncRoomIds, called on the service bean, gives
 * schedules of online classes their room numbers, and the live facade then answers room numbers,
 * enter checks, replay lists and room updates from them. Mirror rows appear once a schedule's
 * audit is approved, so the tests call mirrors where the mirror's room or the audit flag matters.
 * Each test makes its own org and course, and most sync before reading any room, since an unsynced
 * schedule holds room 0.
 */
package com.ixtavan.orgclass.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.ixtavan.orgclass.common.utils.ConfigProperties;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleMCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.ixtavan.orgclass.facade.dto.VideoPlayClassCourseDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseAuditFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassLiveFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassScheduleFacade;
import com.ixtavan.orgclass.service.api.OrgClassLiveServeice;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;

/**
 * Live rooms: the room sync the provider schedules (run through its bean) and the live facade.
 */
public class OrgClassLiveTest extends LiveTestSupport {

    private static OrgClassLiveFacade live() {
        return facade(OrgClassLiveFacade.class);
    }

    /**
     * The tests read rooms right after this returns, relying on the sync finishing within the
     * call.
     */
    private static void sync() {
        bean(OrgClassLiveServeice.class).syncRoomIds();
    }

    private static OrgClassScheduleDto schedule(long id, int orgId) {
        return facade(OrgClassScheduleFacade.class).search(id, orgId);
    }

    /** Mirror rows of the schedules, as an approved audit writes them. */
    private static void mirrors(List<Long> ids) {
        // Approves each schedule's audit with result 1; the id is narrowed to int for the audit
        // call.
        for (Long id : ids) {
            facade(OrgClassCourseAuditFacade.class).dealWithScheduleAudit(id.intValue(), 1, null);
        }
    }

    @Test
    public void syncGivesEveryScheduleOfOnlineClassesARoom() {
        int orgId = newOrgId();
        OrgClassCourseDto course = newCourse(orgId, CLASS);
        Date[] starts = new Date[150]; // more than a page of 100
        for (int i = 0; i < starts.length; i++) {
            // Starts are an hour apart from 24 hours ahead, so every lesson lies in the future.
            starts[i] = hoursFromNow(24 + i);
        }
        List<Long> ids = newSchedules(orgId, course.getGradeNumberList().get(0), starts);
        // Only the first schedule gets a mirror, and the probe carries just its id for selectOne.
        OrgClassScheduleM mirror = new OrgClassScheduleM();
        mirror.setId(ids.get(0));
        mirrors(ids.subList(0, 1));
        sync();
        Set<Long> rooms = new HashSet<>();
        for (OrgClassSchedule row : bean(OrgClassScheduleCompent.class).getByIds(ids, orgId)) {
            // Room 0 means no room; every one of the 150 must have one, and the set size then
            // proves they are distinct.
            assertNotEquals("schedule " + row.getId(), Long.valueOf(0), row.getRoomNo());
            rooms.add(row.getRoomNo());
            if (row.getId().equals(mirror.getId())) {
                // The mirror row gets the same room, and the room's title is the schedule's name.
                assertEquals(row.getRoomNo(), bean(OrgClassScheduleMCompent.class).selectOne(mirror, orgId).getRoomNo());
                assertEquals(row.getName(), live().getLiveInfo(row.getRoomNo()).getData().get("title"));
            }
        }
        assertEquals(150, rooms.size());
    }

    @Test
    public void refusedBatchLeavesItsPageWithoutRoomsUntilALaterSync() {
        sync();
        int orgId = newOrgId();
        long gradeNumber = ovoGrade(orgId, newCourse(orgId, OVO), orgId * 10L);
        long id = newSchedules(orgId, gradeNumber, hoursFromNow(24)).get(0);
        // the stand-in refuses a batch holding a room without a title
        OrgClassScheduleDto nameless = new OrgClassScheduleDto();
        nameless.setStartTime(hoursFromNow(48));
        nameless.setClassCount(1);
        // A lesson with no name; its audit id is kept so it can be deleted afterwards.
        Long namelessId = facade(OrgClassScheduleFacade.class).batchInsert(Collections.singletonList(nameless), orgId, 1,
                gradeNumber).getData().getAuditIdList().get(0);
        try {
            // The nameless lesson shares the batch, which is refused, so the earlier schedule
            // keeps room 0; the finally deletes it even if the check fails.
            sync();
            assertEquals(Long.valueOf(0), schedule(id, orgId).getRoomNo());
        } finally {
            facade(OrgClassScheduleFacade.class).delete(namelessId, orgId);
        }
        sync();
        // With the nameless lesson gone, the next sync gives the schedule its room.
        assertNotEquals(Long.valueOf(0), schedule(id, orgId).getRoomNo());
    }

    @Test
    public void answersTheRoomsOfCourseAndSchedules() {
        int orgId = newOrgId();
        OrgClassCourseDto course = newCourse(orgId, CLASS);
        // One lesson started half an hour ago and one starts in a day; sorting puts the
        // earlier-inserted running lesson first.
        List<Long> ids = newSchedules(orgId, course.getGradeNumberList().get(0), hoursFromNow(-0.5), hoursFromNow(24));
        Collections.sort(ids);
        sync();
        mirrors(ids);
        OrgClassScheduleDto running = schedule(ids.get(0), orgId);
        // The course's room is the one of its running lesson.
        assertEquals(running.getRoomNo(), live().getRoomNoByCourseNumber(course.getNumber(), orgId));
        // The running lesson's grade may enter; the unknown grade -1 is left out of the map.
        assertEquals(Collections.singletonMap(running.getGradeId(), true),
                live().checkIsEnterLiveRoom(orgId, Arrays.asList(running.getGradeId(), -1L)));
        assertEquals(running.getRoomNo().longValue(),
                live().getLiveOrgClassScheduleDtoByScheduleId(running.getId(), orgId).getRoomNo());

        VideoPlayClassCourseDto video = live().getVideoClassInfoDtoList(orgId, ids).get(0).getList().get(0);
        assertEquals(course.getNumber(), video.getCourseNumber());
        assertEquals(2, video.getList().size());
        // The replay ends 7 days after the lesson ends (7 * 24 * HOUR).
        assertEquals(Long.valueOf(running.getEndTime().getTime() + 7 * 24 * HOUR), video.getList().get(0).getVideoEndTime());
        assertEquals(1, video.getList().get(0).getStatus()); // ON: the replay is still valid
        // The preview URL is the configured base URL plus the playback path with the room number
        // and skip_verify=1.
        assertEquals(ConfigProperties.getProperty("gensheixue.baseUrl") + "/live/playback?classid=" + running.getRoomNo()
                + "&skip_verify=1", video.getList().get(0).getPreviewUrl());

        running.setName("renamed " + orgId);
        // 0 on success, and the room's title follows the new name.
        assertEquals(0, live().updateLiveRoom(running));
        assertEquals(running.getName(), live().getLiveInfo(running.getRoomNo()).getData().get("title"));
        // For the single pair a=1 the sign is the md5 hex of a=1&partner_key= followed by the
        // configured partner key.
        assertEquals(DigestUtils.md5Hex("a=1&partner_key=" + ConfigProperties.getProperty("ixtavan.live.partnerKey")),
                live().createSign(Collections.singletonMap("a", "1")));
    }

    @Test
    public void roomOnlyFromFourHoursBeforeToThreeHoursAfterAndRefusals() {
        int orgId = newOrgId();
        OrgClassCourseDto course = newCourse(orgId, CLASS);
        // lessons of 45 minutes: the last two end 2 and 4 hours ago
        List<Long> ids = newSchedules(orgId, course.getGradeNumberList().get(0), hoursFromNow(3.5), hoursFromNow(5),
                hoursFromNow(-2.75), hoursFromNow(-4.75));
        Collections.sort(ids);
        // Before any sync there is no room, so the answer is null.
        assertNull(live().getLiveOrgClassScheduleDtoByScheduleId(ids.get(0), orgId));
        sync();
        // Synced but not yet approved: the answer flags that the schedule is still in audit.
        assertEquals(1, live().getLiveOrgClassScheduleDtoByScheduleId(ids.get(0), orgId).getIsExistInAudit());
        mirrors(ids);
        Long soon = schedule(ids.get(0), orgId).getRoomNo();
        assertEquals(soon.longValue(), live().getLiveOrgClassScheduleDtoByScheduleId(ids.get(0), orgId).getRoomNo());
        // Starting 5 hours ahead is outside the 4-hour window, so null; the lesson 3.5 hours ahead
        // has its room.
        assertNull(live().getLiveOrgClassScheduleDtoByScheduleId(ids.get(1), orgId));
        assertEquals(schedule(ids.get(2), orgId).getRoomNo().longValue(),
                live().getLiveOrgClassScheduleDtoByScheduleId(ids.get(2), orgId).getRoomNo());
        // Ended 2 hours ago is inside the 3-hour window and answers a room; ended 4 hours ago is
        // past it and answers null.
        assertNull(live().getLiveOrgClassScheduleDtoByScheduleId(ids.get(3), orgId));
        // nothing runs now: the next lesson's room; a course whose lessons all ended: the latest ended
        assertEquals(soon, live().getRoomNoByCourseNumber(course.getNumber(), orgId));
        OrgClassCourseDto ended = newCourse(orgId, CLASS);
        // Lessons 30 and 10 hours back; after sorting, the second is the latest ended, whose room
        // the course reports.
        List<Long> endedIds = newSchedules(orgId, ended.getGradeNumberList().get(0), hoursFromNow(-30), hoursFromNow(-10));
        Collections.sort(endedIds);
        sync();
        OrgClassScheduleDto endedSchedule = schedule(endedIds.get(1), orgId);
        assertEquals(endedSchedule.getRoomNo(), live().getRoomNoByCourseNumber(ended.getNumber(), orgId));
        // A grade whose lessons have all ended may not enter, so the map is empty.
        assertEquals(Collections.emptyMap(), live().checkIsEnterLiveRoom(orgId, Arrays.asList(endedSchedule.getGradeId())));

        // a room the stand-in does not know
        endedSchedule.setRoomNo(1L);
        // Room 1 is unknown to the live service: the update answers 3001 and the info read answers
        // null.
        assertEquals(3001, live().updateLiveRoom(endedSchedule));
        assertNull(live().getLiveInfo(1L));
    }
}
