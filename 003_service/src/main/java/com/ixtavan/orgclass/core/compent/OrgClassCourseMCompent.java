package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassCourseM;

import org.apache.ibatis.annotations.Param;

import java.util.List;

/**
 * 排课镜像 (org_class_course_m) data access: the last approved copy of each course.
 */
public interface OrgClassCourseMCompent {

    /**
     * The mirror row of that id, or null.
     */
    OrgClassCourseM getById(long id);

    /**
     * Writes the non-null fields on the mirror row of courseM's id; returns the row count.
     */
    int updateById(@Param("courseM") OrgClassCourseM courseM);

    /**
     * Writes the non-null fields on the mirror rows of those numbers, within the org when orgId is
     * given; an empty list updates nothing.
     */
    int updateByNumbers(Integer orgId, OrgClassCourseM courseM, List<Long> numbers);

    /**
     * Writes the non-null fields on the mirror rows of those numbers in every org.
     */
    default int updateByNumbers(OrgClassCourseM courseM, List<Long> numbers) {
        // A null orgId drops the org condition, so mirror rows of those numbers change in every
        // org. An empty list still updates nothing. Only mirror rows are written, so the count
        // covers only numbers that have a mirror row, which getOrgClassCourseMupdateNumbers can
        // tell beforehand.
        return updateByNumbers(null, courseM, numbers);
    }

    /**
     * Those of the numbers that have a mirror row (within the org when orgId is given).
     */
    List<Long> getOrgClassCourseMupdateNumbers(List<Long> numbers, Integer orgId);

    /**
     * Writes the non-null fields on the org's mirror rows of those classes; an empty list updates nothing.
     */
    int updateByClassIdList(OrgClassCourseM courseM, List<Long> infoIds, int orgId);

    /**
     * The org's non-deleted mirror rows of those classes; an empty list gives no rows.
     */
    List<OrgClassCourseM> selectByInfoIdList(List<Long> infoIds, int orgId);

    /**
     * Inserts the row, or when its id exists writes its non-null fields there.
     */
    int saveOrUpdate(OrgClassCourseM courseM);

    /**
     * Writes the non-null fields of each row on the mirror row of its id.
     */
    int updateList(List<OrgClassCourseM> list);
}
