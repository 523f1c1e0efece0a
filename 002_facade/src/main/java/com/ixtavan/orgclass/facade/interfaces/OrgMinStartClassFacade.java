package com.ixtavan.orgclass.facade.interfaces;

import com.ixtavan.orgclass.facade.dto.OrgMinStartClassDto;

import java.util.List;

/**
 * Minimum-class-size notices: records that reached the minimum but have not been pushed yet, and
 * the batch update of their IM status.
 */
public interface OrgMinStartClassFacade {
    /**
     * 查询最小成班人数达到还未推送通知排课信息
     * 最小成班
     * @param numbers 排课流水列表
     * @return List<OrgMinStartClassDto>
     */
    List<OrgMinStartClassDto> getNoPushOrgMinStartClassList(List<Long> numbers);
    /**
     * 批量编辑完成最小成班进im通知推送
     * @param ids id集合
     * @param imStatus 进群状态
     * @return int
     */
    int updateImStatus(List<Integer> ids, int imStatus);
}
