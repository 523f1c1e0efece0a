package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;

import java.util.List;

/**
 * 讲次镜像 (org_class_schedule_m) data access: the last approved copy of each schedule.
 */
public interface OrgClassScheduleMCompent {

    /**
     * First non-deleted row matching the non-null fields within the org, or null.
     */
    OrgClassScheduleM selectOne(OrgClassScheduleM scheduleM, Integer orgId);

    /**
     * Inserts the row under its id, or updates the non-null fields of the row with that id.
     */
    int saveOrUpdate(OrgClassScheduleM scheduleM);

    /**
     * Selective update of the row with that id in the org.
     */
    int update(OrgClassScheduleM scheduleM, Long id, Integer orgId);

    /**
     * Selective update of each row by its id; an empty list updates nothing.
     */
    int updateList(List<OrgClassScheduleM> list);

    /**
     * Selective update of each row by its id; an empty list updates nothing.
     */
    int batchUpdateOrgClassScheduleMList(List<OrgClassScheduleM> list);

    /**
     * Non-deleted rows of those ids.
     */
    List<OrgClassScheduleM> getOrgClassScheduleMList(List<Long> ids);

    /**
     * The org's non-deleted rows of those classes.
     */
    List<OrgClassScheduleM> getByInfoId(List<Long> infoIds, Integer orgId);
}
