/*
 * Generic reply of external JSON services with a code, a message and a typed payload, filled
 * through setters. Unlike WebResponse, code is a boxed Integer, so an absent code stays null
 * instead of 0; check it for null or compare with equals before unboxing.
 */
package com.ixtavan.orgclass.common.utils;

import java.io.Serializable;

/**
 * The JSON reply of the live-cloud and platform services: code 0 is success.
 */
public class RestfulResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer code;
    private String msg;
    private T data;

    public RestfulResult() {
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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
        return "RestfulResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
