/*
 * Pairs one page of OrgClassScheduleDto entries with a count. dtoList is null until it is set.
 * count is not derived from the list's size, so callers set both.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

public class OrgClassSchedulePageDto implements Serializable {

    private static final long serialVersionUID = -8543506163755403949L;
    
    private List<OrgClassScheduleDto> dtoList;
    private int count;

    public List<OrgClassScheduleDto> getDtoList() {
        return dtoList;
    }

    public void setDtoList(List<OrgClassScheduleDto> dtoList) {
        this.dtoList = dtoList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
