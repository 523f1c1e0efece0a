/*
 * Serializable view, with Lombok @Data accessors, of one refund log entry for a purchase. money is
 * a Long, so amounts are whole numbers, not decimals.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Refund log of a purchase.
 */
@Data
public class OrgRefundLogDto implements Serializable {

    private static final long serialVersionUID = 7973436077787560320L;

    private Long id;
    private Integer orgId;
    private Long purchaseId;
    private Long money;
    private Integer status;
    private Date createTime;
    private Date updateTime;
}
