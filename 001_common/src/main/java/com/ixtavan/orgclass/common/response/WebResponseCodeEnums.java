/*
 * Code and message pair for filling a WebResponse failure; FAIL gives code 1, and any non-zero
 * code counts as failure.
 */
package com.ixtavan.orgclass.common.response;

public enum WebResponseCodeEnums {

    FAIL(1, "失败");

    private int code;
    private String msg;

    WebResponseCodeEnums(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
