package com.ixtavan.orgclass.service.sub;

import com.ixtavan.orgclass.common.enums.ClassStatusEnums;
import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.facade.dto.ClassBatchUpdateResDto;

import java.util.List;

public interface OrgClassInfoService {
    
    /**
     * Inserts the class info and returns a long result.
     */
    long doInsert(OrgClassInfo info);
    
    /**
     * Applies the given status to every listed class.
     */
    WebResponse<ClassBatchUpdateResDto> batchHandle(List<Long> classIdList, int status, ClassStatusEnums statusEnum);
    
    /**
     * Puts the listed classes on shelves with the given status.
     */
    WebResponse<ClassBatchUpdateResDto> onShelves(List<Long> classIdList, int status);

}
