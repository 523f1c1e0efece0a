package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassConfirmRecord;
import org.apache.ibatis.session.RowBounds;

import java.util.List;

/**
 * 课消确认记录 (org_class_confirm_record) data access.
 */
public interface OrgClassConfirmCompent {

    /**
     * Inserts the record; create/update time default to now.
     */
    int insert(OrgClassConfirmRecord record);

    /**
     * Selective update of the record with that serial number.
     */
    int update(OrgClassConfirmRecord record, String serialNumber);

    /**
     * Records matching each filter that is given (null or empty filters are left out), newest
     * first; a null rowBounds returns every row (MyBatis itself does not accept a null one).
     */
    default List<OrgClassConfirmRecord> query(Long courseNumber, Long purchaseId, List<Integer> userIds,
                                              List<Byte> confirmStatusList, RowBounds rowBounds) {
        // Keep these filters in step with queryCount, so a page's count matches its rows.
        // RowBounds.DEFAULT has offset 0 and no limit, so a null rowBounds returns every matching
        // record, newest first. An empty userIds or status list is dropped like null rather than
        // matching nothing.
        return queryRows(courseNumber, purchaseId, userIds, confirmStatusList,
                rowBounds == null ? RowBounds.DEFAULT : rowBounds);
    }

    /**
     * The SQL behind {@link #query}; rowBounds must not be null.
     */
    List<OrgClassConfirmRecord> queryRows(Long courseNumber, Long purchaseId, List<Integer> userIds,
                                          List<Byte> confirmStatusList, RowBounds rowBounds);

    /**
     * Count of the rows {@link #query} returns without paging.
     */
    int queryCount(Long courseNumber, Long purchaseId, List<Integer> userIds, List<Byte> confirmStatusList);

    /**
     * Sum of class_count of the purchase's records in those statuses (any status when none are
     * given), or null when there is no such record.
     */
    Integer getSumClassCount(Long purchaseId, List<Byte> confirmStatusList);
}
