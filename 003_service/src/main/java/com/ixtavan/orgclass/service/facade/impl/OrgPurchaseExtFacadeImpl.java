/*
 * Exposes purchase extension records as a Dubbo service. Insert and update copy a DTO onto a new
 * record with BeanUtils before handing it to the extension component. Updates are keyed by the
 * DTO's purchase id rather than by the record's own id. A separate read returns only the remark
 * stored for a purchase.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.core.compent.OrgPurchaseExtComponent;
import com.ixtavan.orgclass.core.model.auto.OrgPurchaseExt;
import com.ixtavan.orgclass.facade.dto.OrgPurchaseExtDto;
import com.ixtavan.orgclass.facade.interfaces.OrgPurchaseExtFacade;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(version = "0.0.1")
public class OrgPurchaseExtFacadeImpl implements OrgPurchaseExtFacade {

    private static final Logger logger = LoggerFactory.getLogger(OrgPurchaseExtFacadeImpl.class);

    @Autowired
    private OrgPurchaseExtComponent orgPurchaseExtComponent;

    @Override
    public int insert(OrgPurchaseExtDto dto) {
        OrgPurchaseExt record = new OrgPurchaseExt();
        try {
            // BeanUtils copies from the DTO (second argument) into the record (first argument).
            BeanUtils.copyProperties(record, dto);
        } catch (IllegalAccessException | InvocationTargetException e) {
            logger.error("insert copyProperties exception - ", e);
        }
        return orgPurchaseExtComponent.insert(record);
    }

    @Override
    public boolean updateByPurchaseId(OrgPurchaseExtDto dto) {
        OrgPurchaseExt record = new OrgPurchaseExt();
        try {
            BeanUtils.copyProperties(record, dto);
        } catch (IllegalAccessException | InvocationTargetException e) {
            logger.error("update copyProperties exception - ", e);
        }
        // True only when exactly one row changed; zero rows and more than one row both give false.
        if (1 == orgPurchaseExtComponent.updateByPurchaseId(record, dto.getPurchaseId())) {
            return true;
        } else {
            return false;
        }
    }

	@Override
	public String getRemarkByPurchaseId(long purchaseId) {
		OrgPurchaseExt orgPurchaseExt = orgPurchaseExtComponent.getByPurchaseId(purchaseId);
		// Null is returned both when no record exists for the purchase and when the record's
		// remark is null, so callers cannot tell the two apart.
		if(orgPurchaseExt != null){
			return orgPurchaseExt.getRemark();
		}else{
			return null;
		}
		
	}
}
