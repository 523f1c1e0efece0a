/*
 * Gives course schedule instances live room numbers from a remote room service, once per course
 * type. For each type it gathers the ids of online classes in pages, counts their schedule rows,
 * then reads those rows in pages of DEFAULT_PAGE_SIZE. Each page becomes one signed batch request
 * whose returned ids are written back, by position, onto the schedule rows and any matching M
 * rows. A page whose reply fails or does not match its size is left untouched, and the read offset
 * moves past it. createRoomId builds the same kind of signed request for a single room.
 */
package com.ixtavan.orgclass.service.api.impl;

import com.ixtavan.orgclass.common.annotation.ReadWriteTransactional;
import com.ixtavan.orgclass.common.enums.LessonWayEnums;
import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.common.exception.BJCloudException;
import com.ixtavan.orgclass.common.utils.ConfigProperties;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleCompent;
import com.ixtavan.orgclass.core.compent.OrgClassScheduleMCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;
import com.ixtavan.orgclass.core.model.biz.RoomParamDto;
import com.ixtavan.orgclass.service.api.OrgClassLiveServeice;
import com.ixtavan.orgclass.service.utils.IxtavanYunUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgClassLiveServiceImpl implements OrgClassLiveServeice {
	private static final Logger log = LoggerFactory.getLogger(OrgClassLiveServiceImpl.class);
	
	/**
	 * Config key, not the value: the partner id is read through ConfigProperties each time a
	 * request is built.
	 */
	private static final String PARTNER_ID = "ixtavan.live.partnerId";
	
	/**
	 * Serves as the page size for class id reads and for schedule reads, and so caps how many
	 * rooms one remote batch asks for.
	 */
	private static final int DEFAULT_PAGE_SIZE = 100;
	
	@Autowired
	private OrgClassInfoCompent orgClassInfoCompent;
	
	@Autowired
	private OrgClassScheduleCompent orgClassScheduleCompent;
	
	@Autowired
	private OrgClassScheduleMCompent orgClassScheduleMCompent;
	
	/**
	 * 分批为每个排课实例调用C端接口创建直播间，编辑排课实例的room_no,
	 */
	@Override
	@ReadWriteTransactional
	public void syncRoomIds() {
		// Two independent passes, each with its own class id list, counts and paging.
		batchUpdateRoomIds(OrgClassCourseEnums.OVO.getCode());
		batchUpdateRoomIds(OrgClassCourseEnums.CLASS.getCode());
	}
	
	
	/**
	 * Drives one pass for a course type: read class ids, then for each schedule page build
	 * parameters, call the room service, and store the returned ids.
	 */
	private void batchUpdateRoomIds(int classType) {
		//1、查询所有上线的课
		List<Long> orgClassInfoIds = getClassInfoIds(classType);
		
		if (CollectionUtils.isEmpty(orgClassInfoIds)) {
			log.info("[UpdateRoomId] the class of On_line is null");
			return;
		}
		
		// A single Gson instance is reused to log every batch in this pass.
		Gson gson = new Gson();
			
		log.info("[UpdateRoomId] the class of on_line is:{}, classType:{}", orgClassInfoIds.size(), classType);
		// This total only sizes the page loop and is not re-read as rows change.
		int orgClassScheduleTotal = orgClassScheduleCompent.getOrgClassScheduleTotalByClassInfoIds(orgClassInfoIds);
		
		log.info("[UpdateRoomId] the orgClassScheduleTotal is:{}", orgClassScheduleTotal);
			
		if (orgClassScheduleTotal <= 0) {
			return;
		}
		
		// Integer division plus the inclusive loop bound below gives one extra page, so a partial
		// last page is read: 250 rows give pages 0, 1 and 2.
		int totalSchedulePageCount = orgClassScheduleTotal / DEFAULT_PAGE_SIZE;
		// Filled rows leave the "room_no 0" rows read here, so the offset counts only the rows of
		// refused pages, which keep room_no 0.
		int skipped = 0;
		
		//2、按班级ID查询所有排课实例
		for (int index = 0; index <= totalSchedulePageCount; index++) {
			// The offset comes from skipped, not from index times the page size. For example, if a
			// 100-row first page is refused, the next read starts at 100.
			RowBounds rowBounds = new RowBounds(skipped, DEFAULT_PAGE_SIZE);
			List<OrgClassSchedule> orgClassSchedulePageList = 
					orgClassScheduleCompent.getOrgScheduleListWithoutRoomNo(orgClassInfoIds, rowBounds);
			
			// An empty page ends no loop; the remaining iterations still run and query the same
			// offset.
			if (CollectionUtils.isEmpty(orgClassSchedulePageList)) {
				continue;
			}
			
			//3.1、组合参数，
			List<OrgClassSchedule> orgClassScheduleList = Lists.newArrayList();
			List<RoomParamDto> roomParamDtoList = Lists.newArrayList();
			List<Long> scheduleIds = Lists.newArrayList();
			
			// The three lists are filled in the same order, so position i refers to the same
			// schedule row in each. The reply is paired with the rows by that same position.
			for (OrgClassSchedule orgClassSchedule : orgClassSchedulePageList) {
				scheduleIds.add(orgClassSchedule.getId());
				orgClassScheduleList.add(orgClassSchedule);
				
				RoomParamDto dto = RoomParamDto.buildRoomParamDtoInstance(orgClassSchedule, classType);
				roomParamDtoList.add(dto);
			}
			
			if (!CollectionUtils.isEmpty(roomParamDtoList)) {
				//4、调用C端接口，批量获取直播间ID
				List<String> batchRoomIds = null;
				
				// Both catch blocks only log, leaving batchRoomIds null, so any failure of the
				// remote call lands in the skip branch instead of ending the pass.
				try {
					batchRoomIds = batchUpdateRoomIds(roomParamDtoList, classType);
					log.info("[UpdateRoomId] batchRommIds param:{}, orgClassScheduleList:{}"
							, gson.toJson(batchRoomIds), gson.toJson(orgClassScheduleList));
				} catch (BJCloudException e) {
					log.error("[UpdateRoomId] batchRoomIds get error:{}", e);
				} catch (Exception e) {
					log.error("[UpdateRoomId] batchRoomIds get error:{}", e);
				}
				
				// 未取得与排课实例一一对应的直播间ID时跳过本批
				if (batchRoomIds == null || batchRoomIds.size() != orgClassScheduleList.size()) {
					// For example, 100 rows sent and 99 ids returned: no row on this page is
					// changed and skipped grows by 100.
					skipped += orgClassScheduleList.size();
					continue;
				}
				
				//5、编辑排课实例的直播间ID
				Map<Long, OrgClassScheduleM> orgClassScheduleMMap = getOrgClassScheduleMMap(scheduleIds); 
				
				// M rows are optional per schedule; a schedule without one is updated only in the
				// main list.
				List<OrgClassScheduleM> orgClassScheduleMUpdateList = Lists.newArrayList();
				for (int i = 0; i < orgClassScheduleList.size(); i++) {
					// Each id must parse as a long. This parse is outside the try, so a
					// non-numeric id throws out of the pass.
					Long roomId = Long.parseLong(batchRoomIds.get(i));
					
					OrgClassSchedule orgClassSchedule = orgClassScheduleList.get(i);
					orgClassSchedule.setRoomNo(roomId);
					orgClassSchedule.setUpdateTime(new Date());
					
					OrgClassScheduleM orgClassScheduleM = orgClassScheduleMMap.get(orgClassSchedule.getId());
					if (orgClassScheduleM != null) {
						orgClassScheduleM.setRoomNo(roomId);
						orgClassScheduleM.setUpdateTime(new Date());
						orgClassScheduleMUpdateList.add(orgClassScheduleM);
					}
				}
				//编辑排课实例的roomId, 排课实例,排课实例M
				orgClassScheduleCompent.batchUpdateRoomNo(orgClassScheduleList);
				// The M update is issued only when at least one schedule on the page had an M row.
				if (CollectionUtils.isNotEmpty(orgClassScheduleMUpdateList)) {
					orgClassScheduleMCompent.batchUpdateOrgClassScheduleMList(orgClassScheduleMUpdateList);
				}
			}
		}
	}
	
	
	/**
	 * Fetches M rows for the given schedule ids and indexes them by their own getId. The caller
	 * looks them up by schedule id, so a match needs the two ids to be equal. An empty result
	 * gives an empty map, so every lookup returns null. A repeated id keeps the last row.
	 */
	private Map<Long, OrgClassScheduleM> getOrgClassScheduleMMap(List<Long> scheduleIds) {
		List<OrgClassScheduleM> orgClassScheduleMList = orgClassScheduleMCompent.getOrgClassScheduleMList(scheduleIds);
		if (CollectionUtils.isEmpty(orgClassScheduleMList)) {
			return Collections.emptyMap();
		}
		
		Map<Long, OrgClassScheduleM> map = Maps.newHashMap();
		for (OrgClassScheduleM orgClassScheduleM : orgClassScheduleMList) {
			map.put(orgClassScheduleM.getId(), orgClassScheduleM);
		}
		
		return map;
	}


	/**
	 * Counts online classes of the type, then reads ids in pages at offsets index times the page
	 * size. For example, 250 classes give offsets 0, 100 and 200. A count of zero or less returns
	 * an empty list.
	 */
	private List<Long> getClassInfoIds(int classType) {
		int orgClassLiveTotal = 
				orgClassInfoCompent.getOrgClassInfoTotal(LessonWayEnums.ONLINE.getCode(), classType);
		
		if (orgClassLiveTotal <= 0) {
			log.info("[UpdateRoomId] the class of On_line is null");
			return Collections.emptyList();
		}
		
		int totalClassPageCount = orgClassLiveTotal / DEFAULT_PAGE_SIZE;
		List<Long> orgClassInfoIds = Lists.newArrayList();
		for (int index = 0; index <= totalClassPageCount; index++) {
			List<Long> orgClassInfoPageIds = 
					orgClassInfoCompent.getOrgClassInfoIds(LessonWayEnums.ONLINE.getCode(),
					classType, index * DEFAULT_PAGE_SIZE, DEFAULT_PAGE_SIZE);
			if (CollectionUtils.isEmpty(orgClassInfoPageIds)) {
				continue;
			}
			orgClassInfoIds.addAll(orgClassInfoPageIds);
		}
		return orgClassInfoIds;
	}
	
	/**
	 * Builds a signed single-room request from the schedule's name, times and the room type of the
	 * course enum. If room creation throws, it logs and returns null.
	 */
	public Long createRoomId(OrgClassSchedule orgClassSchedule, int classType) {
		OrgClassCourseEnums classTypeEnum = OrgClassCourseEnums.parse(classType);
		
		Long roomId = null;
		String title = orgClassSchedule.getName();
		Date startTime = orgClassSchedule.getStartTime();
		Date endTime = orgClassSchedule.getEndTime();
		int type = classTypeEnum.getRoomType();
		
		Map<String, String> params = new HashMap<>();
		params.put("title", title);
		// Start and end are sent in epoch seconds, while the timestamp below is in milliseconds.
		// For example, 1700000000123 ms becomes 1700000000.
		params.put("start_time", String.valueOf(startTime.getTime() / 1000));
		params.put("end_time", String.valueOf(endTime.getTime() / 1000));
		params.put("type", String.valueOf(type));
		params.put("timestamp", String.valueOf(new Date().getTime()));
		params.put("partner_id", ConfigProperties.getProperty(PARTNER_ID));
		
		// The signature is computed before "sign" is added, so it covers only the other
		// parameters.
		String sign = IxtavanYunUtil.createSign(params);
		
		params.put("sign", sign);
		try {
			roomId = IxtavanYunUtil.createRoom(params);
		} catch (Exception e) {
			log.error("[IxtavanYun] get roomId orgClassScheduleId:{}, error param:{}", orgClassSchedule.getId(), e);
		} 
		
		return roomId;
	}


	/**
	 * Sends all room parameters as one JSON array under "rooms", with timestamp and partner id,
	 * signed the same way. Exceptions are not caught here and reach the calling loop.
	 */
	private List<String> batchUpdateRoomIds(List<RoomParamDto> roomParamDtoList, int classType) throws BJCloudException, Exception {
		List<String> roomIds = Lists.newArrayList();
		
		Map<String, String> params = Maps.newHashMap();
		params.put("timestamp", String.valueOf(new Date().getTime()));
		params.put("partner_id", ConfigProperties.getProperty(PARTNER_ID));
		Gson gson = new Gson();
		params.put("rooms", gson.toJson(roomParamDtoList));
		String sign = IxtavanYunUtil.createSign(params);

		params.put("sign", sign);
		roomIds = IxtavanYunUtil.batchGetRoomIds(params);
		
		return roomIds;
	}
}
