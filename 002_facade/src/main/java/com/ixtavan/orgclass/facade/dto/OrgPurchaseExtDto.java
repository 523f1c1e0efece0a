/*
 * Serializable view, with Lombok @Data accessors, of extra data kept per purchase id: a
 * groupFileFlag code and a free-text remark, with create and update times.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Extra info of a purchase.
 */
@Data
public class OrgPurchaseExtDto implements Serializable {

    private static final long serialVersionUID = -4263862597268821456L;

    private Long id;
    private Long purchaseId;
    private Integer groupFileFlag;
    private String remark;
    private Date createTime;
    private Date updateTime;
}
