/*
 * Lombok row bean of org_class_group. Its id is an Integer, as in OrgClassGroupCompent's update
 * and select and in OrgClassInfo.groupId.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 班课组: a row of org_class_group.
 */
@Data
public class OrgClassGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer orgId;
    private String name;
    private Boolean isDel;
    private Date createTime;
    private Date updateTime;
}
