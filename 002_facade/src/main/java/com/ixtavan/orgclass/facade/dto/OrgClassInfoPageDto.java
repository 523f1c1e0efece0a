package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of classes; count is the total over all pages.
 */
@Data
public class OrgClassInfoPageDto implements Serializable {

    private static final long serialVersionUID = -6890707648131396650L;

    /**
     * Total over all pages, so it may exceed the list's size.
     */
    private int count;
    private List<OrgClassBaseInfoDto> list;
}
