package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.common.utils.RestfulResult;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleLiveDto;
import com.ixtavan.orgclass.facade.dto.VideoPlayClassInfoDto;

import java.util.List;
import java.util.Map;

/**
 * Live-room access and video playback info for classes. checkIsEnterLiveRoom returns one Boolean
 * per schedule serial number, keyed by that number.
 */
public interface OrgClassLiveFacade {
    /**
     * 学生进入直播间
     *
     * @param studentId
     * @param scheduleNumbers 讲次序列号
     * @return
     */
    Map<Long, Boolean> checkIsEnterLiveRoom(int studentId, List<Long> scheduleNumbers);

    /**
     * Course id and orgId go in, a live room number comes out.
     */
    Long getRoomNoByCourseNumber(Long courseId, int orgId);

    OrgClassScheduleLiveDto getLiveOrgClassScheduleDtoByScheduleId(Long scheduleId, int orgId);

    /**
     * Builds a sign string from the given key/value map.
     */
    String createSign(Map<String, String> map);

    List<VideoPlayClassInfoDto> getVideoClassInfoDtoList(int studentId, List<Long> videoStudentCourseIds);

    int updateLiveRoom(OrgClassScheduleDto scheduleInfoDto);

    RestfulResult<Map<String, String>> getLiveInfo(Long scheduleId);

}
