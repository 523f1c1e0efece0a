package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.common.response.WebResponse;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseGradeDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseInfoDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseListDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCoursePageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseSaleDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseSearchDto;
import com.ixtavan.orgclass.facade.dto.OrgTeacherCourseDto;
import com.ixtavan.orgclass.facade.dto.ScheduleMinTimeDto;

import java.util.Date;
import java.util.List;

/**
 * Course (排课) operations for the teacher-side course menu and academic class editing. Lookups take
 * an orgId so a course id or serial number is always read within one org.
 */
public interface OrgClassCourseFacade {
    /**
     * 添加排课,直接写库
     * 属于老师端的课程管理下的排课菜单
     * @param courseReq
     * @return 结果信息,成功则带上排课id
     */
    WebResponse<OrgClassCourseDto> insert4Id(OrgClassCourseDto courseReq);
    /**
     * 更新操作
     * 属于老师端的课程管理下的排课菜单
     * @param courseDto
     * @param courseId 排课id
     * @param orgId 机构标记
     * @return WebResponse<OrgClassCourseDto>
     */
    WebResponse<OrgClassCourseDto> update(OrgClassCourseDto courseDto, long courseId, int orgId);
    /**
     * 编辑视频课总排课有效期，可编辑正整数。
     * @param validDays
     * @param courseId
     * @param orgId 机构标记
     * @return int
     */
    int updateVideoValidDays(int validDays, long courseId, int orgId);
    /**
     * 查询单个排课
     * 属于老师端的课程管理下的排课菜单
     * 复制排课时使用
     * @param courseId 排课id,具有唯一性,且为主事务,回到机构id
     * @param orgId 机构标记
     * @return OrgClassCourseDto
     */
    OrgClassCourseDto oneMore(int orgId, long courseId);
    /**
     * 查询当前机构下的视频课/直播课名称关联的排课流水
     * 属于老师端的课程管理下的排课菜单
     * 在编辑班级信息时,自动关联的;
     * @param name 排课名称
     * @param type 排课类型
     * @param orgId 机构标记
     * @return List<Long> 排课流水集合
     */
    List<Long> getByNameAndType(String name, Integer type, int orgId);
    /**
     * 班级-手动编辑关联排课数据回显使用
     * 查询老师端的课程管理下的排课菜单中对应id的排课信息
     * @param ids  排课id集合
     * @param orgId 机构标记
     * @return List<OrgClassCourseDto>
     */
    List<OrgClassCourseDto> getByIdList(List<Long> ids, int orgId);
    /**
     * 班级-自动编辑的话,查询请求中给的耳机排课id集合的班型信息
     * 班级-手动编辑的话,班级关联的课程排课
     * @param gradeNumber 班型流水
     * @param orgId 机构标记
     * @return OrgClassCourseGradeDto
     */
    OrgClassCourseGradeDto searchCourseGrades(long gradeNumber, int orgId);
    /**
     * 根据排课流水id查询排课详情
     * 属于老师端的课程管理下的排课菜单
     * 追加排课使用
     * @param orgId 机构标记
     * @param number 排课流水id
     * @return OrgClassCourseDto
     */
    OrgClassCourseDto getByNumber(Integer orgId, Long number);
    /**
     * 查询班型中的实际生效的排课
     * 属于老师端的课程管理下的排课菜单
     * 编辑班型使用
     * @param orgId 机构标记
     * @param gradeNumber 班型流水
     * @return OrgClassCourseDto
     */
    OrgClassCourseDto getByGradeNumber(Integer orgId, Long gradeNumber);
    /**
     * 实验班排课分页查询
     * 属于老师端的课程管理下的排课菜单
     * @param searchDto
     * @return OrgClassCoursePageDto
     */
    OrgClassCoursePageDto search(OrgClassCourseSearchDto searchDto);
    /**
     * 按排课id查实验班排课
     * 属于老师端的课程管理下的排课菜单
     * @param orgId 机构标记
     * @param course 排课
     * @return OrgClassCourseDto
     */
    OrgClassCourseDto searchOne(OrgClassCourseDto course, int orgId);
    /**
     * 查询当前机构的排课
     * @param orgId 机构标记
     * @return List<OrgClassCourseDto>
     */
    List<OrgClassCourseDto> getAll(Integer orgId);
    /**
     * 按排课流水修改备注,关闭免审，开启闯关等属性
     * 属于老师端的课程管理下的排课菜单
     * 属于教务端班级管理下的班级编辑
     * @param orgClassCourseDto
     * @param courseNumber
     * @param orgId
     * @return boolean
     */
    boolean updateByNumber(OrgClassCourseDto orgClassCourseDto, long courseNumber, int orgId);
    /**
     * 按排课名称批量模糊查询
     * @param name
     * @param orgId
     * @return List<Long>
     */
    List<Long> searchByName(String name, int orgId);
    /**
     * 修改排课满额人数
     * 属于老师端的课程管理下的排课菜单
     * @param orgId 机构标记
     * @param course
     * @return WebResponse<OrgClassCourseDto>
     */
    WebResponse<OrgClassCourseDto> editPlanStudent(int orgId, OrgClassCourseDto course);
    /**
     * 批量暂停报名
     * 属于老师端的课程管理下的排课菜单
     * @param orgId 机构标记
     * @param numbers 排课流水列表
     * @return WebResponse
     */
    WebResponse<Object> suspendErolled(int orgId, List<Long> numbers);
    /**
     * 批量暂停报名，暂时不使用
     * 属于老师端的课程管理下的排课菜单
     * @param orgId 机构标记
     * @param numbers 排课流水列表
     * @return WebResponse
     */
    WebResponse<Object> suspendEnrolling(int orgId, List<Long> numbers);
    /**
     * 批量删除排课
     * 批量操作属于老师端的课程管理下的排课菜单
     * 单个操作在编辑班级信息时触发
     * @param orgId 机构标记
     * @param numbers 排课流水列表
     * @return WebResponse
     */
    WebResponse<Object> deleteClassCourse(int orgId, List<Long> numbers);
    /**
     * 排课下架，暂不使用
     * 属于老师端的课程管理下的排课菜单
     * @param orgId 机构标记
     * @param numbers 排课流水列表
     * @return WebResponse
     */
    WebResponse<Object> courseOffSale(int orgId, List<Long> numbers);
    /**
     * 排课上架，暂不使用
     * 属于老师端的课程管理下的排课菜单
     * @param orgId 机构标记
     * @param numbers 排课流水列表
     * @return WebResponse
     */
    WebResponse<Object> courseOnSale(int orgId, List<Long> numbers);
    /**
     * 获取OrgClassCourseInfoDto
     * 主要班级使用
     * @param courseNumber
     * @param orgId
     * @return OrgClassCourseInfoDto
     */
    OrgClassCourseInfoDto getOrgClassCourseInfoDto(Long courseNumber, int orgId);
    /**
     * 获取排课列表，用于班型导出
     * 属于老师端的课程管理下的排课菜单
     * @param courseNumber
     * @param orgId
     * @return OrgClassCourseListDto
     */
    OrgClassCourseListDto search(Long courseNumber, int orgId);
    /**
     * 判断排课是否已经开始，返回true为开始状态，否则为false
     * 属于老师端的课程管理下的排课菜单
     * @param number 排课流水
     * @return boolean
     */
    boolean isStart(long number);
    /**
     * 按一个排课下的讲次最早开始时间排序查询
     * 主要班级使用  在编辑班级信息时自动关联排课触发
     * @param course 排课
     * @param orgId 机构标记
     * @return ScheduleMinTimeDto
     */
    ScheduleMinTimeDto searchMinStartTime(OrgClassCourseDto course, Integer orgId);
    /**
     * 最小开课失败修改报名状态为暂停状态
     * @param numbers 排课流水列表
     * @return int
     */
    int updateMinimumCourseSuspendErolled(List<Long> numbers);
    /**
     * 最小成班扫表
     * @return List<OrgClassCourseDto> 排课列表
     */
    List<OrgClassCourseDto> getMinimumFailCourseDtos();

    /**
     * 查询一段时间内开课失败的排课
     */
    List<OrgClassCourseDto> getMinimumFailCourseDtos(Date startDate, Date endDate);

    /**
     * 查询课程对象
     * @param courseNumbers
     * @param orgId 机构标记
     * @return List<OrgClassCourseDto>
     */
    List<OrgClassCourseDto> getOrgClassCourseDtoList(List<Long> courseNumbers, int orgId);

    /**
     * 查询老师最新的排课
     * @param orgId 机构标记
     * @param teacherUid 老师uid
     * @param size 最多返回条数
     * @return List<OrgTeacherCourseDto>
     */
    List<OrgTeacherCourseDto> selectByTeacherUid(int orgId, int teacherUid, int size);

    /**
     * 按排课流水查询排课及其报名学生数
     * @param courseNumbers 排课流水列表
     * @return List<OrgClassCourseSaleDto>
     */
    List<OrgClassCourseSaleDto> getOrgClassCourseSaleDtoList(List<Long> courseNumbers);
}
