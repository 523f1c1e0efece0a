package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgClassConfirmDto;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmPageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmReq;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmSchedulePageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;

import java.util.List;
import java.util.Map;

/**
 * 班级排课确认，逻辑入口层
 */
public interface OrgClassConfirmFacade {

    /**
     * 班级未确认排课列表：页面展示
     *
     * @param searchCondition
     * @param pageNum
     * @param pageSize
     * @return
     */
    OrgClassConfirmPageDto queryConfirmPageList(OrgClassConfirmReq searchCondition, int pageNum, int pageSize);

    /**
     * 班级未确认排课列表：导出
     *
     * @param searchCondition
     * @return
     */
    List<OrgClassConfirmDto> queryConfirmList(OrgClassConfirmReq searchCondition);

    /**
     * 根据班级时间，查询对应的待确认的排课数量
     *
     * @param searchCondition
     * @return key为purchaseId
     */
    Map<Long, Integer> queryClassCount(OrgClassConfirmReq searchCondition);

    /**
     * 下发拉群短信，根据这一个班级时间对应的所有排课信息
     *
     * @param orgId
     * @param classTimeReq
     * @param pageNum
     * @param pageSize
     * @return
     */
    OrgClassConfirmSchedulePageDto queryConfirmScheduleList(Integer orgId, OrgClassConfirmReq classTimeReq, int pageNum, int pageSize);

    /**
     * @param orgId
     * @param req
     */
    void startConfirm(Integer orgId, OrgClassConfirmReq req);

    /**
     * db:单实例，保证幂等性；
     * 并不是每个排课，都要触发手短，有些已经确认不用再确认；
     *
     * @param orgId
     * @param dto
     * @param course
     * @param confirmReqList
     */
    void startConfirm(Integer orgId, OrgClassInfoDto dto, OrgClassCourseDto course, List<OrgClassConfirmReq> confirmReqList);

    /**
     * 保存记录
     *
     * @param req
     */
    void saveConfirmRecord(OrgClassConfirmReq req);

    /**
     * 更新
     *
     * @param req
     */
    int updateConfirmRecord(OrgClassConfirmReq req);

    /**
     * 确认 && 撤销
     * 1. 根据确认信息，更新确认状态；同时，只在首次确认通知时，生成讲次 || 撤销时回退；
     * 2. 根据讲次，更新状态
     *
     * @param confirmReq
     * @return
     */
    int confirm(OrgClassConfirmReq confirmReq);

    /**
     * 统计确认操作所产生的数据量
     *
     * @param courseNumber
     * @param purchaseId
     * @param userIds 用户id列表
     * @param confirmStatusList 确认状态列表
     * @return
     */
    int queryCount(Long courseNumber, Long purchaseId, List<Integer> userIds, List<Byte> confirmStatusList);






}
