/*
 * Carries a schedule id, a room number and an in-audit flag as a Serializable bean with plain
 * accessors.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

public class OrgClassScheduleLiveDto implements Serializable {

    private static final long serialVersionUID = -2493860607231753470L;
    
    /**
     * scheduleId and roomNo are primitive longs, so they read 0 when unset and are never null.
     */
    private long scheduleId;
	/**
	 * Held as an int rather than a boolean, which gives the getIsExistInAudit accessor name. It
	 * reads 0 when unset.
	 */
	private int isExistInAudit;// 该课次下是否有待审核的记录
	private long roomNo;

	public long getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(long scheduleId) {
		this.scheduleId = scheduleId;
	}

	public int getIsExistInAudit() {
		return isExistInAudit;
	}

	public void setIsExistInAudit(int isExistInAudit) {
		this.isExistInAudit = isExistInAudit;
	}

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }
}
