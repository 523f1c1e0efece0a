/*
 * Declares grade operations: copying a grade's schedule to a new course, and attaching grade
 * numbers to course DTOs.
 */
package com.ixtavan.orgclass.service.sub;

import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;

import java.util.List;

public interface OrgClassGradeService {
	
	void copyGrade(Long oldCourseId, int classType, Long newCourseId, int orgId, long infoId);
	
	void handleGrade(List<Long> courseIdList, List<OrgClassCourseDto> cdtoList);

}
