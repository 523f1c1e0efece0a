/*
 * Inserts a course as a new record, then gives it a serial number derived from its generated id
 * and the class type of the given info. Only when that class type is CLASS does it also create a
 * grade tied to the course, the info and its org, and number that grade the same way. The returned
 * DTO carries the course id and number, plus the grade number when a grade was made.
 */
package com.ixtavan.orgclass.service.sub.impl;

import com.ixtavan.orgclass.common.constant.Constant;
import com.ixtavan.orgclass.common.enums.ClassStatusEnums;
import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;
import com.ixtavan.orgclass.common.exception.BussinessException;
import com.ixtavan.orgclass.common.response.WebResponseCodeEnums;
import com.ixtavan.orgclass.common.utils.SerialNumberUtil;
import com.ixtavan.orgclass.core.compent.OrgClassCourseCompent;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassCourse;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.facade.dto.CourseInsertResDto;
import com.ixtavan.orgclass.service.sub.OrgClassCourseService;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgClassCourseApiImpl implements OrgClassCourseService {
    
    private static final Logger logger = LoggerFactory.getLogger(OrgClassCourseApiImpl.class);

    @Autowired
    private OrgClassCourseCompent orgClassCourseCompent;
    @Autowired
    private OrgClassGradeCompent orgClassGradeCompent;

    @Override
    public
            CourseInsertResDto
            doInsert(OrgClassCourse course, OrgClassInfo info) {
        // Returned as is, with no id or numbers, if the course insert reports no rows.
        CourseInsertResDto dto = new CourseInsertResDto();
        // End date and name are read now because the course variable is replaced with a bare
        // object further down.
        Date endTime = course.getEndDate();
        String name = course.getName();
        // Clearing id and number lets the insert produce a fresh id, and the number can only be
        // made once that id exists.
        course.setId(null);
        course.setNumber(null);
        course.setStatus(ClassStatusEnums.NEW.getState());
        // The lines below read the generated id back from course, so this insert must set it.
        long count = orgClassCourseCompent.insert4Id(course);
        if (count == 0) {
            logger.error("doInsert course insert faile:{}", course);
            return dto;
        }
        Long id = course.getId();
        OrgClassCourseEnums enums = OrgClassCourseEnums.parse(info.getClassType());
        // The number depends on the new id and the class type, which is why a second write is
        // needed after the insert.
        Long number = SerialNumberUtil.generateNumber(id.intValue(), enums);
        // A fresh object holding only id and number is passed to the update.
        course = new OrgClassCourse();
        course.setId(id);
        course.setNumber(number);
        orgClassCourseCompent.updateById(course);
        if (enums.getCode() == OrgClassCourseEnums.CLASS.getCode()) {
            OrgClassGrade grade = new OrgClassGrade();
            grade.setClassInfoId(info.getId());
            grade.setOrgId(info.getOrgId());
            grade.setCourseId(id);
            grade.setEndTime(endTime);
            // Grade name is the course name followed by the fixed grade suffix.
            grade.setGradeName(name + Constant.GRADE_SUFFIX);
            count = orgClassGradeCompent.insertForId(grade);
            // A failed grade insert throws, unlike a failed course insert above, which returns the
            // empty DTO.
            if (0 == count) {
                logger.error("doInsert grade insert faile:{}", course);
                throw new BussinessException(WebResponseCodeEnums.FAIL);
            }
            Long gradeId = grade.getId();
            // Numbered from the grade's own id with the same class type, mirroring the course
            // number.
            long gradeNumber = SerialNumberUtil.generateGradeNumber(gradeId.intValue(), enums);
            OrgClassGrade record = new OrgClassGrade();
            record.setId(gradeId);
            record.setNumber(gradeNumber);
            orgClassGradeCompent.updateById(record);
            dto.setGradeNumber(gradeNumber);
        }

        dto.setNumber(number);
        dto.setCourseId(id);
        return dto;
    }

}
