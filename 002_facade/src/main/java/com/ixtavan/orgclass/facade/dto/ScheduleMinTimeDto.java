package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Status of a course and the earliest start time of its schedules.
 */
@Data
public class ScheduleMinTimeDto implements Serializable {

    private static final long serialVersionUID = 6120373630236679771L;

    /**
     * The course's status, not a schedule's.
     */
    private Integer status;
    private Date minTime;
}
