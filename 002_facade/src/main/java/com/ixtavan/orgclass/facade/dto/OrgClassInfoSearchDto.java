/*
 * Adds a course list to the fields inherited from OrgClassInfoDto.
 */
package com.ixtavan.orgclass.facade.dto;

import java.util.Collections;
import java.util.List;

public class OrgClassInfoSearchDto extends OrgClassInfoDto {

    private static final long serialVersionUID = -294074309446025891L;

    /**
     * Starts as the immutable empty list, so reads never see null. Adding to it throws
     * UnsupportedOperationException, so callers must assign a new list instead.
     */
    private List<OrgClassCourseDto> courseList = Collections.emptyList();

    public List<OrgClassCourseDto> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<OrgClassCourseDto> courseList) {
        this.courseList = courseList;
    }
}
