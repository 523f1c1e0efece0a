/*
 * Maps the numeric result codes of a cloud service to Chinese messages. When the enum class
 * initialises, a static HashMap keyed by code is filled once from values(), so a lookup by code is
 * a single map get rather than a scan.
 */
package com.ixtavan.orgclass.common.enums;

import com.google.common.collect.Maps;

import java.util.Map;

public enum BJCloudCodeEnums {
    /**
     * 成功
     */
    succ(0,"成功"),

    /**
     * 系统异常
     */
    fail(1,"系统异常"),

    /**
     * 请求路径不存在
     */
    error_404(404,"请求路径不存在"),

    /**
     * 参数错误
     */
    param_error(1001,"参数错误"),

    /**
     * 签名计算错误
     */
    sign_error(1002,"签名计算错误"),

    /**
     * 账号不存在
     */
    account_not_exist(2001,"帐号不存在"),

    /**
     * 账号权限错误
     */
    inadequate_permissions(2002,"账号权限错误"),

    /**
     * 房间号不存在
     */
    room_not_exist(3001,"房间号不存在"),

    /**
     * 请求频率过高
     */
    high_frequency(9001,"请求频率过高");



    private int code;
    private String msg;

    BJCloudCodeEnums(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
            return code;
    }
    public  void setCode(int code) {
        this.code = code;
    }
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Filled by the static block below, which runs only after every constant exists. All nine
     * codes are distinct, so no entry overwrites another. A later setCode call does not re-key
     * this map, so lookups keep using the codes given at construction.
     */
    private static Map<Integer, BJCloudCodeEnums> maps = Maps.newHashMap();
    static {
        for(BJCloudCodeEnums t : BJCloudCodeEnums.values()) {
            maps.put(t.getCode(), t);
        }
    }

    /**
     * Returns null for any code with no constant.
     */
    public static BJCloudCodeEnums getBJCloudCodeEnums(int code){
        return maps.get(code);
    }

}
