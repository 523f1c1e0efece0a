/*
 * Business error codes with Chinese messages. The 1xx codes concern class and course settings, and
 * the 2xx codes concern scheduling. parse scans values() for the given code and returns null when
 * none matches.
 */
package com.ixtavan.orgclass.common.enums;

public enum ResponseEnums {

  NO_CLASS(101, "没有课程"), NO_COURSE(102, "没有班型"), 
  CAN_NOT_AUTO_CONFIRM(103, "已设置报名后不可退，不能设置自动课消"), 
  CAN_NOT_AUTO_EXP(104, "已设置报名后不可退，不能设置自动扩班"),
  MAX_STUDENT_CAN_NOT_LESS_PLAN(105, "自动扩班最大学生人数不能小于计划招生人数"), 
  ONLINE_MAX_STUDENT(106, "直播课最大学生人数不能超过"), 
  OFFLINE_MAX_STUDENT(107, "线下班课课最大学生人数不能超过"), 
  AUDIT_CANNOT_EDIT(108, "审核中不可编辑"),
  LESS_ENROLL_STUDENT(109, "人数小于已报名人数"), 

  /**
   * The message of TIME_RANGE states the same 15-minute and 24-hour bounds as ONLINE_MIN_MINUTE
   * and ONLINE_MAX_MINUTE in Constant.
   */
  TOO_MUCH(201, "排课课时不能超过总课时数"), TIME_CONFLICT(202, "排课时间不能冲突"), TIME_RANGE(203, "直播课课节时长要在15分钟和24小时之内，请重新选择");
  private int code;
  private String msg;

  ResponseEnums(int code, String msg) {
    this.code = code;
    this.msg = msg;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public final static ResponseEnums parse(int code) {
    for (ResponseEnums responseEnum : ResponseEnums.values()) {
      if (code == responseEnum.getCode()) {
        return responseEnum;
      }
    }
    return null;
  }
}
