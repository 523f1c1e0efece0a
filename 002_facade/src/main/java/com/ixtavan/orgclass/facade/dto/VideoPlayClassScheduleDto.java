/*
 * Carries one schedule entry's id, name, end times, status and preview URL as a Serializable bean
 * with plain accessors.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

public class VideoPlayClassScheduleDto implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = 3122380925998712473L;

    private Long     scheduleId;
    private String scheduleName;
    /**
     * courseEndTime and videoEndTime are boxed Longs with no unit fixed here. Each reads null
     * until set, so unboxing it for arithmetic throws NullPointerException.
     */
    private Long courseEndTime;
    /**
     * Primitive int, so an unset status reads 0 and cannot be told apart from a status really set
     * to 0.
     */
    private  int status;
    private Long videoEndTime;
    /**
     * Stored exactly as given. This class does not check that it forms a valid URL.
     */
    private String previewUrl;

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public Long getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(Long courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(Long videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

}
