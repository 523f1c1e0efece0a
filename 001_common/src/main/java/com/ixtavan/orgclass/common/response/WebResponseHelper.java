/*
 * Static factories that build WebResponse objects, putting the given data, and in one overload a
 * message, into the response.
 */
package com.ixtavan.orgclass.common.response;

import java.util.HashMap;
import java.util.Map;

public class WebResponseHelper {

    public static <T> WebResponse<T> success() {
        return new WebResponse<>();
    }

    public static <T> WebResponse<T> success(T data) {
        return new WebResponse<T>(data);
    }

    public static <T> WebResponse<T> success(T data, String msg) {
        WebResponse<T> response = new WebResponse<T>(data);
        response.setMsg(msg);
        return response;
    }

    /**
     * 成功时返回 data 为空 Map 的响应
     */
    public static WebResponse<?> successData() {
        // A new HashMap is made on each call, so no two responses share one map.
        Map<String, Object> map = new HashMap<>();
        return new WebResponse<Map<String, Object>>(map);
    }
}
