/*
 * Lombok row bean of org_grade_purchase; gradeId and purchaseId are the Long keys that
 * OrgGradePurchaseCompent looks rows up by.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 班级购买: a row of org_grade_purchase.
 */
@Data
public class OrgGradePurchase implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer orgId;
    private Long orgClassId;
    private Long orgCourseId;
    private Long gradeId;
    private Long purchaseId;
    private Long studentId;
    /**
     * classCount is boxed, so null means unset.
     */
    private Integer classCount;
    private Integer status;
    private Date createTime;
    private Date updateTime;
}
