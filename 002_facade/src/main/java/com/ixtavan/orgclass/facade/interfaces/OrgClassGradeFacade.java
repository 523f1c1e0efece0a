package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgClassGradeDto;
import com.ixtavan.orgclass.facade.dto.OrgGradeOneVoneDto;
import com.ixtavan.orgclass.facade.dto.OrgGradeStudentDto;

import java.util.List;
import java.util.Map;

/**
 * Grade (班级) queries and updates, keyed by orgId together with a grade or course serial number.
 * The exception is getGradeById, which takes only the primary id.
 */
public interface OrgClassGradeFacade {

    /**
     * 批量查询
     *
     * @param offset
     * @param limit
     * @param orgId
     * @param courseNumber
     * @return
     */
    List<OrgClassGradeDto> getGradesByCourseNumber(Integer offset, Integer limit, Integer orgId, Long courseNumber);

    /**
     * 查询班级编号对应的班级总数
     *
     * @param orgId
     * @param courseNumber
     * @return
     */
    Integer getCountByCourseId(Integer orgId, Long courseNumber);

    /**
     * 根据班级Id 和 机构Id 查询单个班级 信息
     *
     * @param orgId
     * @param gradeNumber
     * @return
     */
    OrgClassGradeDto getGradeByGradeNumber(Integer orgId, Long gradeNumber);

    /**
     * 根据id查询班级
     *
     * @param gradeId
     * @return
     */
    OrgClassGradeDto getGradeById(Long gradeId);

    /**
     * 班级结课【更新班级状态 是否结课】
     *
     * @param orgId
     * @param gradeNumber
     * @param isIgnoreCheck
     * @return
     */
    int endGradeByGradeNumber(Integer orgId, Long gradeNumber, boolean isIgnoreCheck);

    /**
     * 查询当前每个班级对应的授课班级
     *
     * @param orgId
     * @param gradeNumbers
     * @return
     */
    Map<Long, Long> getGroupNumberByGradeNumber(Integer orgId, List<Long> gradeNumbers);

    /**
     * 创建一个一对一班型
     *
     * @param orgId
     * @param gradeDto
     * @return
     */
    int createOneVoneGrade(Integer orgId, OrgGradeOneVoneDto gradeDto);

    /**
     * 根据课程Id查询 授课班级id
     *
     * @param orgId 机构Id
     * @param courseNumber
     * @return
     */
    Long getGroupIdByCourseNumber(Integer orgId, Long courseNumber);

    /**
     * 修改班级的对应的授课班级
     *
     * @param gradeNumber
     * @param groupId
     * @return
     */
    int updateGroupId(Long gradeNumber, Long groupId);

    /**
     * 返回上课和听课的异常信息
     *
     * @param orgId       机构号
     * @param gradeNumber 班级流水号
     * @return 如果<code>gradeNumber</code>不存在对应的一对一班型，则返回<code>null</code>
     */
    OrgGradeStudentDto getOvOStudentByGradeNumber(Integer orgId, Long gradeNumber);

    /**
     * 一对一班型退款让学生退班
     *
     * @param orgId
     * @param courseNumber
     * @param purchaseId
     * @return
     */
    int removeFromGrade(Integer orgId, Long courseNumber, Long purchaseId);

    /**
     * 得到已结课的班级对应的优惠券使用的全款的金额
     *
     * @param orgId
     * @param gradeNumber 班级流水号
     * @return 如果<code>gradeNumber</code>不存在已结课的班级，则返回的map为空
     */
    Map<Long, Integer> getFinishClassCount(Integer orgId, Long gradeNumber);


}
