/*
 * Reads and updates an organization's class grades and returns them as DTOs. Each grade is joined
 * with its course, its class info, its finished-schedule counts, its one-to-one purchase records
 * and its live-room entry flags. The list path has three steps: it resolves a course number to a
 * course id, fetches a page of grades, then batch-loads the related rows into id-keyed maps that
 * togetherAllInfos merges per grade. Creating a one-to-one grade takes several writes in order:
 * insert the grade, read its id back, derive and store its number, then insert the purchase that
 * ties it to a student. Removal either marks a grade and its purchase refunded or decrements the
 * headcount of the course's first grade.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.annotation.ReadWriteTransactional;
import com.ixtavan.orgclass.common.enums.GradeGraStatusEnums;
import com.ixtavan.orgclass.common.enums.GradePurStatusEnums;
import com.ixtavan.orgclass.common.enums.GradeStuSuspendEnums;
import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.common.exception.BussinessException;
import com.ixtavan.orgclass.common.response.WebResponseCodeEnums;
import com.ixtavan.orgclass.common.utils.SerialNumberUtil;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgGradePurchaseCompent;
import com.ixtavan.orgclass.core.compent.OrgSuspendRecordCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgClassSuspendRecord;
import com.ixtavan.orgclass.core.model.auto.OrgGradePurchase;
import com.ixtavan.orgclass.facade.dto.OrgClassGradeDto;
import com.ixtavan.orgclass.facade.dto.OrgGradeOneVoneDto;
import com.ixtavan.orgclass.facade.dto.OrgGradeStudentDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassGradeFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassLiveFacade;
import com.beust.jcommander.internal.Lists;
import com.beust.jcommander.internal.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered both as a Spring component and as a Dubbo service at version 0.0.1. Its only state is
 * the injected components.
 */
@Component
@Service(version = "0.0.1")
public class OrgClassGradeFacadeImpl implements OrgClassGradeFacade {
    private final static Logger logger = LoggerFactory.getLogger(OrgClassGradeFacadeImpl.class);
    @Autowired
    private OrgClassLiveFacade orgClassLiveFacade;
    @Autowired
    private OrgClassGradeCompent orgClassGradeCompent;
    @Autowired
    private OrgClassInfoCompent orgClassInfoCompent;
    @Autowired
    private OrgClassCourseCompent orgClassCourseCompent;
    @Autowired
    private OrgClassScheduleCompent orgClassScheduleCompent;
    @Autowired
    private OrgGradePurchaseCompent orgGradePurchaseCompent;
    @Autowired
    private OrgSuspendRecordCompent orgSuspendRecordCompent;

    /**
     * Student count written onto every grade that createOneVoneGrade inserts.
     */
    public static Integer ONEVONE_STU_NUMBER = new Integer(1);

    /**
     * Pages with offset and limit through RowBounds, so offset 20 and limit 10 asks for the third
     * page of ten. A null courseNumber passes a null course id to the grade query. A course number
     * that matches no course returns an empty list before any grade is read.
     */
    public List<OrgClassGradeDto> getGradesByCourseNumber(Integer offset, Integer limit, Integer orgId, Long courseNumber) {
        RowBounds rowBounds = new RowBounds(offset, limit);
        Long gradeCourseId = null;
        if (courseNumber != null) {
            OrgClassCourse course = new OrgClassCourse();
            course.setNumber(courseNumber);
            course.setOrgId(orgId);
            OrgClassCourse select = orgClassCourseCompent.selectOne(course);
            if (select == null) {
                return Collections.emptyList();
            }
            gradeCourseId = select.getId();
        }

        List<OrgClassGrade> grades = orgClassGradeCompent.getGradeByCourseId(rowBounds, orgId, gradeCourseId);
        if (CollectionUtils.isEmpty(grades)) {
            return Collections.emptyList();
        }

        // The three lists follow grade order and keep duplicates. For example, two grades of the
        // same course add that course id twice, and the map built from the batch lookup collapses
        // it.
        List<Long> classIds = Lists.newArrayList();
        List<Long> courseIds = Lists.newArrayList();
        List<Long> gradeIds = Lists.newArrayList();
        for (OrgClassGrade grade : grades) {
            Long classId = grade.getClassInfoId();
            classIds.add(classId);

            Long courseId = grade.getCourseId();
            courseIds.add(courseId);

            Long gradeId = grade.getId();
            gradeIds.add(gradeId);
        }

        // Each related table is read once for the whole page, not once per grade.
        Map<Long, OrgClassInfo> infoMaps = getClassByClassInfoIds(classIds);

        List<OrgClassCourse> classCourses = orgClassCourseCompent.selectByIdList(courseIds);
        Map<Long, OrgClassCourse> courseMaps = Maps.newHashMap();
        for (OrgClassCourse course : classCourses) {
            courseMaps.put(course.getId(), course);
        }

        // Maps grade id to whether its live room can be entered now; togetherAllInfos turns a true
        // value into canEnter.
        Map<Long, Boolean> enterStatus = orgClassLiveFacade.checkIsEnterLiveRoom(orgId, gradeIds);

        // Finished counts come from schedules, while classCountMap holds purchased lesson totals
        // that replace the course's total for one-to-one grades.
        Map<Long, Integer> classCounts = getFinishedByGradeIds(orgId, gradeIds);
        //获得一对一的班级总共节数
        Map<Long, Integer> classCountMap = getOVOClassCount(gradeIds);

        return togetherAllInfos(grades, classCounts, infoMaps, courseMaps, enterStatus, classCountMap);
    }

    /**
     * Builds one DTO per grade, in the order of the grades list. A lookup that misses leaves the
     * matching DTO fields unset instead of failing.
     */
    private List<OrgClassGradeDto> togetherAllInfos(List<OrgClassGrade> grades, Map<Long, Integer> classCounts, Map<Long, OrgClassInfo> infoMaps,
                                                    Map<Long, OrgClassCourse> courseMaps, Map<Long, Boolean> enterStatus, Map<Long, Integer> classCountMap) {
        List<OrgClassGradeDto> dtos = Lists.newArrayList();
        for (OrgClassGrade grade : grades) {
            OrgClassGradeDto dto = new OrgClassGradeDto();
            dto.setGradeName(grade.getGradeName());
            dto.setGradeNumber(grade.getNumber());
            dto.setStuCount(grade.getCount());
            dto.setStatus(grade.getStatus());
            if (grade.getEndTime() != null) {
                // End time is sent as epoch milliseconds.
                dto.setEndTime(grade.getEndTime().getTime());
            }

            Integer finished = classCounts.get(grade.getId());
            // Grades with no finished schedule rows report 0, not null.
            if (finished == null) {
                dto.setFinished(0);
            } else {
                dto.setFinished(finished);
            }

            OrgClassInfo classInfo = infoMaps.get(grade.getClassInfoId());
            if (classInfo != null) {
                dto.setClassName(classInfo.getTitle());
                dto.setClassType(classInfo.getClassType());
                dto.setLessonWay(classInfo.getLessonWay());
            }


            OrgClassCourse classCourse = courseMaps.get(grade.getCourseId());
            if (classCourse != null) {
                dto.setCourseName(classCourse.getName());
                dto.setCourseNumber(classCourse.getNumber());
                dto.setTeacherId(classCourse.getTeacherUid());
                // This total is provisional and the purchase count below may replace it.
                dto.setTotal(classCourse.getClassCount());
                dto.setClassLength(classCourse.getClassLength());
            }
            // A purchase row wins over the course. For example, a course of 20 lessons whose
            // one-to-one purchase bought 12 gives total 12.
            Integer count = classCountMap.get(grade.getId());
            if (count != null) {
                dto.setTotal(count);
            }

            // The null check comes first because comparing a null Boolean with true unboxes it and
            // throws. A false or absent flag leaves canEnter at the DTO's default.
            if (enterStatus.get(grade.getId()) != null) {
                if (enterStatus.get(grade.getId()) == true) {
                    dto.setCanEnter(true);
                }
            }
            dtos.add(dto);
        }
        return dtos;
    }

    //获得一对一班级的总节数
    private Map<Long, Integer> getOVOClassCount(List<Long> gradeIdList) {
        if (CollectionUtils.isEmpty(gradeIdList)) {
            return Collections.emptyMap();
        }
        // A grade with several purchase rows keeps the class count of the last row returned,
        // because put overwrites.
        List<OrgGradePurchase> list = orgGradePurchaseCompent.getByGradeIdList(gradeIdList);
        Map<Long, Integer> map = Maps.newHashMap();
        for (OrgGradePurchase gp : list) {
            map.put(gp.getGradeId(), gp.getClassCount());
        }
        return map;
    }

    /**
     * Resolves the course number to an id, and a null number passes a null id through. An unknown
     * course returns null, which callers can tell apart from a count of 0.
     */
    public Integer getCountByCourseId(Integer orgId, Long courseNumber) {
        Long courseId;
        if (courseNumber == null) {
            courseId = null;
        } else {
            OrgClassCourse course = new OrgClassCourse();
            course.setNumber(courseNumber);
            course.setOrgId(orgId);
            course = orgClassCourseCompent.selectOne(course);
            if (course == null || course.getId() == null) {
                return null;
            }
            courseId = course.getId();
        }
        return orgClassGradeCompent.getCountByCourseId(orgId, courseId);
    }

    /**
     * Each schedule row carries a grade id and a class count; a later row for the same grade
     * overwrites an earlier one. With no rows it returns an empty mutable map.
     */
    private Map<Long, Integer> getFinishedByGradeIds(Integer orgId, List<Long> gradeIds) {

        List<OrgClassSchedule> schedules = orgClassScheduleCompent.finishClassCount(gradeIds, orgId);
        Map<Long, Integer> maps = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(schedules)) {
            for (OrgClassSchedule schedule : schedules) {
                Long gradeId = schedule.getGradeId();
                maps.put(gradeId, schedule.getClassCount());
            }
            return maps;
        }
        return maps;
    }

    /**
     * Keys class info rows by their id for the per-grade lookup in togetherAllInfos. When nothing
     * is found it returns the immutable empty map, which togetherAllInfos only reads.
     */
    private Map<Long, OrgClassInfo> getClassByClassInfoIds(List<Long> ids) {
        List<OrgClassInfo> infos = orgClassInfoCompent.getByIdList(ids, false);
        if (infos == null || infos.isEmpty()) {
            return Collections.emptyMap();
        }

        Map<Long, OrgClassInfo> maps = Maps.newHashMap();

        for (OrgClassInfo info : infos) {
            maps.put(info.getId(), info);
        }
        return maps;
    }

    /**
     * Returns -1 when no grade has that number, otherwise the row count from the component call. A
     * true flag marks the grade graduated and writes it through graduateById. A false flag marks
     * it not graduated and writes it through the plain updateById.
     */
    public int endGradeByGradeNumber(Integer orgId, Long gradeNumber, boolean flag) {
        OrgClassGrade grade = orgClassGradeCompent.getGradeByNumber(orgId, gradeNumber);
        if (grade == null) {
            return -1;
        }
        if (flag) {
            grade.setStatus(GradeGraStatusEnums.HAS_GRADUATION.getCode());
            return orgClassGradeCompent.graduateById(grade);
        } else {
            grade.setStatus(GradeGraStatusEnums.NO_GRADUATION.getCode());
            return orgClassGradeCompent.updateById(grade);
        }
    }

    /**
     * Returns null when the grade number is unknown. Unlike the list path, the total here always
     * comes from the course's class count, with no purchase override and no finished count.
     */
    @Override
    public OrgClassGradeDto getGradeByGradeNumber(Integer orgId, Long gradeNumber) {
        OrgClassGrade grade = orgClassGradeCompent.getGradeByNumber(orgId, gradeNumber);
        if (grade == null) {
            return null;
        }

        OrgClassGradeDto dto = new OrgClassGradeDto();
        dto.setGradeNumber(grade.getNumber());
        dto.setGradeName(grade.getGradeName());
        if (grade.getEndTime() != null) {
            dto.setEndTime(grade.getEndTime().getTime());
        }

        Long courseId = grade.getCourseId();
        OrgClassCourse course = orgClassCourseCompent.selectById(courseId);
        dto.setTotal(course.getClassCount());
        dto.setCourseName(course.getName());
        dto.setCourseNumber(course.getNumber());
        dto.setClassLength(course.getClassLength());

        Long classId = grade.getClassInfoId();
        OrgClassInfo classInfo = orgClassInfoCompent.getById(classId);
        dto.setClassName(classInfo.getTitle());
        dto.setClassType(classInfo.getClassType());
        dto.setLessonWay(classInfo.getLessonWay());
        return dto;
    }

    /**
     * Copies same-named properties from the entity onto a fresh DTO with commons BeanUtils, whose
     * argument order is destination first. Any reflective failure is rethrown unchecked.
     */
    @Override
    public OrgClassGradeDto getGradeById(Long gradeId) {
        OrgClassGrade grade = orgClassGradeCompent.selectById(gradeId);
        OrgClassGradeDto dto = new OrgClassGradeDto();
        try {
            BeanUtils.copyProperties(dto, grade);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return dto;
    }

    /**
     * Maps grade number to group id. It returns null, not an empty map, when no grade matches.
     */
    @Override
    public Map<Long, Long> getGroupNumberByGradeNumber(Integer orgId, List<Long> gradeNumbers) {
        List<OrgClassGrade> grades = orgClassGradeCompent.getGradesByNumbers(orgId, gradeNumbers);
        if (grades == null || grades.isEmpty()) {
            return null;
        }
        Map<Long, Long> maps = Maps.newHashMap();
        for (OrgClassGrade grade : grades) {
            maps.put(grade.getNumber(), grade.getGroupId());
        }
        return maps;
    }

    /**
     * Steps run in a fixed order: find the course, insert the grade, read back its id, derive and
     * check its number, store the number, then insert the purchase. A missing course returns -1
     * and a failed write throws. The grade name joins course name and student name with an
     * underscore, such as Math_ followed by the student's name.
     */
    @Override
    @ReadWriteTransactional
    public int createOneVoneGrade(Integer orgId, OrgGradeOneVoneDto dto) {
        OrgClassGrade grade = new OrgClassGrade();
        grade.setOrgId(orgId);
        Long courseNumber = dto.getCourseNumber();
        OrgClassCourse course = new OrgClassCourse();
        course.setOrgId(orgId);
        course.setNumber(courseNumber);
        course = orgClassCourseCompent.selectOne(course);
        // A missing course (no row, or a null name) returns -1 without writing anything.
        if (course == null || course.getName() == null) {
            logger.error("createOneVoneGrade course not found!!!");
            return -1;
        }
        grade.setGradeName(course.getName() + "_" + dto.getStudentName());
        Long courseId = course.getId();
        Long classId = course.getOrgClassId();
        grade.setClassInfoId(classId);
        grade.setCourseId(courseId);
        grade.setCount(ONEVONE_STU_NUMBER);
        // A result of 0 means nothing was inserted, and it aborts with a FAIL business exception.
        long result = orgClassGradeCompent.insertForId(grade);
        if (0L == result) {
            logger.error("createOneVoneGrade failed:{}", grade.getId());
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }

        //查询刚刚插入的班级ID
        Long gradeId = orgClassGradeCompent.selectOne(grade, orgId).getId();

        // The grade number can only be made after the id exists, so the grade is written twice. If
        // the derived number already belongs to another grade, the method aborts instead of
        // storing a duplicate.
        Long gradeNumber = SerialNumberUtil.generateGradeNumber(gradeId.intValue(), OrgClassCourseEnums.OVO);
        OrgClassGrade check = orgClassGradeCompent.getGradeByNumber(orgId, gradeNumber);
        if (check != null) {
            logger.error("createOneVoneGrade has added:{}", grade.getId());
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }
        grade.setNumber(gradeNumber);
        result = orgClassGradeCompent.updateById(grade);
        if (0L == result) {
            logger.error("createOneVoneGrade failed:{}", grade.getId());
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }

        // This purchase row links the new grade to the student and purchase. Its class count later
        // overrides the course total in getGradesByCourseNumber.
        OrgGradePurchase purchase = new OrgGradePurchase();
        purchase.setOrgId(orgId);
        purchase.setOrgClassId(classId);
        purchase.setOrgCourseId(courseId);
        purchase.setGradeId(gradeId);
        purchase.setPurchaseId(dto.getPurchaseId());
        purchase.setStudentId(dto.getStudentId());
        purchase.setClassCount(dto.getClassCount());
        result = orgGradePurchaseCompent.insert(purchase);
        if (0L == result) {
            logger.error("createOneVoneGrade failed:{}", grade.getId());
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }
        logger.info("createOneVoneGrade ok purchaseId:{}", dto.getPurchaseId());
        return 1;
    }

    /**
     * Returns the group id of the first grade the query lists for the course. It returns null when
     * the course is missing or has no grades.
     */
    @Override
    public Long getGroupIdByCourseNumber(Integer orgId, Long courseNumber) {
        OrgClassCourse course = new OrgClassCourse();
        course.setOrgId(orgId);
        course.setNumber(courseNumber);
        course = orgClassCourseCompent.selectOne(course);
        if (course == null || course.getName() == null) {
            return null;
        }
        Long courseId = course.getId();
        List<OrgClassGrade> grades = orgClassGradeCompent.getGradeByCourseId(orgId.intValue(), courseId);
        if (grades.isEmpty()) {
            return null;
        }
        OrgClassGrade grade = grades.get(0);
        return grade.getGroupId();
    }

    @Override
    public int updateGroupId(Long number, Long groupId) {
        return orgClassGradeCompent.updateGroupId(number, groupId);
    }

    /**
     * Follows grade, then its purchase, then its course, then the student's suspend record, and
     * returns null at the first missing link. Status is IN_CLASS when no suspend record exists or
     * when the record's effective flag equals the IN_CLASS code. Any other flag gives OUT_CLASS.
     */
    @Override
    public OrgGradeStudentDto getOvOStudentByGradeNumber(Integer orgId, Long gradeNumber) {
        OrgClassGrade grade = orgClassGradeCompent.getGradeByNumber(orgId, gradeNumber);
        if (grade == null) {
            return null;
        }
        OrgGradePurchase purchase = new OrgGradePurchase();
        purchase.setOrgId(orgId);
        purchase.setGradeId(grade.getId());
        OrgGradePurchase onePurchase = orgGradePurchaseCompent.selectOne(purchase, orgId);
        if (onePurchase == null) {
            return null;
        }
        OrgClassCourse course = new OrgClassCourse();
        course.setOrgId(orgId);
        course.setId(grade.getCourseId());
        course = orgClassCourseCompent.selectOne(course);
        if (course == null || course.getName() == null) {
            return null;
        }
        OrgGradeStudentDto dto = new OrgGradeStudentDto();
        dto.setGradeNumber(grade.getNumber());
        dto.setCourseNumber(course.getNumber());
        dto.setStuUserId(onePurchase.getStudentId().intValue());
        dto.setTotalClassCount(onePurchase.getClassCount());
        dto.setPurchaseId(onePurchase.getPurchaseId());
        //查询学生是否休课
        OrgClassSuspendRecord suspend = new OrgClassSuspendRecord();
        suspend.setOrgId(orgId);
        suspend.setGradeNumber(grade.getNumber());
        suspend.setUserId(onePurchase.getStudentId().intValue());
        OrgClassSuspendRecord record = orgSuspendRecordCompent.selectOne(suspend);
        if (record == null
                || GradeStuSuspendEnums.IN_CLASS.getCode() == record.getEffectiveFlag().intValue()) {
            dto.setStatus(GradeStuSuspendEnums.IN_CLASS.getCode());
        } else {
            dto.setStatus(GradeStuSuspendEnums.OUT_CLASS.getCode());
        }
        return dto;
    }

    /**
     * Returns -1 for an unknown course. If the purchase id matches a purchase on this course, the
     * grade and the purchase are both set to refunded and it returns 1. Otherwise the course's
     * first grade loses one from its headcount and it returns 1, or 0 when the course has no
     * grades.
     */
    @ReadWriteTransactional
    public int removeFromGrade(Integer orgId, Long courseNumber, Long purchaseId) {
        logger.info("removeFromGrade orgId:{},courseNumber:{},purchaseId:{}",
                new Object[]{orgId, courseNumber, purchaseId});
        OrgClassCourse course = new OrgClassCourse();
        course.setNumber(courseNumber);
        course.setOrgId(orgId);
        course = orgClassCourseCompent.selectOne(course);
        // No row, or a null or zero id, counts as an unknown course.
        if (course == null || course.getId() == null || 0L == course.getId()) {
            return -1;
        }
        Long courseId = course.getId();
        OrgGradePurchase select = new OrgGradePurchase();
        select.setOrgId(orgId);
        select.setOrgCourseId(courseId);
        select.setPurchaseId(purchaseId);
        OrgGradePurchase purchase = orgGradePurchaseCompent.selectOne(select, orgId);
        if (purchase != null) {
            Long gradeId = purchase.getGradeId();
            // Both status writes go through updateById on rows already loaded, so all other
            // columns are written back unchanged.
            OrgClassGrade grade = orgClassGradeCompent.selectById(gradeId);
            grade.setStatus(GradeGraStatusEnums.PUR_REFOUNDED.getCode());
            int result = orgClassGradeCompent.updateById(grade);
            if (result == 0) {
                logger.error("removeFromGrade failed:{}", grade.getId());
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
            purchase.setStatus(GradePurStatusEnums.PUR_REFOUNDED.getStatus());
            orgGradePurchaseCompent.updateById(purchase);
            if (result == 0) {
                logger.error("removeFromGrade failed:{}", grade.getId());
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
            return 1;
        }
        List<OrgClassGrade> grades = orgClassGradeCompent.getGradeByCourseId(orgId.intValue(), courseId);
        if (CollectionUtils.isNotEmpty(grades)) {
            OrgClassGrade grade = grades.get(0);
            if (grade != null) {
                // Clamps the headcount at zero: a count of 3 becomes 2, and a count of 0 stays 0
                // instead of going to -1.
                if (grade.getCount() - 1 >= 0) {
                    grade.setCount(grade.getCount() - 1);
                } else {
                    grade.setCount(0);
                }
                orgClassGradeCompent.updateById(grade);
                return 1;
            }
        }
        return 0;
    }

    /**
     * Keys the result by grade number, not grade id, and keeps only schedule rows whose grade id
     * matches. An unknown grade number gives an empty immutable map.
     */
    @Override
    public Map<Long, Integer> getFinishClassCount(Integer orgId, Long gradeNumber) {
        OrgClassGrade grade = orgClassGradeCompent.getGradeByNumber(orgId, gradeNumber);
        if (grade == null) {
            return Collections.emptyMap();
        }
        Long gradeId = grade.getId();
        List<Long> gradeIds = Lists.newArrayList();
        gradeIds.add(gradeId);

        List<OrgClassSchedule> schedules = orgClassScheduleCompent.finishClassCount(gradeIds, orgId);
        Map<Long, Integer> maps = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(schedules)) {
            for (OrgClassSchedule schedule : schedules) {
                if (Objects.equals(gradeId, schedule.getGradeId())) {
                    maps.put(gradeNumber, schedule.getClassCount());
                }
            }
            return maps;
        }
        return maps;
    }

}
