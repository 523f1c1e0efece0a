/*
 * Decides whether an edited course, class or schedule has to go back through audit, and whether a
 * live room's details need updating. Each check compares a new record with either its previous
 * version or its matching M record, and returns true on the first watched field that differs. A
 * missing previous version or M record always returns true. isUpdateLiveRoomInfoCheck applies the
 * same first-difference rule to a schedule's name and times, but only for schedules whose room
 * number is not 0.
 */
package com.ixtavan.orgclass.service.utils;

import com.ixtavan.orgclass.common.enums.AuditStatus;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourseM;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfoM;
import com.ixtavan.orgclass.core.model.auto.OrgClassSchedule;
import com.ixtavan.orgclass.core.model.auto.OrgClassScheduleM;
import com.ixtavan.orgclass.facade.dto.OrgClassScheduleDto;
import com.google.common.base.Preconditions;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class AuditUtils {
	/**
	 * Names are compared ignoring case, so renaming "Math" to "math" does not need audit; two null
	 * names also count as equal.
	 */
	public static final boolean courseAuditCheck(OrgClassCourse now, OrgClassCourse old) {
		Preconditions.checkNotNull(now);
		if (old == null) {
			return true;
		}
		return !StringUtils.equalsIgnoreCase(now.getName(), old.getName());
	}

	/**
	 * Returns true whenever cm is null, whatever the audit status, because the second return also
	 * tests cm == null. Otherwise only a case-insensitive name difference triggers audit.
	 */
	public static final boolean courseAuditCheck(OrgClassCourse course, OrgClassCourseM cm) {
		Preconditions.checkNotNull(course);
		if (cm == null && (course.getAuditStatus() == null || course.getAuditStatus() != AuditStatus.PASS.getValue())) {
			return true;
		}
		return cm == null || !StringUtils.equalsIgnoreCase(cm.getName(), course.getName());
	}

	/**
	 * Title, storage id and video id are only checked when the new value is non-null, so clearing
	 * one of them never triggers audit on its own.
	 */
	public static final boolean classAuditCheck(OrgClassInfo now, OrgClassInfo old) {
		Preconditions.checkNotNull(now);
		if (old == null) {
			return true;
		}
		// Unlike course names, titles are compared case-sensitively.
		if (now.getTitle() != null && !StringUtils.equals(now.getTitle(), old.getTitle())) {
			return true;
		}
		if (now.getStorageId() != null) {
			if (old.getStorageId() == null) {
				return true;
			} else if (now.getStorageId().intValue() != old.getStorageId().intValue()) {
				return true;
			}
		}

		if (now.getVideoId() != null) {
			if (old.getVideoId() == null) {
				return true;
			} else if (now.getVideoId().intValue() != old.getVideoId().longValue()) {
				return true;
			}
		}

		// Info is compared ignoring case, and null equals null.
		if (!StringUtils.equalsIgnoreCase(now.getInfo(), old.getInfo())) {
			return true;
		}

		return false;
	}

	/**
	 * Unlike the overload above, the ids are compared unconditionally and unboxed, so both records
	 * need non-null storage and video ids to get past this point.
	 */
	public static final boolean classAuditCheck(OrgClassInfo info, OrgClassInfoM im) {
		Preconditions.checkNotNull(info);
		if (im == null && (info.getAuditStatus() == null || info.getAuditStatus() != AuditStatus.PASS.getValue())) {
			return true;
		}
		if (im == null || !StringUtils.equals(info.getTitle(), im.getTitle())) {
			return true;
		}
		if (info.getStorageId().intValue() != im.getStorageId().intValue()) {
			return true;
		}
		if (info.getVideoId().intValue() != im.getVideoId().longValue()) {
			return true;
		}
		if (!StringUtils.equalsIgnoreCase(info.getInfo(), im.getInfo())) {
			return true;
		}

		return false;
	}

	/**
	 * Only the name is compared, case-sensitively; now is not null-checked here.
	 */
	public static final boolean scheduleAuditCheck(OrgClassSchedule now, OrgClassSchedule old) {
		if (old == null) {
			return true;
		}

		if (!StringUtils.equals(now.getName(), old.getName())) {
			return true;
		}
		return false;
	}

	/**
	 * As with courses, a null schedulem always returns true; otherwise only a case-sensitive name
	 * change needs audit.
	 */
	public static final boolean scheduleAuditCheck(OrgClassSchedule schedule, OrgClassScheduleM schedulem) {
		if (schedulem == null
				&& (schedule.getAuditStatus() == null || schedule.getAuditStatus() != AuditStatus.PASS.getValue())) {
			return true;
		}
		if (schedulem == null || !StringUtils.equals(schedule.getName(), schedulem.getName())) {
			return true;
		}
		return false;

	}
	
	/**
	 * A room number of 0 returns false at once, before any field is read. Otherwise the name is
	 * checked first, then start time, then end time, and the first change found returns true. A
	 * changed time only counts if it is still in the future: moving the start to one hour ago
	 * returns false.
	 */
	public static boolean isUpdateLiveRoomInfoCheck(OrgClassScheduleDto now,OrgClassSchedule old){
		boolean isUpdateRoomInfo  = false;
		
		if(old.getRoomNo() == 0){
			return isUpdateRoomInfo;
		}
		if(!now.getName().equals(old.getName())){
            //如果名字不同。修改名字
			isUpdateRoomInfo = true;
            return isUpdateRoomInfo;
        
		}else if(now.getStartTime() != null && !now.getStartTime().equals(old.getStartTime()) && now.getStartTime().after(new Date())){
        //如果时间不等，修改时间
			isUpdateRoomInfo = true;
            return isUpdateRoomInfo;
        }else if(now.getEndTime() != null && !now.getEndTime().equals(old.getEndTime()) && now.getEndTime().after(new Date())){
			isUpdateRoomInfo = true;
            return isUpdateRoomInfo;
        }
		return isUpdateRoomInfo;	
	}
}
