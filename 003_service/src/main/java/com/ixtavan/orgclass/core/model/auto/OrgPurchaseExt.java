/*
 * Lombok row bean of org_purchase_ext. OrgPurchaseExtComponent's update takes the purchase id as a
 * separate argument beside this record.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 购买扩展信息: a row of org_purchase_ext.
 */
@Data
public class OrgPurchaseExt implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long purchaseId;
    private Integer groupFileFlag;
    private String remark;
    private Date createTime;
    private Date updateTime;
}
