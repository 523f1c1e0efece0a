/*
 * Serializable view of a schedule notice for a grade, with Lombok @Data accessors. The row links
 * the grade by id and the course by number, and gradeNumber is added alongside gradeId.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Schedule notice of a grade, with the grade number.
 */
@Data
public class OrgClassScheduleNoticeDto implements Serializable {

    private static final long serialVersionUID = 1872082665712176084L;

    private Long id;
    private Integer orgId;
    private Long gradeId;
    private Long courseNumber;
    private String content;
    private Integer status;
    private Date createTime;
    private Date updateTime;

    private Long gradeNumber;
}
