package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassGroup;

import org.apache.ibatis.annotations.Param;

import java.util.List;

/**
 * 班课组 (org_class_group) data access.
 */
public interface OrgClassGroupCompent {

    /**
     * The org's groups that are not deleted, oldest first.
     */
    List<OrgClassGroup> search(@Param("orgId") Integer orgId);

    /**
     * Inserts the group and fills the generated id into it. Returns the row count.
     */
    int insert4Id(OrgClassGroup group);

    /**
     * Selective update of the group with that id in the org. Returns the row count.
     */
    int update(@Param("group") OrgClassGroup group, @Param("id") Integer id, @Param("orgId") Integer orgId);

    /**
     * First (oldest) group of the org matching the non-null fields, not deleted unless isDel is
     * given, or null.
     */
    OrgClassGroup selectOne(@Param("group") OrgClassGroup group, @Param("orgId") Integer orgId);

    /**
     * The group with that id in the org, or null.
     */
    OrgClassGroup select(@Param("id") Integer id, @Param("orgId") Integer orgId);
}
