/*
 * Lombok row bean of org_tmp_teacher, which OrgTmpTeacherFacadeCompent reads by its Integer orgId.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 机构临时老师: a row of org_tmp_teacher.
 */
@Data
public class OrgTmpTeacher implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer orgId;
    private Integer tuid;
    private Date createTime;
    private Date updateTime;
}
