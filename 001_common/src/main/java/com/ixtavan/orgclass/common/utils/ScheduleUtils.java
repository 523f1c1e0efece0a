/*
 * Decides whether a lesson's length is allowed: only online lessons are limited, to a minute
 * difference between Constant.ONLINE_MIN_MINUTE and ONLINE_MAX_MINUTE, both ends inclusive.
 */
package com.ixtavan.orgclass.common.utils;

import com.ixtavan.orgclass.common.constant.Constant;
import com.ixtavan.orgclass.common.enums.LessonWayEnums;

import java.util.Date;

public class ScheduleUtils {
    //在线课，最小课时15分钟，最大课时24小时
    public static final boolean checkTimeRange(int lessonWay, Date startTime, Date endTime) {
        // Any other lessonWay passes without looking at the times.
        if(lessonWay != LessonWayEnums.ONLINE.getCode()){
            return true;
        }
        boolean minFlag = Constant.ONLINE_MIN_MINUTE <= DateUtils.getMinuteDiff(startTime, endTime);
        boolean maxFlag = Constant.ONLINE_MAX_MINUTE >= DateUtils.getMinuteDiff(startTime, endTime);
        if(minFlag && maxFlag) {
            return true;
        }
        return false;
    }
}
