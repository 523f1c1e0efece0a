package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.biz.CourseStudentCountDto;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.RowBounds;

import java.util.List;

/**
 * 班级 (org_class_grade) data access.
 */
public interface OrgClassGradeCompent {

    /**
     * Grades of the course in the org, oldest first; a null courseId means every course of the
     * org.
     */
    List<OrgClassGrade> getGradeByCourseId(RowBounds rowBounds, @Param("orgId") Integer orgId,
                                           @Param("courseId") Long courseId);

    /**
     * All grades of the course in the org, oldest first.
     */
    default List<OrgClassGrade> getGradeByCourseId(Integer orgId, Long courseId) {
        // Being a default method, this runs as plain Java and is not mapped, so it can share the
        // mapped overload's name without a clash of statement ids. RowBounds.DEFAULT has offset 0
        // and no limit, so every matching grade comes back, oldest first. A null courseId widens
        // this to every grade of the org, and all of them are loaded into memory at once. Use the
        // paged overload when the org may hold many grades.
        return getGradeByCourseId(RowBounds.DEFAULT, orgId, courseId);
    }

    /**
     * Number of grades of the course in the org; a null courseId counts every course of the org.
     */
    Integer getCountByCourseId(@Param("orgId") Integer orgId, @Param("courseId") Long courseId);

    /**
     * The org's grade with that number, or null.
     */
    OrgClassGrade getGradeByNumber(@Param("orgId") Integer orgId, @Param("number") Long number);

    /**
     * Writes the grade's status and end_time now, by id. Returns the row count.
     */
    int graduateById(OrgClassGrade grade);

    /**
     * Selective update by id. Returns the row count.
     */
    int updateById(OrgClassGrade grade);

    /**
     * The grade with that id, or null.
     */
    OrgClassGrade selectById(@Param("id") Long id);

    /**
     * The org's grades of those numbers; an empty list gives no rows.
     */
    List<OrgClassGrade> getGradesByNumbers(@Param("orgId") Integer orgId, @Param("numbers") List<Long> numbers);

    /**
     * Inserts the grade and fills the generated id into it. Returns the row count.
     */
    int insertForId(OrgClassGrade grade);

    /**
     * First (oldest) grade of the org matching the non-null fields, or null.
     */
    OrgClassGrade selectOne(@Param("grade") OrgClassGrade grade, @Param("orgId") Integer orgId);

    /**
     * Sets the group id of the grade with that number. Returns the row count.
     */
    int updateGroupId(@Param("number") Long number, @Param("groupId") Long groupId);

    /**
     * The org's grades of those ids; an empty list gives no rows.
     */
    List<OrgClassGrade> getGradesByIds(@Param("orgId") Integer orgId, @Param("ids") List<Long> ids);

    /**
     * The org's grades of the class, oldest first.
     */
    List<OrgClassGrade> getByInfoId(@Param("orgId") Integer orgId, @Param("infoId") Long infoId);

    /**
     * Grades of those courses, oldest first; an empty list gives no rows.
     */
    List<OrgClassGrade> getByCourseIdList(@Param("courseIds") List<Long> courseIds);

    /**
     * Deletes the grades of those courses; an empty list deletes nothing.
     */
    int deleteByCourseId(@Param("courseIds") List<Long> courseIds);

    /**
     * Deletes the grades of those classes; an empty list deletes nothing.
     */
    int deleteByClassId(@Param("classIds") List<Long> classIds);

    /**
     * Per course id given, the sum of its grades' count (0 when it has none).
     */
    List<CourseStudentCountDto> getCourseStudentCountDto(@Param("courseIds") List<Long> courseIds);
}
