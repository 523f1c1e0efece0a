/*
 * Stand-in for the live-cloud and platform HTTP services: one answer of the stand-in server,
 * sent as JSON {"code":..,"msg":..,"data":..}; code 0 is success.
 */
package com.ixtavan.stub;

public class Answer {

    private final int code;
    private final String msg;
    private final Object data;

    public Answer(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * A success carrying data.
     */
    public static Answer ok(Object data) {
        return new Answer(0, "success", data);
    }

    /**
     * A failure with its code and message, no data.
     */
    public static Answer fail(int code, String msg) {
        return new Answer(code, msg, null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
