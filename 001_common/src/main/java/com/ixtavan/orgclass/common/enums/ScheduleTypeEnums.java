/*
 * Schedule kinds as codes read through getCode: 0 for a normal schedule, 1 for a given one.
 */
package com.ixtavan.orgclass.common.enums;

/** 讲次类型：正常、赠送 */
public enum ScheduleTypeEnums {

    NORMAL(0), GIVE(1);

    private int code;

    ScheduleTypeEnums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
