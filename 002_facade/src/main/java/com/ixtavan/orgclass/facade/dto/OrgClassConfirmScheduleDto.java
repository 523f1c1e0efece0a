/*
 * Holds one confirmed schedule entry: course, grade, schedule, time range, class count and
 * students, with Lombok @Data generating getters, setters, equals, hashCode and toString.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class OrgClassConfirmScheduleDto implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized copies deserialize across builds, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -2118888712567621923L;

    // 课程类型
    private Integer classType;
    // 课程编号
    private Long courseNumber;
    // 课程名称
    private String courseName;
    // 上课时间
    private Date courseDate;
    // 年级
    private Long gradeNumber;
    // 年级名字
    private String gradeName;
    // 日程ID
    private Long scheduleId;
    // 日程名称
    private String scheduleName;
    // 开始时间
    private Date startTime;
    // 结束时间
    private Date endTime;
    // 课时
    private Integer classCount;
    // 确认学生数量
    private Integer studentCnt;
    // 学生列表
    private String studentName;
}
