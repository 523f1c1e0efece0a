/*
 * Adds organization, class number, class count, purchase and student fields to those inherited
 * from OrgClassGradeDto, each with a plain getter and setter.
 */
package com.ixtavan.orgclass.facade.dto;

public class OrgGradeOneVoneDto extends OrgClassGradeDto {

    private static final long serialVersionUID = 9108206867816747794L;

    /**
     * orgId and classCount are primitive ints that read 0 when unset. classNumber, purchaseId and
     * studentId are boxed Longs that read null.
     */
    private int orgId;

    private Long classNumber;

    private int classCount;

    private Long purchaseId;

    private String studentName;

    /**
     * Held as a Long, so a phone number stored here keeps only its digits. Any leading zero or
     * formatting is lost.
     */
    private Long studentId; // 对于新机构，这个字段为学员ID；对于老机构，这个字段为学员手机号

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public Long getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(Long classNumber) {
        this.classNumber = classNumber;
    }

    public Long getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(Long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public Long getStudentId() {
        return studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

}
