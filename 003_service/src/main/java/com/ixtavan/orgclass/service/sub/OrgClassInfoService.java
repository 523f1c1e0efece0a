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
     * Applies the given status to every listed class of the org.
     */
    WebResponse<ClassBatchUpdateResDto> batchHandle(List<Long> classIdList, int orgId, ClassStatusEnums statusEnum);
    
    /**
     * Puts the listed classes of the org on shelves.
     */
    WebResponse<ClassBatchUpdateResDto> onShelves(List<Long> classIdList, int orgId);

}
