package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.ixtavan.orgclass.facade.dto.OrgClassSchedulePageDto;
import com.ixtavan.orgclass.facade.dto.ScheduleUpdateResDto;

import java.util.Date;
import java.util.List;

/**
 * Schedule (讲次) reads and writes. insert, update and batchInsert write to the database directly
 * and report through a WebResponse carrying ScheduleUpdateResDto.
 */
public interface OrgClassScheduleFacade {
    /**
     * 分页查询排课信息
     *
     * @param gradeNumber
     * @param pageNum
     * @param pageSize
     * @param orgId
     * @return OrgClassSchedulePageDto
     */
    OrgClassSchedulePageDto searchSchedule(long gradeNumber, int pageNum, int pageSize, int orgId);
    /**
     * 单个新增讲次内容，直接插入数据库
     *
     * @param scheduleInfo
     * @param orgId
     * @return WebResponse<ScheduleUpdateResDto>
     */
    WebResponse<ScheduleUpdateResDto> insert(OrgClassScheduleDto scheduleInfo, int orgId);
    /**
     * 单个编辑内容，直接修改数据库
     *
     * @param scheduleInfo
     * @param orgId
     * @return WebResponse<ScheduleUpdateResDto>
     */
    WebResponse<ScheduleUpdateResDto> update(OrgClassScheduleDto scheduleInfo, int orgId);
    /**
     * 批量新增内容，直接修改数据库
     *
     * @param scheduleInfos
     * @param orgId
     * @param sumClassNum
     * @param gradeNumber
     * @return WebResponse<ScheduleUpdateResDto>
     */
    WebResponse<ScheduleUpdateResDto> batchInsert(
        List<OrgClassScheduleDto> scheduleInfos,
        Integer orgId,
        int sumClassNum,
        long gradeNumber
    );
    /**
     * 查询讲次
     *
     * @param scheduleId
     * @param orgId
     * @return OrgClassScheduleDto
     */
    OrgClassScheduleDto search(long scheduleId, int orgId);
    /**
     * 删除讲次,直接修改数据库
     *
     * @param scheduleId
     * @param orgId
     * @return int
     */
    int delete(Long scheduleId, Integer orgId);
    /**
     * ai待审核讲次
     *
     * @param auditStartTime
     * @param auditEndTime
     * @return List<OrgClassScheduleDto>
     */
    List<OrgClassScheduleDto> get4AutoConfirmList(Date auditStartTime, Date auditEndTime);
}
