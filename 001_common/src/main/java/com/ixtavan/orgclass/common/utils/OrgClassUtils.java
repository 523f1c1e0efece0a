/*
 * Maps a numeric id to an OrgClassCourseEnums value by its last two decimal digits, with separate
 * lookups for course, grade and info numbers. Each returns null for null input and logs and
 * returns null when parsing or the lookup throws.
 */
package com.ixtavan.orgclass.common.utils;

import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrgClassUtils {
    private static final Logger logger = LoggerFactory.getLogger(OrgClassUtils.class);

    public static final OrgClassCourseEnums getByCourseNumber(Long courseNumber) {
        if (courseNumber == null) {
            return null;
        }
        try {
            String str = courseNumber.toString();
            // Keeps the last two characters: 123123412412 gives "12", so code 12; -5 gives "-5",
            // parsed as -5; a value from 0 to 9 has one character, so substring(-1) throws and
            // null is returned.
            int code = Integer.parseInt(str.substring(str.length() - 2));
            return OrgClassCourseEnums.parse(code);
        } catch (Exception e) {
            logger.error("getByCourseNumber e - ", e);
        }
        return null;
    }

    public static final OrgClassCourseEnums getByGradeNumber(Long gradeNumber) {
        if (gradeNumber == null) {
            return null;
        }
        try {
            String str = gradeNumber.toString();
            int code = Integer.parseInt(str.substring(str.length() - 2));
            return OrgClassCourseEnums.parseByGrade(code);
        } catch (Exception e) {
            logger.error("getByGradeNumber e - ", e);
        }
        return null;
    }

    public static final OrgClassCourseEnums getByInfoNumber(Long infoNumber) {
        if (infoNumber == null) {
            return null;
        }
        try {
            String str = infoNumber.toString();
            int code = Integer.parseInt(str.substring(str.length() - 2));
            return OrgClassCourseEnums.parseByInfo(code);
        } catch (Exception e) {
            logger.error("getByInfoNumber e - ", e);
        }
        return null;
    }

    public static final void main(String[] args) {
        // Prints whatever parse returns for code 12.
        System.out.println(getByCourseNumber(123123412412l));
    }
}
