package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.common.utils.RestfulResult;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleLiveDto;
import com.ixtavan.orgclass.facade.dto.VideoPlayClassInfoDto;

import java.util.List;
import java.util.Map;

/**
 * Live-room access and video playback info for classes. checkIsEnterLiveRoom returns one Boolean
 * per grade id, keyed by that id.
 */
public interface OrgClassLiveFacade {
    /**
     * 学生进入直播间
     *
     * @param orgId
     * @param gradeIds 班级id
     * @return
     */
    Map<Long, Boolean> checkIsEnterLiveRoom(int orgId, List<Long> gradeIds);

    /**
     * Course number and orgId go in, a live room number comes out.
     */
    Long getRoomNoByCourseNumber(Long courseNumber, int orgId);

    OrgClassScheduleLiveDto getLiveOrgClassScheduleDtoByScheduleId(Long scheduleId, int orgId);

    /**
     * Builds a sign string from the given key/value map.
     */
    String createSign(Map<String, String> map);

    List<VideoPlayClassInfoDto> getVideoClassInfoDtoList(int orgId, List<Long> scheduleIds);

    int updateLiveRoom(OrgClassScheduleDto scheduleInfoDto);

    RestfulResult<Map<String, String>> getLiveInfo(Long roomNo);

}
