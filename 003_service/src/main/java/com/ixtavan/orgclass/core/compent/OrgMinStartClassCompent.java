package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgMinStartClass;

import java.util.List;

/**
 * 最小成班失败记录 (org_min_start_class) data access.
 */
public interface OrgMinStartClassCompent {

    /**
     * Inserts every row of the list; returns the row count.
     */
    int insertBatch(List<OrgMinStartClass> list);

    /**
     * Rows of those course numbers, of that IM status when given; an empty list gives no rows.
     */
    List<OrgMinStartClass> searchList(List<Long> courseNumbers, Integer imStatus);

    /**
     * Writes the template's im_status and op_time now on the rows of those ids.
     */
    int updateImStatus(List<Integer> ids, OrgMinStartClass template);
}
