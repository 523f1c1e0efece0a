package com.ixtavan.orgclass.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtavan.orgclass.facade.dto.OrgClassGroupDto;
import com.ixtavan.orgclass.facade.dto.OrgClassInfoDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassGroupFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassInfoFacade;
import com.ixtavan.orgclass.core.compent.OrgClassInfoCompent;

import java.util.List;

import org.junit.Test;

/**
 * OrgClassGroupFacade over dubbo: save, rename and read back; a group holding classes is not
 * renamed, and deleting it moves its classes to the default group, which is made when missing and
 * is itself not deleted while it holds classes.
 */
public class OrgClassGroupFacadeTest extends ProviderTestSupport {

    private static OrgClassGroupFacade groups() {
        return facade(OrgClassGroupFacade.class);
    }

    private static OrgClassGroupDto named(String name) {
        OrgClassGroupDto dto = new OrgClassGroupDto();
        dto.setName(name);
        return dto;
    }

    /**
     * Makes a class in the given group and answers its id. The delete checks read the class's
     * groupId back.
     */
    private static long newClassIn(int orgId, int groupId) {
        OrgClassInfoDto info = new OrgClassInfoDto();
        info.setOrgId(orgId);
        info.setTitle("英语班");
        info.setClassType(12);
        info.setLessonWay(2);
        info.setGroupId(groupId);
        return facade(OrgClassInfoFacade.class).insert4Id(info, null).getData().getId();
    }

    @Test
    public void savesRenamesAndReadsAGroup() {
        int orgId = newOrgId();
        int id = groups().save(named("数学组"), orgId);
        assertEquals("数学组", groups().searchById(id, orgId).getName());
        assertEquals(1, groups().update(named("理科组"), id, orgId));
        assertEquals("理科组", groups().searchById(id, orgId).getName());
        // an org with a group of its own gets no default group
        assertEquals(Integer.valueOf(id), groups().search(orgId).get(0).getId());
        assertEquals(1, groups().search(orgId).size());
        // deleting it makes the default group the org never had, and moves its classes there
        long infoId = newClassIn(orgId, id);
        // Delete answers 1. With no default group yet, it makes one and moves the class into it.
        assertEquals(1, groups().delete(id, orgId));
        OrgClassGroupDto made = groups().search(orgId).get(0);
        assertEquals("默认分组", made.getName());
        assertEquals(made.getId(), bean(OrgClassInfoCompent.class).getById(infoId).getGroupId());
    }

    @Test
    public void aGroupWithClassesIsKeptAndItsClassesMoveOnDelete() {
        int orgId = newOrgId();
        // A new org with no group of its own already gets a default group from search. Its id is
        // kept for the checks below.
        int defaultId = groups().search(orgId).get(0).getId();
        int id = groups().save(named("英语组"), orgId);
        long infoId = newClassIn(orgId, id);

        // A group holding a class refuses a rename with -1 and keeps its name.
        assertEquals(-1, groups().update(named("改名"), id, orgId));
        assertEquals("英语组", groups().searchById(id, orgId).getName());

        // Delete answers 1 and only flags the row: searchById still finds it with isDel true, but
        // search no longer lists it.
        assertEquals(1, groups().delete(id, orgId));
        assertEquals(Integer.valueOf(defaultId), bean(OrgClassInfoCompent.class).getById(infoId).getGroupId());
        assertTrue(groups().searchById(id, orgId).getIsDel());
        List<OrgClassGroupDto> left = groups().search(orgId);
        assertEquals(1, left.size());
        assertEquals(Integer.valueOf(defaultId), left.get(0).getId());
        // the default group keeps its classes: it is not deleted
        assertEquals(-1, groups().delete(defaultId, orgId));
        assertFalse(groups().searchById(defaultId, orgId).getIsDel());
    }
}
