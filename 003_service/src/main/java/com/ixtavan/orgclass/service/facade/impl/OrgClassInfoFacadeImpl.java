/*
 * Exposes class-info operations as a Dubbo service. These cover creating a class and stamping it
 * with a serial number, updating it after an org ownership check, and paging an org's classes with
 * course price ranges. They also cover copying a class together with its courses and grades, batch
 * status changes, publishing, and lookups by id, number, grade number or course number. Entities
 * and DTOs are converted with commons-beanutils copyProperties (destination first, source second),
 * and copy failures are logged and mostly swallowed. Methods marked @ReadWriteTransactional write
 * data, and publish chains update and onShelves within one call.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.annotation.ReadWriteTransactional;
import com.ixtavan.orgclass.common.constant.Constant;
import com.ixtavan.orgclass.common.enums.AuditStatus;
import com.ixtavan.orgclass.common.enums.ClassStatusEnums;
import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.common.enums.OrgClassRetireFlagenums;
import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.common.utils.SerialNumberUtil;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGroupCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.compent.OrgTmpTeacherFacadeCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgClassGroup;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.core.model.auto.OrgTmpTeacher;
import com.ixtavan.orgclass.core.model.biz.OrgCoursePriceDto;
import com.ixtavan.orgclass.facade.dto.ClassBatchUpdateResDto;
import com.ixtavan.orgclass.facade.dto.CourseInsertResDto;
import com.ixtavan.orgclass.facade.dto.OrgClassBaseInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCopyResDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassGradeDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoPageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoSearchDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassInfoFacade;
import com.ixtavan.orgclass.service.sub.OrgClassCourseService;
import com.ixtavan.orgclass.service.sub.OrgClassGradeService;
import com.ixtavan.orgclass.service.sub.OrgClassInfoService;
import com.ixtavan.orgclass.service.utils.AuditUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(version = "0.0.1")
public class OrgClassInfoFacadeImpl implements OrgClassInfoFacade {

	private static final Logger logger = LoggerFactory.getLogger(OrgClassInfoFacadeImpl.class);

	@Autowired
	private OrgClassInfoService orgClassInfoService;

	@Autowired
	private OrgClassCourseService orgClassCourseService;

	@Autowired
	private OrgClassInfoCompent orgClassInfoCompent;

	@Autowired
	private OrgClassCourseCompent orgClassCourseCompent;

	@Autowired
	private OrgClassGradeService orgClassGradeService;

	@Autowired
	private OrgClassGroupCompent orgClassGroupCompent;

	@Autowired
	private OrgClassGradeCompent orgClassGradeCompent;
	
	@Autowired
	private OrgTmpTeacherFacadeCompent orgTmpTeacherFacadeCompent;

	/**
	 * Creates a class in two writes: an insert that produces the id, then an update that stores a
	 * number derived from that id and the class type. A non-null tuid also records an
	 * OrgTmpTeacher row for the dto's org. A zero insert count returns FAILED with no data;
	 * otherwise the data holds only id and number.
	 */
	@Override
	@ReadWriteTransactional
	public WebResponse<OrgClassInfoDto> insert4Id(OrgClassInfoDto dto,Integer tuid) {
		OrgClassInfo info = new OrgClassInfo();
		try {
			// A copy failure is only logged, so the insert still runs with whatever fields were
			// copied. The id is cleared so any id sent by the caller never reaches the insert.
			BeanUtils.copyProperties(info, dto);
			info.setId(null);
		} catch (Exception e) {
			logger.error("save e:{}", e);
		}
		long count = orgClassInfoCompent.insert4Id(info);
		WebResponse<OrgClassInfoDto> res = new WebResponse<OrgClassInfoDto>();
		if (0 == count) {
			res.setCode(Constant.FAILED);
			return res;
		}
		// The id is read back from info after the insert; unboxing to long throws if no id was
		// written into it.
		long id = info.getId();
		OrgClassCourseEnums enums = OrgClassCourseEnums.parse(info.getClassType());
		
		// The serial number depends on the new id, so it can only be computed after the insert and
		// needs the second write below.
		long number = SerialNumberUtil.generateClassInfoNumber(info.getId().intValue(), enums);
		
		// A new entity is built so the second write carries only the id and the generated number,
		// not every copied field again.
		info = new OrgClassInfo();
		info.setNumber(number);
		info.setId(id);
		orgClassInfoCompent.updateById(info);
		if(tuid!=null){
			OrgTmpTeacher ott = new OrgTmpTeacher();
			ott.setOrgId(dto.getOrgId());
			ott.setTuid(tuid);
			orgTmpTeacherFacadeCompent.insert(ott);
		}
		OrgClassInfoDto rtdo = new OrgClassInfoDto();
		rtdo.setId(id);
		rtdo.setNumber(number);
		res.setData(rtdo);
		return res;
	}

	@Override
	@ReadWriteTransactional
	public WebResponse<OrgClassInfoDto> update(OrgClassInfoDto dto, long id, int orgId) {
		WebResponse<OrgClassInfoDto> res = new WebResponse<OrgClassInfoDto>();
		OrgClassInfo info = new OrgClassInfo();
		try {
			BeanUtils.copyProperties(info, dto);
			// The id is cleared because the target row is chosen by the id and orgId parameters,
			// not by the dto.
			info.setId(null);
		} catch (Exception e) {
			logger.error("update e:{}", e);
			res.setCode(Constant.FAILED);
			return res;
		}
		OrgClassInfo old = orgClassInfoCompent.getById(id);
		// An id that is unknown or of another org updates nothing and gets code 1.
		if (old == null || !Integer.valueOf(orgId).equals(old.getOrgId())) {
			res.setCode(Constant.FAILED);
			return res;
		}
		// When AuditUtils.classAuditCheck finds the edit relevant against the stored row, the
		// audit status is set back to INIT.
		if (AuditUtils.classAuditCheck(info, old)) {
			info.setAuditStatus(AuditStatus.INIT.getValue());
		}
		
		Integer retireFlag = dto.getRetireFlag() ;
		
		// Course settings change only when the class update returned exactly 1 and retireFlag
		// equals CAN_NOT. The class's courses then get autoConfirm false and minStudent 0; a null
		// flag or any other value leaves courses untouched.
		if(1 == orgClassInfoCompent.update(info, id, orgId) && retireFlag != null && retireFlag.intValue() == OrgClassRetireFlagenums.CAN_NOT.getCode()){
			OrgClassCourse course = new OrgClassCourse();
			course.setOrgClassId(id);
			course.setAutoConfirm(false);
			course.setMinStudent(0);
			orgClassCourseCompent.update(course, orgId);
		}
		OrgClassInfoDto rtdo = new OrgClassInfoDto();
		rtdo.setId(id);
		// The number comes from the row loaded before the update.
		rtdo.setNumber(old.getNumber());
		res.setData(rtdo);
		return res;
	}



    @Override
    public OrgClassInfoPageDto getOrgClassInfoPageDto(int orgId, int offset, int size) {
        OrgClassInfoPageDto orgClassInfoPageDto = new OrgClassInfoPageDto();
        int count = orgClassInfoCompent.getOrgClassInfoCount(orgId);
        if(count <= 0){
            return orgClassInfoPageDto;
        }
        orgClassInfoPageDto.setCount(count);
        RowBounds rowBounds = new RowBounds(offset, size);
        List<OrgClassInfo> orgClassInfoList = orgClassInfoCompent.getOrgClassInfoList(orgId,rowBounds);
        logger.info("[ClassInfo] getClassInfo:{}, orgId:{}, offset:{}, size:{}", orgClassInfoList.size(), orgId, offset, size);
        if (CollectionUtils.isNotEmpty(orgClassInfoList)) {
            List<Long> orgClassInfoIds = Lists.newArrayList();
            for (OrgClassInfo orgClassInfo : orgClassInfoList) {
                orgClassInfoIds.add(orgClassInfo.getId());
            }
            // Prices for every class on the page are fetched in one call, then indexed by class
            // id. If two entries share an orgClassId, the later one overwrites the earlier.
            List<OrgCoursePriceDto> orgCoursePriceDtoList = orgClassCourseCompent.selectPrice(orgClassInfoIds,orgId);
            Map<Long, OrgCoursePriceDto> priceMap = Maps.newHashMap();
            if(orgCoursePriceDtoList!=null && orgCoursePriceDtoList.size()>0){
            	for(OrgCoursePriceDto dto:orgCoursePriceDtoList){
            		priceMap.put(dto.getOrgClassId(), dto);
            	}
            }
            List<OrgClassBaseInfoDto> dtos = Lists.newArrayList();
            for (OrgClassInfo orgClassInfo : orgClassInfoList) {
            	Long orgClassInfoId = orgClassInfo.getId();
            	OrgClassBaseInfoDto dto = buildOrgClassBaseInfoDtoInstance(orgClassInfo);
            	OrgCoursePriceDto priceDto = priceMap.get(orgClassInfoId);
            	// Classes with no price entry keep maxPrice and minPrice unset.
            	if(priceDto!=null ){
            		dto.setMaxPrice(priceDto.getMaxPrice());
            		dto.setMinPrice(priceDto.getMinPrice());
            	}
            	dtos.add(dto);
            }
            orgClassInfoPageDto.setList(dtos);
            return orgClassInfoPageDto;
        }
        return orgClassInfoPageDto;
    }

    /**
     * createTime is turned into epoch milliseconds. A null createTime throws inside the try, is
     * logged, and the partly copied dto is still returned.
     */
    private OrgClassBaseInfoDto buildOrgClassBaseInfoDtoInstance(OrgClassInfo orgClassInfo) {
        OrgClassBaseInfoDto dto = new OrgClassBaseInfoDto();
        try {
            BeanUtils.copyProperties(dto, orgClassInfo);
            dto.setCreateTime(orgClassInfo.getCreateTime().getTime());
        } catch (Exception e) {
            logger.error("get classInfo error:{}", e);
        }
        return dto;
    }

	@Override
	@ReadWriteTransactional
	public OrgClassCopyResDto copy(long id, int orgId) {
		logger.error("copy :{}", id);
		OrgClassInfo info = new OrgClassInfo();
		info.setId(id);
		info.setOrgId(orgId);
		info = orgClassInfoCompent.selectOne(info);
		OrgClassCopyResDto dto = new OrgClassCopyResDto();
		if (info == null) {
			return dto;
		}
		OrgClassCourse course = new OrgClassCourse();
		course.setOrgClassId(info.getId());
		course.setOrgId(orgId);
		List<OrgClassCourse> courseList = orgClassCourseCompent.select(course, orgId);
		logger.error("courseList :{}", courseList);
		id = orgClassInfoService.doInsert(info);
		// The class is reloaded by the new id so the course copy below sees the new class id, type
		// and org.
		info = orgClassInfoCompent.getById(id);
		if (CollectionUtils.isNotEmpty(courseList)) {
			handleCourse(courseList, info);
		}
		dto.setId(id);
		// The returned course list is read back from storage for the new id rather than built from
		// the copies in memory.
		dto.setCourseList(handleCourse(id, orgId, info));
		return dto;
	}

	/**
	 * Lists the courses now stored for the class as DTOs, and every DTO shares the one class DTO
	 * instance. A class copy failure leaves that DTO partly filled, while a course that fails to
	 * copy is left out.
	 */
	private List<OrgClassCourseDto> handleCourse(long id, int orgId, OrgClassInfo info) {
		List<OrgClassCourse> courseList = orgClassCourseCompent.selectByInfoId(id, orgId);
		if (CollectionUtils.isEmpty(courseList)) {
			return Collections.emptyList();
		}
		OrgClassInfoDto orgClassInfoDto = new OrgClassInfoDto();
		try {
			BeanUtils.copyProperties(orgClassInfoDto, info);
		} catch (Exception e) {
			logger.error("handleCourse e - ", e);
		}
		List<OrgClassCourseDto> dtoList = Lists.newArrayList();
		for (OrgClassCourse course : courseList) {
			try {
				OrgClassCourseDto dto = new OrgClassCourseDto();
				BeanUtils.copyProperties(dto, course);
				dto.setOrgClassInfoDto(orgClassInfoDto);
				dtoList.add(dto);
			} catch (Exception e) {
				logger.error("handleCourse e - ", e);
			}
		}
		return dtoList;
	}

	/**
	 * Clones each course onto the new class with audit status INIT, inserts it, and copies the old
	 * course's grades onto the inserted course. A course whose clone fails is skipped and gets no
	 * grades.
	 */
	private void handleCourse(List<OrgClassCourse> courseList, OrgClassInfo info) {
		List<OrgClassCourse> newCourseList = Lists.newArrayList();
		for (OrgClassCourse oldCourse : courseList) {
			try {
				OrgClassCourse newCourse = new OrgClassCourse();
				BeanUtils.copyProperties(newCourse, oldCourse);
				newCourse.setOrgClassId(info.getId());
				newCourse.setAuditStatus(AuditStatus.INIT.getValue());
				newCourseList.add(newCourse);
			} catch (Exception e) {
				logger.error("copy e:{}", e);
			}
		}
		logger.error("handleCourse newCourseList:{}", newCourseList);
		for (OrgClassCourse newCourse : newCourseList) {
			// The clone still carries the old course id from copyProperties. It is read before
			// doInsert so copyGrade can locate the source course's grades and attach them to the
			// course id returned in the insert result.
			long oldCourseId = newCourse.getId();
			CourseInsertResDto dto = orgClassCourseService.doInsert(newCourse, info);
			orgClassGradeService.copyGrade(oldCourseId, info.getClassType(), dto.getCourseId(), info.getOrgId(),
					info.getId());
		}
	}

	@Override
	public List<OrgClassInfoDto> getClassByNumbers(Integer orgId, List<Long> numbers) {
		List<OrgClassInfo> infos = orgClassInfoCompent.getClassByNumbers(orgId, numbers);
		if(infos.isEmpty()){
			return Collections.emptyList();
		}
		List<OrgClassInfoDto> dtos = Lists.newArrayList();
		for(OrgClassInfo info : infos){
			OrgClassInfoDto dto = new OrgClassInfoDto();
			try {
				BeanUtils.copyProperties(dto, info);
				dtos.add(dto);
			} catch (Exception e) {
				logger.error("getClassByNumbers e:{}", e);
			}
		}
		return dtos;
	}

	@Override
	public OrgClassInfoDto getClassInfoById(Integer orgId, Long id) {
		OrgClassInfo paramInfo  = new OrgClassInfo();
		paramInfo.setOrgId(orgId);
		paramInfo.setId(id);
		// The row must match both org and id. When nothing matches, copyProperties throws on the
		// null source, and that is caught, so a missing row and a copy failure both return null.
		OrgClassInfo info = orgClassInfoCompent.selectOne(paramInfo);
		OrgClassInfoDto dto = new OrgClassInfoDto();
		try {
			BeanUtils.copyProperties(dto, info);
			return dto;
		} catch (Exception e) {
			logger.error("getClassInfoById id:{},e - ", id, e);
		}
		return null;
	}

	@Override
	public int update(OrgClassInfoDto dto, List<Long> idList, Integer orgId) {
		OrgClassInfo info = new OrgClassInfo();
		try {
			BeanUtils.copyProperties(info, dto);
			return orgClassInfoCompent.update(info, idList, orgId.intValue());
		} catch (Exception e) {
			logger.error("update idList:{} e -",idList,e);
			return 0;
		}
	}

	@Override
	@ReadWriteTransactional
	public WebResponse<ClassBatchUpdateResDto> delete(List<Long> idList, Integer orgId) {
		// Marks the listed classes with the DELETE status through the shared batch handler;
		// offShelves below differs only in the status passed.
		return orgClassInfoService.batchHandle(idList, orgId, ClassStatusEnums.DELETE);
	}

	@Override
	@ReadWriteTransactional
	public WebResponse<ClassBatchUpdateResDto> offShelves(List<Long> idList, int orgId) {
		return orgClassInfoService.batchHandle(idList, orgId, ClassStatusEnums.OFF_SHELVES);
	}

	@Override
	@ReadWriteTransactional
	public WebResponse<ClassBatchUpdateResDto> onShelves(List<Long> idList, int orgId) {
		// Putting classes on shelves goes through its own service method rather than batchHandle.
		return orgClassInfoService.onShelves(idList, orgId);
	}
	
	@Override
	@ReadWriteTransactional
	public WebResponse<ClassBatchUpdateResDto> publish(OrgClassInfoDto dto,long id,int orgId){
		WebResponse<OrgClassInfoDto> rest = update(dto,id,orgId);
		if(rest.getCode() != Constant.SUCCESS){
			WebResponse<ClassBatchUpdateResDto>  res = new WebResponse<ClassBatchUpdateResDto> ();
			res.setCode(Constant.FAILED);
			return res;
		}
		List<Long> idList = Lists.newArrayList();
		idList.add(id);
		WebResponse<ClassBatchUpdateResDto>  res = orgClassInfoService.onShelves(idList, orgId);
		ClassBatchUpdateResDto data = res.getData();
		// A missing result body is replaced so the class DTO and grades can still be attached.
		if(data == null){
			data = new ClassBatchUpdateResDto();
		}
		// The class is reloaded after both writes, so the returned DTO reflects the updated,
		// on-shelves state.
		OrgClassInfo info = orgClassInfoCompent.getById(id);
		OrgClassInfoDto orgClassInfoDto = new OrgClassInfoDto();
		try {
			BeanUtils.copyProperties(orgClassInfoDto, info);
			data.setOrgClassInfoDto(orgClassInfoDto);
		} catch (Exception e) {
			logger.error("publish e -",e);
		}
		// Grades are attached only when going on shelves succeeded.
		if(res.getCode() == Constant.SUCCESS){
			List<OrgClassGrade> gradeList = orgClassGradeCompent.getByInfoId(orgId, id);
			List<OrgClassGradeDto> gradeDtoList = Lists.newArrayList();
			for(OrgClassGrade grade : gradeList){
				// Grades with a null or zero groupId are kept and all others skipped. For example,
				// groupIds null, 0 and 7 yield the first two grades.
				if(grade.getGroupId()!=null && 0!=grade.getGroupId()){
					continue;
				}
				OrgClassGradeDto gradeDto = new OrgClassGradeDto();
				gradeDto.setGradeName(grade.getGradeName());
				gradeDto.setGradeNumber(grade.getNumber());
				gradeDtoList.add(gradeDto);
			}
			data.setGradeList(gradeDtoList);
		}
		res.setData(data);
		return res;
	}

	@Override
	public OrgClassInfoSearchDto searchOne(Long number, int orgId) {
		OrgClassInfo info = new OrgClassInfo();
		info.setNumber(number);
		info.setOrgId(orgId);
		info = orgClassInfoCompent.selectOne(info);
		OrgClassInfoSearchDto dto = new OrgClassInfoSearchDto();
		if(info == null){
			return dto;
		}
		try {
			BeanUtils.copyProperties(dto, info);
		} catch (Exception e) {
			logger.error("searchOne e - ", e);
			return dto;
		}
		OrgClassGroup group = orgClassGroupCompent.select(dto.getGroupId(), orgId);
		dto.setGroupName(group.getName());
		List<OrgClassCourse> courseList = orgClassCourseCompent.selectByInfoId(dto.getId(), orgId);
		List<OrgClassCourseDto> cdtoList = Lists.newArrayList();
		List<Long> courseIdList = Lists.newArrayList();
		// Course ids are collected only for courses that copied, so courseIdList and cdtoList stay
		// aligned index by index when passed to handleGrade.
		for(OrgClassCourse course : courseList){
			OrgClassCourseDto cdto = new OrgClassCourseDto();
			try {
				BeanUtils.copyProperties(cdto, course);
				cdtoList.add(cdto);
				courseIdList.add(course.getId());
			} catch (Exception e) {
				logger.error("searchOne e - ", e);
			}
		}
		orgClassGradeService.handleGrade(courseIdList, cdtoList);
		dto.setCourseList(cdtoList);
		return dto;
	}

	@Override
	public List<Integer> getRecentlySubjectId(int orgId, int limit) {
		return orgClassInfoCompent.getRecentlySubjectId(orgId, limit);
	}

	@Override
	public OrgClassInfoDto getClassByGradeNumber(int orgId, Long gradeNumber) {
		OrgClassGrade grade = orgClassGradeCompent.getGradeByNumber(orgId, gradeNumber);
		if(grade == null){
			return null;
		}
		Long classInfoId = grade.getClassInfoId();
		OrgClassInfo info = new OrgClassInfo();
		info.setId(classInfoId);
		info.setOrgId(orgId);
		info = orgClassInfoCompent.selectOne(info);
		if(info == null || info.getTitle() == null){
			return null;
		}
		OrgClassInfoDto dto = new OrgClassInfoDto();
		try {
			// Only the two reflective copy exceptions are caught, and the partly copied dto is
			// still returned after logging.
			BeanUtils.copyProperties(dto, info);
		} catch (IllegalAccessException | InvocationTargetException e) {
			logger.error("get error:{}",e);
		}
		return dto;
	}

	/**
	 * Finds the course by org and number, then loads its class by id alone; the org match comes
	 * only from the course lookup. A missing course or a course without a class id returns null.
	 */
	public OrgClassInfoDto getClassByCourseNumber(int orgId, Long courseNumber){
		OrgClassCourse course = new OrgClassCourse();
		course.setOrgId(orgId);
		course.setNumber(courseNumber);
		course = orgClassCourseCompent.selectOne(course);
		if(course == null || course.getOrgClassId() == null){
			return null;
		}
		Long classId = course.getOrgClassId();
		OrgClassInfo classInfo = orgClassInfoCompent.getById(classId);
		OrgClassInfoDto dto = new OrgClassInfoDto();
		try {
			BeanUtils.copyProperties(dto, classInfo);
		} catch (IllegalAccessException | InvocationTargetException e) {
			logger.error("get error:{}",e);
		}
		return dto;
	}

	@Override
	public List<OrgClassInfoDto> getOrgClassInfoDtoListByIds(List<Long> ids, boolean flag) {
		List<OrgClassInfo> orgClassInfoList = orgClassInfoCompent.getByIdList(ids,flag);
		if(CollectionUtils.isEmpty(orgClassInfoList)){
			return Collections.emptyList();
		}
		List<OrgClassInfoDto> dtos = Lists.newArrayList();
		for(OrgClassInfo orgClassInfo : orgClassInfoList){
			try {
				OrgClassInfoDto dto = new OrgClassInfoDto();
				BeanUtils.copyProperties(dto, orgClassInfo);
				dtos.add(dto);
			} catch (IllegalAccessException | InvocationTargetException e) {
				logger.error("get error:{}",e);
			}
		}
		return dtos;
	}
}
