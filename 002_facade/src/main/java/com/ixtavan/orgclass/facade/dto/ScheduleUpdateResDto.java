/*
 * Carries the result of a schedule update. successId is a primitive long that reads 0 when unset.
 * auditIdList is null until set, and its list is stored and returned as the same reference.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

public class ScheduleUpdateResDto implements Serializable {

    private static final long serialVersionUID = 5833363012633466598L;

    private long successId;
    private List<Long> auditIdList;

    public long getSuccessId() {
        return successId;
    }

    public void setSuccessId(long successId) {
        this.successId = successId;
    }

    public List<Long> getAuditIdList() {
        return auditIdList;
    }

    public void setAuditIdList(List<Long> auditIdList) {
        this.auditIdList = auditIdList;
    }
}
