package com.ixtavan.orgclass.core.model.biz;

import lombok.Data;

import java.io.Serializable;

/**
 * Total students (sum of the grades' count) of one course.
 */
@Data
public class CourseStudentCountDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseId;
    /**
     * This is the sum of OrgClassGrade.count over the grades of courseId.
     */
    private Integer studentTotal;
}
