package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of confirm records; count is the total over all pages.
 */
@Data
public class OrgClassConfirmPageDto implements Serializable {

    private static final long serialVersionUID = -3953534150356888952L;

    /**
     * Total over all pages, so it may exceed the list's size.
     */
    private int count;
    private List<OrgClassConfirmDto> list;
}
