package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Course and how many students it has sold to.
 */
@Data
public class OrgClassCourseSaleDto implements Serializable {

    private static final long serialVersionUID = 278890086618821674L;

    private Integer orgId;
    private Long courseNumber;
    private String name;
    /**
     * An Integer, so null when not filled rather than 0.
     */
    private Integer studentCount;
}
