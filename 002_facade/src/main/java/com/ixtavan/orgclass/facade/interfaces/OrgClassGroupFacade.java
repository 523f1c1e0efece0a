package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgClassGroupDto;

import java.util.List;

/**
 * CRUD for class-course groups (班课组) within one org. update also takes the operatorId, and
 * searchById and delete take the group id as an Integer.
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
     * @param orgId
     * @param operatorId
     * @return
     */
    int update(OrgClassGroupDto groupDto, Integer orgId, Integer operatorId);

    /**
     * 根据id查询班课组
     *
     * @param orgId
     * @param groupId
     * @return
     */
    OrgClassGroupDto searchById(int orgId, Integer groupId);

    /**
     * 删除班课组
     *
     * @param orgId
     * @param groupId
     * @return
     */
    int delete(Integer orgId, Integer groupId);
}
