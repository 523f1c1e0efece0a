package com.ixtavan.orgclass.core.model.biz;

import lombok.Data;

import java.io.Serializable;

/**
 * Per grade, the number of its schedules with a live room that have not ended.
 */
@Data
public class OrgGradeLiveCountDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long gradeId;
    /**
     * Count of schedules, not lessons, that have a live room and have not yet ended.
     */
    private Integer count;
}
