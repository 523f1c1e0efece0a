package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgTmpTeacher;

/**
 * 机构临时老师 (org_tmp_teacher) data access.
 */
public interface OrgTmpTeacherFacadeCompent {

    /**
     * Inserts the org's row, or overwrites its tuid when the org already has one.
     */
    int insert(OrgTmpTeacher record);

    /**
     * The org's row, or null.
     */
    OrgTmpTeacher getByOrgId(Integer orgId);
}
