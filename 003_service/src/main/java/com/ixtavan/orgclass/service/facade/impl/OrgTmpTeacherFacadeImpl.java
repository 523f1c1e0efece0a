/*
 * Exposes the temporary teacher record of an org as a Dubbo service. Save builds a record from the
 * org id and the given tid, stored as tuid. The read maps that record back to a DTO, widening tuid
 * to long.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.core.compent.OrgTmpTeacherFacadeCompent;
import com.ixtavan.orgclass.core.model.auto.OrgTmpTeacher;
import com.ixtavan.orgclass.facade.dto.OrgTmpTeacherDto;
import com.ixtavan.orgclass.facade.interfaces.OrgTmpTeacherFacade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(version = "0.0.1")
public class OrgTmpTeacherFacadeImpl implements OrgTmpTeacherFacade {

	@Autowired
	private OrgTmpTeacherFacadeCompent orgTmpTeacherFacadeCompent;

	@Override
	public int save(int orgId, int tid) {
		OrgTmpTeacher ott = new OrgTmpTeacher();
		ott.setOrgId(orgId);
		ott.setTuid(tid);
		return orgTmpTeacherFacadeCompent.insert(ott);
	}

	@Override
	public OrgTmpTeacherDto getByOrgId(int orgId) {
		OrgTmpTeacher ott = orgTmpTeacherFacadeCompent.getByOrgId(orgId);
		// An org with no record gives null.
		if (ott == null)
			return null;
		OrgTmpTeacherDto dto = new OrgTmpTeacherDto();
		dto.setOrgId(ott.getOrgId());
		// The int tuid is unboxed and widened to the DTO's long.
		dto.setTuid(ott.getTuid().longValue());
		return dto;
	}

}
