/*
 * Works with grades, the records tied to class-type courses. copyGrade finds the grade of an old
 * and of a new course within one org and has the schedule component copy schedules from the old
 * grade to the new one. handleGrade loads the grades of a list of courses, groups their numbers by
 * course id and writes each group into the matching course DTO.
 */
package com.ixtavan.orgclass.service.sub.impl;

import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.service.sub.OrgClassGradeService;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgClassGradeServiceImpl implements OrgClassGradeService {

    private static final Logger logger = LoggerFactory.getLogger(OrgClassGradeServiceImpl.class);

    @Autowired
    private OrgClassScheduleCompent orgClassScheduleCompent;
    @Autowired
    private OrgClassGradeCompent orgClassGradeCompent;

    @Override
    public void copyGrade(Long oldCourseId, int classType, Long newCourseId, int orgId, long infoId) {
        logger.info("copyGrade newCourseList:{} ,newCourseId:{}", oldCourseId, newCourseId);
        // Other class types get no grade, so nothing is copied for them.
        if (OrgClassCourseEnums.CLASS.getCode() == classType) {
            OrgClassGrade grade = new OrgClassGrade();
            grade.setCourseId(oldCourseId);
            grade = orgClassGradeCompent.selectOne(grade, orgId);
            // An old course without a grade has no schedule to copy.
            if (grade == null) {
                return;
            }
            OrgClassGrade newGrade = new OrgClassGrade();
            newGrade.setCourseId(newCourseId);
            newGrade = orgClassGradeCompent.selectOne(newGrade, orgId);
            // The copy targets the new grade along with the new course id and the info id.
            orgClassScheduleCompent.copy(grade.getId(), orgId, newGrade.getId(), newCourseId, infoId);
        }
    }

    @Override
    public void handleGrade(List<Long> courseIdList, List<OrgClassCourseDto> cdtoList) {
        // With no course ids, or no grades found, the DTOs are left untouched rather than given
        // empty lists.
        if (CollectionUtils.isEmpty(courseIdList)) {
            return;
        }
        List<OrgClassGrade> gradeList = orgClassGradeCompent.getByCourseIdList(courseIdList);
        if (CollectionUtils.isEmpty(gradeList)) {
            return;
        }
        // Keys are course ids as strings; for grades (course 5, number 101), (5, 102) and (7, 201)
        // the map becomes "5" to [101, 102] and "7" to [201].
        Map<String, List<Long>> gradeNumberMap = Maps.newHashMap();
        for (OrgClassGrade grade : gradeList) {
            String key = "" + grade.getCourseId();
            List<Long> gradeNumberList = gradeNumberMap.get(key);
            if (gradeNumberList == null) {
                gradeNumberList = Lists.newArrayList();
                gradeNumberMap.put(key, gradeNumberList);
            }
            gradeNumberList.add(grade.getNumber());
        }
        // A DTO with id 5 then gets [101, 102], while one with id 9 gets an empty list, so every
        // DTO ends with a non-null list once any grade is found.
        for (OrgClassCourseDto dto : cdtoList) {
            List<Long> gradeNumberList = gradeNumberMap.get("" + dto.getId());
            if (gradeNumberList == null) {
                dto.setGradeNumberList(Collections.emptyList());
                continue;
            }
            dto.setGradeNumberList(gradeNumberList);
        }
    }
}
