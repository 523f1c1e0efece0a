package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgClassScheduleNoticeDto;

import java.util.Collection;
import java.util.List;

/**
 * Schedule notice records. getByStatus accepts any Collection of status codes, and save either
 * creates or updates a record for the given org.
 */
public interface OrgClassScheduleNoticeFacade {
    /**
     * 按状态批量查询讲次通知记录
     *
     * @param statusList
     * @return List<OrgClassScheduleNoticeDto>
     */
    List<OrgClassScheduleNoticeDto> getByStatus(Collection<Integer> statusList);
    /**
     * 更新通知内容
     *
     * @param scheduleNoticeDto
     * @return int
     */
    int update(OrgClassScheduleNoticeDto scheduleNoticeDto);
    /**
     * 新建或更新通知记录
     *
     * @param scheduleNoticeDto
     * @param orgId
     * @return int
     */
    int save(OrgClassScheduleNoticeDto scheduleNoticeDto, int orgId);
}
