/*
 * Codes of a student's leave-class record: 0 while the record is in force, 1 once the student is
 * back in class.
 */
package com.ixtavan.orgclass.common.enums;

/** 学生退班记录：0有效(退班中) 1无效(已回班) */
public enum GradeStuSuspendEnums {

    OUT_CLASS(0), IN_CLASS(1);

    private int code;

    GradeStuSuspendEnums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
