package com.ixtavan.orgclass.core.compent;

import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.RowBounds;

import java.util.Collections;
import java.util.List;

/**
 * 班级信息 (org_class_info) data access.
 */
public interface OrgClassInfoCompent {

    /**
     * Inserts the non-null fields and fills the generated id into the argument; returns the row count.
     */
    int insert4Id(OrgClassInfo info);

    /**
     * Writes the non-null fields on the row of info's id.
     */
    int updateById(@Param("info") OrgClassInfo info);

    /**
     * The row of that id, or null.
     */
    OrgClassInfo getById(long id);

    /**
     * Writes the non-null fields on the row of that id within the org; returns the row count.
     */
    default int update(OrgClassInfo info, long id, int orgId) {
        // Wraps the id in a one-element list so that one row and many rows go through the same
        // statement and the same org filter. The long autoboxes into the List<Long>, so this call
        // resolves to the list overload and not to itself. Changing the argument back to a bare
        // long would make this method call itself until the stack overflows. The list from
        // singletonList is immutable, so nothing downstream may add to it.
        return update(info, Collections.singletonList(id), orgId);
    }

    /**
     * Writes the non-null fields on the rows of those ids within the org; an empty list updates nothing.
     */
    int update(OrgClassInfo info, List<Long> ids, int orgId);

    /**
     * Number of the org's non-deleted classes matching the non-null fields of info.
     */
    int selectCount(OrgClassInfo info, Integer orgId);

    /**
     * The org's non-deleted classes matching the non-null fields of info.
     */
    List<OrgClassInfo> selectList(OrgClassInfo info, Integer orgId);

    /**
     * Non-deleted classes matching the non-null fields of info.
     */
    List<OrgClassInfo> select(@Param("info") OrgClassInfo info);

    /**
     * The class matching the non-null fields of info, or null.
     */
    OrgClassInfo selectOne(@Param("info") OrgClassInfo info);

    /**
     * Classes of those ids; flag true leaves deleted classes out. An empty list gives no rows.
     */
    List<OrgClassInfo> getByIdList(List<Long> ids, boolean flag);

    /**
     * Number of the org's non-deleted classes.
     */
    int getOrgClassInfoCount(int orgId);

    /**
     * The org's non-deleted classes, newest first, within the row bounds.
     */
    List<OrgClassInfo> getOrgClassInfoList(int orgId, RowBounds rowBounds);

    /**
     * The org's non-deleted classes of those numbers; an empty list gives no rows.
     */
    List<OrgClassInfo> getClassByNumbers(Integer orgId, List<Long> numbers);

    /**
     * At most limit distinct subject ids of the org's non-deleted classes, newest class first.
     */
    List<Integer> getRecentlySubjectId(int orgId, int limit);

    /**
     * Number of non-deleted classes of that lesson way and class type.
     */
    int getOrgClassInfoTotal(int lessonWay, int classType);

    /**
     * Ids of non-deleted classes of that lesson way and class type, by id, limit rows from offset.
     */
    List<Long> getOrgClassInfoIds(int lessonWay, int classType, int offset, int limit);
}
