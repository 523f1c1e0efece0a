/*
 * Membership levels 1 to 4, each with a Chinese label and a free maximum student count. parse
 * returns the constant whose vipLevel matches, or null for any other level.
 */
package com.ixtavan.orgclass.common.enums;

public enum VipMaxStudentEnums {


    /**
     * The constructor takes the message before the count. DIAMOND's 0 is therefore its
     * freeMaxStudent, which breaks the 500, 1000, 3000 rise of the lower levels.
     */
    NORMAL(1, "普通用户", 500),
    GOLD(2, "金卡会员", 1000),
    PLATINUM(3, "白金卡会员", 3000),
    DIAMOND(4, "钻石卡会员", 0);

    private int vipLevel;
    private int freeMaxStudent;
    private String message;

    private VipMaxStudentEnums(int vipLevel, String message, int freeMaxStudent) {
        this.vipLevel = vipLevel;
        this.freeMaxStudent = freeMaxStudent;
        this.message = message;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getFreeMaxStudent() {
        return freeMaxStudent;
    }


    public String getMessage() {
        return message;
    }

    public static VipMaxStudentEnums parse(int vipLevel) {
        for (VipMaxStudentEnums vipMaxStudentEnums : VipMaxStudentEnums.values()) {
            if (vipMaxStudentEnums.getVipLevel() == vipLevel) {
                return vipMaxStudentEnums;
            }
        }
        return null;
    }
}
