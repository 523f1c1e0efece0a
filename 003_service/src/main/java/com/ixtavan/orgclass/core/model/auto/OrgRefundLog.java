/*
 * Lombok row bean of org_refund_log. Here money is a Long rather than a BigDecimal as in the
 * confirm record, and status is the Integer that getByStatus takes.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 优惠券退款记录: a row of org_refund_log.
 */
@Data
public class OrgRefundLog implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer orgId;
    private Long purchaseId;
    private Long money;
    private Integer status;
    private Date createTime;
    private Date updateTime;
}
