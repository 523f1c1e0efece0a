/*
 * Grade completion states as int codes read through getCode: 1 not finished, 2 finished, 3
 * PUR_REFOUNDED.
 */
package com.ixtavan.orgclass.common.enums;

/** 班级结课状态 */
public enum GradeGraStatusEnums {

    NO_GRADUATION(1), HAS_GRADUATION(2), PUR_REFOUNDED(3);

    private int code;

    GradeGraStatusEnums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
