/*
 * Live state codes of a schedule: 1 while ON, 2 once END.
 */
package com.ixtavan.orgclass.common.enums;

/** 讲次直播状态 */
public enum LiveScheduleStatus {

    ON(1), END(2);

    private int code;

    LiveScheduleStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
