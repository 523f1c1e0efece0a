/*
 * Lesson delivery ways, each with a stored code, a display name and a student cap: code 1 (live)
 * caps at 500 and code 2 (offline) at 200. parse turns a stored code back into its constant, so
 * callers must handle the null it returns for any other code.
 */
package com.ixtavan.orgclass.common.enums;

public enum LessonWayEnums {

    ONLINE(1, "直播课", 500), OFFLINE(2, "线下课", 200);

    private int code;
    private String name;
    private int maxStudent;

    LessonWayEnums(int code, String name, int maxStudent) {
        this.code = code;
        this.name = name;
        this.maxStudent = maxStudent;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getMaxStudent() {
        return maxStudent;
    }

    /**
     * Returns null for an unknown code.
     */
    public static LessonWayEnums parse(int code) {
        // Linear scan over both constants; their codes differ, so at most one can match.
        for (LessonWayEnums lessonWay : LessonWayEnums.values()) {
            if (lessonWay.getCode() == code) {
                return lessonWay;
            }
        }
        return null;
    }
}
