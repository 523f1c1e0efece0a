package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgGradePurchaseDto;

import java.util.List;

/**
 * Grade purchase lookups. getByGradeNumber takes gradeNumber before orgId, the reverse of most
 * other facades here.
 */
public interface OrgGradePurchaseFacade {

    /**
     * 查询购买信息
     *
     * @param purchaseIds
     * @param orgId
     * @return
     */
    List<OrgGradePurchaseDto> queryByPurchaseIds(List<Long> purchaseIds, int orgId);

    /**
     * 根据班级Id 查询购买信息
     *
     * @param gradeId
     * @return
     */
    OrgGradePurchaseDto getByGradeId(Long gradeId);

    /**
     * 根据机构号和班级号查询班级购买信息
     *
     * @param orgId
     * @param gradeNumber
     * @return
     */
    OrgGradePurchaseDto getByGradeNumber(Long gradeNumber, int orgId);
}
