package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgRefundLog;

import java.util.List;

/**
 * 优惠券退款记录 (org_refund_log) data access, keyed by purchase id.
 */
public interface OrgRefundLogComponent {

    /**
     * Inserts the log row.
     */
    int insert(OrgRefundLog record);

    /**
     * Selective update of the rows of that purchase.
     */
    int updateByPurchaseId(OrgRefundLog record, Long purchaseId);

    /**
     * Newest row of the purchase, or null.
     */
    OrgRefundLog getByPurchaseId(Long purchaseId);

    /**
     * Rows of those purchases; an empty list gives no rows.
     */
    List<OrgRefundLog> getByPurchaseIds(List<Long> purchaseIds);

    /**
     * Rows of that status.
     */
    List<OrgRefundLog> getByStatus(Integer status);
}
