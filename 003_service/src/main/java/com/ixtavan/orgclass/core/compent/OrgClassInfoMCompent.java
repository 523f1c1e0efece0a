package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassInfoM;

import org.apache.ibatis.session.RowBounds;

import java.util.List;

/**
 * 班级信息镜像 (org_class_info_m) data access: the last approved copy of each class.
 */
public interface OrgClassInfoMCompent {

    /**
     * Number of the org's mirror rows of that status.
     */
    int getOrgClassInfoCount(int status, int orgId);

    /**
     * The org's mirror rows of that status, newest first, within the row bounds.
     */
    List<OrgClassInfoM> getOrgClassInfoMListPage(RowBounds rowBounds, int status, int orgId);

    /**
     * Mirror rows of those ids; flag true leaves deleted classes out. An empty list gives no rows.
     */
    List<OrgClassInfoM> getByIdList(List<Long> ids, boolean flag);

    /**
     * Inserts the row, or when its id exists writes its non-null fields there.
     */
    int saveOrUpdate(OrgClassInfoM infoM);

    /**
     * Writes the non-null fields of each row on the mirror row of its id.
     */
    int updateList(List<OrgClassInfoM> list);

    /**
     * Writes the non-null fields on the mirror rows of those ids within the org; an empty list updates nothing.
     */
    int update(OrgClassInfoM infoM, List<Long> ids, int orgId);
}
