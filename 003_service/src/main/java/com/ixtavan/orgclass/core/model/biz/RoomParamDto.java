package com.ixtavan.orgclass.core.model.biz;

import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

/**
 * One room of the live cloud's batchCreate: serialised with gson under the names the cloud reads
 * (title, start_time, end_time, type), times in epoch seconds.
 */
@Data
public class RoomParamDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    @SerializedName("start_time")
    private Long startTime;
    @SerializedName("end_time")
    private Long endTime;
    /** Room type of the class type (OrgClassCourseEnums.getRoomType). */
    private Integer type;

    /**
     * The room of a schedule: its name, start and end in seconds, and the room type of classType.
     */
    public static RoomParamDto buildRoomParamDtoInstance(OrgClassSchedule schedule, int classType) {
        RoomParamDto dto = new RoomParamDto();
        dto.setTitle(schedule.getName());
        // Date.getTime is in milliseconds. Dividing by 1000 gives the epoch seconds the cloud
        // reads and drops the fraction, so 1700000000999 ms becomes 1700000000.
        dto.setStartTime(schedule.getStartTime().getTime() / 1000);
        dto.setEndTime(schedule.getEndTime().getTime() / 1000);
        // The room type follows the course's class type, not anything stored on the schedule.
        dto.setType(OrgClassCourseEnums.parse(classType).getRoomType());
        return dto;
    }
}
