package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.RecommendClassCourseDto;
import com.ixtavan.orgclass.facade.dto.RecommendClassCoursePageDto;

import java.util.List;

/**
 * Class course queries for director recommendations. Paging takes orgId first, then a row offset
 * and pageSize, while the detail call takes the classIds list first.
 */
public interface OrgClassInfoMFacade {
    /**
     * 导播推荐实验班课程列表,分页查询班级信息
     *
     * @param orgId
     * @param offset
     * @param pageSize
     * @return
     */
    RecommendClassCoursePageDto getRecommendClassCoursePageDto(int orgId, int offset, int pageSize);
    /**
     * 导播推荐实验班课程详情，根据班级id集合查询班级及排课列表
     *
     * @param classIds
     * @param orgId
     * @return
     */
    List<RecommendClassCourseDto> getRecommendClassCourseDtoByIds(List<Long> classIds, int orgId);
}
