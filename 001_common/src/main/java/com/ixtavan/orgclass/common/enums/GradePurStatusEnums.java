/*
 * Grade purchase status codes. PUR_REFOUNDED is the only constant, with code 1, while
 * GradeGraStatusEnums gives the same name code 3.
 */
package com.ixtavan.orgclass.common.enums;

/** 班级购买状态 */
public enum GradePurStatusEnums {

    PUR_REFOUNDED(1);

    private int status;

    GradePurStatusEnums(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
