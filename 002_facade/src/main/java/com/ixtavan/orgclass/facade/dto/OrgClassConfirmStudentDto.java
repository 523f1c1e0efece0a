/*
 * Holds one student's grade number, name, number, mobile and sex; Lombok @Data generates the
 * accessors.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrgClassConfirmStudentDto implements Serializable {


    private static final long serialVersionUID = -5758414642577204684L;

    private Long gradeNumber;

    private String studentName;

    private Long studentNumber;

    private String studentMobile;

    private String studentSex;
}
