/*
 * Exposes suspend records as a Dubbo service: it lists them for a course and suspends or restores
 * a student in a grade. Suspend and recover both copy the DTO onto a record and resolve the grade
 * number within the org to a grade and then to that grade's course. They stamp the course number
 * onto the record before handing it to the suspend record component. A return of -1 means a copy
 * failure (suspend only) or a missing grade or course. Suspending rewrites an existing matching
 * record by id rather than inserting a second one.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.enums.GradeStuSuspendEnums;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgSuspendRecordCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgClassSuspendRecord;
import com.ixtavan.orgclass.facade.dto.OrgSuspendRecordDto;
import com.ixtavan.orgclass.facade.interfaces.OrgSuspendRecordFacade;
import com.beust.jcommander.internal.Lists;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(version = "0.0.1")
public class OrgSuspendFacadeImpl implements OrgSuspendRecordFacade{
	
	private static final Logger logger = LoggerFactory.getLogger(OrgSuspendFacadeImpl.class);
    
    @Autowired
    private OrgSuspendRecordCompent orgSuspendRecordCompent;
    
    @Autowired
    private OrgClassGradeCompent orgClassGradeCompent;
    
    @Autowired
    private OrgClassCourseCompent orgClassCourseCompent;

	@Override
	public List<OrgSuspendRecordDto> getSuspendByCourseNumber(Integer orgId, Long courseNumber) {

		List<OrgClassSuspendRecord> records = orgSuspendRecordCompent.getSuspendByCourseNumber(orgId, courseNumber, true);
		// A null or empty result becomes an immutable empty list.
		if (CollectionUtils.isEmpty(records)) {
			return Collections.emptyList();
		}

		List<OrgSuspendRecordDto> dtos = Lists.newArrayList();
		for (OrgClassSuspendRecord record : records) {
			OrgSuspendRecordDto dto = new OrgSuspendRecordDto();
			try {
				BeanUtils.copyProperties(dto, record);
			} catch (IllegalAccessException | InvocationTargetException e) {
				logger.info("getSuspendByCourseNumber has error in copyProperties e:{}", e);
			}
			// Unlike the notice and refund list reads, a DTO is added here even when its copy
			// threw.
			dtos.add(dto);
		}
		return dtos;
	}

	@Override
	public int suspendGradeStudent(OrgSuspendRecordDto dto) {

		OrgClassSuspendRecord record = new OrgClassSuspendRecord();
		try {
			BeanUtils.copyProperties(record, dto);
		} catch (IllegalAccessException | InvocationTargetException e) {
			logger.info("suspendGradeStudent has error in copyProperties e:{}", e);
			// A copy failure returns the same -1 as a missing grade or course, before any lookup
			// runs.
			return -1;
		}
		OrgClassGrade grade = orgClassGradeCompent.getGradeByNumber(dto.getOrgId(), dto.getGradeNumber());
		if (grade == null) {
			return -1;
		}

		Long courseId = grade.getCourseId();
		// The course is fetched by id alone; the org scope comes from the grade found above.
		OrgClassCourse course = orgClassCourseCompent.selectById(courseId);
		if (course == null) {
			return -1;
		}

		// The course number is set before the match below, so it takes part in both the lookup and
		// the stored record.
		record.setCourseNumber(course.getNumber());
		// The flag is cleared before selectOne, so the lookup also finds a recovered record of the
		// student, which is then put back in force instead of adding a duplicate.
		record.setEffectiveFlag(null);
		OrgClassSuspendRecord check = orgSuspendRecordCompent.selectOne(record);
		if (check == null) {
			//insert 
			record.setEffectiveFlag(GradeStuSuspendEnums.OUT_CLASS.getCode());
			// A new record is stored with the flag set to the OUT_CLASS code.
			return orgSuspendRecordCompent.suspendRecord(record);
		} else {
			//update the existing record
			check.setEffectiveFlag(GradeStuSuspendEnums.OUT_CLASS.getCode());
			// An existing match is rewritten by id with the flag in force instead of adding a
			// duplicate.
			return orgSuspendRecordCompent.updateById(check);
		}
	}

	@Override
	public int recoverGradeStudent(OrgSuspendRecordDto dto) {

		OrgClassSuspendRecord record = new OrgClassSuspendRecord();
		try {
			BeanUtils.copyProperties(record, dto);
		} catch (IllegalAccessException | InvocationTargetException e) {
			// Here a copy failure is only logged, and the lookups go on with whatever fields were
			// copied.
			logger.info("suspendGradeStudent has error in copyProperties e:{}", e);
		}
		OrgClassGrade grade = orgClassGradeCompent.getGradeByNumber(dto.getOrgId(), dto.getGradeNumber());
		if (grade == null) {
			return -1;
		}

		Long courseId = grade.getCourseId();
		OrgClassCourse course = orgClassCourseCompent.selectById(courseId);
		if (course == null) {
			return -1;
		}

		record.setCourseNumber(course.getNumber());
		// Recovery itself is left to the component; the record carries the DTO fields plus the
		// course number, and no effective flag is set here.
		return orgSuspendRecordCompent.recoverRecord(record);
	}

}
