package com.ixtavan.orgclass.common.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static Date getCurrent() {
        return new Date();
    }

    public static Date addMinute(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    /**
     * Adds whole days.
     */
    public static Date addDate(Date date, int days) {
        return add(date, Calendar.DATE, days);
    }

    /**
     * The date moved by the given hours, back for a negative number.
     */
    public static Date getDateByDiffHour(Date date, int hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * Whole minutes from start to end, negative when end comes first.
     */
    public static long getMinuteDiff(Date start, Date end) {
        // Integer division truncates toward zero: 90 seconds gives 1, and minus 90 seconds gives
        // -1.
        return (end.getTime() - start.getTime()) / (60 * 1000L);
    }

    private static Date add(Date date, int field, int amount) {
        // The default time zone applies, so day and hour steps follow local calendar rules such as
        // daylight saving.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
