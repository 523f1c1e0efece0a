package com.ixtavan.orgclass.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtavan.orgclass.common.constant.Constant;
import com.ixtavan.orgclass.facade.dto.OrgClassGroupDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassGroupFacade;
import com.ixtavan.orgclass.facade.interfaces.TestFacade;

import java.util.List;

import org.junit.Test;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

/**
 * The provider starts from its own Spring XML and answers over dubbo://.
 */
public class ProviderStartTest extends ProviderTestSupport {

    @Test
    public void answersOverDubbo() {
        assertEquals("test", facade(TestFacade.class).test());

        int orgId = newOrgId();
        List<OrgClassGroupDto> groups = facade(OrgClassGroupFacade.class).search(orgId);
        assertEquals(1, groups.size());
        assertEquals(Constant.DEFAULT_GROUP_NAME, groups.get(0).getName());
        // the second search reads the stored default group back instead of making another
        List<OrgClassGroupDto> again = facade(OrgClassGroupFacade.class).search(orgId);
        assertEquals(1, again.size());
        assertEquals(groups.get(0).getId(), again.get(0).getId());
    }

    @Test
    public void startsTheRoomSync() {
        boolean scheduled = context.getBeansOfType(ScheduledTaskHolder.class).values().stream()
                .flatMap(holder -> holder.getScheduledTasks().stream())
                .map(task -> task.getTask().getRunnable())
                .anyMatch(runnable -> runnable instanceof ScheduledMethodRunnable
                        && "syncRoomIds".equals(((ScheduledMethodRunnable) runnable).getMethod().getName()));
        assertTrue(scheduled);
    }
}
