package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.facade.dto.ClassBatchUpdateResDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCopyResDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoPageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoSearchDto;

import java.util.List;

/**
 * Class info (班级) operations. Batch delete, shelf and publish calls return a
 * ClassBatchUpdateResDto wrapped in WebResponse, so callers read the per-batch result from it
 * rather than from an exception.
 */
public interface OrgClassInfoFacade {
    /**
     * 添加班级,直接写库
     *
     * @param classInfoSaveReq
     * @param tuid
     * @return 结果信息,成功则带上id
     */
    WebResponse<OrgClassInfoDto> insert4Id(OrgClassInfoDto classInfoSaveReq, Integer tuid);
    /**
     * 更新班级
     *
     * @param classInfo
     * @param classId 班级id
     * @param orgId
     * @return WebResponse<OrgClassInfoDto>
     */
    WebResponse<OrgClassInfoDto> update(OrgClassInfoDto classInfo, long classId, int orgId);
    /**
     * 查询当前机构下最近使用的科目id
     * @param orgId
     * @param limit
     * @return List<Integer>
     */
    List<Integer> getRecentlySubjectId(int orgId, int limit);
    /**
     * 班级分页查询
     * @param orgId
     * @param offset
     * @param size
     * @return OrgClassInfoPageDto
     */
    OrgClassInfoPageDto getOrgClassInfoPageDto(int orgId, int offset, int size);
    /**
     * 一键复制,按班级id和机构id查询对应班级的课次信息
     * @param classId
     * @param orgId
     * @return OrgClassCopyResDto
     */
    OrgClassCopyResDto copy(long classId, int orgId);
    /**
     * 按班级流水集合查询班级列表
     * @param orgId
     * @param classNumbers
     * @return List<OrgClassInfoDto>
     */
    List<OrgClassInfoDto> getClassByNumbers(Integer orgId, List<Long> classNumbers);
    /**
     * 获取班级基本信息
     * @param orgId
     * @param classId
     * @return OrgClassInfoDto
     */
    OrgClassInfoDto getClassInfoById(Integer orgId, Long classId);
    /**
     * 更新班级基本信息
     * @param classInfo
     * @param classIdList
     * @param orgId
     * @return int
     */
    int update(OrgClassInfoDto classInfo, List<Long> classIdList, Integer orgId);
    /**
     * 删除班级，根据ids集合
     * @param classIdList
     * @param orgId
     * @return WebResponse<ClassBatchUpdateResDto>
     */
    WebResponse<ClassBatchUpdateResDto> delete(List<Long> classIdList, Integer orgId);
    /**
     * 班级下架，根据ids集合
     * @param classIdList
     * @param orgId
     * @return WebResponse<ClassBatchUpdateResDto>
     */
    WebResponse<ClassBatchUpdateResDto> offShelves(List<Long> classIdList, int orgId);
    /**
     * 班级上架，根据ids集合
     * @param classIdList
     * @param orgId
     * @return WebResponse<ClassBatchUpdateResDto>
     */
    WebResponse<ClassBatchUpdateResDto> onShelves(List<Long> classIdList, int orgId);
    /**
     * 批量发布班级
     * @param publishDto
     * @param classId 班级id
     * @param orgId 机构标记
     * @return WebResponse<ClassBatchUpdateResDto>
     */
    WebResponse<ClassBatchUpdateResDto> publish(OrgClassInfoDto publishDto, long classId, int orgId);
    /**
     * 按班级流水查询生效班级及基础信息
     * @param classNumber
     * @param orgId 机构标记
     * @return OrgClassInfoSearchDto
     */
    OrgClassInfoSearchDto searchOne(Long classNumber, int orgId);
    /**
     * 按班型流水查询生效班级，主要老师端编辑班型使用
     * @param number
     * @param orgId 机构标记
     * @return OrgClassInfoDto
     */
    OrgClassInfoDto getClassByGradeNumber(int orgId, Long number);
    /**
     * 按班级流水查询生效班级
     * @param number
     * @param orgId
     * @return OrgClassInfoDto
     */
    OrgClassInfoDto getClassByCourseNumber(int orgId, Long number);

    /**
     * 根据班级id集合查询班级列表
     * @param ids
     * @param isTable
     * @return List<OrgClassInfoDto>
     */
    List<OrgClassInfoDto> getOrgClassInfoDtoListByIds(List<Long> ids,boolean isTable);
}
