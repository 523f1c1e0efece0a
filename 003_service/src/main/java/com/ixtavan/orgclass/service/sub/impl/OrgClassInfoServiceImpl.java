/*
 * Manages class records: inserting a class and then giving it a serial number built from its
 * generated id, setting one status on a batch of classes and their courses, and putting a batch of
 * classes on shelves. Both batch entry points first call check, which rejects the whole batch and
 * rewrites the caller's id list to the blocking class ids when any class or linked course is
 * pending audit. onShelves then splits classes, courses and schedules into rows that go live at
 * once and rows that must go to audit, using AuditUtils with each row and its M-suffixed record of
 * the same id. Rows that go live are copied into the M tables before their main rows are marked
 * passed; the others are marked pending.
 */
package com.ixtavan.orgclass.service.sub.impl;

import com.ixtavan.orgclass.common.constant.Constant;
import com.ixtavan.orgclass.common.enums.AuditStatus;
import com.ixtavan.orgclass.common.enums.ClassStatusEnums;
import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.common.enums.ResponseEnums;
import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.common.utils.SerialNumberUtil;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassCourseMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoMCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleMCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourseM;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfoM;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;
import com.ixtavan.orgclass.facade.dto.ClassBatchUpdateResDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.service.sub.OrgClassInfoService;
import com.ixtavan.orgclass.service.utils.AuditUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 课节数据服务.
 */
@Service
public class OrgClassInfoServiceImpl implements OrgClassInfoService {
	private static final Logger logger = LoggerFactory.getLogger(OrgClassInfoServiceImpl.class);

	@Autowired
	private OrgClassInfoCompent orgClassInfoCompent;

	@Autowired
	private OrgClassCourseCompent orgClassCourseCompent;

	@Autowired
	private OrgClassCourseMCompent orgClassCourseMCompent;

	@Autowired
	private OrgClassInfoMCompent orgClassInfoMCompent;
	
	@Autowired
	private OrgClassGradeCompent orgClassGradeCompent;
	
	@Autowired
	private OrgClassScheduleCompent orgClassScheduleCompent;
	
	@Autowired
	private OrgClassScheduleMCompent orgClassScheduleMCompent;

	/**
	 * Two-step insert: the row is written with INIT audit status and no number so the store
	 * assigns the id, then a second update sets the number computed from that id and the class
	 * type. Returns the new id, or 0 when nothing was inserted.
	 */
	@Override
	public long doInsert(OrgClassInfo classInfo) {
		classInfo.setAuditStatus(AuditStatus.INIT.getValue());
		classInfo.setNumber(null);
		classInfo.setId(null);
		// The else branch reads classInfo's id, so it relies on insert4Id having filled in the
		// generated key.
		long count = orgClassInfoCompent.insert4Id(classInfo);
		if (0 == count) {
			return 0;
		} else {
			long id = classInfo.getId();
			OrgClassCourseEnums ocCourseEnums = OrgClassCourseEnums.parse(classInfo.getClassType());
			long number = SerialNumberUtil.generateClassInfoNumber((int) id, ocCourseEnums);
			// A fresh object with only id and number set is passed, leaving the other fields of
			// classInfo out of this update.
			OrgClassInfo updateInfo = new OrgClassInfo();
			updateInfo.setId(id);
			updateInfo.setNumber(number);
			orgClassInfoCompent.updateById(updateInfo);
		}
		return classInfo.getId();
	}

	/**
	 * Sets one status on a batch of classes and on all their courses in the org, but only after
	 * check has cleared the batch; classes are also reset to INIT audit status.
	 */
	@Override
	public WebResponse<ClassBatchUpdateResDto> batchHandle(List<Long> idList, int orgId, ClassStatusEnums statusEnums) {
		List<OrgClassCourse> courseList = orgClassCourseCompent.selectByInfoIdList(idList, orgId);
		List<OrgClassInfo> infoList = orgClassInfoCompent.getByIdList(idList, false);
		WebResponse<ClassBatchUpdateResDto> res = new WebResponse<ClassBatchUpdateResDto>();
		Map<Long, OrgClassCourseM> courseMMap = Maps.newHashMap();
		// courseMMap is empty here, so the ENROLLING skip in check never takes effect on this path.
		res = check(infoList, courseList, idList, orgId, statusEnums, courseMMap);
		// A failed check returns with idList already replaced by the blocked ids and nothing
		// written.
		if (res.getCode() != Constant.SUCCESS) {
			return res;
		}
		// Course rows and their M-suffixed rows get the same status, both scoped by the class id
		// list and the org.
		OrgClassCourse course = new OrgClassCourse();
		course.setStatus(statusEnums.getState());
		orgClassCourseCompent.updateByClassIdList(course, idList, orgId);
		OrgClassCourseM coursem = new OrgClassCourseM();
		coursem.setStatus(statusEnums.getState());
		orgClassCourseMCompent.updateByClassIdList(coursem, idList, orgId);
		
		// updateClassStatus mirrors the status to the M-suffixed class rows only for DELETE and
		// OFF_SHELVES.
		updateClassStatus(idList, statusEnums.getState(), orgId, AuditStatus.INIT.getValue());
		res.setCode(Constant.SUCCESS);
		// 删除课节的同时，把课节对应的 OrgClassGrade 记录也删除
		if (statusEnums.getState() == ClassStatusEnums.DELETE.getState())
			orgClassGradeCompent.deleteByClassId(idList);
		return res;

	}

	/**
	 * Returns Constant.SUCCESS with no data when every class may proceed. Otherwise the code stays
	 * FAILED (or becomes NO_CLASS / NO_COURSE), the data lists each blocked class's id, number and
	 * title, and idList is cleared and refilled with the blocked ids, so callers see their list
	 * changed.
	 */
	private WebResponse<ClassBatchUpdateResDto> check(List<OrgClassInfo> infoList, List<OrgClassCourse> courseList,
			List<Long> idList, Integer orgId, ClassStatusEnums statusEnums, Map<Long, OrgClassCourseM> courseMMap) {
		WebResponse<ClassBatchUpdateResDto> res = new WebResponse<ClassBatchUpdateResDto>();
		res.setCode(Constant.FAILED);
		logger.info("check infoList:{},courseList:{}", infoList, courseList);
		if (CollectionUtils.isEmpty(infoList)) {
			res.setCode(ResponseEnums.NO_CLASS.getCode());
			res.setMsg(ResponseEnums.NO_CLASS.getMsg());
			return res;
		}
		// DELETE may proceed for classes that have no courses; any other status needs at least one
		// course.
		if (statusEnums != ClassStatusEnums.DELETE && CollectionUtils.isEmpty(courseList)) {
			res.setCode(ResponseEnums.NO_COURSE.getCode());
			res.setMsg(ResponseEnums.NO_COURSE.getMsg());
			return res;
		}

		Map<String, String> infoIdMap = Maps.newHashMap();
		// Collects, as string keys, the ids of classes that own at least one course in AUDIT state
		// with PENDING audit. courseMMap is keyed by course id, since a course and its M-suffixed
		// record share the id.
		for (OrgClassCourse course : courseList) {
			long infoId = course.getOrgClassId();
			OrgClassCourseM m = courseMMap.get(course.getId());
			// When putting on shelves, a course with no M-suffixed record is ignored here, so its
			// pending audit does not block its class.
			if (statusEnums == ClassStatusEnums.ENROLLING && m == null)
				continue;
			if (ClassStatusEnums.AUDIT.getState() == course.getStatus()
					&& AuditStatus.PENDING.getValue() == course.getAuditStatus()) {
				infoIdMap.put(infoId + "", "");
			}
		}
		/**
		 * 收集不能执行此操作的课节：
		 * ● 审核中 ● 课程审核中 ● 下架时：新建或乐视审核驳回
		 */
		Map<String, OrgClassInfo> resultMap = Maps.newHashMap();
		// A class is blocked if its own audit is PENDING; for OFF_SHELVES also if it is still NEW
		// or has LETV_REJECT audit; and for any status if one of its courses is pending audit.
		// Example: ids [5, 6] with class 5 pending and class 6 owning a pending course blocks
		// both.
		for (OrgClassInfo info : infoList) {
			String key = info.getId() + "";
			if (info.getAuditStatus() == AuditStatus.PENDING.getValue()) {
				resultMap.put(key, info);
			} else if (statusEnums == ClassStatusEnums.OFF_SHELVES) {
				if (ClassStatusEnums.NEW.getState() == info.getStatus()) {
					resultMap.put(key, info);
				} else if (info.getAuditStatus() == AuditStatus.LETV_REJECT.getValue()) {
					resultMap.put(key, info);
				}
			}

			if (infoIdMap.get(key) != null) {
				resultMap.put(key, info);
			}
		}
		// 没有不能处理的课节，返回成功
		if (resultMap.isEmpty()) {
			res.setCode(Constant.SUCCESS);
			return res;
		}
		Iterator<String> it = resultMap.keySet().iterator();
		List<OrgClassInfoDto> dtoList = Lists.newArrayList();
		// The caller's list is overwritten in HashMap key order, so the blocked ids come back in
		// no set order.
		idList.clear();
		while (it.hasNext()) {
			OrgClassInfo info = resultMap.get(it.next());
			idList.add(info.getId());
			OrgClassInfoDto dto = new OrgClassInfoDto();
			dto.setId(info.getId());
			dto.setNumber(info.getNumber());
			dto.setTitle(info.getTitle());
			dtoList.add(dto);
		}
		ClassBatchUpdateResDto data = new ClassBatchUpdateResDto();
		data.setList(dtoList);
		res.setData(data);
		return res;
	}

	/**
	 * Puts a batch of classes on shelves in the org. After check passes under ENROLLING rules,
	 * each class, course and schedule goes to either a live list or an audit list; live rows are
	 * copied to their M tables and marked PASS (courses and classes also ENROLLING), audit rows
	 * are marked PENDING (courses and classes also AUDIT).
	 */
	@Override
	public WebResponse<ClassBatchUpdateResDto> onShelves(List<Long> idList, int orgId) {
		List<OrgClassCourse> courseList = orgClassCourseCompent.selectByInfoIdList(idList, orgId);
		List<OrgClassInfo> infoList = orgClassInfoCompent.getByIdList(idList, false);
		WebResponse<ClassBatchUpdateResDto> res = new WebResponse<ClassBatchUpdateResDto>();

		// Loaded before check so that courses without an M-suffixed record can be skipped by its
		// pending-course test; a failed check stops before anything is written.
		List<OrgClassCourseM> courseMList = orgClassCourseMCompent.selectByInfoIdList(idList, orgId);
		Map<Long, OrgClassCourseM> courseMMap = Maps.newHashMap();
		for (OrgClassCourseM m : courseMList) {
			courseMMap.put(m.getId(), m);
		}
		res = check(infoList, courseList, idList, orgId, ClassStatusEnums.ENROLLING, courseMMap);
		if (res.getCode() != Constant.SUCCESS) {
			return res;
		}

		List<Long> courseOnIdList = Lists.newArrayList();
		List<Long> cauditIdList = Lists.newArrayList();

		// courseHandle, classHandle and scheduleHandle each put every loaded row into exactly one
		// of their two lists, the audit list when AuditUtils returns true.
		courseHandle(courseOnIdList, cauditIdList, courseList, courseMList);

		List<OrgClassInfoM> infoMList = orgClassInfoMCompent.getByIdList(idList, false);
		List<Long> classOnIdList = Lists.newArrayList();
		List<Long> clauditIdList = Lists.newArrayList();

		classHandle(classOnIdList, clauditIdList, infoList, infoMList);
		
		List<Long> scheduleOnIdList = Lists.newArrayList();
		List<Long> sauditIdList = Lists.newArrayList();
		List<OrgClassSchedule> scheduleList = orgClassScheduleCompent.getByInfoId(idList, orgId);
		List<OrgClassScheduleM> scheduleMList = orgClassScheduleMCompent.getByInfoId(idList, orgId);
		scheduleHandle(scheduleOnIdList, sauditIdList, scheduleList, scheduleMList);

		// Each update runs only when its list is non-empty, so no batch update is issued with an
		// empty id list.
		if (CollectionUtils.isNotEmpty(scheduleOnIdList)) {
			updateScheduleOnShelves(scheduleOnIdList, scheduleList);
		}
		if (CollectionUtils.isNotEmpty(courseOnIdList)) {
			updateCourseOnShelves(courseOnIdList, courseList);
		}
		if (CollectionUtils.isNotEmpty(classOnIdList)) {
			updateClassOnShelves(classOnIdList, infoList, orgId);
		}
		if(CollectionUtils.isNotEmpty(sauditIdList)){
			updateScheduleStatus(sauditIdList);
		}
		if(CollectionUtils.isNotEmpty(cauditIdList)){
			updateCourseStatus(cauditIdList);
		}
		if(CollectionUtils.isNotEmpty(clauditIdList)){
			updateClassStatus(clauditIdList, ClassStatusEnums.AUDIT.getState(), orgId, AuditStatus.PENDING.getValue());
		}
		// Success is reported even when some or all rows went to audit; callers read the three
		// audit id lists to tell.
		ClassBatchUpdateResDto data = new ClassBatchUpdateResDto();
		data.setAuditClassIdList(clauditIdList);
		data.setAuditCourseIdList(cauditIdList);
		data.setAuditScheduleIdList(sauditIdList);
		res.setData(data);
		res.setCode(Constant.SUCCESS);
		return res;
	}

	/**
	 * Copies each schedule that goes live into an M-suffixed record, then marks the main rows
	 * PASS. A row whose copy throws is only logged and left out of the M update, yet its main row
	 * is still updated by id.
	 */
	private void updateScheduleOnShelves(List<Long> idList, List<OrgClassSchedule> scheduleList) {
		OrgClassSchedule schedule = new OrgClassSchedule();
		schedule.setAuditStatus(AuditStatus.PASS.getValue());
		Map<Long, String> map = Maps.newHashMap();
		// Used as an id set for membership tests; the map values are unused.
		for (Long id : idList) {
			map.put(id, "");
		}
		List<OrgClassScheduleM> scheduleMList = Lists.newArrayList();
		for (OrgClassSchedule occ : scheduleList) {
			if (map.get(occ.getId()) == null)
				continue;
			try {
				OrgClassScheduleM schedulem = new OrgClassScheduleM();
				// commons-beanutils takes the destination first, so schedulem receives occ's
				// properties as they were loaded, including the audit status from before this
				// update.
				BeanUtils.copyProperties(schedulem, occ);
				scheduleMList.add(schedulem);
			} catch (Exception e) {
				logger.error("updateScheduleOnShelves e - ", e);
			}
		}
		orgClassScheduleMCompent.updateList(scheduleMList);
		orgClassScheduleCompent.updateByIdList(schedule, idList);
	}

	/**
	 * Same pattern as updateScheduleOnShelves, but status is forced to ENROLLING on both the
	 * M-suffixed copy and the main rows, and the main rows also get PASS.
	 */
	private void updateCourseOnShelves(List<Long> idList, List<OrgClassCourse> courseList) {
		OrgClassCourse course = new OrgClassCourse();
		course.setStatus(ClassStatusEnums.ENROLLING.getState());
		course.setAuditStatus(AuditStatus.PASS.getValue());
		Map<Long, String> map = Maps.newHashMap();
		for (Long id : idList) {
			map.put(id, "");
		}
		List<OrgClassCourseM> courseMList = Lists.newArrayList();
		for (OrgClassCourse occ : courseList) {
			if (map.get(occ.getId()) == null)
				continue;
			try {
				OrgClassCourseM coursem = new OrgClassCourseM();
				BeanUtils.copyProperties(coursem, occ);
				coursem.setStatus(ClassStatusEnums.ENROLLING.getState());
				courseMList.add(coursem);
			} catch (Exception e) {
				logger.error("updateCourse e - ", e);
			}
		}
		
		orgClassCourseMCompent.updateList(courseMList);
		orgClassCourseCompent.updateByIdList(course, idList);
		
	}
	
	/**
	 * Only the audit status is set on the template, marking schedules that need audit as PENDING.
	 */
	private void updateScheduleStatus(List<Long> idList){
		OrgClassSchedule schedule = new OrgClassSchedule();
		schedule.setAuditStatus(AuditStatus.PENDING.getValue());
		orgClassScheduleCompent.updateByIdList(schedule, idList);
	}
	
	/**
	 * Courses needing audit get AUDIT status with PENDING audit, the pair that check treats as
	 * blocking their class on later batch calls.
	 */
	private void updateCourseStatus(List<Long> idList){
		OrgClassCourse course = new OrgClassCourse();
		course.setStatus(ClassStatusEnums.AUDIT.getState());
		course.setAuditStatus(AuditStatus.PENDING.getValue());
		orgClassCourseCompent.updateByIdList(course, idList);
	}

	/**
	 * Class version of the go-live step; unlike the course and schedule versions, the main-table
	 * update is scoped by orgId.
	 */
	private void updateClassOnShelves(List<Long> idList, List<OrgClassInfo> infoList, int orgId) {
		OrgClassInfo info = new OrgClassInfo();
		info.setStatus(ClassStatusEnums.ENROLLING.getState());
		info.setAuditStatus(AuditStatus.PASS.getValue());
		Map<Long, String> map = Maps.newHashMap();
		for (Long id : idList) {
			map.put(id, "");
		}
		List<OrgClassInfoM> infomList = Lists.newArrayList();
		for (OrgClassInfo classInfo : infoList) {
			if (map.get(classInfo.getId()) == null)
				continue;
			try {
				OrgClassInfoM infom = new OrgClassInfoM();
				BeanUtils.copyProperties(infom, classInfo);
				infom.setStatus(ClassStatusEnums.ENROLLING.getState());
				infomList.add(infom);
			} catch (Exception e) {
				logger.error("updateClass e - ", e);
			}
		}

		orgClassInfoMCompent.updateList(infomList);
		orgClassInfoCompent.update(info, idList, orgId);
	}

	/**
	 * Writes status and audit status to the org's class rows. Only DELETE and OFF_SHELVES are
	 * mirrored to the M-suffixed rows, with status alone; other states, such as the AUDIT used by
	 * onShelves, leave those rows as they were.
	 */
	private void updateClassStatus(List<Long> idList, int state, int orgId, int auditStatus) {
		OrgClassInfo info = new OrgClassInfo();
		info.setStatus(state);
		info.setAuditStatus(auditStatus);
		orgClassInfoCompent.update(info, idList, orgId);
		
		if(ClassStatusEnums.DELETE.getState() == state 
				|| ClassStatusEnums.OFF_SHELVES.getState() == state){
			OrgClassInfoM infom = new OrgClassInfoM();
			infom.setStatus(state);
			orgClassInfoMCompent.update(infom, idList, orgId);
		}
		
	}

	/**
	 * Indexes M-suffixed records by string id and passes each class with its record to
	 * AuditUtils.classAuditCheck; the record is null when the class has none.
	 */
	private void classHandle(List<Long> classOnIdList, List<Long> clauditIdList, List<OrgClassInfo> infoList,
			List<OrgClassInfoM> infoMList) {
		Map<String, OrgClassInfoM> infoMap = Maps.newHashMap();
		for (OrgClassInfoM im : infoMList) {
			infoMap.put(im.getId() + "", im);
		}
		for (OrgClassInfo info : infoList) {
			long id = info.getId();
			OrgClassInfoM im = infoMap.get(id + "");
			if (AuditUtils.classAuditCheck(info, im)) {
				clauditIdList.add(id);
			} else {
				classOnIdList.add(id);
			}
		}
	}

	/**
	 * Same split for courses, matched to M-suffixed records by course id.
	 */
	private void courseHandle(List<Long> courseOnIdList, List<Long> cauditIdList, List<OrgClassCourse> courseList,
			List<OrgClassCourseM> courseMList) {
		Map<String, OrgClassCourseM> courseMap = Maps.newHashMap();
		for (OrgClassCourseM cm : courseMList) {
			courseMap.put(cm.getId() + "", cm);
		}
		for (OrgClassCourse course : courseList) {
			long id = course.getId();
			OrgClassCourseM cm = courseMap.get(id + "");
			if (AuditUtils.courseAuditCheck(course, cm)) {
				cauditIdList.add(id);
			} else {
				courseOnIdList.add(id);
			}
		}
	}

	/**
	 * Same split for schedules, matched to M-suffixed records by schedule id.
	 */
	private void scheduleHandle(List<Long> scheduleOnIdList, List<Long> sauditIdList, List<OrgClassSchedule> scheduleList,
			List<OrgClassScheduleM> scheduleMList) {
		Map<String, OrgClassScheduleM> scheduleMap = Maps.newHashMap();
		for (OrgClassScheduleM sm : scheduleMList) {
			scheduleMap.put(sm.getId() + "", sm);
		}
		
		for (OrgClassSchedule schedule : scheduleList) {
			long id = schedule.getId();
			OrgClassScheduleM sm = scheduleMap.get(id + "");
			if (AuditUtils.scheduleAuditCheck(schedule, sm)) {
				sauditIdList.add(id);
			} else {
				scheduleOnIdList.add(id);
			}
		}
	}
}
