package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgTmpTeacherDto;

/**
 * One temporary teacher per org. save inserts or overwrites it for that org.
 */
public interface OrgTmpTeacherFacade {
    /**
     * 保存或修改对应机构的临时老师
     *
     * @param orgId
     * @param teacherId
     * @return
     */
    int save(int orgId, int teacherId);

    /**
     * @param orgId
     * @return
     */
    OrgTmpTeacherDto getByOrgId(int orgId);
}
