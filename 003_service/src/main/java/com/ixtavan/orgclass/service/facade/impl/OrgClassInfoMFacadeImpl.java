/*
 * Builds recommendation DTOs for an organization's classes, each carrying enum display labels and
 * a min/max price range, and exposes them as a Dubbo service. The paged entry counts enrolling
 * classes for the org, then loads one page through MyBatis RowBounds; the by-id entry loads the
 * listed classes directly. Both feed the same conversion, which gathers the class ids, fetches
 * prices for all of them in one batch call keyed by class id, and copies fields onto a new DTO per
 * class.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.enums.ClassStatusEnums;
import com.ixtavan.orgclass.common.enums.LessonWayEnums;
import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoMCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfoM;
import com.ixtavan.orgclass.core.model.biz.OrgCoursePriceDto;
import com.ixtavan.orgclass.facade.dto.RecommendClassCourseDto;
import com.ixtavan.orgclass.facade.dto.RecommendClassCoursePageDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassInfoMFacade;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * This is Dubbo's annotation, so the class is exported as a remote service implementation of the
 * facade interface.
 */
@Service
public class OrgClassInfoMFacadeImpl implements OrgClassInfoMFacade {

    @Autowired
    private OrgClassInfoMCompent orgClassInfoMCompent;
    @Autowired
    private OrgClassCourseCompent orgClassCourseCompent;

    @Override
    public RecommendClassCoursePageDto getRecommendClassCoursePageDto(int orgId, int offset, int size) {
        RecommendClassCoursePageDto recommendClassCoursePageDto = new RecommendClassCoursePageDto();
        int count = orgClassInfoMCompent.getOrgClassInfoCount(ClassStatusEnums.ENROLLING.getState(), orgId);
        // With no enrolling classes the page DTO comes back with count and list unset, and the
        // page query is skipped.
        if (count <= 0) {
            return recommendClassCoursePageDto;
        }
        // The total is set before the page query, so a page past the end still reports the full
        // count with no list.
        recommendClassCoursePageDto.setCount(count);
        // MyBatis skips offset rows and returns at most size, e.g. offset 20 and size 10 give rows
        // 21 to 30.
        RowBounds rowBounds = new RowBounds(offset, size);
        List<OrgClassInfoM> orgClassInfoMList = orgClassInfoMCompent.getOrgClassInfoMListPage(rowBounds,
                ClassStatusEnums.ENROLLING.getState(), orgId);
        if (CollectionUtils.isEmpty(orgClassInfoMList)) {
            return recommendClassCoursePageDto;
        }

        List<RecommendClassCourseDto> dtos = getRecommendClassCourseDtoList(orgClassInfoMList, orgId);
        recommendClassCoursePageDto.setList(dtos);
        return recommendClassCoursePageDto;
    }

    /**
     * 根据班级列表得到转化对象列表
     * @param list
     * @param orgId
     * @return
     */
    private List<RecommendClassCourseDto> getRecommendClassCourseDtoList(List<OrgClassInfoM> list, int orgId) {
        List<Long> orgClassInfoIds = Lists.newArrayList();
        for (OrgClassInfoM orgClassInfoM : list) {
            orgClassInfoIds.add(orgClassInfoM.getId());
        }
        // Prices come from one batch call for all ids rather than one call per class.
        Map<Long, OrgCoursePriceDto> priceMap = getCoursePriceMap(orgClassInfoIds, orgId);

        List<RecommendClassCourseDto> dtos = Lists.newArrayList();
        for (OrgClassInfoM orgClassInfoM : list) {
            RecommendClassCourseDto dto = buildRecommendClassCourseDtoInstance(orgClassInfoM);
            OrgCoursePriceDto orgCoursePriceDto = priceMap.get(orgClassInfoM.getId());
            // A class with no price row keeps the DTO's default min and max prices.
            if (orgCoursePriceDto != null) {
                dto.setMinPrice(orgCoursePriceDto.getMinPrice());
                dto.setMaxPrice(orgCoursePriceDto.getMaxPrice());
            }
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * 建立RecommendClassCourseDto对象
     * @param orgClassInfoM
     * @return
     */
    private RecommendClassCourseDto buildRecommendClassCourseDtoInstance(OrgClassInfoM orgClassInfoM) {
        RecommendClassCourseDto dto = new RecommendClassCourseDto();
        dto.setTitle(orgClassInfoM.getTitle());

        int classType = orgClassInfoM.getClassType();
        OrgClassCourseEnums orgClassCourseEnums = OrgClassCourseEnums.parse(classType);
        // An unrecognised class type code keeps its numeric value but gets an empty label; lesson
        // way below is handled the same way.
        String classTypeStr = "";
        if (orgClassCourseEnums != null) {
            classTypeStr = orgClassCourseEnums.getName();
        }
        dto.setClassType(classType);
        dto.setClassTypeStr(classTypeStr);

        int lessonWay = orgClassInfoM.getLessonWay();
        LessonWayEnums lessonWayEnums = LessonWayEnums.parse(lessonWay);
        String lessonWayStr = "";
        if (lessonWayEnums != null) {
            lessonWayStr = lessonWayEnums.getName();
        }
        dto.setLessonWay(lessonWay);
        dto.setLessonWayStr(lessonWayStr);
        // The create time must be non-null, since getTime() is called on it directly.
        dto.setCreateTime(orgClassInfoM.getCreateTime().getTime());
        dto.setStorageId(orgClassInfoM.getStorageId());
        dto.setStatus(orgClassInfoM.getStatus());
        dto.setNumber(orgClassInfoM.getNumber());
        return dto;
    }

    /**
     * 获取班级最大最小价格
     * @param infoIds
     * @param orgId
     * @return
     */
    private Map<Long, OrgCoursePriceDto> getCoursePriceMap(List<Long> infoIds, int orgId) {
        List<OrgCoursePriceDto> orgCoursePriceDtoList = orgClassCourseCompent.selectPrice(infoIds, orgId);
        Map<Long, OrgCoursePriceDto> priceMap = Maps.newHashMap();
        // A null or empty price result yields an empty map, so every DTO is left without prices.
        if (orgCoursePriceDtoList == null || orgCoursePriceDtoList.size() <= 0) {
            return priceMap;
        }
        for (OrgCoursePriceDto dto : orgCoursePriceDtoList) {
            // If two price rows share a class id, the later one replaces the earlier.
            priceMap.put(dto.getOrgClassId(), dto);
        }
        return priceMap;
    }

    @Override
    public List<RecommendClassCourseDto> getRecommendClassCourseDtoByIds(List<Long> ids, int orgId) {
        List<OrgClassInfoM> orgClassInfoMList = orgClassInfoMCompent.getByIdList(ids, true);
        // When no classes are found an immutable empty list is returned and no price lookup
        // happens.
        if (CollectionUtils.isEmpty(orgClassInfoMList)) {
            return Collections.emptyList();
        }

        return getRecommendClassCourseDtoList(orgClassInfoMList, orgId);
    }
}
