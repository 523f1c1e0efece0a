package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgPurchaseExt;

/**
 * 购买扩展信息 (org_purchase_ext) data access, keyed by purchase id.
 */
public interface OrgPurchaseExtComponent {

    /**
     * Inserts the row.
     */
    int insert(OrgPurchaseExt record);

    /**
     * Selective update of the rows of that purchase.
     */
    int updateByPurchaseId(OrgPurchaseExt record, Long purchaseId);

    /**
     * Newest row of the purchase, or null.
     */
    OrgPurchaseExt getByPurchaseId(Long purchaseId);
}
