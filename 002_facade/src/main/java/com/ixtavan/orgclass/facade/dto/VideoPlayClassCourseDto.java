package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Video playback info of one course and its schedules.
 */
@Data
public class VideoPlayClassCourseDto implements Serializable {

    private static final long serialVersionUID = 6907145164057095462L;

    private Long courseId;
    private Long courseNumber;
    private String courseName;
    /**
     * A count of days; null when not filled, not 0.
     */
    private Integer validDays;
    private List<VideoPlayClassScheduleDto> list;
}
