/*
 * Checks that the provider started by ProviderTestSupport answers a Dubbo call and has scheduled
 * its syncRoomIds method.
 */
package com.ixtavan.orgclass.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtavan.orgclass.facade.interfaces.TestFacade;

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
    }

    @Test
    public void startsTheRoomSync() {
        // Flattens the tasks of every ScheduledTaskHolder bean to their runnables and looks for a
        // ScheduledMethodRunnable whose method is named syncRoomIds; only the method name is
        // matched, not the bean or the timing.
        boolean scheduled = context.getBeansOfType(ScheduledTaskHolder.class).values().stream()
                .flatMap(holder -> holder.getScheduledTasks().stream())
                .map(task -> task.getTask().getRunnable())
                .anyMatch(runnable -> runnable instanceof ScheduledMethodRunnable
                        && "syncRoomIds".equals(((ScheduledMethodRunnable) runnable).getMethod().getName()));
        assertTrue(scheduled);
    }
}
