/*
 * Serializable view, with Lombok @Data accessors, of a course as listed for its teacher
 * (teacherUid). It is a trimmed course row: number, class, name, price, class count, date range,
 * status and createTime.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Course of a teacher (newest first in lists).
 */
@Data
public class OrgTeacherCourseDto implements Serializable {

    private static final long serialVersionUID = -7976412956960638048L;

    private Long id;
    private Long number;
    private Integer orgId;
    private Long orgClassId;
    private String name;
    private Long teacherUid;
    private BigDecimal price;
    private Integer classCount;
    private Date startDate;
    private Date endDate;
    private Integer status;
    private Date createTime;
}
