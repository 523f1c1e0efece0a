/*
 * Answers live-class questions for an organisation by reading schedules, courses and class records
 * through the injected components, and talks to a remote live-room HTTP API. Room lookups sort a
 * course's schedules by how they stand against the current time and pick one room. Replay listing
 * nests schedule DTOs inside course DTOs inside class DTOs, adding an expiry status and a preview
 * URL. Room update and info requests build a parameter map with the partner id, room id and a
 * seconds timestamp, sign it, then POST it. Calls share only the injected components and static
 * configuration read when the class loads.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.enums.BJCloudCodeEnums;
import com.ixtavan.orgclass.common.enums.LiveScheduleStatus;
import com.ixtavan.orgclass.common.exception.BJCloudException;
import com.ixtavan.orgclass.common.utils.ConfigProperties;
import com.ixtavan.orgclass.common.utils.DateUtils;
import com.ixtavan.orgclass.common.utils.RestUtils;
import com.ixtavan.orgclass.common.utils.RestfulResult;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleMCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;
import com.ixtavan.orgclass.core.model.biz.OrgGradeLiveCountDto;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleLiveDto;
import com.ixtavan.orgclass.facade.dto.VideoPlayClassCourseDto;
import com.ixtavan.orgclass.facade.dto.VideoPlayClassInfoDto;
import com.ixtavan.orgclass.facade.dto.VideoPlayClassScheduleDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassLiveFacade;
import com.ixtavan.orgclass.service.utils.IxtavanYunUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered both as a Spring bean and as a Dubbo service at version 0.0.1, so the autowired
 * components below come from the Spring context.
 */
@Component
@Service(version = "0.0.1")
public class OrgClassLiveFacadeImpl implements OrgClassLiveFacade {

  private static final Logger log = LoggerFactory.getLogger(OrgClassLiveFacadeImpl.class);

  /**
   * Read once at class load; getPreviewUrl joins it with "/", CONTROLLER, the room number and
   * SKIP_PARAM.
   */
  private static final String GENSHEIXUE_BASEURL = ConfigProperties.getProperty("gensheixue.baseUrl");

  /**
   * Ends in "classid=" so the room number appended right after it becomes that query value.
   */
  private static final String CONTROLLER = "live/playback?classid=";

  private static final String URL_SPLIT = "/";

  /**
   * Sent as partner_id in both signed requests and included in the map the signature is computed
   * over.
   */
  private static final String PARTNER_ID = ConfigProperties.getProperty("ixtavan.live.partnerId");

  // live helper 的url
  private static final String LIVE_HELPER_BASE_URL = ConfigProperties.getProperty("ixtavan.live.baseUrl");

  /**
   * Reads the same property key as LIVE_HELPER_BASE_URL; getLiveInfo posts to this one and
   * updateLiveRoom to the other.
   */
  private static final String BASE_URL = ConfigProperties.getProperty("ixtavan.live.baseUrl");

  /**
   * Starts with "&", so it adds a second query parameter after the classid value.
   */
  private static final String SKIP_PARAM = "&skip_verify=1";

  @Autowired
  private OrgClassScheduleCompent orgClassScheduleCompent;
  @Autowired
  private OrgClassCourseCompent orgClassCourseCompent;
  @Autowired
  private OrgClassInfoCompent orgClassInfoCompent;
  @Autowired
  private OrgClassScheduleMCompent orgClassScheduleMCompent;

  /**
   * Maps each grade id returned by the count query to whether its live schedule count is positive.
   * Grades the query does not return are absent from the map rather than mapped to false. Empty
   * input or an empty query result gives an immutable empty map, and if a grade id repeats in the
   * result the later entry wins.
   */
  @Override
  public Map<Long, Boolean> checkIsEnterLiveRoom(int orgId, List<Long> gradeIds) {
    if (CollectionUtils.isEmpty(gradeIds)) {
      return Collections.emptyMap();
    }
    List<OrgGradeLiveCountDto> dtos = orgClassScheduleCompent.getOrgGradeLiveScheduleCountMap(gradeIds, orgId);
    if (CollectionUtils.isEmpty(dtos)) {
      return Collections.emptyMap();
    }
    Map<Long, Boolean> map = Maps.newHashMap();
    for (OrgGradeLiveCountDto dto : dtos) {
      // A count of 3 stores true, while 0 or a negative count stores false.
      if (dto.getCount() > 0) {
        map.put(dto.getGradeId(), true);
      } else {
        map.put(dto.getGradeId(), false);
      }
    }
    return map;

  }

  // 通过课程外部id 获取 roomId
  public Long getRoomNoByCourseNumber(Long orgCourseNumber, int orgId) {
    // Finds the course by its number within the org, loads all its schedules, and lets getRoomNo
    // choose the room; returns null when either lookup finds nothing.
    log.info("[EnterUrl] getRoomNo:{}", orgCourseNumber);
    OrgClassCourse orgClassCourse = new OrgClassCourse();
    orgClassCourse.setNumber(orgCourseNumber);
    orgClassCourse.setOrgId(orgId);
    orgClassCourse = orgClassCourseCompent.selectOne(orgClassCourse);
    log.info("[EnterUrl] orgClassCourse:{}", orgClassCourse);
    if (orgClassCourse == null) {
      log.info("[EnterUrl] get enter URL is null orgCourseNumber:{}, orgId:{}", orgCourseNumber, orgId);
      return null;
    }
    Long orgClassCourseId = orgClassCourse.getId();
    log.info("[EnterUrl] orgClassCourseId:{}", orgClassCourseId);
    List<OrgClassSchedule> orgClassScheduleList = orgClassScheduleCompent.getOrgClassScheduleList(
        Lists.newArrayList(orgClassCourseId), orgId);
    if (orgClassScheduleList.isEmpty()) {
      log.info("[EnterUrl] get enter URL is null orgCourseNumber:{}, orgId:{}", orgCourseNumber, orgId);
      return null;
    }
    return getRoomNo(orgClassScheduleList);
  }

  /**
   * Sorts schedules against one captured "now": scheduleBeforeList holds those not yet started and
   * scheduleAfterList holds those already ended. Priority is any ongoing schedule, then the
   * soonest upcoming one, then the most recently ended one. With now 10:00, schedules 09:00–11:00
   * and 12:00–13:00 give the first one's room; with only 12:00 and 14:00 starts the 12:00 one
   * wins; with only endings at 08:00 and 09:30 the 09:30 one wins.
   */
  private Long getRoomNo(List<OrgClassSchedule> orgClassScheduleList) {
    List<OrgClassSchedule> scheduleNowList = Lists.newArrayList();
    List<OrgClassSchedule> scheduleBeforeList = Lists.newArrayList();
    List<OrgClassSchedule> scheduleAfterList = Lists.newArrayList();
    Date now = new Date();
    for (OrgClassSchedule orgClassSchedule : orgClassScheduleList) {
      // Both checks are strict, so a schedule starting or ending exactly at now counts as ongoing.
      if (orgClassSchedule.getStartTime().after(now)) {
        scheduleBeforeList.add(orgClassSchedule);
        continue;
      }
      if (orgClassSchedule.getEndTime().before(now)) {
        scheduleAfterList.add(orgClassSchedule);
        continue;
      }
      scheduleNowList.add(orgClassSchedule);
    }
    Gson gson = new Gson();
    log.info("[EnterUrl] scheduleNowList:{}", gson.toJson(scheduleNowList));
    log.info("[EnterUrl] scheduleBeforeList:{}", gson.toJson(scheduleBeforeList));
    log.info("[EnterUrl] scheduleAfterList:{}", gson.toJson(scheduleAfterList));
    if (CollectionUtils.isNotEmpty(scheduleNowList)) {
      // When several schedules are ongoing, the first in the order the component returned is used;
      // no sort is applied here.
      OrgClassSchedule orgClassSchedule = scheduleNowList.get(0);
      return orgClassSchedule.getRoomNo();
    } else if (CollectionUtils.isNotEmpty(scheduleBeforeList)) {
      Collections.sort(scheduleBeforeList, new Comparator<OrgClassSchedule>() {

        @Override
        public int compare(OrgClassSchedule o1, OrgClassSchedule o2) {
          // Earliest start first, so the soonest upcoming schedule comes first.
          return o1.getStartTime().compareTo(o2.getStartTime());
        }
      });
      OrgClassSchedule orgClassSchedule = scheduleBeforeList.get(0);
      return orgClassSchedule.getRoomNo();
    } else if (CollectionUtils.isNotEmpty(scheduleAfterList)) {
      Collections.sort(scheduleAfterList, new Comparator<OrgClassSchedule>() {

        @Override
        public int compare(OrgClassSchedule o1, OrgClassSchedule o2) {
          // Latest end first, so the most recently ended schedule is chosen.
          return o2.getEndTime().compareTo(o1.getEndTime());
        }
      });
      OrgClassSchedule orgClassSchedule = scheduleAfterList.get(0);
      return orgClassSchedule.getRoomNo();
    }
    // Reached only for an empty input list, since every schedule lands in one of the three lists.
    return null;
  }

  /**
   * Public pass-through to IxtavanYunUtil.createSign, the same signer used for the request maps
   * below.
   */
  public String createSign(Map<String, String> params) {
    return IxtavanYunUtil.createSign(params);
  }

  // 通过课节Ids获取直播间回放视频信息
  public List<VideoPlayClassInfoDto> getVideoClassInfoDtoList(int orgId, List<Long> scheduleIds) {
    // Builds the replay tree for the given schedule ids within the org. The schedules' course and
    // class ids drive one batch course lookup and one batch class lookup. Schedule DTOs are then
    // grouped by course, course DTOs by class, and each class DTO gets its course list.
    log.info("[liveRoom] scheduleIds:{}", scheduleIds);
    List<OrgClassSchedule> orgClassScheduleList = orgClassScheduleCompent.getByIds(scheduleIds, orgId);
    if (CollectionUtils.isEmpty(orgClassScheduleList)) {
      return Collections.emptyList();
    }
    // These two lists take one entry per schedule, so they can hold the same id several times;
    // only orgClassCourseIdsMap removes duplicates.
    List<Long> orgClassCourseIds = Lists.newArrayList();
    List<Long> infoIds = Lists.newArrayList();

    Map<Long, List<Long>> orgClassCourseIdsMap = Maps.newHashMap();
    for (OrgClassSchedule schedule : orgClassScheduleList) {
      Long orgClassCourseId = schedule.getOrgClassCourseId();
      Long orgClassId = schedule.getOrgClassId();
      orgClassCourseIds.add(orgClassCourseId);
      infoIds.add(orgClassId);
      // Groups distinct course ids under their class id in first-seen order: schedules (class 1,
      // course 10), (1, 10), (1, 11) give {1: [10, 11]}.
      List<Long> classCourseIds = orgClassCourseIdsMap.get(orgClassId);
      if (CollectionUtils.isEmpty(classCourseIds)) {
        classCourseIds = Lists.newArrayList();
        orgClassCourseIdsMap.put(orgClassId, classCourseIds);
      }
      if (!classCourseIds.contains(orgClassCourseId)) {
        classCourseIds.add(orgClassCourseId);
      }
    }
    List<OrgClassInfo> orgClassInfoList = orgClassInfoCompent.getByIdList(infoIds, false);
    Map<Long, VideoPlayClassCourseDto> videoPlayClassCourseDtoMap = getVideoPlayClassCourseDtoMap(orgClassCourseIds);
    Map<Long, List<VideoPlayClassScheduleDto>> videoPlayClassScheduleDtoListMap = Maps.newHashMap();
    for (OrgClassSchedule orgClassSchedule : orgClassScheduleList) {
      Long courseId = orgClassSchedule.getOrgClassCourseId();
      VideoPlayClassCourseDto videoPlayClassCourseDto = videoPlayClassCourseDtoMap.get(courseId);
      // The course's valid days set the replay expiry of every schedule in that course.
      int validDays = videoPlayClassCourseDto.getValidDays();
      // Schedule DTOs collect per course id in the order the schedules were returned.
      List<VideoPlayClassScheduleDto> scheduleDtoList = videoPlayClassScheduleDtoListMap.get(courseId);
      if (CollectionUtils.isEmpty(scheduleDtoList)) {
        scheduleDtoList = Lists.newArrayList();
        videoPlayClassScheduleDtoListMap.put(courseId, scheduleDtoList);
      }
      scheduleDtoList.add(buildVideoPlayClassScheduleDtoInstance(orgClassSchedule, validDays));
    }
    // Attaches each course's schedule list to its course DTO and groups the course DTOs under
    // their class id.
    Map<Long, List<VideoPlayClassCourseDto>> videoPlayClassCourseDtoListMap = getVideoPlayClassCourseDtoListMap(
        videoPlayClassCourseDtoMap, orgClassCourseIdsMap, videoPlayClassScheduleDtoListMap);
    log.info("[liveRoom] param:{}", videoPlayClassCourseDtoListMap);
    List<VideoPlayClassInfoDto> dtos = Lists.newArrayList();
    for (OrgClassInfo orgClassInfo : orgClassInfoList) {
      Long orgClassInfoId = orgClassInfo.getId();
      VideoPlayClassInfoDto dto = buildVideoPlayClassInfoDtoInstance(orgClassInfo);
      List<VideoPlayClassCourseDto> courseDtoList = videoPlayClassCourseDtoListMap.get(orgClassInfoId);
      dto.setList(courseDtoList);
      dtos.add(dto);
    }
    return dtos;
  }

  /**
   * Times are stored as epoch milliseconds. The replay expiry is the schedule end shifted by
   * validDays through DateUtils.addDate, and the status is derived from that expiry rather than
   * from the live time.
   */
  private VideoPlayClassScheduleDto buildVideoPlayClassScheduleDtoInstance(OrgClassSchedule schedule, int validDays) {
    VideoPlayClassScheduleDto dto = new VideoPlayClassScheduleDto();
    dto.setScheduleName(schedule.getName());
    dto.setCourseEndTime(schedule.getEndTime().getTime());
    dto.setScheduleId(schedule.getId());
    // 有效时间
    Date videoEndTime = DateUtils.addDate(schedule.getEndTime(), validDays);
    dto.setVideoEndTime(videoEndTime.getTime());
    int status = LiveScheduleStatus.ON.getCode();
    // The status starts as ON and becomes END once the replay's expiry has passed.
    if (!videoEndTime.after(new Date())) {
      status = LiveScheduleStatus.END.getCode();
    }
    dto.setPreviewUrl(getPreviewUrl(schedule.getRoomNo()));
    dto.setStatus(status);
    return dto;
  }

  /**
   * For room 123 this yields GENSHEIXUE_BASEURL + "/live/playback?classid=123&skip_verify=1".
   */
  private String getPreviewUrl(Long roomId) {
    StringBuilder sb = new StringBuilder();
    sb.append(GENSHEIXUE_BASEURL).append(URL_SPLIT).append(CONTROLLER).append(roomId).append(SKIP_PARAM);
    return sb.toString();
  }

  private VideoPlayClassInfoDto buildVideoPlayClassInfoDtoInstance(OrgClassInfo orgClassInfo) {
    VideoPlayClassInfoDto dto = new VideoPlayClassInfoDto();
    dto.setClassInfoId(orgClassInfo.getId());
    dto.setClassNumber(orgClassInfo.getNumber());
    dto.setClassName(orgClassInfo.getTitle());
    return dto;
  }

  /**
   * Copies the course's video valid days into validDays, which getVideoClassInfoDtoList uses to
   * compute each schedule's replay expiry.
   */
  private VideoPlayClassCourseDto buildVideoPlayClassCourseDtoInstance(OrgClassCourse orgClassCourse) {
    VideoPlayClassCourseDto dto = new VideoPlayClassCourseDto();
    dto.setCourseName(orgClassCourse.getName());
    dto.setCourseNumber(orgClassCourse.getNumber());
    dto.setValidDays(orgClassCourse.getVideoValidDays());
    dto.setCourseId(orgClassCourse.getId());
    return dto;
  }

  /**
   * One batch query keyed by course id; when nothing is found it returns an immutable empty map,
   * so every later get on it returns null.
   */
  private Map<Long, VideoPlayClassCourseDto> getVideoPlayClassCourseDtoMap(List<Long> courseIds) {
    List<OrgClassCourse> list = orgClassCourseCompent.selectByIdList(courseIds);
    log.info("[liveRoom] courseIds param:{}", courseIds);
    if (CollectionUtils.isEmpty(list)) {
      return Collections.emptyMap();
    }
    Map<Long, VideoPlayClassCourseDto> videoPlayClassCourseDtoMap = Maps.newHashMap();
    for (OrgClassCourse orgClassCourse : list) {
      VideoPlayClassCourseDto dto = buildVideoPlayClassCourseDtoInstance(orgClassCourse);
      videoPlayClassCourseDtoMap.put(orgClassCourse.getId(), dto);
    }
    return videoPlayClassCourseDtoMap;
  }

  /**
   * For each class it walks that class's distinct course ids and sets the schedule list on the
   * course DTO from videoPlayClassCourseDtoMap in place. The same DTO instance is therefore shared
   * by every class that lists that course. A course id with no DTO still adds a null element to
   * the class's list.
   */
  private Map<Long, List<VideoPlayClassCourseDto>> getVideoPlayClassCourseDtoListMap(
      Map<Long, VideoPlayClassCourseDto> videoPlayClassCourseDtoMap, Map<Long, List<Long>> orgClassCourseIdsMap,
      Map<Long, List<VideoPlayClassScheduleDto>> videoPlayClassScheduleDtoListMap) {

    log
        .info(
            "[liveRoom] videoPlayClassScheduleDtoListMap param:{}, ======videoPlayClassCourseDtoMap param:{}, =====orgClassCourseIdsMap param:{}",
            videoPlayClassScheduleDtoListMap, videoPlayClassCourseDtoMap, orgClassCourseIdsMap);
    Map<Long, List<VideoPlayClassCourseDto>> map = Maps.newHashMap();
    for (Long orgClassInfoId : orgClassCourseIdsMap.keySet()) {
      List<Long> orgClassCourseIds = orgClassCourseIdsMap.get(orgClassInfoId);
      List<VideoPlayClassCourseDto> dtos = Lists.newArrayList();
      for (Long orgClassCourseId : orgClassCourseIds) {
        VideoPlayClassCourseDto dto = videoPlayClassCourseDtoMap.get(orgClassCourseId);
        if (dto != null) {
          List<VideoPlayClassScheduleDto> scheduleList = videoPlayClassScheduleDtoListMap.get(orgClassCourseId);
          dto.setList(scheduleList);
        }
        dtos.add(dto);
      }
      map.put(orgClassInfoId, dtos);
    }
    return map;
  }

  // 更新课程详情通知直播间课程信息更新
  @Override
  public int updateLiveRoom(OrgClassScheduleDto orgClassScheduleDto) {
    // Returns 0 when the remote code equals the success code, the remote code itself for any other
    // code, and 1 when the call or result handling throws. Parameter building runs before the try,
    // so a failure there reaches the caller.
    Map<String, String> updateParams = getUpdateParams(orgClassScheduleDto);
    String controller = "openapi/room/";
    String action = "update";
    try {
      RestfulResult<Map<String, String>> restResult = RestUtils.rest(RestUtils.RestMethod.POST, LIVE_HELPER_BASE_URL,
          controller, action, null, updateParams, null);
      int result = restResult.getCode();
      if (result == BJCloudCodeEnums.succ.getCode()) {
        return 0;
      }
      // The raw code is returned, and the enum lookup is only used for the log line.
      BJCloudCodeEnums enums = BJCloudCodeEnums.getBJCloudCodeEnums(result);
      log.error("[UpdateRoomNo] updateRoomNo error:{}", enums);
      return result;
    } catch (Exception e) {
      log.error("[UpdateRoomNo] updateRommNo error:{}", e);
      return 1;
    }
  }

  /**
   * Start, end and request times are turned into whole seconds by integer division, so 12,345 ms
   * becomes "12". The signature is computed over the map before "sign" is added, so it covers
   * every other entry; any parameter put after that point would not be covered.
   */
  private Map<String, String> getUpdateParams(OrgClassScheduleDto orgClassScheduleDto) {
    Map<String, String> params = Maps.newHashMap();
    params.put("partner_id", PARTNER_ID);
    params.put("room_id", orgClassScheduleDto.getRoomNo() + "");
    params.put("title", orgClassScheduleDto.getName());
    params.put("start_time", orgClassScheduleDto.getStartTime().getTime() / 1000 + "");
    params.put("end_time", orgClassScheduleDto.getEndTime().getTime() / 1000 + "");
    params.put("timestamp", (new Date()).getTime() / 1000 + "");
    String sign = IxtavanYunUtil.createSign(params);
    params.put("sign", sign);
    return params;
  }

  /**
   * Returns null when the schedule is missing or its room number is 0. When no ScheduleM record
   * shares the id, it returns a DTO with isExistInAudit 1 and no room. Otherwise isExistInAudit is
   * 0, and the room number and schedule id are filled only inside the time window checked by
   * isReturnRoomNo; outside that window the result is null.
   */
  public OrgClassScheduleLiveDto getLiveOrgClassScheduleDtoByScheduleId(Long scheduleId, int orgId) {
    OrgClassSchedule schedule = new OrgClassSchedule();
    schedule.setId(scheduleId);
    schedule = orgClassScheduleCompent.selectOne(schedule, orgId);
    if (schedule == null || schedule.getRoomNo() == 0) {
      return null;
    }
    OrgClassScheduleLiveDto dto = new OrgClassScheduleLiveDto();
    OrgClassScheduleM scheduleM = new OrgClassScheduleM();
    scheduleM.setId(scheduleId);
    scheduleM = orgClassScheduleMCompent.selectOne(scheduleM, orgId);
    if (scheduleM == null) {
      dto.setIsExistInAudit(1);
      return dto;
    }
    dto.setIsExistInAudit(0);
    if (isReturnRoomNo(schedule)) {
      dto.setRoomNo(schedule.getRoomNo());
      dto.setScheduleId(scheduleId);
      return dto;
    }
    return null;
  }

  // 判断课节是否处于开课前4小时到结课后3小时之间
  private boolean isReturnRoomNo(OrgClassSchedule orgClassSchedule) {
    // Both comparisons are strict: with now at 10:00, a schedule from 13:00 to 15:00 qualifies
    // because it starts before 14:00 and ends after 07:00, but one starting exactly at 14:00 does
    // not.
    Date now = new Date();
    if (orgClassSchedule.getStartTime().before(DateUtils.getDateByDiffHour(now, 4))
        && orgClassSchedule.getEndTime().after(DateUtils.getDateByDiffHour(now, -3))) {
      return true;
    }
    return false;
  }

  /**
   * Signs partner id, room id and a seconds timestamp the same way as getUpdateParams, then POSTs
   * to the room info endpoint. A success code returns the whole result; a non-success code and a
   * transport failure both end as null for the caller.
   */
  public RestfulResult<Map<String, String>> getLiveInfo(Long roomNo) {
    Map<String, String> params = Maps.newHashMap();

    params.put("partner_id", PARTNER_ID);
    params.put("room_id", roomNo + "");
    params.put("timestamp", (new Date()).getTime() / 1000 + "");
    String sign = IxtavanYunUtil.createSign(params);
    params.put("sign", sign);
    String controller = "openapi/room";
    String action = "info";
    try {
      RestfulResult<Map<String, String>> restResult = RestUtils.rest(RestUtils.RestMethod.POST, BASE_URL, controller,
          action, null, params, null);
      int code = restResult.getCode();
      if (code != BJCloudCodeEnums.succ.getCode()) {
        BJCloudCodeEnums codeEnums = BJCloudCodeEnums.getBJCloudCodeEnums(code);
        // Thrown inside the try, so the catch below logs it and the method returns null.
        throw new BJCloudException(codeEnums);
      }
      return restResult;
    } catch (Exception e) {
      log.error("[LiveRoom] get info error:{}", e);
      return null;
    }
  }

}
