/*
 * Lombok row bean of org_class_schedule, the row type that OrgClassScheduleCompent reads and
 * writes.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 讲次: a row of org_class_schedule.
 */
@Data
public class OrgClassSchedule implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer orgId;
    private Long orgClassId;
    private Long orgClassCourseId;
    private Long gradeId;
    private String name;
    /**
     * startTime and endTime are mutable Dates handed out by reference, so changing one in place
     * alters this schedule.
     */
    private Date startTime;
    private Date endTime;
    private Integer classCount;
    private Integer scheduleType;
    private Long roomNo;
    private Integer auditStatus;
    private String reason;
    /**
     * isDel is a Boolean, so null stands apart from true and false.
     */
    private Boolean isDel;
    private Date createTime;
    private Date updateTime;
}
