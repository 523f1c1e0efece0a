package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Grade (班级) with its course and class figures; endTime is epoch milliseconds. orgId is declared
 * by subclasses (OrgGradeOneVoneDto), not here.
 */
@Data
public class OrgClassGradeDto implements Serializable {

    private static final long serialVersionUID = 158092847045414605L;

    private Long id;
    private Long number;
    private Long classInfoId;
    private Long courseId;
    private String gradeName;
    private Integer count;
    private Long groupId;
    private Integer status;
    /**
     * Epoch milliseconds, while createTime and updateTime are Dates.
     */
    private Long endTime;
    private Date createTime;
    private Date updateTime;

    /**
     * Kept apart from number; callers may fill either one.
     */
    private Long gradeNumber;
    private Integer stuCount;
    private Integer finished;
    private Integer total;
    /**
     * A primitive, so false when not filled.
     */
    private boolean canEnter;
    private String className;
    private Integer classType;
    private Integer lessonWay;
    private String courseName;
    private Long courseNumber;
    private Long teacherId;
    private Integer classLength;
}
