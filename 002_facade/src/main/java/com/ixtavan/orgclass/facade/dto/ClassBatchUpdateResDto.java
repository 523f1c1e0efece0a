/*
 * Result of a batch class edit, sent across the facade as a serializable bean with
 * Lombok-generated getters and setters.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 批量编辑结果
 *
 */
@Setter
@Getter
public class ClassBatchUpdateResDto implements Serializable {
    private static final long serialVersionUID = -6215479196383568639L;

    private List<OrgClassInfoDto> list;
    /**
     * None of the lists has an initializer, so each stays null until it is set.
     */
    private List<Long> auditClassIdList;
    private List<Long> auditCourseIdList;
    private List<Long> auditScheduleIdList;
    private List<OrgClassGradeDto> gradeList;
    private OrgClassInfoDto orgClassInfoDto;
}
