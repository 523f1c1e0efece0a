/*
 * Pairs an id with a list of OrgClassCourseDto entries through hand-written getters and setters.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

public class OrgClassCopyResDto implements Serializable {
	private static final long serialVersionUID = -8228321510592128937L;
	/**
	 * This is a primitive long, so an unset id reads as 0, never null.
	 */
	private long id; 
	private List<OrgClassCourseDto> courseList;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public List<OrgClassCourseDto> getCourseList() {
		return courseList;
	}
	public void setCourseList(List<OrgClassCourseDto> courseList) {
		this.courseList = courseList;
	}
}
