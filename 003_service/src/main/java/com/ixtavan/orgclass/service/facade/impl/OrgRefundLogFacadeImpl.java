/*
 * Exposes refund logs as a Dubbo service. Insert and update copy a DTO onto a new log record, and
 * reads copy stored logs back into DTOs. Logs are found by a single purchase id, by a list of
 * purchase ids, or by status, and updates are keyed by purchase id. A copy failure is logged in
 * every path except the id-list read, which throws.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.core.compent.OrgRefundLogComponent;
import com.ixtavan.orgclass.core.model.auto.OrgRefundLog;
import com.ixtavan.orgclass.facade.dto.OrgRefundLogDto;
import com.ixtavan.orgclass.facade.interfaces.OrgRefundLogFacade;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(version = "0.0.1")
public class OrgRefundLogFacadeImpl implements OrgRefundLogFacade {

    private static final Logger logger = LoggerFactory.getLogger(OrgRefundLogFacadeImpl.class);

    @Autowired
    private OrgRefundLogComponent orgRefundLogComponent;

    @Override
    public int insert(OrgRefundLogDto dto) {
        OrgRefundLog record = new OrgRefundLog();
        try {
            BeanUtils.copyProperties(record, dto);
        } catch (Exception e) {
            logger.error("insert copyProperties exception - ", e);
        }
        return orgRefundLogComponent.insert(record);
    }

    @Override
    public boolean updateByPurchaseId(OrgRefundLogDto dto) {
        OrgRefundLog record = new OrgRefundLog();
        try {
            BeanUtils.copyProperties(record, dto);
        } catch (Exception e) {
            logger.error("updateByPurchaseId copyProperties exception - ", e);
        }
        // True only when exactly one row was updated; zero or several rows give false.
        if (1 == orgRefundLogComponent.updateByPurchaseId(record, dto.getPurchaseId())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public OrgRefundLogDto getByPurchaseId(long purchaseId) {
        OrgRefundLog record = orgRefundLogComponent.getByPurchaseId(purchaseId);
        // A purchase with no refund log gives null rather than an empty DTO.
        if (record == null) {
            return null;
        }
        OrgRefundLogDto dto = new OrgRefundLogDto();
        try {
            BeanUtils.copyProperties(dto, record);
        } catch (Exception e) {
            logger.error("getByPurchaseId copyProperties exception - ", e);
        }
        return dto;
    }
    
	@Override
	public List<OrgRefundLogDto> getByPurchaseIds(List<Long> purchaseIds) {
		List<OrgRefundLog> list = orgRefundLogComponent.getByPurchaseIds(purchaseIds);
		List<OrgRefundLogDto> result = Lists.newArrayList();
		for(OrgRefundLog log : list){
			OrgRefundLogDto dto = new OrgRefundLogDto();
			try {
				BeanUtils.copyProperties(dto, log);
				result.add(dto);
			} catch (Exception e) {
				// One failed copy aborts the whole list with an unchecked exception, unlike
				// getByStatus below, which logs and skips the entry.
				throw new RuntimeException(e);
			}
		}
		return result;
	}

	@Override
	public List<OrgRefundLogDto> getByStatus(Integer status) {
		List<OrgRefundLog> list = orgRefundLogComponent.getByStatus(status);
		List<OrgRefundLogDto> result = Lists.newArrayList();
		for(OrgRefundLog log : list){
			OrgRefundLogDto dto = new OrgRefundLogDto();
			try {
				BeanUtils.copyProperties(dto, log);
				result.add(dto);
			} catch (Exception e) {
				// A log whose copy throws is left out, so the result may hold fewer entries than
				// were found.
				logger.error("getByStatus copyProperties exception - ", e);
			}
		}
		return result;
	}

}
