package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of confirmable schedules; count is the total over all pages.
 */
@Data
public class OrgClassConfirmSchedulePageDto implements Serializable {

    private static final long serialVersionUID = -2009951776492342013L;

    /**
     * Total over all pages, so it may exceed the list's size.
     */
    private int count;
    private List<OrgClassConfirmScheduleDto> list;
}
