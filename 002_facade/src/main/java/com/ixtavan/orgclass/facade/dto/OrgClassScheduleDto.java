/*
 * Serializable view of one schedule (讲次) with Lombok @Data accessors. It links class, course and
 * grade by id and holds times, room number and audit state, plus gradeNumber and a nested
 * OrgClassCourseDto of its course.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Schedule (讲次), with the grade number and the course it belongs to.
 */
@Data
public class OrgClassScheduleDto implements Serializable {

    private static final long serialVersionUID = -6983885102923041804L;

    private Long id;
    private Integer orgId;
    private Long orgClassId;
    private Long orgClassCourseId;
    private Long gradeId;
    private String name;
    private Date startTime;
    private Date endTime;
    private Integer classCount;
    private Integer scheduleType;
    private Long roomNo;
    private Integer auditStatus;
    private String reason;
    private Boolean isDel;
    private Date createTime;
    private Date updateTime;

    private Long gradeNumber;
    private OrgClassCourseDto orgClassCourseDto;
}
