/*
 * Confirmation states for lesson consumption, each with a numeric value and a Chinese description.
 * A static map from value to description is built once at class load and backs both getDesc
 * lookups. Unknown keys yield null.
 */
package com.ixtavan.orgclass.common.enums;

import com.google.common.collect.Maps;

import java.util.Map;

public enum ConfirmStatus {

  PENDING(0, "待课消"), SUCCESS(1, "课消成功"), FAILED(2, "课消失败");

  private Integer value;
  private String desc;

  private static Map<Integer, String> map = Maps.newHashMap();

  static {
    for (ConfirmStatus status : ConfirmStatus.values()) {
      map.put(status.getValue(), status.getDesc());
    }
  }

  private ConfirmStatus(Integer value, String desc) {
    this.value = value;
    this.desc = desc;
  }

  public Integer getValue() {
    return value;
  }

  public String getDesc() {
    return desc;
  }

  public static String getDesc(Integer key) {
    return map.get(key);
  }

  /**
   * The same for a status stored as a byte.
   */
  public static String getDesc(Byte key) {
    // Widens the byte to an int, which is then boxed to an Integer so that it matches the map
    // keys; a null byte returns null before intValue is called.
    return key == null ? null : getDesc(key.intValue());
  }
}
