/*
 * Serializable view of an org's class group (班课组) with Lombok @Data accessors. isDel is a boxed
 * flag, so null means unset rather than false.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Class group (班课组).
 */
@Data
public class OrgClassGroupDto implements Serializable {

    private static final long serialVersionUID = -2806351219169253942L;

    private Integer id;
    private Integer orgId;
    private String name;
    private Boolean isDel;
    private Date createTime;
    private Date updateTime;
}
