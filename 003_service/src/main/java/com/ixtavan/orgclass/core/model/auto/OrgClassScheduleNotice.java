/*
 * Lombok row bean of org_class_schedule_notice, written by OrgClassScheduleNoticeComponent's
 * insert and update.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 讲次通知: a row of org_class_schedule_notice.
 */
@Data
public class OrgClassScheduleNotice implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer orgId;
    private Long gradeId;
    private Long courseNumber;
    private String content;
    /**
     * status is an Integer, the element type that the component's getByStatus filters on.
     */
    private Integer status;
    private Date createTime;
    private Date updateTime;
}
