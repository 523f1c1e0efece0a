/*
 * Declares the operation that stores a new course for a class info record and returns its
 * generated numbers.
 */
package com.ixtavan.orgclass.service.sub;

import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.facade.dto.CourseInsertResDto;

public interface OrgClassCourseService {
	
	CourseInsertResDto doInsert(OrgClassCourse course, OrgClassInfo info);

}
