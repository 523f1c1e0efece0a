package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgRefundLogDto;

import java.util.List;

/**
 * Refund log records for coupon usage, keyed by purchaseId. getByStatus filters on one status
 * code.
 */
public interface OrgRefundLogFacade {
    /**
     * 把优惠券使用信息插入成功
     *
     * @param log
     * @return
     */
    int insert(OrgRefundLogDto log);

    /**
     * 更新使用优惠券的记录
     *
     * @param log
     * @return
     */
    boolean updateByPurchaseId(OrgRefundLogDto log);

    /**
     * 根据购买id
     *
     * @param purchaseId
     * @return 查询优惠退款信息
     */
    OrgRefundLogDto getByPurchaseId(long purchaseId);

    /**
     * 根据购买信息的id查询所有的退款信息
     *
     * @param purchaseIds
     * @return
     */
    List<OrgRefundLogDto> getByPurchaseIds(List<Long> purchaseIds);

    /**
     * @param status Pending-待处理;Done-已完成;Fail-已终止;Processing-处理中
     * @return
     */
    List<OrgRefundLogDto> getByStatus(Integer status);

}
