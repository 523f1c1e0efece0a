package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.biz.OrgGradeLiveCountDto;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.RowBounds;

/**
 * 讲次 (org_class_schedule) data access.
 */
public interface OrgClassScheduleCompent {

    /**
     * Non-deleted schedules matching the non-null fields, by start time.
     */
    List<OrgClassSchedule> searchByPage(OrgClassSchedule schedule, RowBounds rowBounds);

    /**
     * Count of {@link #searchByPage(OrgClassSchedule, RowBounds)}.
     */
    int searchByPageCount(OrgClassSchedule schedule);

    /**
     * The org's non-deleted schedules of those grades, by start time; an empty list gives no rows.
     */
    default List<OrgClassSchedule> searchByPage(Integer orgId, List<Long> gradeIds, RowBounds rowBounds) {
        // MyBatis keys a mapped statement by interface and method name, so two methods both named
        // searchByPage cannot each have their own statement. This overload is therefore a default
        // method that forwards to a separately named statement. An empty gradeIds gives no rows,
        // not every grade of the org. Renaming searchByPageByGradeIds means renaming its mapped
        // statement as well.
        return searchByPageByGradeIds(orgId, gradeIds, rowBounds);
    }

    /**
     * Count of {@link #searchByPage(Integer, List, RowBounds)}.
     */
    default int searchByPageCount(Integer orgId, List<Long> gradeIds) {
        // This forwards for the same reason as the list overload above. The count and page
        // statements must keep the same filter, or totals built from this count will disagree with
        // the rows returned. For example, a count of 45 at 20 rows per page gives 3 pages, the
        // last holding 5.
        return searchByPageCountByGradeIds(orgId, gradeIds);
    }

    /**
     * Statement behind {@link #searchByPage(Integer, List, RowBounds)}.
     */
    List<OrgClassSchedule> searchByPageByGradeIds(Integer orgId, List<Long> gradeIds, RowBounds rowBounds);

    /**
     * Statement behind {@link #searchByPageCount(Integer, List)}.
     */
    int searchByPageCountByGradeIds(Integer orgId, List<Long> gradeIds);

    /**
     * Inserts the non-null fields and fills the generated id into the schedule. Returns the row count.
     */
    int insert4Id(OrgClassSchedule schedule);

    /**
     * Inserts all rows in one statement. Returns the row count.
     */
    int batchInsert(List<OrgClassSchedule> list);

    /**
     * The row of that id, or null.
     */
    OrgClassSchedule selectById(long id);

    /**
     * Selective update of the row with that id in the org.
     */
    int update(OrgClassSchedule schedule, Long id, Integer orgId);

    /**
     * Selective update by the schedule's id.
     */
    int updateById(OrgClassSchedule schedule);

    /**
     * Selective update of the rows with those ids; an empty list updates nothing.
     */
    int updateByIdList(OrgClassSchedule schedule, List<Long> idList);

    /**
     * First non-deleted row matching the non-null fields within the org, or null.
     */
    OrgClassSchedule selectOne(OrgClassSchedule schedule, Integer orgId);

    /**
     * Sum of class_count of the grade's NORMAL schedules, leaving out extId when given.
     */
    int getSumCountByGradeId(Long gradeId, Integer orgId, Long extId);

    /**
     * Sum of class_count of the grade's schedules.
     */
    int getClassCount(Long gradeId, Integer orgId);

    /**
     * The grade's n newest rows, newest first.
     */
    List<OrgClassSchedule> getLastId(Long gradeId, int n);

    /**
     * Number of the grade's schedules (but extId) overlapping any [start, end) of the list.
     */
    int countByTime(List<OrgClassSchedule> list, Long gradeId, Long extId);

    /**
     * Distinct course ids of schedules ending in [startTime, endTime) whose course has auto_confirm.
     */
    List<Long> selectCourseId4AutoConfirm(Date startTime, Date endTime);

    /**
     * Schedules of those courses ending in [startTime, endTime) whose course has auto_confirm.
     */
    List<OrgClassSchedule> select4AutoConfirm(Date startTime, Date endTime, List<Long> courseIds);

    /**
     * Number of the course's schedules started by now.
     */
    int selectCount(Long courseId, Date now);

    /**
     * Earliest start time of the course's schedules, or null.
     */
    Date searchMinStartTime(Long courseId);

    /**
     * Per grade, the number of schedules with a live room that have not ended.
     */
    List<OrgGradeLiveCountDto> getOrgGradeLiveScheduleCountMap(List<Long> gradeIds, Integer orgId);

    /**
     * The org's non-deleted schedules of those courses, by start time.
     */
    List<OrgClassSchedule> getOrgClassScheduleList(List<Long> courseIds, Integer orgId);

    /**
     * The org's non-deleted schedules of those ids.
     */
    List<OrgClassSchedule> getByIds(List<Long> ids, Integer orgId);

    /**
     * Per grade, sum of class_count of schedules already ended, as rows of (gradeId, classCount).
     */
    List<OrgClassSchedule> finishClassCount(List<Long> gradeIds, Integer orgId);

    /**
     * Number of non-deleted schedules of those classes with room_no 0.
     */
    int getOrgClassScheduleTotalByClassInfoIds(List<Long> classInfoIds);

    /**
     * Non-deleted schedules of those classes with room_no 0, by id.
     */
    List<OrgClassSchedule> getOrgScheduleListWithoutRoomNo(List<Long> classInfoIds, RowBounds rowBounds);

    /**
     * Writes room_no and update_time of each schedule by id.
     */
    int batchUpdateRoomNo(List<OrgClassSchedule> list);

    /**
     * Copies the old grade's non-deleted schedules to the new grade, course and class, without their room.
     */
    int copy(Long oldGradeId, Integer orgId, Long newGradeId, Long newCourseId, Long infoId);

    /**
     * The org's non-deleted schedules of those classes.
     */
    List<OrgClassSchedule> getByInfoId(List<Long> infoIds, Integer orgId);
}
