/*
 * Serializable pair, with Lombok @Data accessors, of an org id and the tuid of one of its
 * temporary teachers.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Temporary teacher of an org.
 */
@Data
public class OrgTmpTeacherDto implements Serializable {

    private static final long serialVersionUID = -8941522276725922151L;

    private Integer orgId;
    private Long tuid;
}
