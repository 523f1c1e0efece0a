package com.ixtavan.orgclass.core.model.biz;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A course row joined with its class and the student count of its grades; the names are those of
 * OrgClassCourseListDto, price in fen.
 */
@Data
public class OrgClassCourseGradeBiz implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long orgClassId;
    private Long orgClassNumber;
    private String className;
    private String courseName;
    /**
     * This is an Integer in fen, while OrgClassCourse holds price as a BigDecimal.
     */
    private Integer price;
    private Long courseNumber;
    private Integer studentCount;
    private Integer maxStudent;
    private Integer planStudent;
    private Date publishTime;
    /**
     * This is an Integer here but a Long in OrgClassCourse. Likewise, storageId is a Long in
     * OrgClassInfo. Values beyond int range do not fit.
     */
    private Integer teacherUid;
    private Integer classType;
    private Integer classCount;
    private Integer lessonWay;
    private Integer status;
    private Integer auditStatus;
    private String reason;
    private Integer storageId;
    private Integer priceType;
    private Boolean autoConfirm;
    private Integer retireFlag;
    private Integer classStatus;
    private Integer classAuditStatus;
}
