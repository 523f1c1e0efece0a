/*
 * Implements the class-course facade that Dubbo exposes: creating, copying and editing courses,
 * looking them up by id, number, grade or name, paged search, batch status changes, and
 * minimum-enrolment checks. Creation and editing first call checkRetireFlag, then checkMaxStudent
 * and checkPlanStudent. Each check returns null to let the operation continue, or a WebResponse
 * carrying an error code that the caller returns as is. Batch status changes load the courses by
 * number and require every one to be in an allowed state. They then write the new status to the
 * course table and to OrgClassCourseM rows, and throw BussinessException when a checked update
 * touches zero rows. Free public live courses take their student limit from the VIP level instead
 * of from the lesson way.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.annotation.ReadWriteTransactional;
import com.ixtavan.orgclass.common.constant.Constant;
import com.ixtavan.orgclass.common.enums.AuditStatus;
import com.ixtavan.orgclass.common.enums.ClassStatusEnums;
import com.ixtavan.orgclass.common.enums.ImStatusEnums;
import com.ixtavan.orgclass.common.enums.LessonWayEnums;
import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.common.enums.OrgClassRetireFlagenums;
import com.ixtavan.orgclass.common.enums.PriceTypeEnums;
import com.ixtavan.orgclass.common.enums.ResponseEnums;
import com.ixtavan.orgclass.common.enums.VipMaxStudentEnums;
import com.ixtavan.orgclass.common.exception.BussinessException;
import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.common.response.WebResponseCodeEnums;
import com.ixtavan.orgclass.common.utils.DateUtils;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassCourseMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgGradePurchaseCompent;
import com.ixtavan.orgclass.core.compent.OrgMinStartClassCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourseM;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.core.model.auto.OrgGradePurchase;
import com.ixtavan.orgclass.core.model.auto.OrgMinStartClass;
import com.ixtavan.orgclass.core.model.biz.CourseStudentCountDto;
import com.ixtavan.orgclass.core.model.biz.OrgClassCourseGradeBiz;
import com.ixtavan.orgclass.core.model.biz.OrgTeacherCourseBiz;
import com.ixtavan.orgclass.facade.dto.CourseInsertResDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseGradeDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseListDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCoursePageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseSaleDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseSearchDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgTeacherCourseDto;
import com.ixtavan.orgclass.facade.dto.ScheduleMinTimeDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseFacade;
import com.ixtavan.orgclass.service.sub.OrgClassCourseService;
import com.ixtavan.orgclass.service.sub.OrgClassGradeService;
import com.ixtavan.orgclass.service.utils.AuditUtils;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered both as a Spring bean and as a Dubbo provider of OrgClassCourseFacade with version
 * 0.0.1, so consumers must ask for that version to reach it.
 */
@Component
@Service(version = "0.0.1")
public class OrgClassCourseFacadeImpl implements OrgClassCourseFacade {

    private final static Logger logger = LoggerFactory.getLogger(OrgClassCourseFacadeImpl.class);

    /**
     * Batch size for the paged scan in getMinimumFailCourseDtos(); each RowBounds page reads at
     * most 500 courses.
     */
    private final static int PAGE_DEFAULT_SIZE = 500;

    /**
     * Injected collaborators: the Compent beans serve lookups and updates by id or number, while
     * the two Service beans do composite work such as doInsert, copyGrade and handleGrade.
     */
    @Autowired
    private OrgClassCourseService orgClassCourseService;
    @Autowired
    private OrgClassCourseCompent orgClassCourseCompent;
    @Autowired
    private OrgClassScheduleCompent orgClassScheduleCompent;
    @Autowired
    private OrgClassInfoCompent orgClassInfoCompent;
    @Autowired
    private OrgClassGradeCompent orgClassGradeCompent;
    @Autowired
    private OrgClassCourseMCompent orgClassCourseMCompent;
    @Autowired
    private OrgClassGradeService orgClassGradeService;
    @Autowired
    private OrgGradePurchaseCompent orgGradePurchaseCompent;
    @Autowired
    private OrgMinStartClassCompent orgMinStartClassCompent;

    /**
     * Creates a course under the class info named by dto.getOrgClassId(), and is also reused by
     * oneMore(). The retire flag, max student and plan student checks run in that order, and the
     * first failure is returned before anything is written. On success the same dto comes back as
     * data, with the new id, course number, the single created grade number and a copy of the
     * class info filled in. A property copy failure returns Constant.FAILED with no data.
     */
    @Override
    @ReadWriteTransactional
    public WebResponse<OrgClassCourseDto> insert4Id(OrgClassCourseDto dto) {
        WebResponse<OrgClassCourseDto> res = null;
        OrgClassInfo info = orgClassInfoCompent.getById(dto.getOrgClassId());
        // The retire flag of the parent class decides whether auto-confirm and a minimum student
        // count are allowed at all, so it is checked before any limit.
        res = checkRetireFlag(info.getRetireFlag(), dto);
        if (res != null) {
            return res;
        }
        // Live means lesson way ONLINE together with class type CLASS; only these courses take
        // their limits from price and VIP level.
        boolean isCourseLive = getIsCourseLive(info.getLessonWay(), info.getClassType());
        // A new course has no enrolments and no stored row, so currentStudent is 0 and old is
        // null; this disables the plan-versus-max and enrolled-count comparisons that only apply
        // to updates.
        res = checkMaxStudent(info.getLessonWay(), isCourseLive, dto, 0, null);
        if (res != null) {
            return res;
        }
        res = checkPlanStudent(info.getLessonWay(), isCourseLive, dto, 0, null);
        if (res != null) {
            return res;
        }
        // For a free live course whose VIP level has an enum entry with a free limit of, say, 200,
        // this sets addPercent to 10 and maxStudent to 200. A priced one gets maxStudent 0. An
        // unknown VIP level leaves the dto untouched.
        if (isCourseLive) {
            setAutoEnlargeSetting(dto);
        }
        // The class info is copied into a DTO here so the response can carry it without exposing
        // the model object.
        OrgClassCourse course = new OrgClassCourse();
        OrgClassInfoDto orgClassInfoDto = new OrgClassInfoDto();
        try {
            // Apache BeanUtils takes the destination first, so this fills course from dto, and the
            // next line fills orgClassInfoDto from info.
            BeanUtils.copyProperties(course, dto);
            BeanUtils.copyProperties(orgClassInfoDto, info);
            // The id is cleared so the insert always creates a new row even when the dto carried
            // one, and audit status INIT puts the new course into the audit queue.
            course.setId(null);
            course.setAuditStatus(AuditStatus.INIT.getValue());
        } catch (Exception e) {
            logger.error("insert4Id e:{}", e);
            res = new WebResponse<OrgClassCourseDto>();
            res.setCode(Constant.FAILED);
            return res;
        }
        // doInsert creates the course together with one grade and returns the generated course id,
        // course number and grade number.
        CourseInsertResDto rdto = orgClassCourseService.doInsert(course, info);
        dto.setId(rdto.getCourseId());
        dto.setNumber(rdto.getNumber());
        dto.setOrgClassInfoDto(orgClassInfoDto);

        // Only the one grade created by doInsert exists yet, so the grade list always has a single
        // element.
        List<Long> gradeNumberList = Lists.newArrayList();
        gradeNumberList.add(rdto.getGradeNumber());
        dto.setGradeNumberList(gradeNumberList);
        dto.setOrgClassInfoDto(orgClassInfoDto);
        res = new WebResponse<OrgClassCourseDto>();
        res.setData(dto);
        return res;
    }

    /**
     * Applies the result of getAutoEnlargeMaxStudent to the dto; dto.getPrice() must be non-null
     * because it is compared with zero.
     */
    private void setAutoEnlargeSetting(OrgClassCourseDto dto) {
        int max = getAutoEnlargeMaxStudent(dto.getVipLevel(), dto.getPrice());
        if (max < 0) {
            return;
        }
        dto.setAddPercent(10);
        dto.setMaxStudent(max);
    }

    // 有可能返回负数，意味着不自动扩张，即不设置。
    private int getAutoEnlargeMaxStudent(int vipLevel, BigDecimal price) {
        // The VIP level is checked before the price, so an unknown level yields -1 even for a
        // priced course. A known level yields 0 when the price is above zero, and otherwise the
        // enum's free limit.
        VipMaxStudentEnums vipMaxStudentEnums = VipMaxStudentEnums.parse(vipLevel);
        if (vipMaxStudentEnums == null) {
            return -1;
        }
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return 0;
        }
        return vipMaxStudentEnums.getFreeMaxStudent();
    }

    /**
     * Both conditions must hold; an online course of any other class type, or an offline CLASS
     * course, is not treated as live.
     */
    private boolean getIsCourseLive(int lessonWay, int classType) {
        // 公开直播课
        if (lessonWay == LessonWayEnums.ONLINE.getCode() && classType == OrgClassCourseEnums.CLASS.getCode()) {
            return true;
        }
        return false;
    }

    // 注意：old可能为null，意味着这是新增。否则意味着是更新
    private WebResponse<OrgClassCourseDto> checkMaxStudent(int lessonWay, boolean isCourseLive, OrgClassCourseDto dto,
            int currentStudent, OrgClassCourse old) {
        // Returns null when the new maximum is acceptable, or a response whose code and message
        // name the broken rule; a null maxStudent in the dto means the field is not being changed
        // and skips every check.
        logger.info("[update] isCourseLive {}, OrgClassCourseDto:{}", isCourseLive, dto.toString());
        WebResponse<OrgClassCourseDto> res = null;
        Integer newMaxStudent = dto.getMaxStudent();
        if (newMaxStudent == null) {
            return res;
        }
        res = new WebResponse<>();
        // On update, a new maximum below the stored plan count is rejected unless it is 0. For
        // example plan 30 and new max 20 gives MAX_STUDENT_CAN_NOT_LESS_PLAN, while a new max of 0
        // passes.
        if (old != null && old.getPlanStudent() > dto.getMaxStudent() && dto.getMaxStudent() != 0) {
            res.setCode(ResponseEnums.MAX_STUDENT_CAN_NOT_LESS_PLAN.getCode());
            res.setMsg(ResponseEnums.MAX_STUDENT_CAN_NOT_LESS_PLAN.getMsg());
            return res;
        }
        // The cap comes from price and VIP level for live courses and from the lesson way enum
        // otherwise; an unparsable lesson way leaves it at 0.
        int maxStudent = 0;
        if (isCourseLive) {
            maxStudent = getMaxStudentForCourseLive(dto.getPrice(), dto.getVipLevel());
        } else {
            LessonWayEnums enums = LessonWayEnums.parse(lessonWay);
            if (enums != null) {
                maxStudent = enums.getMaxStudent();
            }
        }
        // A cap of 0 means there is no limit to enforce, so the enrolled-count and cap checks
        // below are skipped and the check passes.
        if (maxStudent == 0) {
            return null;
        }
        // Rejects a maximum below the students already enrolled and appends that count to the
        // message; with 25 enrolled and a new max of 20, the message ends in 25.
        if (maxStudent != 0 && currentStudent > newMaxStudent) {
            res.setCode(ResponseEnums.LESS_ENROLL_STUDENT.getCode());
            res.setMsg(ResponseEnums.LESS_ENROLL_STUDENT.getMsg() + currentStudent);
            return res;
        }

        // A maximum above the cap is rejected with the cap appended, using the online or offline
        // message; any other lesson way falls through and passes.
        if (maxStudent != 0 && maxStudent < newMaxStudent) {
            res = new WebResponse<OrgClassCourseDto>();
            if (lessonWay == LessonWayEnums.ONLINE.getCode()) {
                res.setCode(ResponseEnums.ONLINE_MAX_STUDENT.getCode());
                res.setMsg(ResponseEnums.ONLINE_MAX_STUDENT.getMsg() + maxStudent);
                return res;
            } else if (lessonWay == LessonWayEnums.OFFLINE.getCode()) {
                res.setCode(ResponseEnums.OFFLINE_MAX_STUDENT.getCode());
                res.setMsg(ResponseEnums.OFFLINE_MAX_STUDENT.getMsg() + maxStudent);
                return res;
            }
        }
        return null;
    }

    // 总价大于零时最大学生数为零（表示不限制）
    private int getMaxStudentForCourseLive(BigDecimal price, int vipLevel) {
        // Paid live courses have no cap. A free one (price zero or below) gets its VIP level's
        // free limit, or 0 when the level is unknown, unlike getAutoEnlargeMaxStudent, which gives
        // -1 for that case.
        logger.info("[update] flag:{}, price:{}", price.compareTo(BigDecimal.ZERO), price);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return 0;
        }
        VipMaxStudentEnums vipMaxStudentEnums = VipMaxStudentEnums.parse(vipLevel);
        if (vipMaxStudentEnums == null) {
            return 0;
        }
        return vipMaxStudentEnums.getFreeMaxStudent();
    }

    /**
     * Only classes whose retireFlag equals CAN_NOT are restricted; for them, auto-confirm true and
     * any nonzero minimum student count are refused.
     */
    private WebResponse<OrgClassCourseDto> checkRetireFlag(int retireFlag, OrgClassCourseDto dto) {
        WebResponse<OrgClassCourseDto> res = null;
        logger.info("checkRetireFlag getAutoConfirm:{}", dto.getAutoConfirm());
        // Auto-confirm is tested first, so a dto that sets both auto-confirm and a minimum count
        // gets CAN_NOT_AUTO_CONFIRM; a null Boolean counts as not set.
        if (retireFlag == OrgClassRetireFlagenums.CAN_NOT.getCode()) {
            if (dto.getAutoConfirm() != null && dto.getAutoConfirm()) {
                res = new WebResponse<>();
                res.setCode(ResponseEnums.CAN_NOT_AUTO_CONFIRM.getCode());
                res.setMsg(ResponseEnums.CAN_NOT_AUTO_CONFIRM.getMsg());
                return res;
            }
            // A null or zero minStudent passes, because zero means no minimum is being requested.
            if (dto.getMinStudent() != null && dto.getMinStudent() != 0) {
                res = new WebResponse<>();
                res.setCode(ResponseEnums.CAN_NOT_AUTO_EXP.getCode());
                res.setMsg(ResponseEnums.CAN_NOT_AUTO_EXP.getMsg());
                return res;
            }
        }
        return null;
    }

    /**
     * Edits the course with the given id inside orgId. The requested values are copied into course
     * before the stored row is read, and the stored row and its class info drive the checks. The
     * price is taken from the stored row when the dto omits it. The write uses course, a failed
     * copy returns Constant.FAILED, and an update of zero rows throws BussinessException.
     */
    @Override
    public WebResponse<OrgClassCourseDto> update(OrgClassCourseDto dto, long id, int orgId) {
        logger.info("update getAutoConfirm:{}", dto.getAutoConfirm());
        OrgClassCourse course = new OrgClassCourse();
        WebResponse<OrgClassCourseDto> res = null;
        try {
            BeanUtils.copyProperties(course, dto);
        } catch (Exception e) {
            logger.error("update e:{}", e);
            res = new WebResponse<OrgClassCourseDto>();
            res.setCode(Constant.FAILED);
            return res;
        }
        logger.info("update getAutoConfirm:{}", dto.getAutoConfirm());
        // old supplies the class id, the current price and the stored plan, max and addPercent
        // values that the checks and the max-follow rules below compare against.
        OrgClassCourse old = orgClassCourseCompent.selectById(id);

        OrgClassInfo info = orgClassInfoCompent.getById(old.getOrgClassId());
        res = checkRetireFlag(info.getRetireFlag(), dto);
        if (res != null) {
            return res;
        }

        // Enrolled count for the limit checks, taken from the course's grades via
        // getCurrentStudent.
        int currentStudent = getCurrentStudent(old.getId(), old.getOrgId());
        boolean isCourseLive = getIsCourseLive(info.getLessonWay(), info.getClassType());
        // The limit checks call compareTo on the price, so a partial update without a price
        // borrows the stored one.
        if (dto.getPrice() == null) {
            dto.setPrice(old.getPrice());
        }
        res = checkMaxStudent(info.getLessonWay(), isCourseLive, dto, currentStudent, old);
        if (res != null) {
            return res;
        }
        res = checkPlanStudent(info.getLessonWay(), isCourseLive, dto, currentStudent, old);
        if (res != null) {
            return res;
        }
        res = new WebResponse<OrgClassCourseDto>();

        // 增幅为零时最大学生数跟随计划招生数；免费公开直播课按会员等级重设最大学生数
        if (dto.getPlanStudent() != null) {

            // When neither the stored nor the requested growth percent is above zero, the maximum
            // tracks the plan; a plan of 40 writes maxStudent 40.
            if (old.getAddPercent() == 0 && (dto.getAddPercent() == null || dto.getAddPercent() == 0)) {
                course.setMaxStudent(dto.getPlanStudent());
            }

            // For a free live course that grows automatically, the maximum is reset to the VIP
            // free limit from getAutoEnlargeMaxStudent, which can be -1 for an unknown level.
            if (isCourseLive && old.getAddPercent() > 0 && isFreeCourse(dto.getPrice())) {
                int max = getAutoEnlargeMaxStudent(dto.getVipLevel(), BigDecimal.ZERO);
                // Reset happens when the limit or stored max is 0, enrolments already exceed the
                // stored max, or the stored max is at or above the limit. With limit 200 and
                // stored max 300 it becomes 200; with stored max 150 and 100 enrolled it stays
                // 150.
                if (max == 0 || old.getMaxStudent() == 0 || currentStudent > old.getMaxStudent()
                        || old.getMaxStudent() >= max) {
                    course.setMaxStudent(max);
                }
            }
        }

        try {
            // This overwrites dto with the stored row, so the response data shows the values read
            // before this write; course still carries the requested values for the update.
            BeanUtils.copyProperties(dto, old);
        } catch (Exception e) {
            logger.error("update e - ", e);
            res.setCode(Constant.FAILED);
            return res;
        }
        // When AuditUtils.courseAuditCheck reports true for the new values against the stored
        // ones, audit status goes back to INIT.
        if (AuditUtils.courseAuditCheck(course, old)) {
            course.setAuditStatus(AuditStatus.INIT.getValue());
        }
        // The update is scoped by both id and orgId; zero affected rows is reported by exception
        // rather than by a response code.
        if (orgClassCourseCompent.update(course, id, orgId) == 0) {
            logger.error("updateClassCourse failed");
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }
        res.setData(dto);
        return res;
    }

    /**
     * With no grades the count is 0. With exactly one grade it is that grade's count field, say
     * 12. With several grades it is the number of grades, so three grades give 3.
     */
    private int getCurrentStudent(long courseId, int orgId) {
        List<OrgClassGrade> gradeList = orgClassGradeCompent.getGradeByCourseId(orgId, courseId);
        int gradeCount = 0;
        if (CollectionUtils.isNotEmpty(gradeList)) {
            if (gradeList.size() == 1) {
                gradeCount = gradeList.get(0).getCount();
            } else {
                gradeCount = gradeList.size();
            }
        }
        return gradeCount;
    }

    /**
     * compareTo ignores scale, so 0.00 counts as free, unlike BigDecimal.equals(BigDecimal.ZERO);
     * a null price throws.
     */
    private boolean isFreeCourse(BigDecimal nowPrice) {
        if (nowPrice.compareTo(BigDecimal.ZERO) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Duplicates a course of the organisation: the stored row is copied into a new dto and sent
     * through insert4Id, so all checks and auto-enlarge settings apply again. The source's grades
     * are then copied onto the new course. An unknown course, a copy failure or a rejected insert
     * all return an empty dto, not null.
     */
    @Override
    @ReadWriteTransactional
    public OrgClassCourseDto oneMore(int orgId, long courseId) {
        OrgClassCourseDto courseDto = new OrgClassCourseDto();
        OrgClassCourse course = new OrgClassCourse();
        course.setId(courseId);
        course.setOrgId(orgId);
        // selectOne matches the course by both id and orgId, so a course of another organisation
        // counts as not found.
        course = orgClassCourseCompent.selectOne(course);
        if (course == null) {
            return courseDto;
        }

        // Id, audit status and reject reason are reset so the copy is inserted as a new course
        // awaiting audit, without the source's rejection text.
        OrgClassCourseDto newCourse = new OrgClassCourseDto();
        try {
            BeanUtils.copyProperties(newCourse, course);
            newCourse.setId(null);
            newCourse.setAuditStatus(AuditStatus.INIT.getValue());
            newCourse.setReason(StringUtils.EMPTY);
        } catch (Exception e) {
            logger.error("oneMore e:{}", e);
            return courseDto;
        }
        WebResponse<OrgClassCourseDto> res = insert4Id(newCourse);
        // Code 0 means the insert succeeded. On failure the empty courseDto is returned and no
        // grade is copied.
        if (res.getCode() == Constant.SUCCESS) {
            courseDto = res.getData();
        } else {
            return courseDto;
        }
        // Class info is read from the source course's class id, and copyGrade copies the source
        // course's grades onto the new course id.
        OrgClassInfo info = orgClassInfoCompent.getById(course.getOrgClassId());
        orgClassGradeService.copyGrade(courseId, info.getClassType(), courseDto.getId(), orgId, info.getId());
        return courseDto;
    }

    /**
     * Returns course numbers matching the name, optionally limited to class infos of one class
     * type in the organisation; a null classType applies no class filter.
     */
    @Override
    public List<Long> getByNameAndType(String name, Integer classType, int orgId) {
        List<Long> infoIdList = null;
        // With a class type whose organisation has no class infos, nothing can match, so the
        // method returns early without the name query.
        if (classType != null) {
            OrgClassInfo info = new OrgClassInfo();
            info.setClassType(classType);
            info.setOrgId(orgId);
            List<OrgClassInfo> list = orgClassInfoCompent.select(info);
            if (CollectionUtils.isEmpty(list)) {
                return Collections.emptyList();
            }
            // Lists.transform gives a lazy view that maps each class info to its id as it is read,
            // not a separate copy.
            infoIdList = Lists.transform(list, new Function<OrgClassInfo, Long>() {
                @Override
                public Long apply(OrgClassInfo from) {
                    return from.getId();
                }
            });
        }
        // infoIdList stays null when no class type was given, which is passed on to the component
        // as is.
        List<OrgClassCourse> list = orgClassCourseCompent.selectByNameAndInfo(name, infoIdList, orgId);
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }
        List<Long> numberList = Lists.newArrayList();
        for (OrgClassCourse course : list) {
            numberList.add(course.getNumber());
        }
        return numberList;
    }

    /**
     * Loads courses by id, then fetches all their class infos in one call and attaches each to its
     * course. A course whose class info is not found is returned without one. A course whose
     * property copy throws is logged and left out, so the result can be shorter than the input.
     */
    @Override
    public List<OrgClassCourseDto> getByIdList(List<Long> idList, int orgId) {
        List<OrgClassCourse> list = orgClassCourseCompent.selectByIdList(idList);
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }
        List<Long> infoIdList = Lists.transform(list, new Function<OrgClassCourse, Long>() {
            @Override
            public Long apply(OrgClassCourse from) {
                return from.getOrgClassId();
            }
        });

        // The map key is the id turned into a string, and lookups below build the key the same way
        // from orgClassId.
        List<OrgClassInfo> infoList = orgClassInfoCompent.getByIdList(infoIdList, false);
        Map<String, OrgClassInfo> map = Maps.newHashMap();
        for (OrgClassInfo info : infoList) {
            map.put(info.getId() + "", info);
        }
        List<OrgClassCourseDto> result = Lists.newArrayList();
        for (OrgClassCourse course : list) {
            try {
                OrgClassCourseDto dto = new OrgClassCourseDto();
                BeanUtils.copyProperties(dto, course);

                OrgClassInfo info = map.get(dto.getOrgClassId() + "");
                if (info != null) {
                    OrgClassInfoDto orgClassInfoDto = new OrgClassInfoDto();
                    BeanUtils.copyProperties(orgClassInfoDto, info);
                    dto.setOrgClassInfoDto(orgClassInfoDto);
                }
                result.add(dto);
            } catch (Exception e) {
                logger.error("getByIdList e:{}", e);
            }
        }
        return result;
    }

    /**
     * Builds the summary for one grade: course name, lengths and counts, grade name, size and
     * group, and the number of classes already scheduled. An unknown grade or course gives an
     * empty dto.
     */
    @Override
    public OrgClassCourseGradeDto searchCourseGrades(long gradeNumber, int orgId) {
        OrgClassGrade grade = new OrgClassGrade();
        grade.setNumber(gradeNumber);
        grade = orgClassGradeCompent.selectOne(grade, orgId);
        if (grade == null) {
            return new OrgClassCourseGradeDto();
        }
        OrgClassCourse course = new OrgClassCourse();
        course.setId(grade.getCourseId());
        course.setOrgId(orgId);
        course = orgClassCourseCompent.selectOne(course);
        OrgClassCourseGradeDto dto = new OrgClassCourseGradeDto();
        if (course == null) {
            return dto;
        }
        dto.setClassCount(course.getClassCount());

        // For courses priced per unit of time, the class count is the amount bought for this
        // grade, read from the grade purchase record; with no record it is 0, replacing the
        // course's own count.
        if (PriceTypeEnums.UNIT_TIME_PRICE.getCode() == course.getPriceType()) {
            OrgGradePurchase purchase = new OrgGradePurchase();
            purchase.setGradeId(grade.getId());
            purchase = orgGradePurchaseCompent.selectOne(purchase, orgId);
            int classCount = 0;
            if (purchase != null) {
                classCount = purchase.getClassCount();
            }
            dto.setClassCount(classCount);
        }
        dto.setClassLength(course.getClassLength());
        dto.setCourseName(course.getName());
        // The last time is sent as epoch milliseconds and left unset when the course has none.
        if (course.getLastTime() != null) {
            dto.setLastTimeStamp(course.getLastTime().getTime());
        }
        if (grade != null) {
            dto.setGradeStuNum(grade.getCount());
            dto.setGradeName(grade.getGradeName());
            dto.setGradeNumber(grade.getNumber());
            dto.setGradeGroupId(grade.getGroupId());
            // Number of scheduled classes for this grade, as counted by the schedule component.
            int alreadyCount = orgClassScheduleCompent.getClassCount(grade.getId(), orgId);
            dto.setAlreadyCount(alreadyCount);
        }
        dto.setCourseNumber(course.getNumber());
        return dto;
    }

    /**
     * Looks a course up by number within the organisation; not found returns an empty dto, and a
     * copy error is logged and returns whatever was copied.
     */
    @Override
    public OrgClassCourseDto getByNumber(Integer orgId, Long courseNum) {
        OrgClassCourse courseParam = new OrgClassCourse();
        courseParam.setOrgId(orgId);
        courseParam.setNumber(courseNum);
        OrgClassCourse course = orgClassCourseCompent.selectOne(courseParam);
        OrgClassCourseDto dto = new OrgClassCourseDto();
        if (course == null) {
            return dto;
        }
        try {
            BeanUtils.copyProperties(dto, course);
        } catch (Exception e) {
            logger.error("getByNumber error - ", e);
        }
        return dto;
    }

    /**
     * Paged course search for an organisation, filtered by query status, optional class type,
     * optional group and free text. The total is counted first and rows are fetched only for a
     * page that starts inside it.
     */
    @Override
    public OrgClassCoursePageDto search(OrgClassCourseSearchDto dto) {
        int status = dto.getQueryStatus();
        Integer classType = dto.getClassType();
        OrgClassCourseEnums enums = OrgClassCourseEnums.parse(classType);
        // A class type that OrgClassCourseEnums cannot parse is dropped, so the search runs over
        // all class types instead of failing.
        if (enums == null) {
            classType = null;
        }
        Integer groupId = dto.getGroupId();
        String content = dto.getContent();
        Long number = null;
        // Numeric content is also matched as a course number. Any other text, or digits too long
        // for a number, is used only as a name filter.
        if (StringUtils.isNumeric(content)) {
            try {
                number = Long.parseLong(content);
            } catch (NumberFormatException e) {
                number = null;
            }
        }
        int orgId = dto.getOrgId();
        OrgClassCoursePageDto result = new OrgClassCoursePageDto();
        logger.info("search status:{},content:{},number:{}", status, content, number);
        // The same filters go to the count and to the page query so the count matches the rows
        // that can be paged through.
        int count = orgClassCourseCompent.selectCount(status, content, number, orgId, groupId, classType);
        logger.info("search count:{}", count);
        // For example page 3 of size 20 gives offset 40. Pages that start at or past the total
        // return only the count.
        int offset = (dto.getPageNum() - 1) * dto.getPageSize();
        result.setCount(count);
        if (count <= 0 || offset >= count) {
            return result;
        }
        // MyBatis RowBounds applies the offset and page size to the page query.
        RowBounds rowBounds = new RowBounds(offset, dto.getPageSize());
        List<OrgClassCourseGradeBiz> ccgList =
                orgClassCourseCompent.selectPage(status, content, number, orgId, groupId, classType, rowBounds);
        logger.info("search ccgList:{}", ccgList.size());

        List<OrgClassCourseListDto> dtoList = parse(ccgList);
        result.setDtoList(dtoList);
        return result;
    }

    /**
     * Converts page rows to list DTOs; a row whose copy throws is logged and skipped, so the list
     * can hold fewer entries than the page.
     */
    private List<OrgClassCourseListDto> parse(List<OrgClassCourseGradeBiz> ccgList) {
        List<OrgClassCourseListDto> dtoList = Lists.newArrayList();
        for (OrgClassCourseGradeBiz biz : ccgList) {
            OrgClassCourseListDto dto = new OrgClassCourseListDto();
            try {
                BeanUtils.copyProperties(dto, biz);
                dtoList.add(dto);
            } catch (Exception e) {
                logger.error("parse e:{}", e);
            }
        }
        return dtoList;
    }

    /**
     * Finds one course of the organisation that matches the dto's properties, writes the found row
     * back into the same dto, and fills in its grades via handleGrade. Returns null only when no
     * course matches; a copy exception is logged and processing continues with the dto as it
     * stands.
     */
    @Override
    public OrgClassCourseDto searchOne(OrgClassCourseDto dto, int orgId) {
        try {
            OrgClassCourse course = new OrgClassCourse();
            // Copies the dto into a query object and forces orgId, so the match cannot leave the
            // organisation.
            BeanUtils.copyProperties(course, dto);
            course.setOrgId(orgId);
            course = orgClassCourseCompent.selectOne(course);

            if (course == null) {
                return null;
            }
            BeanUtils.copyProperties(dto, course);
        } catch (Exception e) {
            logger.error("searchOne e:{}", e);
        }
        // handleGrade works on lists, so the single course id and dto are wrapped in one-element
        // lists.
        List<Long> courseIdList = Lists.newArrayList();
        courseIdList.add(dto.getId());
        List<OrgClassCourseDto> dtoList = Lists.newArrayList();
        dtoList.add(dto);
        orgClassGradeService.handleGrade(courseIdList, dtoList);
        return dto;
    }

    /**
     * Returns every course of the organisation, since select gets no filter object besides orgId;
     * courses whose copy throws are left out.
     */
    @Override
    public List<OrgClassCourseDto> getAll(Integer orgId) {
        List<OrgClassCourse> list = orgClassCourseCompent.select(null, orgId);
        List<OrgClassCourseDto> result = Lists.newArrayList();
        for (OrgClassCourse course : list) {
            OrgClassCourseDto dto = new OrgClassCourseDto();
            try {
                BeanUtils.copyProperties(dto, course);
                result.add(dto);
            } catch (Exception e) {
                logger.error("getAll e:{}", e);
            }
        }
        return result;
    }

    /**
     * Updates the course with the given number in the organisation; returns true only when exactly
     * one row changed, and false for zero or several rows or any exception.
     */
    @Override
    public boolean updateByNumber(OrgClassCourseDto dto, long number, int orgId) {
        OrgClassCourse course = new OrgClassCourse();
        try {
            BeanUtils.copyProperties(course, dto);
            course.setNumber(number);
            if (1 == orgClassCourseCompent.update(course, orgId)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            logger.error("update e:{}", e);
            return false;
        }
    }

    /**
     * Returns course numbers of rows whose name matches the value; blank input returns an empty
     * list without a query.
     */
    @Override
    public List<Long> searchByName(String value, int orgId) {
        if (StringUtils.isBlank(value)) {
            return Collections.emptyList();
        }

        // new RowBounds() means offset 0 with no row limit, so every match is returned; status,
        // number, group and class type are not filtered.
        List<OrgClassCourseGradeBiz> ccgList =
                orgClassCourseCompent.selectPage(null, value, null, orgId, null, null, new RowBounds());
        if (CollectionUtils.isEmpty(ccgList)) {
            return Collections.emptyList();
        }
        List<Long> result = Lists.newArrayList();
        for (OrgClassCourseGradeBiz biz : ccgList) {
            result.add(biz.getCourseNumber());
        }
        return result;
    }


    /**
     * Changes only the plan student count, and possibly the maximum, of an existing course. The
     * course is found from the dto's properties and must not be in AUDIT status unless its audit
     * was rejected. Its class info must exist. The stored price is used for the limit checks. The
     * OrgClassCourseM row with the same id is updated before the course row, and either update
     * touching zero rows throws BussinessException.
     */
    @ReadWriteTransactional
    @Override
    public WebResponse<OrgClassCourseDto> editPlanStudent(int orgId, OrgClassCourseDto dto) {
        WebResponse<OrgClassCourseDto> res = new WebResponse<>();
        OrgClassCourse course = new OrgClassCourse();
        try {
            BeanUtils.copyProperties(course, dto);
        } catch (Exception e) {
            logger.error("editPlanStudent  courseNumber:{},e - ", dto.getNumber(), e);
            res = new WebResponse<OrgClassCourseDto>();
            res.setCode(Constant.FAILED);
            return res;
        }

        // The dto copy acts as the query, and the found row replaces course, so later changes are
        // made to the full stored row.
        course = orgClassCourseCompent.selectOne(course);
        if (course == null) {
            logger.error("editPlanStudent not exist courseNumber:{}", dto.getNumber());
            res.setCode(ResponseEnums.NO_COURSE.getCode());
            res.setMsg(ResponseEnums.NO_COURSE.getMsg());
            return res;
        } else if (ClassStatusEnums.AUDIT.getState() == course.getStatus()
                && AuditStatus.REJECT.getValue() != course.getAuditStatus()) {
            res.setCode(ResponseEnums.AUDIT_CANNOT_EDIT.getCode());
            res.setMsg(ResponseEnums.AUDIT_CANNOT_EDIT.getMsg());
            return res;
        }

        // Class info is looked up by the course's class id; its lesson way and class type decide
        // the limits.
        OrgClassInfo orgClassInfo = new OrgClassInfo();
        orgClassInfo.setId(course.getOrgClassId());
        orgClassInfo = orgClassInfoCompent.selectOne(orgClassInfo);
        if (orgClassInfo == null) {
            logger.error("editPlanStudent classInfo not exist, courseNumber:{}", dto.getNumber());
            res.setCode(ResponseEnums.NO_CLASS.getCode());
            res.setMsg(ResponseEnums.NO_CLASS.getMsg());
            return res;
        }

        // Enrolled count and stored price feed checkPlanStudent, with the stored course passed as
        // old so the max-versus-plan rule applies.
        int currentStudent = getCurrentStudent(course.getId(), orgId);
        // The stored price overrides any price in the request so the free or paid decision cannot
        // be changed through this call.
        dto.setPrice(course.getPrice());
        boolean isCourseLive = getIsCourseLive(orgClassInfo.getLessonWay(), orgClassInfo.getClassType());
        res = checkPlanStudent(orgClassInfo.getLessonWay(), isCourseLive, dto, currentStudent, course);
        if (res != null) {
            return res;
        }
        // 以下是判断最大招生数
        if (course.getAddPercent() == 0) {
            course.setMaxStudent(dto.getPlanStudent());
        }
        course.setPlanStudent(dto.getPlanStudent());

        // The OrgClassCourseM row shares the course id; when none exists only the course row is
        // updated.
        Long courseId = course.getId();
        OrgClassCourseM courseM = orgClassCourseMCompent.getById(courseId);

        if (course.getAddPercent() == 0) {
            course.setMaxStudent(dto.getPlanStudent());
            if (courseM != null) {
                courseM.setMaxStudent(dto.getPlanStudent());
            }
        }

        // Same reset rule as in update(): a free live course with growth above zero has its
        // maximum reset to the VIP free limit when the limit or current max is 0, enrolments
        // exceed the max, or the max is at or above the limit.
        if (isCourseLive && course.getAddPercent() > 0 && isFreeCourse(dto.getPrice())) {
            int max = getAutoEnlargeMaxStudent(dto.getVipLevel(), BigDecimal.ZERO);
            if (max == 0 || course.getMaxStudent() == 0 || currentStudent > course.getMaxStudent()
                    || course.getMaxStudent() >= max) {
                course.setMaxStudent(max);
                if (courseM != null) {
                    courseM.setMaxStudent(max);
                }
            }
        }

        // OrgClassCourseM is written first and gets the same plan and max values as the course
        // row.
        int sqlRes = 0;
        if (courseM != null) {
            courseM.setPlanStudent(dto.getPlanStudent());
            sqlRes = orgClassCourseMCompent.updateById(courseM);
            if (sqlRes == 0) {
                logger.error("suspendErolled failed");
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
        }

        sqlRes = orgClassCourseCompent.update(course, orgId);
        if (sqlRes == 0) {
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }
        res = new WebResponse<OrgClassCourseDto>();
        res.setData(dto);
        return res;
    }

    /**
     * Same return convention as checkMaxStudent, applied to the plan count; a null planStudent
     * means no change and passes.
     */
    private WebResponse<OrgClassCourseDto> checkPlanStudent(int lessonWay, boolean isCourseLive,
            OrgClassCourseDto dto, int currentStudent, OrgClassCourse old) {
        logger.info("[updatePlanStudent] isCourseLive:{}, OrgClassCourseDto:{}", isCourseLive, dto.toString());
        WebResponse<OrgClassCourseDto> res = null;
        Integer newPlanStudent = dto.getPlanStudent();
        if (newPlanStudent == null) {
            return res;
        }
        res = new WebResponse<>();
        // For a stored course that grows automatically and has a nonzero maximum, the plan cannot
        // exceed that maximum; max 50 with plan 60 is rejected.
        if (old != null && old.getAddPercent() > 0 && old.getMaxStudent() != 0
                && newPlanStudent > old.getMaxStudent()) {
            res.setCode(ResponseEnums.MAX_STUDENT_CAN_NOT_LESS_PLAN.getCode());
            res.setMsg(ResponseEnums.MAX_STUDENT_CAN_NOT_LESS_PLAN.getMsg());
            return res;
        }
        // The cap is worked out as in checkMaxStudent; a cap of 0 skips both checks below.
        int maxStudent = 0;
        if (isCourseLive) {
            maxStudent = getMaxStudentForCourseLive(dto.getPrice(), dto.getVipLevel());
        } else {
            LessonWayEnums lessonWayEnums = LessonWayEnums.parse(lessonWay);
            if (lessonWayEnums != null) {
                maxStudent = lessonWayEnums.getMaxStudent();
            }
        }
        logger.info("[update] maxStudent:{}", maxStudent);

        res = new WebResponse<>();
        // Rejects a plan smaller than the number of students already enrolled.
        if (maxStudent != 0 && currentStudent > newPlanStudent) {
            res.setCode(ResponseEnums.LESS_ENROLL_STUDENT.getCode());
            res.setMsg(ResponseEnums.LESS_ENROLL_STUDENT.getMsg() + currentStudent);
            return res;
        }
        // A plan above the cap is rejected with the cap appended. Here any lesson way other than
        // ONLINE gets the offline message, while checkMaxStudent lets other lesson ways pass.
        if (maxStudent != 0 && maxStudent < newPlanStudent) {
            if (lessonWay == LessonWayEnums.ONLINE.getCode()) {
                res.setCode(ResponseEnums.ONLINE_MAX_STUDENT.getCode());
                res.setMsg(ResponseEnums.ONLINE_MAX_STUDENT.getMsg() + maxStudent);
            } else {
                res.setCode(ResponseEnums.OFFLINE_MAX_STUDENT.getCode());
                res.setMsg(ResponseEnums.OFFLINE_MAX_STUDENT.getMsg() + maxStudent);
            }
            return res;
        }
        return null;
    }

    /**
     * Pauses enrolment: every course found by number must be ENROLLING, and each is then set to
     * ENROLLED. The response starts as FAILED, so an empty lookup or a course in another state
     * returns that code; success switches it to SUCCESS.
     */
    @Override
    @ReadWriteTransactional
    public WebResponse<Object> suspendErolled(int orgId, List<Long> numbers) {
        WebResponse<Object> res = new WebResponse<Object>();
        res.setCode(Constant.FAILED);
        List<OrgClassCourse> courses = orgClassCourseCompent.selectByNumbers(orgId, numbers);

        if (courses == null || courses.isEmpty()) {
            logger.error("suspendEnrolled courses not exist");
            return res;
        }
        // Any single course in another state rejects the whole batch before anything is written.
        for (OrgClassCourse course : courses) {
            if (ClassStatusEnums.ENROLLING.getState() != course.getStatus()) {
                res.setMsg("某些课型不在招生状态，不能执行暂停招生操作！");
                return res;
            }
        }

        // Only the status field is set on the template object, so updateByNumbers changes the
        // status column and leaves the others as they are.
        OrgClassCourse course = new OrgClassCourse();
        course.setStatus(ClassStatusEnums.ENROLLED.getState());

        OrgClassCourseM courseM = new OrgClassCourseM();
        courseM.setStatus(ClassStatusEnums.ENROLLED.getState());
        // The OrgClassCourseM update covers only the numbers that getOrgClassCourseMupdateNumbers
        // returns; if it returns none, that table is skipped.
        List<Long> updateClassCourseMNumbers = getUpdateOrgClassCourseMNumberList(numbers, orgId);
        int sqlRes = 0;
        if (CollectionUtils.isNotEmpty(updateClassCourseMNumbers)) {
            sqlRes = orgClassCourseMCompent.updateByNumbers(orgId, courseM, updateClassCourseMNumbers);
            if (sqlRes == 0) {
                logger.error("suspendErolled failed");
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
        }
        // Course rows are updated for all requested numbers; zero affected rows throws.
        sqlRes = orgClassCourseCompent.updateByNumbers(orgId, course, numbers);
        if (sqlRes == 0) {
            logger.error("suspendErolled failed");
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }
        res.setCode(Constant.SUCCESS);
        return res;
    }

    /**
     * Resumes enrolment: every course must be ENROLLED and its last time must be unset or not
     * after now. For example, a last time of tomorrow blocks the batch. Passing courses are set
     * back to ENROLLING with minStudent cleared to 0.
     */
    @Override
    @ReadWriteTransactional
    public WebResponse<Object> suspendEnrolling(int orgId, List<Long> numbers) {
        WebResponse<Object> res = new WebResponse<>();
        res.setCode(Constant.FAILED);
        List<OrgClassCourse> courses = orgClassCourseCompent.selectByNumbers(orgId, numbers);
        if (courses == null || courses.isEmpty()) {
            logger.error("suspendEnrolled courses not exist");
            return res;
        }
        logger.info("[batchDelet] course:{}, orgId:{}, numbers:{}", courses.size(), orgId, numbers);
        for (OrgClassCourse course : courses) {
            if (ClassStatusEnums.ENROLLED.getState() != course.getStatus()) {
                res.setMsg("某些课型不在暂停招生状态，不能执行恢复招生操作！");
                return res;
            } else if (course.getLastTime() != null && course.getLastTime().after(new Date())) {
                res.setMsg("某些课型保底时间还未过时，不能执行恢复招生操作！");
                return res;
            }
        }
        // minStudent is reset to 0 together with the status, so a resumed course carries no
        // minimum.
        OrgClassCourse course = new OrgClassCourse();
        course.setStatus(ClassStatusEnums.ENROLLING.getState());
        course.setMinStudent(0);

        OrgClassCourseM courseM = new OrgClassCourseM();
        courseM.setMinStudent(0);
        courseM.setStatus(ClassStatusEnums.ENROLLING.getState());
        // The OrgClassCourseM update runs only when getOrgClassCourseMupdateNumbers returns at
        // least one number.
        List<Long> updateOrgClassCourseMNumberList = getUpdateOrgClassCourseMNumberList(numbers, orgId);
        int sqlRes = 0;
        if (CollectionUtils.isNotEmpty(updateOrgClassCourseMNumberList)) {
            sqlRes = orgClassCourseMCompent.updateByNumbers(orgId, courseM, numbers);
            if (sqlRes == 0) {
                logger.error("suspendEnrolling failed");
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
        }

        sqlRes = orgClassCourseCompent.updateByNumbers(orgId, course, numbers);
        if (sqlRes == 0) {
            logger.error("suspendEnrolling failed");
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }
        res.setCode(Constant.SUCCESS);
        return res;
    }

    /**
     * Marks courses DELETE and removes their grades. A course in audit that was not rejected
     * blocks the batch, and so does deleting the last course left in any class. The message says
     * which rule failed, with a combined message when both apply.
     */
    @Override
    @ReadWriteTransactional
    public WebResponse<Object> deleteClassCourse(int orgId, List<Long> numbers) {
        WebResponse<Object> res = new WebResponse<Object>();
        res.setCode(Constant.FAILED);
        int result = 0;

        List<OrgClassCourse> courses = orgClassCourseCompent.selectByNumbers(orgId, numbers);
        if (courses == null || courses.isEmpty()) {
            logger.error("delete courses not exist");
            res.setMsg("删除的课型不存在或者已经被删除！");
            return res;
        }
        List<Long> classIds = Lists.newArrayList();
        List<Long> courseIdList = Lists.newArrayList();
        logger.info("[batchDelet] course:{}", courses.size());

        // The loop stops at the first blocked course, so classIds and courseIdList hold only the
        // courses read before it.
        for (OrgClassCourse course : courses) {
            if (ClassStatusEnums.AUDIT.getState() == course.getStatus()
                    && course.getAuditStatus() != AuditStatus.REJECT.getValue()) {
                result = -1;
                res.setMsg("审核中课型不可删除！");
                break;
            }
            classIds.add(course.getOrgClassId());
            courseIdList.add(course.getId());
        }
        // Finds other courses of the same classes that are not in the deletion list; only whether
        // each class has one matters, so the map keeps the first one per class.
        List<OrgClassCourse> remainingCourses = orgClassCourseCompent.selectByClassIdsNoNumbers(orgId, classIds, numbers);
        logger.info("[batchDelet] dels:{}", remainingCourses.size());
        Map<Long, OrgClassCourse> remainingCourseByClassId = Maps.newHashMap();
        for (OrgClassCourse remainingCourse : remainingCourses) {
            if (remainingCourseByClassId.get(remainingCourse.getOrgClassId()) == null) {
                remainingCourseByClassId.put(remainingCourse.getOrgClassId(), remainingCourse);
            }
        }
        // A class with no remaining course means the batch would remove its last course; the first
        // such class rejects the batch.
        for (Long classId : classIds) {
            if (remainingCourseByClassId.get(classId) != null) {
                continue;
            }
            // When the audit rule already failed, the message is replaced by one that covers both
            // conditions.
            if (-1 == result) {
                res.setMsg("审核中课程下最有一个课型不可删除！");
            } else {
                result = -1;
                res.setMsg("课程下最后一个课型不可删除！");
            }
            break;
        }
        // Any rejection stops here, before any status or grade change is written.
        if (result < 0) {
            return res;
        }

        // Courses are marked with DELETE status, not removed from the table.
        OrgClassCourse course = new OrgClassCourse();
        course.setStatus(ClassStatusEnums.DELETE.getState());

        OrgClassCourseM courseM = new OrgClassCourseM();
        courseM.setStatus(ClassStatusEnums.DELETE.getState());

        // The OrgClassCourseM update runs only when getOrgClassCourseMupdateNumbers returns at
        // least one number.
        List<Long> updateOrgClassCourseMNumberList = getUpdateOrgClassCourseMNumberList(numbers, orgId);
        int sqlRes = 0;
        if (CollectionUtils.isNotEmpty(updateOrgClassCourseMNumberList)) {
            sqlRes = orgClassCourseMCompent.updateByNumbers(orgId, courseM, numbers);
            if (sqlRes == 0) {
                logger.error("deleteClassCourse failed");
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
        }

        logger.info("[batchDelet] orgId:{}, numbers:{}", orgId, numbers);
        sqlRes = orgClassCourseCompent.updateByNumbers(orgId, course, numbers);
        // Grades of the deleted courses are removed through the course ids collected during
        // validation.
        orgClassGradeCompent.deleteByCourseId(courseIdList);
        if (sqlRes == 0) {
            logger.error("deleteClassCourse failed");
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }
        res.setCode(Constant.SUCCESS);
        return res;
    }

    /**
     * Asks the M component which of the given numbers to update in OrgClassCourseM; orgId may be
     * null, as in the minimum-enrolment flow.
     */
    private List<Long> getUpdateOrgClassCourseMNumberList(List<Long> numbers, Integer orgId) {
        return orgClassCourseMCompent.getOrgClassCourseMupdateNumbers(numbers, orgId);
    }

    /**
     * Takes courses off sale: every course's status must be in
     * ClassStatusEnums.getOffableStatusList(). Both tables are then updated without checking
     * affected row counts.
     */
    @Override
    @ReadWriteTransactional
    public WebResponse<Object> courseOffSale(int orgId, List<Long> numbers) {
        WebResponse<Object> res = new WebResponse<Object>();
        res.setCode(Constant.FAILED);
        List<OrgClassCourse> courses = orgClassCourseCompent.selectByNumbers(orgId, numbers);
        if (courses == null || courses.isEmpty()) {
            logger.error("suspendEnrolled courses not exist");
            return res;
        }
        logger.info("[batchDelet] course:{}", courses.size());
        // One course outside the allowed states rejects the whole batch before any write.
        for (OrgClassCourse course : courses) {
            if (!ClassStatusEnums.getOffableStatusList().contains(course.getStatus())) {
                res.setMsg("存在不可执行下架操作的课型，请检查！");
                return res;
            }
        }
        // The same new status is written to the course rows and to the OrgClassCourseM rows.
        OrgClassCourse course = new OrgClassCourse();
        course.setStatus(ClassStatusEnums.ENROLLED.getState());

        OrgClassCourseM courseM = new OrgClassCourseM();
        courseM.setStatus(ClassStatusEnums.ENROLLED.getState());

        // Unlike the enrolment methods, the OrgClassCourseM update here is not narrowed by
        // getOrgClassCourseMupdateNumbers.
        orgClassCourseMCompent.updateByNumbers(orgId, courseM, numbers);
        orgClassCourseCompent.updateByNumbers(orgId, course, numbers);
        res.setCode(Constant.SUCCESS);
        return res;
    }

    /**
     * Puts courses back on sale: every course must be OFF_SHELVES, and all are then set to
     * ENROLLING in both tables without checking affected row counts.
     */
    @Override
    @ReadWriteTransactional
    public WebResponse<Object> courseOnSale(int orgId, List<Long> numbers) {
        WebResponse<Object> res = new WebResponse<Object>();
        res.setCode(Constant.FAILED);
        List<OrgClassCourse> courses = orgClassCourseCompent.selectByNumbers(orgId, numbers);
        if (courses == null || courses.isEmpty()) {
            logger.error("suspendEnrolled courses not exist");
            return res;
        }
        logger.info("[batchDelet] course:{}", courses.size());
        // A single course not in OFF_SHELVES rejects the batch before any write.
        for (OrgClassCourse course : courses) {
            if (ClassStatusEnums.OFF_SHELVES.getState() != course.getStatus()) {
                res.setMsg("存在不是下架状态的课型，不能执行上架操作，请检查！");
                return res;
            }
        }
        // Only the status is set on the templates, so other columns keep their values.
        OrgClassCourse course = new OrgClassCourse();
        course.setStatus(ClassStatusEnums.ENROLLING.getState());

        OrgClassCourseM courseM = new OrgClassCourseM();
        courseM.setStatus(ClassStatusEnums.ENROLLING.getState());

        // Both tables are updated for all requested numbers; the counts returned are ignored.
        orgClassCourseMCompent.updateByNumbers(orgId, courseM, numbers);
        orgClassCourseCompent.updateByNumbers(orgId, course, numbers);
        res.setCode(Constant.SUCCESS);
        return res;
    }

    /**
     * Finds the course by number within the organisation through searchOne, so grades are filled
     * in too, and reduces it to the info DTO; an unknown course gives null.
     */
    @Override
    public OrgClassCourseInfoDto getOrgClassCourseInfoDto(Long orgCourseNumber, int orgId) {
        OrgClassCourseDto dto = new OrgClassCourseDto();
        dto.setNumber(orgCourseNumber);
        dto.setOrgId(orgId);
        dto = searchOne(dto, orgId);
        if (dto == null) {
            return null;
        }

        return buildOrgClassCourseInfoDto(dto);
    }

    private OrgClassCourseInfoDto buildOrgClassCourseInfoDto(OrgClassCourseDto dto) {
        OrgClassCourseInfoDto orgClassCourseInfoDto = new OrgClassCourseInfoDto();
        orgClassCourseInfoDto.setClassCourseId(dto.getId());
        // A missing address becomes an empty string so the DTO never carries null there.
        orgClassCourseInfoDto.setAddress((dto.getAddress() == null) ? StringUtils.EMPTY : dto.getAddress());
        orgClassCourseInfoDto.setCourseName(dto.getName());
        // Start and end dates are dereferenced, so the course must have both set.
        orgClassCourseInfoDto.setStartTimeStamp(dto.getStartDate().getTime());
        orgClassCourseInfoDto.setEndTimeStamp(dto.getEndDate().getTime());
        orgClassCourseInfoDto.setPlanStudentTotal(dto.getPlanStudent());
        return orgClassCourseInfoDto;
    }

    /**
     * Looks up the list view of one course by number within the organisation; null when absent,
     * and a copy error leaves the dto partly filled.
     */
    @Override
    public OrgClassCourseListDto search(Long number, int orgId) {
        OrgClassCourseGradeBiz biz = orgClassCourseCompent.selectByNumber(number, orgId);
        if (biz == null) {
            return null;
        }
        OrgClassCourseListDto dto = new OrgClassCourseListDto();
        try {
            BeanUtils.copyProperties(dto, biz);
        } catch (Exception e) {
            logger.error("parse e:{}", e);
        }
        return dto;
    }

    /*
     * 班级不存在时返回null
     */
    @Override
    public OrgClassCourseDto getByGradeNumber(Integer orgId, Long gradeNumber) {
        // The course is then looked up by the grade's course id within the organisation, and its
        // class info by the grade's class info id. A copy error is logged and leaves that part of
        // the dto empty.
        OrgClassGrade grade = orgClassGradeCompent.getGradeByNumber(orgId, gradeNumber);
        if (grade == null) {
            return null;
        }

        Long courseId = grade.getCourseId();
        OrgClassCourse select = new OrgClassCourse();
        select.setOrgId(orgId);
        select.setId(courseId);
        OrgClassCourse course = orgClassCourseCompent.selectOne(select);
        OrgClassCourseDto dto = new OrgClassCourseDto();
        try {
            BeanUtils.copyProperties(dto, course);
        } catch (IllegalAccessException | InvocationTargetException e) {
            logger.error("getByGradeNumber e:{}", e);
        }

        // Class info comes from the grade's classInfoId, not from the course's orgClassId.
        OrgClassInfo classInfo = orgClassInfoCompent.getById(grade.getClassInfoId());
        OrgClassInfoDto classInfoDto = new OrgClassInfoDto();
        try {
            BeanUtils.copyProperties(classInfoDto, classInfo);
        } catch (IllegalAccessException | InvocationTargetException e) {
            logger.error("getByGradeNumber e:{}", e);
        }
        dto.setOrgClassInfoDto(classInfoDto);
        return dto;
    }

    /**
     * Reports whether the course with this number has any schedule the schedule component counts
     * for the current time; the lookup is by number alone, and an unknown number gives false.
     */
    @Override
    public boolean isStart(long number) {
        OrgClassCourse course = new OrgClassCourse();
        course.setNumber(number);
        course = orgClassCourseCompent.selectOne(course);
        if (course == null) {
            return false;
        }
        if (orgClassScheduleCompent.selectCount(course.getId(), DateUtils.getCurrent()) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Scans all courses flagged by the minimum-enrolment queries in pages of PAGE_DEFAULT_SIZE. It
     * returns the ones whose enrolled total is below their minStudent, with full properties
     * copied.
     */
    @Override
    public List<OrgClassCourseDto> getMinimumFailCourseDtos() {
        List<OrgClassCourseDto> courseDtos = Lists.newArrayList();
        int courseTotal = orgClassCourseCompent.getMinimumCourseCount();
        if (courseTotal <= 0) {
            return Collections.emptyList();
        }
        // The loop runs total/500 + 1 times: a total of 1200 reads offsets 0, 500 and 1000, and a
        // total of 1000 also reads offset 1000, which gives an empty page.
        for (int index = 0; index <= courseTotal / PAGE_DEFAULT_SIZE; index++) {
            int offset = index * PAGE_DEFAULT_SIZE;
            RowBounds rowBounds = new RowBounds(offset, PAGE_DEFAULT_SIZE);
            List<OrgClassCourse> orgClassCourseList =
                    orgClassCourseCompent.getMinimumOrgClassCourseList(rowBounds);
            List<Long> courseIds = Lists.newArrayList();
            for (OrgClassCourse orgClassCourse : orgClassCourseList) {
                courseIds.add(orgClassCourse.getId());
            }

            // Student totals come in one call per page, keyed by course id.
            Map<Long, Integer> studentTotalMap = getCourseStudentTotalMap(courseIds);
            for (OrgClassCourse orgClassCourse : orgClassCourseList) {
                Long courseId = orgClassCourse.getId();
                // The map value is unboxed into int, so the count query must return an entry for
                // every course id on the page.
                int studentTotal = studentTotalMap.get(courseId);
                if (studentTotal < orgClassCourse.getMinStudent()) {
                    OrgClassCourseDto dto = new OrgClassCourseDto();
                    try {
                        BeanUtils.copyProperties(dto, orgClassCourse);
                        courseDtos.add(dto);
                    } catch (Exception e) {
                        logger.error("[Refund] copy error:{}", e);
                    }
                }
            }
        }
        return courseDtos;
    }

    /**
     * Maps each course id to the student total reported by the grade component; if one id is
     * reported twice, the later entry wins.
     */
    public Map<Long, Integer> getCourseStudentTotalMap(List<Long> courseIds) {
        List<CourseStudentCountDto> dtos =
                orgClassGradeCompent.getCourseStudentCountDto(courseIds);
        Map<Long, Integer> map = Maps.newHashMap();
        for (CourseStudentCountDto dto : dtos) {
            map.put(dto.getCourseId(), dto.getStudentTotal());
        }
        return map;
    }

    /**
     * Returns the course's status and the earliest schedule start that the schedule component
     * finds for it; an unknown course number in the organisation gives null.
     */
    @Override
    public ScheduleMinTimeDto searchMinStartTime(OrgClassCourseDto dto, Integer orgId) {
        OrgClassCourse select = new OrgClassCourse();
        select.setOrgId(orgId);
        select.setNumber(dto.getNumber());
        select = orgClassCourseCompent.selectOne(select);
        if (select == null) {
            return null;
        }
        ScheduleMinTimeDto result = new ScheduleMinTimeDto();
        result.setStatus(select.getStatus());
        Date time = orgClassScheduleCompent.searchMinStartTime(select.getId());
        result.setMinTime(time);
        return result;
    }

    /**
     * Entry point for courses that failed the minimum-enrolment check: logs the numbers as JSON
     * and delegates.
     */
    @ReadWriteTransactional
    @Override
    public int updateMinimumCourseSuspendErolled(List<Long> numbers) {
        logger.info("updateMinimumCourse hasStudentCourseNumbers:{}", new Gson().toJson(numbers));
        return updateMinimumCourseSuspendErolledByCourseNumbers(numbers);
    }

    /**
     * Courses are read through getNoEnrolledOrgClassCourseList. When none come back, nothing is
     * written and 0 is returned. Otherwise all given numbers are set to ENROLLED with a fresh
     * update time in both tables, and the courses are recorded via batchInsertOrgMinStartClass.
     * Both normal exits return 0.
     */
    private int updateMinimumCourseSuspendErolledByCourseNumbers(List<Long> courseNumbers) {
        List<OrgClassCourse> courses = orgClassCourseCompent.getNoEnrolledOrgClassCourseList(courseNumbers);

        // Null and empty results are treated the same and end the method before any write.
        if (courses == null || (courses != null && courses.isEmpty())) {
            return 0;
        }
        logger.info("courses:{}" + courses.size());
        OrgClassCourse course = new OrgClassCourse();
        course.setStatus(ClassStatusEnums.ENROLLED.getState());
        course.setUpdateTime(new Date());
        // This updateByNumbers takes no orgId, so the numbers alone select the course rows.
        int sqlRes = orgClassCourseCompent.updateByNumbers(course, courseNumbers);
        if (sqlRes == 0) {
            logger.error("suspendEnrolled failed");
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }
        OrgClassCourseM courseM = new OrgClassCourseM();
        courseM.setStatus(ClassStatusEnums.ENROLLED.getState());
        courseM.setUpdateTime(new Date());
        // orgId is null here because the batch can span organisations.
        List<Long> updateOrgClassCourseMNumberList = getUpdateOrgClassCourseMNumberList(courseNumbers, null);
        if (CollectionUtils.isNotEmpty(updateOrgClassCourseMNumberList)) {
            sqlRes = orgClassCourseMCompent.updateByNumbers(courseM, updateOrgClassCourseMNumberList);
            if (sqlRes == 0) {
                logger.error("suspendEnrolled failed");
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
        }
        /**
         * 记录成课失败的课型
         */
        return batchInsertOrgMinStartClass(courses);
    }

    /**
     * 批量插入成课失败记录，已有记录的课型跳过
     */
    private int batchInsertOrgMinStartClass(List<OrgClassCourse> courses) {
        // Course numbers are collected so that numbers already recorded can be fetched in one
        // query.
        List<Long> courseNumbers = Lists.newArrayList();
        for (OrgClassCourse orgClassCourse : courses) {
            courseNumbers.add(orgClassCourse.getNumber());
        }
        // Courses whose number already has a record are skipped, so running twice does not add
        // duplicates.
        List<Long> existMinCourseNumbers = getExistMinCourseNumbers(courseNumbers);
        List<OrgMinStartClass> insertList = Lists.newArrayList();
        for (OrgClassCourse orgClassCourse : courses) {
            if (!existMinCourseNumbers.contains(orgClassCourse.getNumber())) {
                OrgMinStartClass orgMinStartClass = new OrgMinStartClass();
                orgMinStartClass.setCourseNumber(orgClassCourse.getNumber());
                orgMinStartClass.setOrgId(orgClassCourse.getOrgId());
                orgMinStartClass.setImStatus(ImStatusEnums.NOT_SEND.getCode());
                insertList.add(orgMinStartClass);
            }
        }
        // When every course is already recorded, nothing is inserted and the zero-row check below
        // is not reached.
        if (insertList.isEmpty()) {
            return 0;
        }
        int sqlRes = orgMinStartClassCompent.insertBatch(insertList);
        if (sqlRes == 0) {
            logger.error("suspendEnrolled failed");
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }
        // Returns 0 after a successful insert as well, so callers get 0 from this method either
        // way.
        return 0;
    }

    /**
     * Returns the numbers among courseNumbers that already have a minimum-start record, or an
     * empty list when none do.
     */
    private List<Long> getExistMinCourseNumbers(List<Long> courseNumbers) {
        List<OrgMinStartClass> orgMinStartClassList = orgMinStartClassCompent.searchList(courseNumbers, null);
        if (CollectionUtils.isEmpty(orgMinStartClassList)) {
            return Collections.emptyList();
        }
        List<Long> existMinCourseNumbers = Lists.newArrayList();
        for (OrgMinStartClass orgMinStartClass : orgMinStartClassList) {
            existMinCourseNumbers.add(orgMinStartClass.getCourseNumber());
        }
        return existMinCourseNumbers;
    }

    /**
     * Loads the organisation's courses by number and attaches each course's class info, fetched in
     * one call.
     */
    @Override
    public List<OrgClassCourseDto> getOrgClassCourseDtoList(List<Long> numbers, int orgId) {
        List<OrgClassCourse> orgClassCourseList =
                orgClassCourseCompent.selectByNumbers(orgId, numbers);
        if (CollectionUtils.isEmpty(orgClassCourseList)) {
            return Collections.emptyList();
        }
        // Lazy Guava view mapping each course to its class id for the batch class info lookup.
        List<Long> infoIdList = Lists.transform(orgClassCourseList, new Function<OrgClassCourse, Long>() {
            @Override
            public Long apply(OrgClassCourse from) {
                return from.getOrgClassId();
            }
        });

        List<OrgClassInfo> infoList = orgClassInfoCompent.getByIdList(infoIdList, false);
        Map<String, OrgClassInfo> map = Maps.newHashMap();
        for (OrgClassInfo info : infoList) {
            map.put(info.getId() + "", info);
        }
        List<OrgClassCourseDto> orgClassCourseDtoList = Lists.newArrayList();
        List<Long> classInfoIds = Lists.newArrayList();
        for (OrgClassCourse orgClassCourse : orgClassCourseList) {
            OrgClassCourseDto dto = new OrgClassCourseDto();
            try {
                BeanUtils.copyProperties(dto, orgClassCourse);
                classInfoIds.add(dto.getOrgClassId());
                OrgClassInfo info = map.get(dto.getOrgClassId() + "");
                if (info != null) {
                    OrgClassInfoDto orgClassInfoDto = new OrgClassInfoDto();
                    BeanUtils.copyProperties(orgClassInfoDto, info);
                    dto.setOrgClassInfoDto(orgClassInfoDto);
                }
            } catch (Exception e) {
                logger.error("[Refund] copy error:{}", e);
            }
            // The dto is added even when a copy threw, so the list keeps one entry per course,
            // possibly partly filled.
            orgClassCourseDtoList.add(dto);
        }
        return orgClassCourseDtoList;
    }

    /**
     * Sets the video validity in days on the course and, when it exists, on its OrgClassCourseM
     * row with the same id, both with a new update time. Returns 1 without writing when the course
     * does not exist and 0 after both writes; a write of zero rows throws BussinessException.
     */
    @Override
    @ReadWriteTransactional
    public int updateVideoValidDays(int validDays, long id, int orgId) {
        OrgClassCourse orgClassCourse = orgClassCourseCompent.selectById(id);
        // result starts at 1 so the not-found return reports failure, and it is set to 0 only
        // after the writes.
        int result = 1;
        if (orgClassCourse == null) {
            logger.warn("updateValidDays failed cause the course is not exist, courseId:{}", id);
            return result;
        }

        orgClassCourse.setVideoValidDays(validDays);
        orgClassCourse.setUpdateTime(new Date());
        int sqlRes = orgClassCourseCompent.update(orgClassCourse, orgId);
        if (sqlRes == 0) {
            logger.error("updateValidDays failed courseId:{}", id);
            throw new BussinessException(WebResponseCodeEnums.FAIL);
        }

        // The OrgClassCourseM row is optional; when absent only the course row changes.
        OrgClassCourseM orgClassCourseM = orgClassCourseMCompent.getById(id);
        if (orgClassCourseM != null) {
            orgClassCourseM.setVideoValidDays(validDays);
            orgClassCourseM.setUpdateTime(new Date());
            sqlRes = orgClassCourseMCompent.updateById(orgClassCourseM);
            if (sqlRes == 0) {
                logger.error("updateValidDays failed courseId:{}", id);
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
        }
        result = 0;
        return result;
    }

    /**
     * Same minimum-enrolment test as the paged variant, but over courses selected by the date
     * range in one query. Each result carries only id, number, last time, name and org id.
     */
    @Override
    public List<OrgClassCourseDto> getMinimumFailCourseDtos(Date startDate, Date endDate) {
        List<OrgClassCourse> orgClassCourseList =
                orgClassCourseCompent.getMinimumOrgClassCourseList(startDate, endDate);
        if (CollectionUtils.isEmpty(orgClassCourseList)) {
            return Collections.emptyList();
        }

        List<Long> courseIds = Lists.newArrayList();
        for (OrgClassCourse orgClassCourse : orgClassCourseList) {
            courseIds.add(orgClassCourse.getId());
        }

        List<OrgClassCourseDto> courseDtos = Lists.newArrayList();
        Map<Long, Integer> studentTotalMap = getCourseStudentTotalMap(courseIds);
        for (OrgClassCourse orgClassCourse : orgClassCourseList) {
            Long courseId = orgClassCourse.getId();
            int studentTotal = studentTotalMap.get(courseId);
            // A course is returned when its enrolled total is below its minStudent; the total is
            // unboxed, so each course id needs an entry in the map.
            if (studentTotal < orgClassCourse.getMinStudent()) {
                OrgClassCourseDto dto = new OrgClassCourseDto();
                dto.setId(orgClassCourse.getId());
                dto.setNumber(orgClassCourse.getNumber());
                dto.setLastTime(orgClassCourse.getLastTime());
                dto.setName(orgClassCourse.getName());
                dto.setOrgId(orgClassCourse.getOrgId());
                courseDtos.add(dto);
            }

        }
        return courseDtos;
    }

    /**
     * Returns up to size courses of the teacher in the organisation, as chosen by the component;
     * rows whose copy throws are left out.
     */
    @Override
    public List<OrgTeacherCourseDto> selectByTeacherUid(int orgId, int teacherUid, int size) {
        List<OrgTeacherCourseBiz> courseBizs = orgClassCourseCompent.selectByTeacherUid(orgId, teacherUid, size);
        if (CollectionUtils.isEmpty(courseBizs)) {
            return Collections.emptyList();
        }
        List<OrgTeacherCourseDto> dtos = Lists.newArrayList();
        for (OrgTeacherCourseBiz biz : courseBizs) {
            OrgTeacherCourseDto dto = new OrgTeacherCourseDto();
            try {
                BeanUtils.copyProperties(dto, biz);
                dtos.add(dto);
            } catch (Exception e) {
                logger.error("parse e:{}", e);
            }
        }
        return dtos;
    }

    /**
     * Builds sale rows with org id, course number, name and enrolled student count for the given
     * course numbers; the lookup is by number only.
     */
    @Override
    public List<OrgClassCourseSaleDto> getOrgClassCourseSaleDtoList(List<Long> courseNumbers) {
        List<OrgClassCourse> list = orgClassCourseCompent.selectByNumberList(courseNumbers);
        // The list is used without a null check, so selectByNumberList must return a list even
        // when nothing matches.
        if(list.isEmpty()){
            return Collections.emptyList();
        }
        
        List<Long> courseIds = Lists.newArrayList();
        for (OrgClassCourse orgClassCourse : list) {
            courseIds.add(orgClassCourse.getId());
        }
        Map<Long, Integer> studentCountMap = getCourseStudentTotalMap(courseIds);
        List<OrgClassCourseSaleDto> dtos = Lists.newArrayList();
        for (OrgClassCourse orgClassCourse : list) {
            OrgClassCourseSaleDto dto = new OrgClassCourseSaleDto();
            dto.setOrgId(orgClassCourse.getOrgId());
            dto.setCourseNumber(orgClassCourse.getNumber());
            dto.setName(orgClassCourse.getName());
            // A course with no entry in the count map is reported with 0 students instead of null.
            Integer studentCount = studentCountMap.get(orgClassCourse.getId());
            dto.setStudentCount(studentCount == null ? 0 : studentCount);
            dtos.add(dto);
        }
        return dtos;
    }

}
