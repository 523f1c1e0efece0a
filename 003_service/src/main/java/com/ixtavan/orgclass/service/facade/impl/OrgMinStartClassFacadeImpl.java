/*
 * Exposes min-start-class records as a Dubbo service and tracks their IM status. The list read
 * returns records for the given course numbers whose IM status equals the not-sent code, mapped to
 * DTOs field by field. The update sets one IM status value on every record whose id is in a given
 * list.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.enums.ImStatusEnums;
import com.ixtavan.orgclass.core.compent.OrgMinStartClassCompent;
import com.ixtavan.orgclass.core.model.auto.OrgMinStartClass;
import com.ixtavan.orgclass.facade.dto.OrgMinStartClassDto;
import com.ixtavan.orgclass.facade.interfaces.OrgMinStartClassFacade;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(version = "0.0.1")
public class OrgMinStartClassFacadeImpl implements OrgMinStartClassFacade{

	@Autowired
	private OrgMinStartClassCompent orgMinStartClassCompent;

	@Override
	public List<OrgMinStartClassDto> getNoPushOrgMinStartClassList(List<Long> courseNumbers) {
		// Only records whose IM status is the NOT_SEND code are fetched, so rows already set to
		// another status drop out of later reads.
		List<OrgMinStartClass> list = orgMinStartClassCompent.searchList(courseNumbers, ImStatusEnums.NOT_SEND.getCode());
		if(CollectionUtils.isEmpty(list)){
			return Collections.emptyList();
		}
		List<OrgMinStartClassDto> dtos=Lists.newArrayList();
		for(OrgMinStartClass orgMinStartClass:list){
			// Fields are copied by hand rather than with BeanUtils, so a new DTO field stays empty
			// unless a line is added here.
			OrgMinStartClassDto dto=new OrgMinStartClassDto();
			dto.setId(orgMinStartClass.getId());
			dto.setCourseNumber(orgMinStartClass.getCourseNumber());
			dto.setImStatus(orgMinStartClass.getImStatus());
			dto.setOpTime(orgMinStartClass.getOpTime());
			dto.setOrgId(orgMinStartClass.getOrgId());
			dtos.add(dto);
		}
		return dtos;
	}

	@Override
	public int updateImStatus(List<Integer> ids, int imStatus) {
		OrgMinStartClass orgMinStartClass = new OrgMinStartClass();
		// Only imStatus is set on this template record; the component gets it together with the id
		// list.
		orgMinStartClass.setImStatus(imStatus);
		return orgMinStartClassCompent.updateImStatus(ids, orgMinStartClass);
	}

}
