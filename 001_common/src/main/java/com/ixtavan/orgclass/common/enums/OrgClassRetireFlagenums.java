/*
 * Whether an enrolment can be withdrawn; CAN_NOT, with code 1, is the only constant.
 */
package com.ixtavan.orgclass.common.enums;

/** 报名后可否退 */
public enum OrgClassRetireFlagenums {

    CAN_NOT(1);

    private int code;

    OrgClassRetireFlagenums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
