/*
 * Request for querying or updating organization consumption records. Single values such as
 * purchaseId, confirmStatus and studentId sit beside list forms such as purchaseIds,
 * confirmStatusList and userIds, along with amounts, a schedule name and a start and end time.
 * Lombok supplies getters and setters, toString, and value-based equals and hashCode. Every field
 * is a wrapper or reference type, so unset values stay null.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 组织消耗单
 *
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class OrgClassConfirmReq implements Serializable {
    /**
     * A fixed UID keeps serialized requests readable across builds while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = -4062560599470711132L;

    //班级序列号
    private String serialNumber;

    //课程id
    private Long courseNumber;

    //年级id
    private Long gradeNumber;

    //订单id
    private Long purchaseId;

    //确认状态
    private Byte confirmStatus;

    //操作类型
    private Byte operType;

    //确认状态列表
    private List<Byte> confirmStatusList;

    //购课单列表
    private List<Long> purchaseIds;

    //用户id列表
    private List<Integer> userIds;

    //学生id
    private Integer studentId;

    //确认金额
    private BigDecimal confirmMoney;

    //订单金额
    private BigDecimal orderMoney;

    //排课名称
    private String scheduleName;

    //开始时间
    private Date startTime;

    //结束时间
    private Date endTime;

    //总课节数
    private Integer classCount;
}
