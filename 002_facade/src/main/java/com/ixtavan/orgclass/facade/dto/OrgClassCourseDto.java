/*
 * Serializable view of a class course (排课) whose accessors Lombok @Data generates. Beyond the
 * course columns, it carries fields set from other records: the class's lessonWay, a whole
 * OrgClassInfoDto and the numbers of the course's grades.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Class course (排课), with the class info and grade numbers the facade attaches.
 */
@Data
public class OrgClassCourseDto implements Serializable {

    private static final long serialVersionUID = -7553507098585928485L;

    private Long id;
    private Long number;
    private Integer orgId;
    private Long orgClassId;
    private String name;
    private Long teacherUid;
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

    /**
     * Primitive int, so it reads 0 when never set, while the boxed fields stay null.
     */
    private int vipLevel;
    private Integer lessonWay;
    private OrgClassInfoDto orgClassInfoDto;
    private List<Long> gradeNumberList;
}
