/*
 * Describes a course within one grade: names and numbers, grade student number, class count and
 * length, course id, last timestamp, grade group id and an already count. Plain hand-written
 * getters and setters expose the fields, with no validation or derived values.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;

public class OrgClassCourseGradeDto implements Serializable {

	private static final long serialVersionUID = -1552566005220275340L;

	private String courseName;
	/**
	 * The primitive numeric fields default to 0 when unset, so a missing value looks the same as a
	 * real zero.
	 */
	private long courseNumber;
	private long gradeNumber;
	private int gradeStuNum;
	private String gradeName;
	private int classCount;
	private int classLength;
	private long courseId;
	/**
	 * These two are boxed Long, so they can be null; unboxing them into long arithmetic would then
	 * throw NullPointerException.
	 */
	private Long lastTimeStamp;
	private Long gradeGroupId;
	/**
	 * This is stored apart from classCount, and nothing here keeps it within that count.
	 */
	private int alreadyCount;

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public long getCourseNumber() {
		return courseNumber;
	}

	public void setCourseNumber(long courseNumber) {
		this.courseNumber = courseNumber;
	}

	public long getGradeNumber() {
		return gradeNumber;
	}

	public void setGradeNumber(long gradeNumber) {
		this.gradeNumber = gradeNumber;
	}

	public int getGradeStuNum() {
		return gradeStuNum;
	}

	public void setGradeStuNum(int gradeStuNum) {
		this.gradeStuNum = gradeStuNum;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public int getClassCount() {
		return classCount;
	}

	public void setClassCount(int classCount) {
		this.classCount = classCount;
	}

	public int getClassLength() {
		return classLength;
	}

	public void setClassLength(int classLength) {
		this.classLength = classLength;
	}

	public long getCourseId() {
		return courseId;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public Long getLastTimeStamp() {
		return lastTimeStamp;
	}

	public void setLastTimeStamp(Long lastTimeStamp) {
		this.lastTimeStamp = lastTimeStamp;
	}

	public Long getGradeGroupId() {
		return gradeGroupId;
	}

	public void setGradeGroupId(Long gradeGroupId) {
		this.gradeGroupId = gradeGroupId;
	}

	public int getAlreadyCount() {
		return alreadyCount;
	}

	public void setAlreadyCount(int alreadyCount) {
		this.alreadyCount = alreadyCount;
	}
}
