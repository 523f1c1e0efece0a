package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgGradePurchase;

import java.util.List;

/**
 * 班级购买 (org_grade_purchase) data access.
 */
public interface OrgGradePurchaseCompent {

    /**
     * Inserts the purchase; create/update time default to now. Returns the row count.
     */
    int insert(OrgGradePurchase record);

    /**
     * Selective update by id.
     */
    int updateById(OrgGradePurchase record);

    /**
     * First (newest) row matching the non-null fields within the org, or null.
     */
    OrgGradePurchase selectOne(OrgGradePurchase record, Integer orgId);

    /**
     * First (newest) purchase of the grade, or null.
     */
    OrgGradePurchase getByGradeId(Long gradeId);

    /**
     * Purchases of those grades; an empty list gives no rows.
     */
    List<OrgGradePurchase> getByGradeIdList(List<Long> gradeIds);

    /**
     * The org's purchases of those purchase ids; an empty list gives no rows.
     */
    List<OrgGradePurchase> queryByPurchaseIds(Integer orgId, List<Long> purchaseIds);
}
