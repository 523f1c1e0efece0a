/*
 * Lombok row bean of org_class_confirm_record; every field is boxed, so null means an unset
 * column.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 课消确认记录: a row of org_class_confirm_record.
 */
@Data
public class OrgClassConfirmRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String serialNumber;
    private Long courseNumber;
    private Long purchaseId;
    private Integer userId;
    private Integer classCount;
    /**
     * Lombok's equals compares BigDecimal scale too, so 1.0 and 1.00 make two records unequal.
     */
    private BigDecimal confirmMoney;
    private BigDecimal orderMoney;
    /**
     * Byte fields hold only -128 to 127.
     */
    private Byte operType;
    private Byte confirmStatus;
    private Date createTime;
    private Date updateTime;
}
