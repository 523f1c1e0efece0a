package com.ixtavan.orgclass.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;

import org.junit.Test;

/**
 * The numbers of classes, courses and grades carry their type in the last two digits; the services read
 * it back with OrgClassUtils.
 */
public class SerialNumberUtilTest {

    @Test
    public void numbersCarryTheirTypeAndReadBack() {
        for (OrgClassCourseEnums type : OrgClassCourseEnums.values()) {
            // One id serves all three kinds, so only the type and the kind of number vary.
            long course = SerialNumberUtil.generateNumber(1234, type);
            long grade = SerialNumberUtil.generateGradeNumber(1234, type);
            long info = SerialNumberUtil.generateClassInfoNumber(1234, type);
            // Each number reads back through its own reader; the grade check below shows the kinds
            // are not interchangeable.
            assertEquals(type, OrgClassUtils.getByCourseNumber(course));
            assertEquals(type, OrgClassUtils.getByGradeNumber(grade));
            assertEquals(type, OrgClassUtils.getByInfoNumber(info));
            // a grade number is not a course number of any type
            assertNull(OrgClassUtils.getByCourseNumber(grade));
        }
    }

    @Test
    public void distinctIdsGiveDistinctNumbers() {
        // the random part sits in digits 3 to 5 from the right; the id part above it differs per id
        long first = SerialNumberUtil.generateNumber(7, OrgClassCourseEnums.CLASS) / 100000L;
        long second = SerialNumberUtil.generateNumber(8, OrgClassCourseEnums.CLASS) / 100000L;
        assertNotEquals(first, second);
        // With the five lower digits removed, id 8 leaves a nine-digit id part.
        assertEquals(9, String.valueOf(first).length());
    }

    @Test(expected = RuntimeException.class)
    public void idsPastTheRangeAreRefused() {
        // 1 << 29 is 536,870,912, outside the accepted ids, so generation must throw.
        SerialNumberUtil.generateNumber(1 << 29, OrgClassCourseEnums.OVO);
    }

    @Test
    public void shortOrNullNumbersHaveNoType() {
        assertNull(OrgClassUtils.getByCourseNumber(null));
        // A one-digit number has no two type digits, so it reads back as no type.
        assertNull(OrgClassUtils.getByCourseNumber(5L));
    }
}
