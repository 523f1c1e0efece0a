/*
 * Shared constants: the default group name, 0 and 1 result codes, a notice template with a {name}
 * placeholder to fill, and limits for online lessons in minutes, milliseconds, title words and
 * class info bytes.
 */
package com.ixtavan.orgclass.common.constant;

public class Constant {
  public static final String DEFAULT_GROUP_NAME = "默认分组";
  public static final int SUCCESS = 0;
  public static final int FAILED = 1;

  public static final String GRADE_SUFFIX = "班级";
  public static final String NOTICE_CONTENT = "您所报名的课程{name}排课啦，快点登录跟谁学"
      + "查看！";

  public static final int ONLINE_MIN_MINUTE = 15;
  /**
   * 24 * 60 gives 1440 minutes, so an online lesson may last at most one day.
   */
  public static final int ONLINE_MAX_MINUTE = 24 * 60;
  /**
   * Four hours in milliseconds.
   */
  public static final int ONLINE_BEFORE_TIME = 4 * 60 * 60 * 1000;
  public static final int ONLINE_MAX_TITLE_WORD = 20;
  /**
   * class_info表的info字段最多有65535字节
   */
  public static final int CLASS_INFO_MAX_LENGTH = (1 << 16) - 1;
}
