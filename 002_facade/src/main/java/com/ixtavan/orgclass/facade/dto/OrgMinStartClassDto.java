package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Course that failed its minimum class size, with its IM notice state.
 */
@Data
public class OrgMinStartClassDto implements Serializable {

    private static final long serialVersionUID = -7893788405184598860L;

    /**
     * An Integer id, unlike the Long ids of the other Dtos.
     */
    private Integer id;
    private Integer orgId;
    private Long courseNumber;
    /**
     * Compare with ImStatusEnums codes, where NOT_SEND is 0.
     */
    private Integer imStatus;
    private Date opTime;
}
