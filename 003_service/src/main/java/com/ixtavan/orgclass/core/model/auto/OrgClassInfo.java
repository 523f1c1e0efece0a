/*
 * Lombok row bean of org_class_info, passed to OrgClassInfoCompent as the argument of its insert,
 * update and select methods.
 */
package com.ixtavan.orgclass.core.model.auto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 班级信息: a row of org_class_info.
 */
@Data
public class OrgClassInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * OrgClassInfoCompent's getById and single-id update take a primitive long, so passing a null
     * id throws NullPointerException on unboxing.
     */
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
    private Date createTime;
    private Date updateTime;
}
