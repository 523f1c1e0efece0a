/*
 * Holds a class id, number and name plus a list of VideoPlayClassCourseDto. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString, so renaming a field renames its
 * accessors.
 */
package com.ixtavan.orgclass.facade.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class VideoPlayClassInfoDto implements Serializable{

    private static final long serialVersionUID = -424884439408841325L;

    private Long classInfoId;
    private Long classNumber;
    private String className;
    private List<VideoPlayClassCourseDto> list;

}
