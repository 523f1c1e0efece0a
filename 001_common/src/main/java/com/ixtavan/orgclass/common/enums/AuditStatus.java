package com.ixtavan.orgclass.common.enums;

public enum AuditStatus {
  PENDING(0), // 等待
  PASS(1), // 通过
  REJECT(2), // 机构拒绝
  LETV_REJECT(3), // letv拒绝
  INIT(4), //初始化
  CANNOT(5) // 课程无法上架（如已开课、课程时间已过等）
  ;

  private int value;

  /**
   * The value is the stored numeric code, not the ordinal.
   */
  private AuditStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
