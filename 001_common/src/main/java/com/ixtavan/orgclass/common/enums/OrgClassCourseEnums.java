/*
 * Two course kinds, one-to-one and class, each carrying four codes: a scheduling code, a suffix
 * for info records, a suffix for grade records and a room type. There are three parse methods, one
 * for each of the first three codes. Each scans values() in order and returns null for null or
 * unmatched input. The six numbers 11, 12, 21, 22, 31 and 32 are all distinct, so each of them
 * names one kind through one field.
 */
package com.ixtavan.orgclass.common.enums;

public enum OrgClassCourseEnums {

  /**
   * Worked example for CLASS: the scheduling code is 12, the info suffix 32, the grade suffix 22
   * and the room type 2. So parse(12), parseByInfo(32) and parseByGrade(22) all return CLASS.
   */
  OVO(11, "一对一", 31, 21, 1), CLASS(12, "班课", 32, 22, 2);

  // 排课的课程类型
  private int code;
  // 信息的课程类型
  private String name;
  // 课程的后缀
  private int infoSuffix;
  // 班级的后缀
  private int gradeSuffix;
  // 房间的类型
  private int roomType;

  OrgClassCourseEnums(int code, String name, int infoSuffix, int gradeSuffix, int roomType) {
    this.code = code;
    this.name = name;
    this.infoSuffix = infoSuffix;
    this.gradeSuffix = gradeSuffix;
    this.roomType = roomType;
  }

  public int getRoomType() {
    return roomType;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getInfoSuffix() {
    return infoSuffix;
  }

  public void setInfoSuffix(int infoSuffix) {
    this.infoSuffix = infoSuffix;
  }

  public void setRoomType(int roomType) {
    this.roomType = roomType;
  }

  public int getGradeSuffix() {
    return gradeSuffix;
  }

  public void setGradeSuffix(int gradeSuffix) {
    this.gradeSuffix = gradeSuffix;
  }

  public static final OrgClassCourseEnums parse(Integer code) {
    if (code == null) {
      return null;
    }
    for (OrgClassCourseEnums courseEnum : OrgClassCourseEnums.values()) {
      // The null check above must come first, because intValue on a null Integer throws
      // NullPointerException.
      if (code.intValue() == courseEnum.getCode()) {
        return courseEnum;
      }
    }
    return null;
  }

  public static final OrgClassCourseEnums parseByGrade(Integer code) {
    if (code == null) {
      return null;
    }
    for (OrgClassCourseEnums courseEnum : OrgClassCourseEnums.values()) {
      if (code.intValue() == courseEnum.getGradeSuffix()) {
        return courseEnum;
      }
    }
    return null;
  }

  public static final OrgClassCourseEnums parseByInfo(Integer code) {
    if (code == null) {
      return null;
    }
    for (OrgClassCourseEnums courseEnum : OrgClassCourseEnums.values()) {
      if (code.intValue() == courseEnum.getInfoSuffix()) {
        return courseEnum;
      }
    }
    return null;
  }
}
