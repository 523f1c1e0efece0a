package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Course search request: status (0 for any), name or number text, group and class type filters,
 * and a 1-based page.
 */
@Data
public class OrgClassCourseSearchDto implements Serializable {

    private static final long serialVersionUID = 2572024171614735723L;

    private int orgId;
    /**
     * 0 means any status, so no status filter may use code 0.
     */
    private int queryStatus;
    private String content;
    private Integer groupId;
    private Integer classType;
    /**
     * Starts at 1; 0, the int default, is no page.
     */
    private int pageNum;
    private int pageSize;
}
