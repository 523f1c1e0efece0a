/*
 * Lombok row bean of org_class_grade; every field is boxed, so null means an unset column.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 班级: a row of org_class_grade.
 */
@Data
public class OrgClassGrade implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long number;
    private Integer orgId;
    /**
     * classInfoId and courseId are Long, the same type as the ids of OrgClassInfo and
     * OrgClassCourse.
     */
    private Long classInfoId;
    private Long courseId;
    private String gradeName;
    private Integer count;
    private Long groupId;
    private Integer status;
    private Date endTime;
    private Date createTime;
    private Date updateTime;
}
