package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgClassGroupDto;

import java.util.List;

/**
 * CRUD for class-course groups (班课组) within one org. update takes the group id after the dto, and
 * searchById and delete take it first; in all three the orgId comes last.
 */
public interface OrgClassGroupFacade {
    /**
     * 查询班课组列表
     *
     * @param orgId 机构id
     * @return
     */
    List<OrgClassGroupDto> search(int orgId);

    /**
     * 增加班课组
     *
     * @param groupDto
     * @param orgId
     * @return
     */
    int save(OrgClassGroupDto groupDto, int orgId);

    /**
     * 修改班课组
     *
     * @param groupDto
     * @param groupId
     * @param orgId
     * @return
     */
    int update(OrgClassGroupDto groupDto, Integer groupId, Integer orgId);

    /**
     * 根据id查询班课组
     *
     * @param groupId
     * @param orgId
     * @return
     */
    OrgClassGroupDto searchById(int groupId, Integer orgId);

    /**
     * 删除班课组
     *
     * @param groupId
     * @param orgId
     * @return
     */
    int delete(Integer groupId, Integer orgId);
}
