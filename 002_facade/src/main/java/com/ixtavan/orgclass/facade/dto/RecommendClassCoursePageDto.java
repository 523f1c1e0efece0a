package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of recommended classes; count is the total over all pages.
 */
@Data
public class RecommendClassCoursePageDto implements Serializable {

    private static final long serialVersionUID = 3694891758723939577L;

    /**
     * Total over all pages, so it may exceed the list's size.
     */
    private int count;
    private List<RecommendClassCourseDto> list;
}
