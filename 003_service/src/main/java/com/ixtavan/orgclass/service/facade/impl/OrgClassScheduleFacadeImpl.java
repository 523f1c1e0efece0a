/*
 * Lists, creates, edits and soft-deletes class schedule entries for a grade within an org, and
 * builds the list used for automatic confirmation. Each write path first finds the grade by number
 * within the org and loads its course. It then runs a quota check (checkClassCount, which wraps
 * isCanSchedule) and an overlap check (conflictTimeCheck); either check can stop the write early
 * by returning a WebResponse that carries its code. An end time is always the start plus
 * classCount times the course's class length in minutes. Update also syncs the companion
 * OrgClassScheduleM record and may push changes to the live room.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.annotation.ReadWriteTransactional;
import com.ixtavan.orgclass.common.constant.Constant;
import com.ixtavan.orgclass.common.enums.AuditStatus;
import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.common.enums.ResponseEnums;
import com.ixtavan.orgclass.common.enums.ScheduleTypeEnums;
import com.ixtavan.orgclass.common.exception.BussinessException;
import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.common.response.WebResponseCodeEnums;
import com.ixtavan.orgclass.common.utils.DateUtils;
import com.ixtavan.orgclass.common.utils.OrgClassUtils;
import com.ixtavan.orgclass.common.utils.ScheduleUtils;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleMCompent;
import com.ixtavan.orgclass.core.compent.OrgGradePurchaseCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;
import com.ixtavan.orgclass.core.model.auto.OrgGradePurchase;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.ixtavan.orgclass.facade.dto.OrgClassSchedulePageDto;
import com.ixtavan.orgclass.facade.dto.ScheduleUpdateResDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassLiveFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassScheduleFacade;
import com.ixtavan.orgclass.service.utils.AuditUtils;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Exposed both as a Spring bean and as a Dubbo service of version 0.0.1; OrgClassLiveFacade is
 * called only from handleRoom.
 */
@Component
@Service(version = "0.0.1")
public class OrgClassScheduleFacadeImpl implements OrgClassScheduleFacade {

    private static final Logger logger = LoggerFactory.getLogger(OrgClassScheduleFacadeImpl.class);

    @Autowired
    private OrgClassScheduleCompent orgClassScheduleCompent;
    @Autowired
    private OrgClassCourseCompent orgClassCourseCompent;
    @Autowired
    private OrgClassGradeCompent orgClassGradeCompent;
    @Autowired
    private OrgGradePurchaseCompent orgGradePurchaseCompent;

    @Autowired
    private OrgClassScheduleMCompent orgClassScheduleMCompent;
    @Autowired
    private OrgClassLiveFacade orgClassLiveFacade;

    @Autowired
    private OrgClassInfoCompent orgClassInfoCompent;

    /**
     * Returns one page of a grade's schedules plus the total count; an unknown grade or a zero
     * count yields a result with nothing set.
     */
    @Override
    public OrgClassSchedulePageDto searchSchedule(long gradeNumber, int pageNum, int pageSize, int orgId) {
        OrgClassGrade grade = new OrgClassGrade();
        grade.setNumber(gradeNumber);

        grade = orgClassGradeCompent.selectOne(grade, orgId);
        OrgClassSchedulePageDto result = new OrgClassSchedulePageDto();
        if (grade == null) {
            return result;
        }

        OrgClassSchedule schedule = new OrgClassSchedule();
        schedule.setOrgId(orgId);
        schedule.setGradeId(grade.getId());
        int count = orgClassScheduleCompent.searchByPageCount(schedule);
        logger.info("[Schedule] schedule List:{}, gradeId:{}", count ,grade.getId());
        if (count <= 0) {
            return result;
        }
        
        result.setCount(count);
        // pageNum is 1-based: pageNum 3 with pageSize 20 gives offset 40 and limit 20.
        RowBounds rowBounds = new RowBounds((pageNum - 1) * pageSize, pageSize);
        List<OrgClassSchedule> list = orgClassScheduleCompent.searchByPage(schedule, rowBounds);

        List<OrgClassScheduleDto> dtoList = Lists.newArrayList();
        // A single course and org class lookup serves every row, because every schedule of the
        // grade belongs to the grade's course.
        OrgClassCourse course = orgClassCourseCompent.selectById(grade.getCourseId());
        OrgClassInfo info = orgClassInfoCompent.getById(course.getOrgClassId());


        // The course DTO is built once, and the same instance is attached to every row DTO; a copy
        // failure is only logged, leaving it partly filled.
        OrgClassCourseDto orgClassCourseDto = new OrgClassCourseDto();
        try {
            BeanUtils.copyProperties(orgClassCourseDto, course);
            orgClassCourseDto.setLessonWay(info.getLessonWay());
        } catch (Exception e) {
            logger.error("searchSchedule e:{}", e);
        }


        // A row whose copy fails is logged and dropped, so dtoList can hold fewer entries than the
        // page while count still covers all matching rows.
        for (OrgClassSchedule tmp : list) {
            OrgClassScheduleDto dto = new OrgClassScheduleDto();
            try {
                BeanUtils.copyProperties(dto, tmp);
                dto.setOrgClassCourseDto(orgClassCourseDto);
                dtoList.add(dto);
            } catch (Exception e) {
                logger.error("searchSchedule e:{}", e);
            }
        }

        result.setDtoList(dtoList);
        return result;
    }

    /**
     * Adds one schedule after the quota and overlap checks and returns the generated id as
     * successId.
     */
    @Override
    public WebResponse<ScheduleUpdateResDto> insert(OrgClassScheduleDto dto, int orgId) {

        OrgClassGrade grade = new OrgClassGrade();
        grade.setNumber(dto.getGradeNumber());

        grade = orgClassGradeCompent.selectOne(grade, orgId);
        // An unknown grade number, or one of another org, gets code 1, as in batchInsert.
        if (grade == null) {
            WebResponse<ScheduleUpdateResDto> res = new WebResponse<ScheduleUpdateResDto>();
            res.setCode(Constant.FAILED);
            return res;
        }
        // Set on the dto so that the later bean copy carries the grade id into the new entity.
        dto.setGradeId(grade.getId());

        OrgClassCourse course = new OrgClassCourse();
        course.setId(grade.getCourseId());
        course.setOrgId(orgId);
        course = orgClassCourseCompent.selectOne(course);

        // scheduleId is null here, so isCanSchedule counts every existing class of the grade
        // against the quota before adding classCount.
        WebResponse<ScheduleUpdateResDto> res = checkClassCount(dto.getClassCount(), course, orgId, grade, dto.getScheduleType(), null);
        if (res != null) {
            return res;
        }

        // Example: start 09:00, classCount 2 and classLength 45 give an end of 10:30.
        Date endTime = DateUtils.addMinute(dto.getStartTime(), dto.getClassCount() * course.getClassLength());

        OrgClassSchedule schedule = new OrgClassSchedule();
        List<OrgClassSchedule> scheduleList = Lists.newArrayList();
        schedule.setStartTime(dto.getStartTime());
        schedule.setEndTime(endTime);
        scheduleList.add(schedule);

        // The probe entity carries only start and end; extId is null because no existing row is
        // being replaced.
        res = conflictTimeCheck(scheduleList, grade.getId(), null);
        if (res != null) {
            return res;
        }

        res = new WebResponse<ScheduleUpdateResDto>();
        try {
            // The copy overwrites the probe with the dto's fields, so endTime and the org and
            // course ids are set again after it.
            BeanUtils.copyProperties(schedule, dto);
        } catch (Exception e) {
            logger.error("insert e:{}", e);
            res.setCode(Constant.FAILED);
            return res;
        }
        schedule.setEndTime(endTime);
        schedule.setOrgId(orgId);
        schedule.setOrgClassId(course.getOrgClassId());
        schedule.setOrgClassCourseId(course.getId());
        // id is cleared so that insert4Id produces a new one and writes it back onto schedule,
        // which is then mirrored into dto.
        schedule.setId(null);

        orgClassScheduleCompent.insert4Id(schedule);
        dto.setId(schedule.getId());

        ScheduleUpdateResDto rdto = new ScheduleUpdateResDto();
        rdto.setSuccessId(schedule.getId());
        res.setData(rdto);
        return res;
    }

    @ReadWriteTransactional
    @Override
    public WebResponse<ScheduleUpdateResDto> update(OrgClassScheduleDto dto, int orgId) {
        logger.info("[Schedule] update dto:{}, orgId:{}", dto, orgId);

        OrgClassGrade grade = new OrgClassGrade();
        grade.setNumber(dto.getGradeNumber());
        grade = orgClassGradeCompent.selectOne(grade, orgId);
        if (grade == null) {
            WebResponse<ScheduleUpdateResDto> res = new WebResponse<ScheduleUpdateResDto>();
            res.setCode(Constant.FAILED);
            return res;
        }

        OrgClassCourse course = new OrgClassCourse();
        course.setId(grade.getCourseId());
        course.setOrgId(orgId);
        course = orgClassCourseCompent.selectOne(course);

        WebResponse<ScheduleUpdateResDto> res = checkClassCount(dto.getClassCount(), course, orgId, grade, dto.getScheduleType(), dto.getId());
        if (res != null) {
            return res;
        }

        Date endTime = DateUtils.addMinute(dto.getStartTime(), dto.getClassCount() * course.getClassLength());

        List<OrgClassSchedule> scheduleList = Lists.newArrayList();
        OrgClassSchedule schedule = new OrgClassSchedule();
        schedule.setStartTime(dto.getStartTime());
        schedule.setEndTime(endTime);
        scheduleList.add(schedule);
        res = conflictTimeCheck(scheduleList, grade.getId(), dto.getId());
        if (res != null) {
            return res;
        }

        res = new WebResponse<ScheduleUpdateResDto>();
        // The stored row is read before the write, so the audit check and handleRoom compare the
        // new values against the old ones.
        OrgClassSchedule old = orgClassScheduleCompent.selectById(dto.getId());

        // Setting endTime on the dto first lets the copy carry the recomputed end, together with
        // the dto's id that the update below targets.
        dto.setEndTime(endTime);
        try {
            BeanUtils.copyProperties(schedule, dto);
        } catch (Exception e) {
            logger.error("update e - ", e);
            res.setCode(Constant.FAILED);
            return res;
        }
        // Runs before the main write; the ids it returns become the response's auditIdList.
        List<Long> auditIdList = handleSchedulem(schedule, orgId);

        ScheduleUpdateResDto resDto = new ScheduleUpdateResDto();
        resDto.setAuditIdList(auditIdList);
        res.setData(resDto);

        // When the audit check flags the change against the stored row, the audit status is reset
        // to INIT.
        if (AuditUtils.scheduleAuditCheck(schedule, old)) {
            schedule.setAuditStatus(AuditStatus.INIT.getValue());
        }

        // Exactly one row must change; any other count returns FAILED before the live room is
        // touched.
        if (1 != orgClassScheduleCompent.update(schedule, schedule.getId(), orgId)) {
            res.setCode(Constant.FAILED);
            return res;
        }

        // Room sync comes after the row write and throws on failure, unlike the earlier steps,
        // which return a code.
        handleRoom(old, dto);

        // successId is taken from the stored row that was loaded by the dto's id.
        resDto.setSuccessId(old.getId());

        res.setCode(Constant.SUCCESS);
        return res;
    }


    /**
     * Calls updateLiveRoom only when isUpdateLiveRoomInfoCheck approves the change; the room
     * number comes from the stored row, not from the request, and any nonzero result throws
     * BussinessException.
     */
    private void handleRoom(OrgClassSchedule old, OrgClassScheduleDto dto) {
        if (AuditUtils.isUpdateLiveRoomInfoCheck(dto, old)) {
            dto.setRoomNo(old.getRoomNo());
            int result = orgClassLiveFacade.updateLiveRoom(dto);
            logger.info("[updateRoom] dto:{}, result:{}", new Gson().toJson(dto), result);
            if (result != 0) {
                logger.error("[Schedeule] update orgClassScheduleLiveRoomInfo fail");
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
        }
    }

    /**
     * Loads the companion M record by the schedule id. If the audit check flags the change against
     * it, nothing is saved and the schedule id is returned for audit; otherwise the schedule's
     * fields are copied onto the record, which is then saved, and an empty list is returned.
     */
    private List<Long> handleSchedulem(OrgClassSchedule schedule, int orgId) {
        OrgClassScheduleM schedulem = new OrgClassScheduleM();
        schedulem.setId(schedule.getId());
        schedulem = orgClassScheduleMCompent.selectOne(schedulem, orgId);

        if (AuditUtils.scheduleAuditCheck(schedule, schedulem)) {
            List<Long> auditIdList = Lists.newArrayList();
            auditIdList.add(schedule.getId());
            return auditIdList;
        }

        try {
            BeanUtils.copyProperties(schedulem, schedule);
        } catch (IllegalAccessException | InvocationTargetException e) {
            logger.error("handleSchedulem e - ", e);
        }
        orgClassScheduleMCompent.saveOrUpdate(schedulem);

        return Collections.emptyList();
    }

    /**
     * GIVE-type schedules skip the quota. Otherwise the allowance is the course's classCount, or
     * the grade purchase's classCount when the course number maps to OVO, and the call passes
     * while allowance >= already + num. Example: with an allowance of 20 and 18 already scheduled,
     * num 2 passes and num 3 fails.
     */
    private boolean isCanSchedule(int num, OrgClassCourse course, int orgId, OrgClassGrade grade, int scheduleType, Long scheduleId) {
        if (ScheduleTypeEnums.GIVE.getCode() == scheduleType) {
            return true;
        }

        int sumCount = course.getClassCount();
        OrgClassCourseEnums enums = OrgClassUtils.getByCourseNumber(course.getNumber());
        if (OrgClassCourseEnums.OVO.getCode() == enums.getCode()) {
            OrgGradePurchase purchase = new OrgGradePurchase();
            purchase.setGradeId(grade.getId());
            purchase = orgGradePurchaseCompent.selectOne(purchase, orgId);
            sumCount = purchase.getClassCount();
        }

        // scheduleId is passed through unchanged; update gives the edited row's id, while insert
        // and batchInsert give null.
        int already = orgClassScheduleCompent.getSumCountByGradeId(grade.getId(), orgId, scheduleId);
        if (sumCount >= already + num) {
            return true;
        }
        return false;
    }

    @ReadWriteTransactional
    @Override
    public WebResponse<ScheduleUpdateResDto> batchInsert(List<OrgClassScheduleDto> scheduleList, Integer orgId, int sumClassNum, long gradeNumber) {
        OrgClassGrade grade = new OrgClassGrade();
        grade.setNumber(gradeNumber);

        grade = orgClassGradeCompent.selectOne(grade, orgId);
        WebResponse<ScheduleUpdateResDto> res = new WebResponse<ScheduleUpdateResDto>();

        if (grade == null) {
            res.setCode(Constant.FAILED);
            return res;
        }

        OrgClassCourse course = new OrgClassCourse();
        course.setId(grade.getCourseId());
        course.setOrgId(orgId);
        course = orgClassCourseCompent.selectOne(course);

        // The quota uses the caller's sumClassNum rather than the sum of the items' classCount
        // values, and always as NORMAL, so no item in the list skips it.
        res = checkClassCount(sumClassNum, course, orgId, grade, ScheduleTypeEnums.NORMAL.getCode(), null);
        if (res != null) {
            return res;
        }

        long gradeId = grade.getId();
        List<OrgClassSchedule> itemList = Lists.newArrayList();
        for (OrgClassScheduleDto dto : scheduleList) {

            OrgClassSchedule schedule = new OrgClassSchedule();
            try {
                BeanUtils.copyProperties(schedule, dto);
            } catch (Exception e) {
                // One failed copy aborts the whole batch before anything is written.
                logger.error("batchInsert e:{}", e);
                res = new WebResponse<ScheduleUpdateResDto>();
                res.setCode(Constant.FAILED);
                return res;
            }
            Date endTime = DateUtils.addMinute(dto.getStartTime(), dto.getClassCount() * course.getClassLength());
            schedule.setEndTime(endTime);
            schedule.setGradeId(gradeId);
            schedule.setOrgId(orgId);
            schedule.setOrgClassId(course.getOrgClassId());
            schedule.setOrgClassCourseId(course.getId());
            // A missing room number is stored as 0.
            schedule.setRoomNo(dto.getRoomNo() == null ? 0L : dto.getRoomNo().longValue());
            schedule.setId(null);
            itemList.add(schedule);
        }

        // Any conflict reported for the list rejects the whole batch.
        res = conflictTimeCheck(itemList, grade.getId(), null);
        if (res != null) {
            return res;
        }

        int count = orgClassScheduleCompent.batchInsert(itemList);
        // The new ids are read back through getLastId with the grade id and the number of inserted
        // rows, not taken from the insert itself.
        List<OrgClassSchedule> list = orgClassScheduleCompent.getLastId(gradeId, count);
        // Lists.transform returns a live view over list, so getId runs each time the view is read.
        List<Long> idList = Lists.transform(list, new Function<OrgClassSchedule, Long>() {
            @Override
            public Long apply(OrgClassSchedule from) {
                return from.getId();
            }
        });
        ScheduleUpdateResDto data = new ScheduleUpdateResDto();
        data.setAuditIdList(idList);
        res = new WebResponse<ScheduleUpdateResDto>();
        res.setData(data);
        res.setCode(Constant.SUCCESS);

        return res;
    }

    /**
     * Returns null when countByTime finds no overlapping schedule of the grade (with extId passed
     * along), or a TIME_CONFLICT response otherwise; an empty list skips the query.
     */
    private WebResponse<ScheduleUpdateResDto> conflictTimeCheck(List<OrgClassSchedule> scheduleList, long gradeId, Long extId) {
        if (CollectionUtils.isEmpty(scheduleList)) {
            return null;
        }

        int count = orgClassScheduleCompent.countByTime(scheduleList, gradeId, extId);
        if (count != 0) {
            WebResponse<ScheduleUpdateResDto> res = new WebResponse<ScheduleUpdateResDto>();
            res.setCode(ResponseEnums.TIME_CONFLICT.getCode());
            res.setMsg(ResponseEnums.TIME_CONFLICT.getMsg());
            return res;
        }
        return null;
    }

    private WebResponse<ScheduleUpdateResDto> checkTimeRange(int lessonWay, Date startTime, Date endTime) {
        if (!ScheduleUtils.checkTimeRange(lessonWay, startTime, endTime)) {
            WebResponse<ScheduleUpdateResDto> res = new WebResponse<ScheduleUpdateResDto>();
            res.setCode(ResponseEnums.TIME_RANGE.getCode());
            res.setMsg(ResponseEnums.TIME_RANGE.getMsg());
            return res;
        }

        return null;
    }

    /**
     * Turns a false result from isCanSchedule into a TOO_MUCH response; a null return tells the
     * caller to go on.
     */
    private WebResponse<ScheduleUpdateResDto> checkClassCount(int classCount, OrgClassCourse course, int orgId, OrgClassGrade grade, int scheduleType, Long scheduleId) {
        if (!isCanSchedule(classCount, course, orgId, grade, scheduleType, scheduleId)) {
            WebResponse<ScheduleUpdateResDto> res = new WebResponse<ScheduleUpdateResDto>();
            res.setCode(ResponseEnums.TOO_MUCH.getCode());
            res.setMsg(ResponseEnums.TOO_MUCH.getMsg());
            return res;
        }

        return null;
    }

    /**
     * Looks up the schedule by id within the org and attaches a full copy of its course; returns
     * null when no row is found, and on a copy error it logs and still returns the partly filled
     * dto.
     */
    @Override
    public OrgClassScheduleDto search(long id, int orgId) {
        OrgClassSchedule schedule = new OrgClassSchedule();
        schedule.setId(id);
        schedule = orgClassScheduleCompent.selectOne(schedule, orgId);
        if (schedule == null) {
            return null;
        }

        OrgClassCourse course = orgClassCourseCompent.selectById(schedule.getOrgClassCourseId());

        OrgClassScheduleDto dto = new OrgClassScheduleDto();
        OrgClassCourseDto orgClassCourseDto = new OrgClassCourseDto();
        try {
            BeanUtils.copyProperties(dto, schedule);
            BeanUtils.copyProperties(orgClassCourseDto, course);
            dto.setOrgClassCourseDto(orgClassCourseDto);
        } catch (Exception e) {
            logger.error("search e:{}", e);
        }

        return dto;
    }

    @ReadWriteTransactional
    @Override
    public int delete(Long id, Integer orgId) {

        OrgClassSchedule schedule = new OrgClassSchedule();
        schedule.setIsDel(true);
        // The probe carries only isDel; its id is cleared so the update leaves the key unchanged,
        // and the target row is chosen by the id argument.
        schedule.setId(null);

        OrgClassScheduleM scheduleM = new OrgClassScheduleM();
        scheduleM.setId(id);
        scheduleM = orgClassScheduleMCompent.selectOne(scheduleM, orgId);
        if (scheduleM != null) {
            scheduleM.setIsDel(true);
            scheduleM.setId(null);
            int sqlRes = orgClassScheduleMCompent.update(scheduleM, id, orgId);
            if (sqlRes == 0) {
                logger.error("deleteClassSchedule failed");
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
        }
        int sqlRes = orgClassScheduleCompent.update(schedule, id, orgId);
        if (sqlRes == 0) {
            logger.error("deleteClassSchedule failed");
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }

        return sqlRes;
    }

    /**
     * Fetches the course ids in the window, then those courses, then the schedules; each empty
     * result returns an empty list early, and the courses are loaded first so parse can attach
     * their numbers.
     */
    @Override
    public List<OrgClassScheduleDto> get4AutoConfirmList(Date startTime, Date endTime) {
        List<Long> courseIdList = orgClassScheduleCompent.selectCourseId4AutoConfirm(startTime, endTime);
        if (CollectionUtils.isEmpty(courseIdList)) {
            return Collections.emptyList();
        }
        List<OrgClassCourse> courseList = orgClassCourseCompent.selectByIdList(courseIdList);
        if (CollectionUtils.isEmpty(courseList)) {
            return Collections.emptyList();
        }

        List<OrgClassSchedule> list = orgClassScheduleCompent.select4AutoConfirm(startTime, endTime, courseIdList);
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }

        return parse(list, courseList);
    }

    /**
     * Builds an id-to-course map, where a later duplicate id replaces an earlier one. Each
     * schedule DTO gets a course DTO that carries only the course number, or none when its course
     * is absent from the map; rows whose copy fails are logged and dropped.
     */
    public List<OrgClassScheduleDto> parse(List<OrgClassSchedule> list, List<OrgClassCourse> courseList) {
        Map<Long, OrgClassCourse> courseMap = Maps.newHashMap();
        for (OrgClassCourse course : courseList) {
            courseMap.put(course.getId(), course);
        }

        List<OrgClassScheduleDto> dtoList = Lists.newArrayList();
        for (OrgClassSchedule schedule : list) {
            OrgClassScheduleDto dto = new OrgClassScheduleDto();
            try {
                BeanUtils.copyProperties(dto, schedule);
                OrgClassCourse course = courseMap.get(dto.getOrgClassCourseId());
                if (course != null) {
                    OrgClassCourseDto orgClassCourseDto = new OrgClassCourseDto();
                    orgClassCourseDto.setNumber(course.getNumber());
                    dto.setOrgClassCourseDto(orgClassCourseDto);
                }
                dtoList.add(dto);
            } catch (Exception e) {
                logger.error("parse e -", e);
            }
        }

        return dtoList;
    }
}
