/*
 * Serializable view of a class (班级信息) with Lombok @Data accessors. It has the same class columns
 * as OrgClassBaseInfoDto, but createTime is a Date, and groupName, the name of the group groupId
 * points to, takes the place of a price range.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Class info (班级信息) and the name of its group.
 */
@Data
public class OrgClassInfoDto implements Serializable {

    private static final long serialVersionUID = 7459671235719589202L;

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

    private String groupName;
}
