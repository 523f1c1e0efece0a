/*
 * Serializable list-page view of a class, with accessors, equals, hashCode and toString generated
 * by Lombok @Data. It carries the class columns plus minPrice and maxPrice, the price range over
 * the class's courses.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Class info for list pages with its course price range; createTime is epoch milliseconds.
 */
@Data
public class OrgClassBaseInfoDto implements Serializable {

    private static final long serialVersionUID = -8606986518227412831L;

    private Long id;
    private Long number;
    private Integer orgId;
    private Integer groupId;
    private String title;
    private String info;
    private Integer subjectId;
    private Long storageId;
    private Long videoId;
    private Integer classType;
    private Integer lessonWay;
    private Integer status;
    private Integer auditStatus;
    private String reason;
    private Integer retireFlag;
    /**
     * Epoch milliseconds as a Long, unlike updateTime, which stays a Date.
     */
    private Long createTime;
    private Date updateTime;

    private BigDecimal minPrice;
    private BigDecimal maxPrice;
}
