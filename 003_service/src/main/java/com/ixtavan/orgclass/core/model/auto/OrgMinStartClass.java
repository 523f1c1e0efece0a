/*
 * Lombok row bean of org_min_start_class. Its id is an Integer, the type of the id list that
 * OrgMinStartClassCompent.updateImStatus takes.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 最小成班失败记录: a row of org_min_start_class.
 */
@Data
public class OrgMinStartClass implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer orgId;
    private Long courseNumber;
    private Integer imStatus;
    private Date opTime;
    private Date createTime;
    private Date updateTime;
}
