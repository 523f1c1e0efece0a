/*
 * Generic serializable reply holding a code, a message and a typed payload, filled through
 * setters. toString prints all three fields, so the payload's own toString shows in any log of the
 * reply.
 */
package com.ixtavan.orgclass.common.response;

import java.io.Serializable;

/**
 * The reply of a facade call: code 0 is success, any other code a failure described by msg.
 */
public class WebResponse<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    private T data;

    public WebResponse() {
    }

    /**
     * Leaves code at its default 0, which counts as success, and msg null, unless setCode and
     * setMsg follow.
     */
    public WebResponse(T data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "WebResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
