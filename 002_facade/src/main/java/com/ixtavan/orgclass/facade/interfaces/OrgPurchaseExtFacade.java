package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgPurchaseExtDto;

/**
 * Purchase extension data, keyed by purchaseId, holding the group-invite file flag and a remark.
 */
public interface OrgPurchaseExtFacade {
    /**
     * 设置拉群文件标识
     *
     * @param orgPurchaseExtDto
     * @return int
     */
    int insert(OrgPurchaseExtDto orgPurchaseExtDto);
    /**
     * 更新拉群文件标识
     *
     * @param orgPurchaseExtDto
     * @return boolean
     */
    boolean updateByPurchaseId(OrgPurchaseExtDto orgPurchaseExtDto);
    /**
     * 根据购买id查询备注
     *
     * @param purchaseId
     * @return String
     */
    String getRemarkByPurchaseId(long purchaseId);
}
