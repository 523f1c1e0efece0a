/*
 * Exposes per-organisation class-group operations as a Dubbo service: listing, creating, renaming,
 * soft-deleting and looking up groups, each scoped by orgId and delegated to the group and
 * class-info components. Listing creates a group named Constant.DEFAULT_GROUP_NAME when an
 * organisation has none. Deletion moves the deleted group's classes into that default group,
 * creating it if needed. Entity-to-DTO copying goes through BeanUtils, and copy failures are
 * logged rather than thrown. Return codes use 0 when an insert affects no rows and -1 when a
 * group's classes block the change.
 */
package com.ixtavan.orgclass.service.facade.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.ixtavan.orgclass.common.annotation.ReadWriteTransactional;
import com.ixtavan.orgclass.common.constant.Constant;
import com.ixtavan.orgclass.core.compent.OrgClassGroupCompent;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;
import com.ixtavan.orgclass.core.model.auto.OrgClassGroup;
import com.ixtavan.orgclass.core.model.auto.OrgClassInfo;
import com.ixtavan.orgclass.facade.dto.OrgClassGroupDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassGroupFacade;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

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
public class OrgClassGroupFacadeImpl implements OrgClassGroupFacade {
    
    private static final Logger logger = LoggerFactory.getLogger(OrgClassGroupFacadeImpl.class);
    
    @Autowired
    private OrgClassGroupCompent orgClassGroupCompent;
    @Autowired
    private OrgClassInfoCompent orgClassInfoCompent;

    @Override
    public List<OrgClassGroupDto> search(int orgId) {
        List<OrgClassGroup> list = orgClassGroupCompent.search(orgId);
        
        //没有分组时创建默认分组
        if(CollectionUtils.isEmpty(list)){
            OrgClassGroup group = new OrgClassGroup();
            group.setName(Constant.DEFAULT_GROUP_NAME);
            group.setOrgId(orgId);
            // insert4Id returns an affected-row count, which is checked before the new entity is
            // added to the result.
            int count = orgClassGroupCompent.insert4Id(group);
            
            if(count == 0){
                return Collections.emptyList();
            }
            
            list.add(group);
        }
        
        return parseDto(list);
    }
    
    /**
     * Fills a new DTO from each entity by matching property names; an entity whose copy throws is
     * logged and skipped, so the result can be shorter than the input.
     */
    private List<OrgClassGroupDto> parseDto(List<OrgClassGroup> list){
        List<OrgClassGroupDto> result = Lists.newArrayList();
        for(OrgClassGroup ocg : list){
            try {
                OrgClassGroupDto dto = new OrgClassGroupDto();
                BeanUtils.copyProperties(dto, ocg);
                result.add(dto);
            } catch (Exception e) {
                logger.error("parseDto e:{}",e);
            }
        }
        
        return result;
    }

    @Override
    public int save(OrgClassGroupDto dto,int orgId) {
        OrgClassGroup group = new OrgClassGroup();
        group.setName(dto.getName());
        group.setOrgId(orgId);
        int count = orgClassGroupCompent.insert4Id(group);
        
        if(count == 0){
            return 0;
        }
        return group.getId();
    }


    @Override
    public int update(OrgClassGroupDto dto,Integer id,Integer orgId) {
        //检查分组下是否有班级
        OrgClassInfo info = new OrgClassInfo();
        info.setGroupId(id);
        // A group that still holds at least one class is left unchanged, and -1 is returned;
        // otherwise the component's update result is passed through.
        if(orgClassInfoCompent.selectCount(info,orgId) > 0){
            return -1;
        }
        
        OrgClassGroup group = new OrgClassGroup();
        try {
            // All matching DTO properties are copied, so nulls in the DTO carry over; if copying
            // throws, the error is only logged and the update still runs with whatever was set.
            BeanUtils.copyProperties(group, dto);
            group.setOrgId(orgId);
        } catch (Exception e) {
            logger.error("save :{}",e);
        }
        
        return orgClassGroupCompent.update(group, id,orgId);
    }

    /**
     * Moving the classes and flagging the group deleted run in one transaction, so both are
     * committed together or not at all. The default group is not deleted while it holds classes
     * (-1, as in update).
     */
    @ReadWriteTransactional
    @Override
    public int delete(Integer id, Integer orgId) {
        //分组下班级转移到默认分组
        if (!handleClass(id,orgId)) {
            return -1;
        }
        
        // Soft delete: the entity passed to update has only the isDel flag set.
        OrgClassGroup group = new OrgClassGroup();
        group.setIsDel(true);
        return orgClassGroupCompent.update(group, id, orgId);
    }
    
    /**
     * Returns true when the group has no classes or after its classes are moved, and false only
     * when the group being deleted is the default group itself.
     */
    private boolean handleClass(Integer id, Integer orgId) {
        OrgClassInfo info = new OrgClassInfo();
        info.setGroupId(id);
        List<OrgClassInfo> classList = orgClassInfoCompent.selectList(info, orgId);
        
        if(CollectionUtils.isEmpty(classList)){
            return true;
        }
        OrgClassGroup group = new OrgClassGroup();
        group.setName(Constant.DEFAULT_GROUP_NAME);
        group = orgClassGroupCompent.selectOne(group, orgId);
        
        //没有默认分组时创建默认分组
        if (group == null) {
            group = new OrgClassGroup();
            group.setName(Constant.DEFAULT_GROUP_NAME);
            group.setOrgId(orgId);
            orgClassGroupCompent.insert4Id(group);
        }
        // The classes of the default group itself have nowhere to go.
        if (group.getId().equals(id)) {
            return false;
        }
        
        // The probe object is reused, and its groupId now holds the default group's id as the
        // value written to each listed class.
        info.setGroupId(group.getId());
        
        // Lists.transform returns a lazy view, so each class id is read when update iterates the
        // list.
        List<Long> idList = Lists.transform(classList, new Function<OrgClassInfo, Long>(){
            @Override
            public Long apply(OrgClassInfo from){
                return from.getId();
            }
        });
        orgClassInfoCompent.update(info, idList, orgId);
        return true;
    }

    @Override
    public OrgClassGroupDto searchById(int id, Integer orgId) {
        // If no group is found, BeanUtils throws on the null source; that error, like any copy
        // failure, is logged and an empty DTO is returned.
        OrgClassGroup group = orgClassGroupCompent.select(id,orgId);
        OrgClassGroupDto dto = new OrgClassGroupDto();
        try {
            BeanUtils.copyProperties(dto, group);
        } catch (Exception e) {
            logger.error("searchById e - ",e);
        }
        return dto;
    }
}
