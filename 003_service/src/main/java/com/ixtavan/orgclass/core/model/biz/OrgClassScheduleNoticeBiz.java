/*
 * Carries one schedule-notice row together with its grade number as a serialisable Lombok data
 * bean. Lombok generates the accessors, and the class holds no logic of its own.
 */
package com.ixtavan.orgclass.core.model.biz;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 讲次通知 row joined with the number of its grade.
 */
@Data
public class OrgClassScheduleNoticeBiz implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer orgId;
    private Long gradeId;
    private Long gradeNumber;
    private Long courseNumber;
    private String content;
    private Integer status;
    private Date createTime;
    private Date updateTime;
}
