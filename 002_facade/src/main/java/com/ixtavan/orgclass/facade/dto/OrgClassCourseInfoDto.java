/*
 * Summarizes one class course with its name, grade, address, start and end timestamps, and planned
 * versus actual student totals; Lombok @Data supplies the accessors.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrgClassCourseInfoDto implements Serializable {

    private static final long serialVersionUID = 3650395282937599534L;

    // 课程编号
    private Long classCourseId;

    // 课程名称
    private String courseName;

    // 年级
    private Long gradeNumber;

    // 地址信息
    private String address;

    // 开始时间戳
    private Long startTimeStamp;

    // 结束时间戳
    private Long endTimeStamp;

    // 预计上课学生
    private int planStudentTotal;
    // 实际上课学生
    private int studentTotal;

}
