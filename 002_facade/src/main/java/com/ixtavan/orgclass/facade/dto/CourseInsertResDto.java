/*
 * Serializable result of creating a course for an organization class, with Lombok getters and
 * setters.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 创建组织班课程数据结构
 *
 */
@Setter
@Getter
public class CourseInsertResDto implements Serializable {
    private static final long serialVersionUID = 8633515989125663497L;

    /**
     * 课程id
     */
    private long courseId;

    /**
     * 年级编号
     */
    private long gradeNumber;

    /**
     * All three ids are primitive, so an unset value reads as 0, not null.
     */
    private long number;
}
