/*
 * Lombok row bean of org_class_course_m with the same fields and types as OrgClassCourse. Because
 * the two are separate classes, data moves between them only by a field-by-field or bean copy, and
 * Lombok's equals never finds a course equal to its mirror.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 排课镜像：最近一次审核通过的同 id 排课: a row of org_class_course_m.
 */
@Data
public class OrgClassCourseM implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long number;
    private Integer orgId;
    private Long orgClassId;
    private String name;
    private Long teacherUid;
    /**
     * equals treats 2.0 and 2.00 as different prices, while compareTo treats them as the same.
     */
    private BigDecimal price;
    private Integer priceType;
    private Integer classCount;
    private Integer classLength;
    private Date startDate;
    private Date endDate;
    private Date lastTime;
    private String address;
    private Integer planStudent;
    private Integer maxStudent;
    private Integer minStudent;
    private Integer addPercent;
    private Boolean autoConfirm;
    private Integer videoValidDays;
    private Integer status;
    private Integer auditStatus;
    private String reason;
    private Date createTime;
    private Date updateTime;
}
