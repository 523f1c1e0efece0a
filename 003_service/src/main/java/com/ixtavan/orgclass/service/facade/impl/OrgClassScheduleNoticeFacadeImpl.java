/*
 * Exposes schedule notices as a Dubbo service by copying between facade DTOs and stored records
 * with Apache BeanUtils and passing them to the notice component. The status read turns each
 * business object into a DTO. Update copies the DTO onto a new record. Save resolves the grade
 * number within the org to a grade and then that grade's course. It takes the notice's course
 * number and text from that course and inserts the record with create and update times set to the
 * current time.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.utils.DateUtils;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleNoticeComponent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleNotice;
import com.ixtavan.orgclass.core.model.biz.OrgClassScheduleNoticeBiz;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleNoticeDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassScheduleNoticeFacade;
import com.google.common.collect.Lists;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(version = "0.0.1")
public class OrgClassScheduleNoticeFacadeImpl implements OrgClassScheduleNoticeFacade {

	private static final Logger logger = LoggerFactory.getLogger(OrgClassScheduleNoticeFacadeImpl.class);
	
	@Autowired
	private OrgClassScheduleNoticeComponent orgClassScheduleNoticeComponent;
	
	@Autowired
	private OrgClassCourseCompent orgClassCourseCompent;
	
	@Autowired
	private OrgClassGradeCompent orgClassGradeCompent;
	
	@Override
	public List<OrgClassScheduleNoticeDto> getByStatus(Collection<Integer> status) {
		List<OrgClassScheduleNoticeBiz> list = orgClassScheduleNoticeComponent.getByStatus(status);
		List<OrgClassScheduleNoticeDto> result = Lists.newArrayList();
		// A notice whose copy throws is logged and dropped, so the result can be shorter than the
		// component's list.
		for(OrgClassScheduleNoticeBiz notice : list){
			try {
				OrgClassScheduleNoticeDto dto = new OrgClassScheduleNoticeDto();
				// Apache BeanUtils takes the destination first and the source second.
				BeanUtils.copyProperties(dto, notice);
				result.add(dto);
			} catch (Exception e) {
				logger.error("getByStatus exception - ", e);
			}
		}
		return result;
	}

	@Override
	public int update(OrgClassScheduleNoticeDto dto) {
		OrgClassScheduleNotice record = new OrgClassScheduleNotice();
		try {
			BeanUtils.copyProperties(record, dto);
		} catch (IllegalAccessException | InvocationTargetException e) {
			logger.error("update copyProperties exception - ", e);
		}
		// Logging id and status on both sides shows whether these two fields came through the
		// DTO-to-record copy.
		logger.info("OrgClassScheduleNoticeDto id:{},status:{}",dto.getId(),dto.getStatus());
		logger.info("OrgClassScheduleNotice id:{},status:{}",record.getId(),record.getStatus());
		return orgClassScheduleNoticeComponent.update(record);
	}

	@Override
	public int save(OrgClassScheduleNoticeDto dto, int orgId) {
		OrgClassGrade grade = new OrgClassGrade();
		grade.setNumber(dto.getGradeNumber());
		grade = orgClassGradeCompent.selectOne(grade, orgId);
		// An unknown grade number for this org saves nothing.
		if (grade == null) {
			return 0;
		}
		// The resolved grade id is written into the caller's DTO so the copy below carries it into
		// the record; the caller's object is changed as a side effect.
		dto.setGradeId(grade.getId());
		
		OrgClassCourse course = new OrgClassCourse();
		course.setId(grade.getCourseId());
		course.setOrgId(orgId);
		// The course is matched on both the grade's course id and the org id, so it must belong to
		// the same org as the grade.
		course = orgClassCourseCompent.selectOne(course);
		
		OrgClassScheduleNotice record = new OrgClassScheduleNotice();
		try {
			BeanUtils.copyProperties(record, dto);
		} catch (Exception e) {
			logger.error("save copyProperties exception - ", e);
		}
		// Course number and content are set after the copy, so they replace any values that came
		// from the DTO.
		record.setCourseNumber(course.getNumber());
		// The {name} placeholder in the fixed template is replaced with the course name.
		record.setContent("您所报名的课程{name}排课啦，快点登录示例课堂查看！".replace("{name}", course.getName()));
		record.setCreateTime(DateUtils.getCurrent());
		record.setUpdateTime(DateUtils.getCurrent());
		
		return orgClassScheduleNoticeComponent.insert(record);
	}


}
