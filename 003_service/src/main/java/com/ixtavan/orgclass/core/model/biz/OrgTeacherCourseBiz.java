/*
 * Holds the fields of one teacher's course as a serialisable Lombok data bean, with generated
 * accessors, equals and hashCode. The price is kept as a BigDecimal, and the bean holds no logic.
 */
package com.ixtavan.orgclass.core.model.biz;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The course fields of a teacher's course, as OrgTeacherCourseDto returns them.
 */
@Data
public class OrgTeacherCourseBiz implements Serializable {
    private static final long serialVersionUID = 1L;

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
