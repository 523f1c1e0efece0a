/*
 * Exposes grade purchases as a Dubbo service and returns them as DTOs copied with BeanUtils.
 * Purchases can be read by a list of purchase ids within an org, or by grade id. They can also be
 * read by grade number within an org: that path first resolves the grade and then runs the same
 * grade-id lookup on the component. A copy failure throws in the id-list and grade-number reads,
 * but the grade-id read logs it and returns null.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.core.compent.OrgClassGradeCompent;
import com.ixtavan.orgclass.core.compent.OrgGradePurchaseCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassGrade;
import com.ixtavan.orgclass.core.model.auto.OrgGradePurchase;
import com.ixtavan.orgclass.facade.dto.OrgGradePurchaseDto;
import com.ixtavan.orgclass.facade.interfaces.OrgGradePurchaseFacade;
import com.google.common.collect.Lists;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(version = "0.0.1")
public class OrgGradePurchaseFacadeImpl implements OrgGradePurchaseFacade {
	private static final Logger logger = LoggerFactory.getLogger(OrgGradePurchaseFacadeImpl.class);

	@Autowired
	private OrgClassGradeCompent orgClassGradeCompent;
	
	@Autowired
	private OrgGradePurchaseCompent orgGradePurchaseCompent; 

	@Override
	public List<OrgGradePurchaseDto> queryByPurchaseIds(List<Long> purchaseIds, int orgId) {
		// A null or empty id list returns an immutable empty list without querying the component.
		if(CollectionUtils.isEmpty(purchaseIds)){
			return Collections.emptyList();
		}
		// The component takes orgId first and the id list second, the reverse of this method's
		// parameters.
		List<OrgGradePurchase> list = orgGradePurchaseCompent.queryByPurchaseIds(orgId,purchaseIds);
		logger.debug("list:{}", list);
		List<OrgGradePurchaseDto> result = Lists.newArrayList();
		for (OrgGradePurchase ogp : list) {
			OrgGradePurchaseDto dto = new OrgGradePurchaseDto();
			try {
				BeanUtils.copyProperties(dto, ogp);
				result.add(dto);
			} catch (Exception e) {
				// One failed copy aborts the whole result, wrapped in an unchecked exception.
				throw new RuntimeException(e);
			}
		}
		return result;
	}

	@Override
	public OrgGradePurchaseDto getByGradeId(Long gradeId) {
		OrgGradePurchase orgGradePurchase = orgGradePurchaseCompent.getByGradeId(gradeId);
		if (orgGradePurchase == null) return null;
		OrgGradePurchaseDto orgGradePurchaseDto = new OrgGradePurchaseDto();
		try {
			BeanUtils.copyProperties(orgGradePurchaseDto, orgGradePurchase);
			return orgGradePurchaseDto;
		} catch (IllegalAccessException | InvocationTargetException e) {
			logger.info("getByGradeId error - ", e);
		}
		// Reached only after a failed copy, so null here means either no purchase or a copy error.
		return null;
	}

	@Override
	public OrgGradePurchaseDto getByGradeNumber(Long gradeNumber,int orgId) {
		// An unknown grade number, or a grade with no purchase, gives null.
		OrgClassGrade grade = orgClassGradeCompent.getGradeByNumber(orgId, gradeNumber);
		if (grade == null) return null;
		// The purchase is looked up by the grade's id, not by the grade number that was passed in.
		OrgGradePurchase gradePurchase = orgGradePurchaseCompent.getByGradeId(grade.getId());
		if (gradePurchase == null) return null;
		OrgGradePurchaseDto orgGradePurchaseDto= new OrgGradePurchaseDto();
		try {
			BeanUtils.copyProperties(orgGradePurchaseDto,gradePurchase);
			return orgGradePurchaseDto;
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}
}
