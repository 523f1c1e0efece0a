/*
 * Holds one organization consumption record per purchase, joining student, course, amount and
 * confirmation-status data. Lombok generates getters and setters, plus toString, equals and
 * hashCode over every field. Two instances are equal only when all fields match, including the
 * status string and createTime.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 组织消耗
 *
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class OrgClassConfirmDto implements Serializable {

    /**
     * A fixed UID lets serialized instances load across builds as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 6741728255732037163L;

    //班级序列号
    private String serialNumber;

    //订单id
    private Long purchaseId;

    //用户id
    private Integer userId;

    //学生名字
    private String studentName;

    //学生编号
    private Long studentNumber;

    //学生手机号
    private String studentMobile;

    //课程id
    private Long courseNumber;

    //课程名字
    private String courseName;

    //课节数
    private Integer classCount;

    //订单价格
    private BigDecimal orderMoney;

    //确认金额
    private BigDecimal confirmMoney;

    //确认状态
    private Byte confirmStatus;

    //确认状态字符串
    private String confirmStatusStr;

    /**
     * Like every field here, it takes part in the generated equals, hashCode and toString.
     */
    private Date createTime;
}
