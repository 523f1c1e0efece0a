/*
 * Price type codes; UNIT_TIME_PRICE, with code 2, is the only constant, so no constant maps to
 * code 1.
 */
package com.ixtavan.orgclass.common.enums;

/** 价格类型 */
public enum PriceTypeEnums {

    UNIT_TIME_PRICE(2);

    private int code;

    PriceTypeEnums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
