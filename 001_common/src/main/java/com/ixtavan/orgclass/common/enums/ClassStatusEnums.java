/*
 * Class lifecycle states, each with a stored numeric state and a Chinese label; the codes skip 9
 * and 10. parse scans values() for a matching state and returns null when none matches. A static
 * list built at class load holds the codes of ENROLLING and FULL, and getOffableStatusList exposes
 * it.
 */
package com.ixtavan.orgclass.common.enums;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * 班级状态
 */

public enum ClassStatusEnums {

    /**
     * 初始化状态(1)
     */
    NEW(1, "初始"),
    /**
     * 报名中(2)
     */
    ENROLLING(2, "正在招生"),
    /**
     * 暂停招生(3)
     */
    ENROLLED(3, "暂停招生"),
    /**
     * 满班(4)
     */
    FULL(4, "报满"),
    /**
     * 上课中状态(5)
     */
    TEACHING(5, "开课中"),
    /**
     * 正常结束(6)
     */
    END(6, "课程结束"),
    /**
     * 删除(7)
     */
    DELETE(7, "课程删除"),
    /**
     * 审核中(8)
     */
    AUDIT(8, "审核中"),

    /**
     * 课程过期(11)
     */
    OUTTIME(11, "课程过期"),

    /**
     * 不可用(12)
     */
    VOIDNESS(12, "已失效"),

    /**
     * 强制终止 (13)
     */
    TERMINATION(13, "课程终止"),

    /**
     * 课程下架(14)
     */
    OFF_SHELVES(14, "课程下架");

    private int state;
    private String label;

    /**
     * Holds the int codes 2 and 4, not the enum constants. The static block runs after the
     * constants are created, so getState already returns their codes there.
     */
    private static List<Integer> offableStatusList = Lists.newArrayList();

    static {
        offableStatusList.add(ClassStatusEnums.ENROLLING.getState());
        offableStatusList.add(ClassStatusEnums.FULL.getState());
    }

    /**
     * Returns the shared list itself, so an add or remove by any caller is seen by every later
     * caller.
     */
    public static final List<Integer> getOffableStatusList() {
        return offableStatusList;
    }

    ClassStatusEnums(int state, String label) {
        this.state = state;
        this.label = label;
    }

    /**
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(int state) {
        // parse compares against the current state, so a change here changes what parse finds,
        // while the list above keeps the codes read at class load.
        this.state = state;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * Checks the twelve constants in declaration order. For example, parse(11) returns OUTTIME and
     * parse(9) returns null.
     */
    public final static ClassStatusEnums parse(int code) {
        for (ClassStatusEnums status : ClassStatusEnums.values()) {
            if (code == status.getState()) {
                return status;
            }
        }
        return null;
    }
}
