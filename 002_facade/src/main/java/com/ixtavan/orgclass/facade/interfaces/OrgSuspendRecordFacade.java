package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgSuspendRecordDto;

import java.util.List;

/**
 * Students suspended from (退班) and restored to a grade, looked up by orgId and course number.
 */
public interface OrgSuspendRecordFacade {

    /**
     * 查询班级已经退班的学生
     *
     * @param orgId
     * @param courseNumber
     * @return
     */
    List<OrgSuspendRecordDto> getSuspendByCourseNumber(Integer orgId, Long courseNumber);

    /**
     * 学生退班
     *
     * @param suspendDto
     * @return
     */
    int suspendGradeStudent(OrgSuspendRecordDto suspendDto);

    /**
     * 恢复退班的学生
     *
     * @param orgSuspendRecordDto
     * @return
     */
    int recoverGradeStudent(OrgSuspendRecordDto orgSuspendRecordDto);
}
