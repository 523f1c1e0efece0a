/*
 * Pairs one page of OrgClassCourseListDto rows with a count. dtoList is null until it is set.
 * Nothing links count to dtoList's size, so callers must set both.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

public class OrgClassCoursePageDto implements Serializable {

    private static final long serialVersionUID = -4218459098387660711L;
    
    private List<OrgClassCourseListDto> dtoList;
    private int count;

    public List<OrgClassCourseListDto> getDtoList() {
        return dtoList;
    }

    public void setDtoList(List<OrgClassCourseListDto> dtoList) {
        this.dtoList = dtoList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
