/*
 * Notice state of the minimum-class-size group-join message; NOT_SEND, with code 0, is the only
 * constant.
 */
package com.ixtavan.orgclass.common.enums;

/** 最小成班进群通知状态 */
public enum ImStatusEnums {

    NOT_SEND(0);

    private int code;

    ImStatusEnums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
