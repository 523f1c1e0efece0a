package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleNotice;
import com.ixtavan.orgclass.core.model.biz.OrgClassScheduleNoticeBiz;

import java.util.Collection;
import java.util.List;

/**
 * 讲次通知 (org_class_schedule_notice) data access.
 */
public interface OrgClassScheduleNoticeComponent {

    /**
     * Inserts the notice.
     */
    int insert(OrgClassScheduleNotice record);

    /**
     * Selective update by id.
     */
    int update(OrgClassScheduleNotice record);

    /**
     * Notices in those statuses with their grade's number; an empty collection gives no rows.
     */
    List<OrgClassScheduleNoticeBiz> getByStatus(Collection<Integer> statuses);
}
