/*
 * Serves confirmation records and their schedules over a Dubbo service, and starts confirmations
 * by calling remote REST services before writing local records. The read paths resolve the course
 * by its number, page through the confirm component with a MyBatis RowBounds offset, and enrich
 * each row with course and status text. Starting a confirmation runs in a fixed order: register
 * the lessons remotely, fetch the confirm money for each serial number, then insert pending
 * records. Updates and confirmations pass a record with one field set, together with a serial
 * number, to the confirm component. Checked failures from bean copying and from remote calls
 * surface as RuntimeException.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.enums.ConfirmStatus;
import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.common.utils.ConfigProperties;
import com.ixtavan.orgclass.common.utils.RestUtils;
import com.ixtavan.orgclass.common.utils.RestfulResult;
import com.ixtavan.orgclass.core.compent.OrgClassConfirmCompent;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgGradePurchaseCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassConfirmRecord;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgGradePurchase;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmDto;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmPageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmReq;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmScheduleDto;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmSchedulePageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassConfirmFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassCourseFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassInfoFacade;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so the fields below are injected, and exported as a Dubbo provider
 * under version 0.0.1, which consumers must request.
 */
@Component
@Service(version = "0.0.1")
public class OrgClassConfirmFacadeImpl implements OrgClassConfirmFacade {
	
	private static final Logger log = LoggerFactory.getLogger(OrgClassConfirmFacadeImpl.class);

	@Autowired
	private OrgClassConfirmCompent component;
	@Autowired
	private OrgClassInfoFacade orgClassInfoFacade;
	@Autowired
	private OrgClassCourseFacade orgClassCourseFacade;
	@Autowired
	private OrgClassGradeCompent orgClassGradeCompent;
	@Autowired
	private OrgClassCourseCompent orgClassCourseCompent;
	@Autowired
	private OrgClassScheduleCompent orgClassScheduleCompent;
	@Autowired
	private OrgGradePurchaseCompent orgGradePurchaseCompent;
	
	@Override
	public OrgClassConfirmPageDto queryConfirmPageList(OrgClassConfirmReq req, int pageNum, int pageSize) {
		// The course is looked up once and shared by every row's DTO, so its name is not fetched
		// per record.
		OrgClassCourse course = getCourse(req.getCourseNumber());
		// pageNum is 1-based: page 3 with size 20 skips 40 rows and takes 20.
		RowBounds rowBounds = new RowBounds((pageNum - 1) * pageSize, pageSize);
		List<OrgClassConfirmRecord> list = component.query(req.getCourseNumber(), req.getPurchaseId(), req.getUserIds(), req.getConfirmStatusList(), rowBounds);
		// Same filters without bounds, so the count is the total of all matching rows, not the
		// size of this page.
		int count = component.queryCount(req.getCourseNumber(), req.getPurchaseId(), req.getUserIds(), req.getConfirmStatusList());
		OrgClassConfirmPageDto result = new OrgClassConfirmPageDto();
		List<OrgClassConfirmDto> dtoList = Lists.newArrayList();
		for (OrgClassConfirmRecord record : list) {
			dtoList.add(buildDto(course, record));
		}
		result.setList(dtoList);
		result.setCount(count);
		return result;
	}
	
	@Override
	public List<OrgClassConfirmDto> queryConfirmList(OrgClassConfirmReq req) {
		OrgClassCourse course = getCourse(req.getCourseNumber());
		// Null bounds instead of a RowBounds, so this variant asks for the whole filtered list
		// rather than one page.
		List<OrgClassConfirmRecord> list = component.query(req.getCourseNumber(), req.getPurchaseId(), req.getUserIds(),
							req.getConfirmStatusList(),	null);
		List<OrgClassConfirmDto> result = Lists.newArrayList();
		for (OrgClassConfirmRecord record : list) {
			result.add(buildDto(course, record));
		}
		return result;
	}
	
	/**
	 * Copies the record's same-named properties into the DTO, then adds the course name and status
	 * text. A reflection failure on any row aborts the whole call.
	 */
	private OrgClassConfirmDto buildDto(OrgClassCourse course, OrgClassConfirmRecord record) {
		OrgClassConfirmDto dto = new OrgClassConfirmDto();
		try {
			// Commons BeanUtils takes the destination first and the source second.
			BeanUtils.copyProperties(dto, record);
			setProperties(dto, course, record);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return dto;
	}
	
	private void setProperties(OrgClassConfirmDto dto, OrgClassCourse course, OrgClassConfirmRecord record) {
		dto.setCourseName(course.getName());
		// Status text is taken from the ConfirmStatus enum for the stored status code.
		dto.setConfirmStatusStr(ConfirmStatus.getDesc(record.getConfirmStatus()));
	}
	
	/**
	 * The class type chooses how schedules are found. For CLASS, the course's schedules are paged
	 * directly and grade ids are read from that page. For OVO, grade ids come from the requested
	 * purchases and schedules are paged by those grades. Grades are then loaded in one query for
	 * the lookup.
	 */
	@Override
	public OrgClassConfirmSchedulePageDto queryConfirmScheduleList(Integer orgId, OrgClassConfirmReq req, int pageNum, int pageSize) {
		OrgClassCourse course = getCourse(req.getCourseNumber());
		OrgClassInfoDto classInfo = getClassInfo(orgId, course.getOrgClassId());
		RowBounds rowBounds = new RowBounds((pageNum - 1) * pageSize, pageSize);
		// Copied into each DTO so the caller can tell which branch produced the rows.
		Integer classType = 0;
		int count = 0;
		Set<Long> gradeIds = Sets.newHashSet();
		List<OrgClassSchedule> scheduleList = Lists.newArrayList(); 
		if(classInfo.getClassType() == OrgClassCourseEnums.CLASS.getCode()) {
			classType = OrgClassCourseEnums.CLASS.getCode();
			scheduleList = queryScheduleList(orgId, course.getId(), rowBounds);
			count = queryScheduleListCount(orgId, course.getId());
			// Only grades on the current page are collected, which keeps the grade lookup below
			// limited to rows being returned.
			gradeIds = getGradeIdsBySchedules(scheduleList);
		} else if(classInfo.getClassType() == OrgClassCourseEnums.OVO.getCode()) {
			classType = OrgClassCourseEnums.OVO.getCode();
			// Uses the request's purchaseIds list, not its single purchaseId.
			gradeIds = getGradeIdsByPurchaseIds(orgId, req.getPurchaseIds());
			scheduleList = queryScheduleList(orgId, gradeIds, rowBounds);
			count = queryScheduleListCount(orgId, gradeIds);
		} else {
			// Any other class type aborts the call with no partial result.
			throw new RuntimeException("invalid class type: " + classInfo.getClassType());
		}
		Map<Long, OrgClassGrade> gradeMap = getGradeMap(orgId, gradeIds);
		List<OrgClassConfirmScheduleDto> dtoList = Lists.newArrayList();
		for (OrgClassSchedule schedule : scheduleList) {
			// Resolved from the map loaded once above instead of issuing one grade query per
			// schedule.
			OrgClassGrade grade = gradeMap.get(schedule.getGradeId());
			dtoList.add(buildDto(course, grade, schedule, classType));
		}
		OrgClassConfirmSchedulePageDto result = new OrgClassConfirmSchedulePageDto();
		result.setList(dtoList);
		result.setCount(count);
		return result;
	}
	
	/**
	 * Overload keyed by grade ids (a Set) rather than a course id. The set is copied to a list for
	 * the component call.
	 */
	private List<OrgClassSchedule> queryScheduleList(Integer orgId, Set<Long> gradeIds, RowBounds rowBounds) {
		return orgClassScheduleCompent.searchByPage(orgId, Lists.newArrayList(gradeIds), rowBounds);
	}
	
	private int queryScheduleListCount(Integer orgId, Set<Long> gradeIds) {
		return orgClassScheduleCompent.searchByPageCount(orgId, Lists.newArrayList(gradeIds));
	}
	
	/**
	 * Removes duplicates: schedules in grades 7, 7 and 9 give {7, 9}.
	 */
	private Set<Long> getGradeIdsBySchedules(List<OrgClassSchedule> scheduleList) {
		Set<Long> result = Sets.newHashSet();
		for (OrgClassSchedule schedule : scheduleList) {
			result.add(schedule.getGradeId());
		}
		return result;
	}
	
	/**
	 * Maps purchases to grades through the grade-purchase links. The set merges purchases that
	 * share a grade.
	 */
	private Set<Long> getGradeIdsByPurchaseIds(Integer orgId, List<Long> purchaseIds) {
		Set<Long> result = Sets.newHashSet();
		List<OrgGradePurchase> list = orgGradePurchaseCompent.queryByPurchaseIds(orgId, purchaseIds);
		for (OrgGradePurchase gradePurchase : list) {
			result.add(gradePurchase.getGradeId());
		}
		return result;
	}
	
	/**
	 * Builds a probe schedule carrying only org id and course id and hands it to the component as
	 * the search filter.
	 */
	private List<OrgClassSchedule> queryScheduleList(Integer orgId, Long courseId, RowBounds rowBounds) {
		OrgClassSchedule schedule = new OrgClassSchedule();
		schedule.setOrgId(orgId);
		schedule.setOrgClassCourseId(courseId);
		return orgClassScheduleCompent.searchByPage(schedule, rowBounds);
	}
	
	/**
	 * Uses the same probe fields as the paged query, so the count and the page describe the same
	 * rows.
	 */
	private int queryScheduleListCount(Integer orgId, Long courseId) {
		OrgClassSchedule schedule = new OrgClassSchedule();
		schedule.setOrgId(orgId);
		schedule.setOrgClassCourseId(courseId);
		return orgClassScheduleCompent.searchByPageCount(schedule);
	}
	
	/**
	 * Keys grades by id. If the component returned two grades with the same id, the later one
	 * would replace the earlier.
	 */
	private Map<Long, OrgClassGrade> getGradeMap(Integer orgId, Collection<Long> gradeIds) {
		List<OrgClassGrade> list = orgClassGradeCompent.getGradesByIds(orgId, Lists.newArrayList(gradeIds));
		Map<Long, OrgClassGrade> result = Maps.newHashMap();
		for (OrgClassGrade grade : list) {
			result.put(grade.getId(), grade);
		}
		return result;
	}
	
	/**
	 * Matches on course number alone, without the org id.
	 */
	private OrgClassCourse getCourse(Long courseNumber) {
		OrgClassCourse course = new OrgClassCourse();
		course.setNumber(courseNumber);
		return orgClassCourseCompent.selectOne(course);
	}
	
	private OrgClassInfoDto getClassInfo(Integer orgId, Long classId) {
		return orgClassInfoFacade.getClassInfoById(orgId, classId);
	}
	
	/**
	 * The course supplies number, name and start date; the grade supplies number, name and student
	 * count; the schedule supplies id, name, class count and times.
	 */
	private OrgClassConfirmScheduleDto buildDto(OrgClassCourse course, OrgClassGrade grade, OrgClassSchedule schedule, Integer classType) {
		OrgClassConfirmScheduleDto dto = new OrgClassConfirmScheduleDto();
		dto.setClassType(classType);
		dto.setCourseNumber(course.getNumber());
		dto.setCourseName(course.getName());
		dto.setCourseDate(course.getStartDate());
		dto.setGradeNumber(grade.getNumber());
		dto.setGradeName(grade.getGradeName());
		dto.setScheduleId(schedule.getId());
		dto.setScheduleName(schedule.getName());
		dto.setClassCount(schedule.getClassCount());
		dto.setStartTime(schedule.getStartTime());
		dto.setEndTime(schedule.getEndTime());
		dto.setStudentCnt(grade.getCount());
		return dto;
	}
	
	@Override
	public Map<Long, Integer> queryClassCount(OrgClassConfirmReq req) {
		Map<Long, Integer> result = Maps.newHashMap();
		for (Long purchaseId : req.getPurchaseIds()) {
			Integer classCount = component.getSumClassCount(purchaseId, req.getConfirmStatusList());
			if(classCount == null) {
				classCount = 0;
			}
			result.put(purchaseId, classCount);
		}
		return result;
	}

	@Override
	public void startConfirm(Integer orgId, OrgClassInfoDto classInfo, OrgClassCourseDto course, List<OrgClassConfirmReq> reqs) {
		batchSaveOrderLesson(classInfo, course, reqs);
		List<String> serialNumbers = getSerialNumbers(reqs);
		Map<String, BigDecimal> confirmMoneyMap = batchQueryConfirmMoney(serialNumbers);
		batchSaveConfirmRecord(reqs, confirmMoneyMap);
	}
	
	/**
	 * One serial number per request in request order, with duplicates kept. The batch money query
	 * removes duplicates within each chunk.
	 */
	private List<String> getSerialNumbers(List<OrgClassConfirmReq> reqs) {
		List<String> result = Lists.newArrayList();
		for (OrgClassConfirmReq req : reqs) {
			result.add(req.getSerialNumber());
		}
		return result;
	}

	@Override
	public void startConfirm(Integer orgId, OrgClassConfirmReq req) {
		OrgClassCourseDto course = orgClassCourseFacade.getByNumber(orgId, req.getCourseNumber());
		OrgClassInfoDto classInfo = orgClassInfoFacade.getClassInfoById(orgId, course.getOrgClassId());
		saveOrderLesson(classInfo, course, req);
		BigDecimal confirmMoney = getConfirmMoney(req.getSerialNumber());
		if(confirmMoney != null) {
			req.setConfirmMoney(confirmMoney);
			saveConfirmRecord(req);
		}
	}
	
	//保存课程信息
	private void saveOrderLesson(OrgClassInfoDto classInfo, OrgClassCourseDto course, OrgClassConfirmReq req)	{
		// Logs in for a fresh token on every call, then POSTs one createClassFire request. length
		// is the course class length times the request's class count, for example 45 × 2 = 90.
		try {
			String appId = ConfigProperties.getProperty("rest.appId");
			String appKey = ConfigProperties.getProperty("rest.appKey");
			String restUrl = ConfigProperties.getProperty("rest.auth.url");
			String token = RestUtils.getAuthToken(restUrl, appId, appKey, "auth", "login");
			String controller = "org_course";
			String action = "createClassFire";
			Map<String, String> params = Maps.newHashMap();
			params.put("app_id", appId);
			params.put("auth_token", token);
			// String.valueOf turns a null field into the text "null" instead of failing.
			params.put("serial_number", String.valueOf(req.getSerialNumber()));
			params.put("course_number", String.valueOf(course.getNumber()));
			params.put("course_type", String.valueOf(classInfo.getClassType())); //todo 课程类型含义
			params.put("student_user_id", String.valueOf(req.getStudentId())); //todo 学生id
			params.put("purchase_id", String.valueOf(req.getPurchaseId()));
			params.put("length", String.valueOf(course.getClassLength() * req.getClassCount())); //todo 课时长
			params.put("timestamp", String.valueOf(System.currentTimeMillis()));
			// Sent through the authenticated REST helper with the app key, using the token from
			// the login above.
			RestfulResult<Boolean> response = RestUtils.restWithAuth(RestUtils.RestMethod.POST, restUrl, appKey, controller, action, null, params, null);
			// Throws on a null response, a non-zero code or null data. The catch below rewraps it.
			checkOrderLessonRes(controller, action, params, response);
			log.info("saveOrderLesson - purchaseId:{}, serialNumber:{}", req.getPurchaseId(), req.getSerialNumber());
		} catch (Exception e) {
			// Every exception, including the response checks, reaches the caller as a
			// RuntimeException with the original as its cause.
			throw new RuntimeException(e);
		}
	}
	
	//保存课程信息
	private void batchSaveOrderLesson(OrgClassInfoDto classInfo, OrgClassCourseDto course, List<OrgClassConfirmReq> reqs)	{
		// Batch form of the lesson registration: one login and one createClassFireBatch POST for
		// all requests. Auth fields stay at the top level, and the per-request fields are
		// JSON-encoded by Gson into batch_data.
		try {
			String appId = ConfigProperties.getProperty("rest.appId");
			String appKey = ConfigProperties.getProperty("rest.appKey");
			String restUrl = ConfigProperties.getProperty("rest.auth.url");
			String token = RestUtils.getAuthToken(restUrl, appId, appKey, "auth", "login");
			String controller = "org_course";
			String action = "createClassFireBatch";
			Map<String, String> params = Maps.newHashMap();
			params.put("app_id", appId);
			params.put("auth_token", token);
			params.put("timestamp", String.valueOf(System.currentTimeMillis()));
			List<Map<String, Object>> dataList = Lists.newArrayList();
			for (OrgClassConfirmReq req : reqs) {
				Map<String, Object> data = Maps.newHashMap();
				data.put("serial_number", String.valueOf(req.getSerialNumber()));
				data.put("course_number", String.valueOf(course.getNumber()));
				// The same course and class type are repeated for every entry, because the whole
				// batch belongs to one course.
				data.put("course_type", String.valueOf(classInfo.getClassType())); //todo 课程类型含义
				data.put("student_user_id", String.valueOf(req.getStudentId())); //todo 学生id
				data.put("purchase_id", String.valueOf(req.getPurchaseId()));
				data.put("length", String.valueOf(course.getClassLength() * req.getClassCount())); //todo 课时长
				dataList.add(data);
			}
			// Gson serialises the list of maps as a JSON array, with one object per request in
			// request order.
			params.put("batch_data", new Gson().toJson(dataList));
			log.info("batchSaveOrderLesson url:{},controller:{},action:{}",restUrl,controller,action);
			RestfulResult<Boolean> response = RestUtils.restWithAuth(RestUtils.RestMethod.POST, restUrl, appKey, controller, action, null, params, null);
			log.info("batchSaveOrderLesson response:{}",response);
			checkOrderLessonRes(controller, action, params, response);
			log.info("batchSaveOrderLesson - reqs.size:{}", reqs.size());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Only a null data value fails. A false Boolean passes as success.
	 */
	private <T> void checkOrderLessonRes(String controller, String action, Map<String, String> params, RestfulResult<Boolean> response) {
		if(response == null) {
			throw new RuntimeException("response is null, controller:" + controller + ", action:" + action + ", params:" + params);
		}
		if(response.getCode() != 0) {
			throw new RuntimeException("request failed, controller:" + controller + ", action:" + action + ", params:" + params + ", msg:" + response.getMsg());
		}
		Boolean data = response.getData();
		if(data == null) {
			throw new RuntimeException("data is null, controller:" + controller + ", action:" + action + ", params:" + params);
		}
	}
	
	/**
	 * Single-serial money lookup. Data such as {"submitMoney": "120.50"} yields 120.50. A
	 * non-string submitMoney causes a cast failure, which is wrapped below.
	 */
	private BigDecimal getConfirmMoney(String serialNumber) {
		try {
			String restUrl = ConfigProperties.getProperty("rest.appServiceUrl");
			String controller = "purchase";
			String action = "getSubmitMoney";
			Map<String, String> params = Maps.newHashMap();
			params.put("order_lesson_number", serialNumber);
			RestfulResult<Object> response = RestUtils.rest(RestUtils.RestMethod.POST, restUrl, controller, action, null, params, null);
			checkRes(controller, action, params, response);
			BigDecimal confirmMoney = BigDecimal.ZERO;
			if(response.getData() instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, Object> data = (Map<String, Object>)response.getData();
				confirmMoney = new BigDecimal((String)data.get("submitMoney"));
				log.info("getConfirmMoney - serialNumber:{}, confirmMoney:{}", serialNumber, confirmMoney);
				return confirmMoney;
			} else {
				// A non-map payload is logged and returned as null, which the caller treats as no
				// money found.
				log.error("getConfirmMoney error");
				return null;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Splits the serials into chunks of up to 100 distinct values: 250 unique serials make three
	 * calls of 100, 100 and 50. Duplicates do not count toward a chunk. An empty list makes no
	 * calls and returns an empty map.
	 */
	private Map<String, BigDecimal> batchQueryConfirmMoney(List<String> serialNumbers) {
		Map<String, BigDecimal> result = Maps.newHashMap();
		final int BATCH_SIZE = 100;
		Set<String> batchSns = Sets.newHashSet();
		for (String sn : serialNumbers) {
			batchSns.add(sn);
			if(batchSns.size() >= BATCH_SIZE) {
				Map<String, BigDecimal> map = queryConfirmMoney(batchSns);
				// Merged into one map, so a serial that reappears in a later chunk is overwritten
				// with the later value.
				result.putAll(map);
				log.info("batchIds.size:{}, batchSns.size:{}, result.size:{}", batchSns.size(), map.size(), result.size());
				// Cleared after merging so the set starts the next chunk empty.
				batchSns.clear();
			}
		}
		// Sends the final partial chunk, if any serials are left over.
		if(batchSns.size() > 0) {
			Map<String, BigDecimal> map = queryConfirmMoney(batchSns);
			result.putAll(map);
			log.info("batchIds.size:{}, batchSns.size:{}, result.size:{}", batchSns.size(), map.size(), result.size());
		}
		log.info("batchQueryConfirmMoney - confirmMoneyMap:{}", result);
		return result;
	}
	
	
	/**
	 * Sends all serials as one comma-joined parameter. Response data such as {"A1": "10", "B2":
	 * "3.5"} is parsed entry by entry through toString. A non-map payload gives an empty map, so
	 * those requests later get zero money.
	 */
	private Map<String, BigDecimal> queryConfirmMoney(Collection<String> serialNumbers) {
		try {
			String restUrl = ConfigProperties.getProperty("rest.appServiceUrl");
			String controller = "purchase";
			String action = "getSubmitMoney";
			Map<String, String> params = Maps.newHashMap();
			params.put("order_lesson_number", StringUtils.join(serialNumbers, ","));
			RestfulResult<Object> response = RestUtils.rest(RestUtils.RestMethod.POST, restUrl, controller, action, null, params, null);
			checkRes(controller, action, params, response);
			Map<String, BigDecimal> result = Maps.newHashMap();
			if(response.getData() instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, Object> data = (Map<String, Object>)response.getData();
				for (Map.Entry<String, Object> entry : data.entrySet()) {
					String serialNumber = entry.getKey();
					// A null entry value would throw here, and the catch below wraps it.
					BigDecimal confirmMoney = new BigDecimal(entry.getValue().toString());
					result.put(serialNumber, confirmMoney);
				}
			} else {
				log.error("queryConfirmMoney error, post the url fail restUrl:{}", restUrl)
;			}
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Same three checks as the lesson-response check, but for responses with untyped data.
	 */
	private <T> void checkRes(String controller, String action, Map<String, String> params, RestfulResult<Object> response) {
		if(response == null) {
			throw new RuntimeException("response is null, controller:" + controller + ", action:" + action + ", params:" + params);
		}
		if(response.getCode() != 0) {
			throw new RuntimeException("request failed, controller:" + controller + ", action:" + action + ", params:" + params + ", msg:" + response.getMsg());
		}
		Object data = response.getData();
		if(data == null) {
			throw new RuntimeException("data is null, controller:" + controller + ", action:" + action + ", params:" + params);
		}
	}
	
	/**
	 * A serial that is missing from the money map gets 0. The request object itself is changed
	 * before its record is built, and records are inserted one at a time.
	 */
	private void batchSaveConfirmRecord(List<OrgClassConfirmReq> reqs, Map<String, BigDecimal> confirmMoneyMap) {
		for (OrgClassConfirmReq req : reqs) {
			BigDecimal confirmMoney = confirmMoneyMap.get(req.getSerialNumber());
			if(confirmMoney == null) {
				confirmMoney = new BigDecimal(0);
			}
			req.setConfirmMoney(confirmMoney);
			saveConfirmRecord(req);
		}
	}

	@Override
	public void saveConfirmRecord(OrgClassConfirmReq req) {
		OrgClassConfirmRecord record = buildConfirmRecord(req);
		component.insert(record);
		log.info("saveConfirmRecord - record:{}", record);
	}

	/**
	 * The request's studentId becomes the record's userId. The status is always set to PENDING,
	 * whatever status the request carries.
	 */
	private OrgClassConfirmRecord buildConfirmRecord(OrgClassConfirmReq req) {
		OrgClassConfirmRecord record = new OrgClassConfirmRecord();
		record.setSerialNumber(req.getSerialNumber());
		record.setCourseNumber(req.getCourseNumber());
		record.setClassCount(req.getClassCount());
		record.setConfirmMoney(req.getConfirmMoney());
		record.setPurchaseId(req.getPurchaseId());
		record.setUserId(req.getStudentId());
		record.setOperType(req.getOperType());
		record.setConfirmStatus(ConfirmStatus.PENDING.getValue().byteValue());
		return record;
	}
	
	@Override
	public int updateConfirmRecord(OrgClassConfirmReq req) {
		OrgClassConfirmRecord record = new OrgClassConfirmRecord();
		record.setConfirmMoney(req.getConfirmMoney());
		int ret = component.update(record, req.getSerialNumber());
		log.info("updateConfirmRecord - record:{}, ret:{}", record, ret);
		return ret;
	}

	@Override
	public int confirm(OrgClassConfirmReq req) {
		OrgClassConfirmRecord record = new OrgClassConfirmRecord();
		record.setConfirmStatus(req.getConfirmStatus());
		int ret = component.update(record, req.getSerialNumber());
		log.info("confirm - request:{}, result:{}", req, ret);
		return ret;
	}

	@Override
	public int queryCount(Long courseNumber, Long purchaseId, List<Integer> userIds, List<Byte> confirmStatus) {
		return component.queryCount(courseNumber, purchaseId, userIds, confirmStatus);
	}
	
}
