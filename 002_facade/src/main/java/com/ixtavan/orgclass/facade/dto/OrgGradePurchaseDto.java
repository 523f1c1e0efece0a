/*
 * Serializable view, with Lombok @Data accessors, of a purchase tied to a grade. It links the
 * purchase and the student to their class, course and grade by id, with a classCount and a status.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Purchase tied to a grade.
 */
@Data
public class OrgGradePurchaseDto implements Serializable {

    private static final long serialVersionUID = 776448854689784673L;

    private Long id;
    private Integer orgId;
    private Long orgClassId;
    private Long orgCourseId;
    private Long gradeId;
    private Long purchaseId;
    private Long studentId;
    private Integer classCount;
    private Integer status;
    private Date createTime;
    private Date updateTime;
}
