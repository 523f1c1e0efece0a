/*
 * Serializable view, with Lombok @Data accessors, of a recommended class for display. classType
 * and lessonWay come as codes with text forms in classTypeStr and lessonWayStr, plus its courses'
 * min and max price; createTime is epoch milliseconds as a Long.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Recommended class with its course price range; createTime is epoch milliseconds.
 */
@Data
public class RecommendClassCourseDto implements Serializable {

    private static final long serialVersionUID = 2765670983550582840L;

    private Long number;
    private String title;
    private Integer classType;
    private String classTypeStr;
    private Integer lessonWay;
    private String lessonWayStr;
    private Long storageId;
    private Integer status;
    private Long createTime;
    private BigDecimal minPrice;
    private BigDecimal maxPrice;
}
