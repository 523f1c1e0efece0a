package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.biz.OrgClassCourseGradeBiz;
import com.ixtavan.orgclass.core.model.biz.OrgCoursePriceDto;
import com.ixtavan.orgclass.core.model.biz.OrgTeacherCourseBiz;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.RowBounds;

/**
 * 排课 (org_class_course) data access. Lists leave out deleted courses (status DELETE=7).
 */
public interface OrgClassCourseCompent {

    /**
     * Inserts the course and fills the generated id into it; returns the row count.
     */
    int insert4Id(OrgClassCourse course);

    /**
     * Selective update by id.
     */
    int updateById(@Param("course") OrgClassCourse course);

    /**
     * Selective update of the course of that id within the org.
     */
    default int update(OrgClassCourse course, long id, int orgId) {
        // Same as updateByIdInOrg. The mapped method takes another name because overloads of one
        // mapper method would share one MyBatis statement id, and the mapped update(course, orgId)
        // already uses this name. Being a default method, this one runs as plain Java and is not
        // mapped. Returns the row count, 0 when the id is not a course of that org.
        return updateByIdInOrg(course, id, orgId);
    }

    /**
     * Selective update of the course of that id within the org.
     */
    int updateByIdInOrg(OrgClassCourse course, long id, int orgId);

    /**
     * Selective update within the org, keyed by the course's id if set, else its number, else its
     * org_class_id.
     */
    int update(OrgClassCourse course, int orgId);

    /**
     * Selective update of the courses of those ids; an empty list updates nothing.
     */
    int updateByIdList(OrgClassCourse course, List<Long> idList);

    /**
     * Selective update of the org's courses of those classes; an empty list updates nothing.
     */
    int updateByClassIdList(OrgClassCourse course, List<Long> idList, int orgId);

    /**
     * Selective update of the courses of those numbers, within the org when orgId is given; an
     * empty list updates nothing.
     */
    int updateByNumbers(Integer orgId, OrgClassCourse course, List<Long> numbers);

    /**
     * Selective update of the courses of those numbers in every org.
     */
    default int updateByNumbers(OrgClassCourse course, List<Long> numbers) {
        // A null orgId drops the org condition, so courses of those numbers change in every org.
        // An empty list still updates nothing. Use the overload with orgId whenever the caller
        // knows the org.
        return updateByNumbers(null, course, numbers);
    }

    /**
     * The course of that id, or null.
     */
    OrgClassCourse selectById(long id);

    /**
     * The course matching the given id, number, org and class (the non-null ones), or null.
     */
    OrgClassCourse selectOne(OrgClassCourse course);

    /**
     * The org's courses matching the non-null fields of course (all of them when course is null).
     */
    List<OrgClassCourse> select(OrgClassCourse course, Integer orgId);

    /**
     * Courses of those ids; an empty list gives no rows.
     */
    List<OrgClassCourse> selectByIdList(List<Long> idList);

    /**
     * The org's courses of that class.
     */
    List<OrgClassCourse> selectByInfoId(long id, int orgId);

    /**
     * The org's courses of those classes; an empty list gives no rows.
     */
    List<OrgClassCourse> selectByInfoIdList(List<Long> idList, int orgId);

    /**
     * The org's courses of those numbers; an empty list gives no rows.
     */
    List<OrgClassCourse> selectByNumbers(int orgId, List<Long> numbers);

    /**
     * Courses of those numbers in every org; an empty list gives no rows.
     */
    List<OrgClassCourse> selectByNumberList(List<Long> numbers);

    /**
     * The org's courses of exactly that name, of those classes when infoIds is not null.
     */
    List<OrgClassCourse> selectByNameAndInfo(String name, List<Long> infoIds, int orgId);

    /**
     * The org's other courses of those classes, whose number is not in numbers.
     */
    List<OrgClassCourse> selectByClassIdsNoNumbers(int orgId, List<Long> classIds, List<Long> numbers);

    /**
     * Min and max course price per class of those classes within the org.
     */
    List<OrgCoursePriceDto> selectPrice(List<Long> infoIds, int orgId);

    /**
     * Number of courses the search matches: status 0 or null is any status, content matches the
     * name (LIKE) or the number, groupId and classType filter through the class.
     */
    int selectCount(Integer status, String content, Long number, int orgId, Integer groupId, Integer classType);

    /**
     * A page of the courses selectCount counts, newest first, joined with class and grade figures.
     */
    List<OrgClassCourseGradeBiz> selectPage(Integer status, String content, Long number, int orgId,
            Integer groupId, Integer classType, RowBounds rowBounds);

    /**
     * The org's course of that number joined like selectPage, or null.
     */
    OrgClassCourseGradeBiz selectByNumber(Long number, int orgId);

    /**
     * Number of enrolling courses with a minimum student count whose last time has passed.
     */
    int getMinimumCourseCount();

    /**
     * A page of the courses getMinimumCourseCount counts, by id.
     */
    List<OrgClassCourse> getMinimumOrgClassCourseList(RowBounds rowBounds);

    /**
     * Enrolling courses with a minimum student count whose last time falls between start and end.
     */
    default List<OrgClassCourse> getMinimumOrgClassCourseList(Date startDate, Date endDate) {
        // Delegates to a distinct name because the paged overload of this name is mapped, and two
        // mapped methods of one name would share one statement id. The default method itself is
        // not mapped. Which end of the range counts as included is up to the SQL behind
        // getMinimumOrgClassCourseListBetween.
        return getMinimumOrgClassCourseListBetween(startDate, endDate);
    }

    /**
     * Enrolling courses with a minimum student count whose last time falls between start and end.
     */
    List<OrgClassCourse> getMinimumOrgClassCourseListBetween(Date startDate, Date endDate);

    /**
     * Courses of those numbers (every org) that are not yet ENROLLED.
     */
    List<OrgClassCourse> getNoEnrolledOrgClassCourseList(List<Long> numbers);

    /**
     * The teacher's newest courses in the org, at most size rows.
     */
    List<OrgTeacherCourseBiz> selectByTeacherUid(int orgId, int teacherUid, int size);
}
