package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassSuspendRecord;

import java.util.List;

/**
 * 学生退班记录 (org_class_suspend_record) data access.
 */
public interface OrgSuspendRecordCompent {

    /**
     * Records of the course in the org; effective true keeps only those still in force
     * (OUT_CLASS).
     */
    List<OrgClassSuspendRecord> getSuspendByCourseNumber(Integer orgId, Long courseNumber, boolean effective);

    /**
     * Newest record matching the non-null fields, or null.
     */
    OrgClassSuspendRecord selectOne(OrgClassSuspendRecord record);

    /**
     * Inserts the record.
     */
    int suspendRecord(OrgClassSuspendRecord record);

    /**
     * Selective update by id.
     */
    int updateById(OrgClassSuspendRecord record);

    /**
     * Sets IN_CLASS on the records of the record's org, grade and user.
     */
    int recoverRecord(OrgClassSuspendRecord record);
}
