/*
 * Lombok row bean of org_class_suspend_record, written and matched by OrgSuspendRecordCompent.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生退班记录: a row of org_class_suspend_record.
 */
@Data
public class OrgClassSuspendRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer orgId;
    private Long courseNumber;
    private Long gradeNumber;
    private Integer userId;
    /**
     * effectiveFlag is an Integer, so null stays distinct from every flag value.
     */
    private Integer effectiveFlag;
    private Date createTime;
    private Date updateTime;
}
