/*
 * Drives the class-consumption confirmation facade through the helpers of LiveTestSupport. The
 * tests start confirmations one at a time and in bulk, then read them back as lists, pages and
 * counts, update and confirm single records, and list the schedules open for confirmation. They
 * also check that a platform refusing the app key stores nothing. Each test works under an org id
 * from newOrgId and filters by the course it made there. restartStub swaps the stub server's
 * platform key by serving rewritten settings through a temporary context class loader. The refusal
 * test puts the configured key back in a finally block, so the platform accepts calls again
 * afterwards.
 */
package com.ixtavan.orgclass.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixtavan.commons.lang.utils.PropertiesReader;
import com.ixtavan.orgclass.common.utils.ConfigProperties;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmDto;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmPageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmReq;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmScheduleDto;
import com.ixtavan.orgclass.facade.dto.OrgClassConfirmSchedulePageDto;
import com.ixtavan.orgclass.facade.dto.OrgClassCourseDto;
import com.ixtavan.orgclass.facade.interfaces.OrgClassConfirmFacade;
import com.ixtavan.orgclass.facade.interfaces.OrgClassInfoFacade;
import com.ixtavan.stub.StubServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

/**
 * Class-consumption confirmations, started against the platform stand-in.
 */
public class OrgClassConfirmFacadeTest extends LiveTestSupport {

    private static OrgClassConfirmFacade confirms() {
        return facade(OrgClassConfirmFacade.class);
    }

    /**
     * Every request is for student 7 and one lesson. Passing null for the course, serial number or
     * purchase leaves that filter unset, so the query built from a course alone matches every
     * serial number of that course.
     */
    private static OrgClassConfirmReq req(Long courseNumber, String serialNumber, Long purchaseId) {
        OrgClassConfirmReq req = new OrgClassConfirmReq();
        req.setCourseNumber(courseNumber);
        req.setSerialNumber(serialNumber);
        req.setPurchaseId(purchaseId);
        req.setStudentId(7);
        req.setClassCount(1);
        return req;
    }

    @Test
    public void startsAndQueriesConfirmations() {
        int orgId = newOrgId();
        OrgClassCourseDto course = newCourse(orgId, CLASS);
        // Purchase ids follow the org id: org 5 gives purchases 50, 51 and 52, so they differ from
        // test to test.
        long p = orgId * 10L;
        String sn = "sn" + orgId + "-";
        OrgClassConfirmReq one = req(course.getNumber(), sn + 0, p);
        // Two lessons instead of one double this record's money to 45.00 against the bulk records'
        // 22.50, and its purchase counts 2 in queryClassCount.
        one.setClassCount(2);
        confirms().startConfirm(orgId, one);
        // 101 at once: the money is asked for 100, then for 1
        List<OrgClassConfirmReq> many = new ArrayList<>();
        for (int i = 1; i <= 101; i++) {
            many.add(req(course.getNumber(), sn + i, p + 1));
        }
        // The bulk overload takes the class info and the course directly, instead of resolving
        // them from each request's course number.
        confirms().startConfirm(orgId, facade(OrgClassInfoFacade.class).getClassInfoById(orgId, course.getOrgClassId()),
                course, many);

        OrgClassConfirmReq query = req(course.getNumber(), null, null);
        List<OrgClassConfirmDto> all = confirms().queryConfirmList(query);
        // The total is the single record plus the 101 bulk records.
        assertEquals(102, all.size());
        for (OrgClassConfirmDto dto : all) {
            // 45 minutes a lesson at the stand-in's rate of 0.50
            assertEquals(dto.getSerialNumber(), new BigDecimal(dto.getSerialNumber().equals(sn + 0) ? "45.00" : "22.50"),
                    dto.getConfirmMoney());
            assertEquals(course.getName(), dto.getCourseName());
            assertEquals("待课消", dto.getConfirmStatusStr());
        }
        // With 102 rows and a page size of 100, page 2 holds two rows. The assertion expects sn+0,
        // which was started first, as the last row overall.
        OrgClassConfirmPageDto page = confirms().queryConfirmPageList(query, 2, 100);
        assertEquals(102, page.getCount());
        assertEquals(sn + 0, page.getList().get(1).getSerialNumber());

        // Only the serial number is set, so the update is keyed on it and exactly one row changes.
        OrgClassConfirmReq change = req(null, sn + 0, null);
        change.setConfirmMoney(new BigDecimal("40.00"));
        assertEquals(1, confirms().updateConfirmRecord(change));
        // Purchase p owns only the two-lesson record, so its first row shows whether the new money
        // was stored.
        assertEquals(change.getConfirmMoney(), confirms().queryConfirmList(req(course.getNumber(), null, p)).get(0).getConfirmMoney());
        change.setSerialNumber(sn + 1);
        // The same request object is reused for sn+1 with status 1, so confirm marks just that
        // record.
        change.setConfirmStatus((byte) 1);
        assertEquals(1, confirms().confirm(change));
        assertEquals(1, confirms().queryCount(course.getNumber(), p + 1, Collections.singletonList(7), Arrays.asList((byte) 1)));

        // Counting only status 0 gives purchase p+1 100 of its 101 records, because sn+1 was
        // confirmed. Purchase p+2 has no records, yet the map must hold 0 for it rather than omit
        // it.
        query.setConfirmStatusList(Arrays.asList((byte) 0));
        query.setPurchaseIds(Arrays.asList(p, p + 1, p + 2));
        Map<Long, Integer> counts = confirms().queryClassCount(query);
        assertEquals(Arrays.asList(2, 100, 0), Arrays.asList(counts.get(p), counts.get(p + 1), counts.get(p + 2)));
    }

    @Test
    public void listsTheSchedulesOfTheCourseOrOfThePurchasesGrades() {
        int orgId = newOrgId();
        OrgClassCourseDto course = newCourse(orgId, CLASS);
        // Two schedules a day apart on the course's first grade. The count covers both, and the
        // first row returned carries the larger schedule id.
        List<Long> ids = newSchedules(orgId, course.getGradeNumberList().get(0), hoursFromNow(24), hoursFromNow(48));
        OrgClassConfirmSchedulePageDto page = confirms().queryConfirmScheduleList(orgId, req(course.getNumber(), null, null), 2, 1);
        assertEquals(2, page.getCount());
        assertEquals(Collections.max(ids), page.getList().get(0).getScheduleId());
        // A class grade is named after its course with the suffix 班级.
        assertEquals(course.getName() + "班级", page.getList().get(0).getGradeName());

        OrgClassCourseDto ovo = newCourse(orgId, OVO);
        // The one-to-one grade is bought under purchase orgId*10, and its schedule is found
        // through that purchase id in the query.
        long gradeNumber = ovoGrade(orgId, ovo, orgId * 10L);
        Long ovoSchedule = newSchedules(orgId, gradeNumber, hoursFromNow(30)).get(0);
        OrgClassConfirmReq query = req(ovo.getNumber(), null, null);
        query.setPurchaseIds(Collections.singletonList(orgId * 10L));
        List<OrgClassConfirmScheduleDto> list = confirms().queryConfirmScheduleList(orgId, query, 1, 10).getList();
        assertEquals(1, list.size());
        assertEquals(ovoSchedule, list.get(0).getScheduleId());
        // A one-to-one grade name joins the course name and the student name with an underscore.
        // It reports one student and the OVO class type.
        assertEquals(ovo.getName() + "_Li", list.get(0).getGradeName());
        assertEquals(Integer.valueOf(1), list.get(0).getStudentCnt());
        assertEquals(Integer.valueOf(OVO), list.get(0).getClassType());
    }

    @Test
    public void refusedPlatformAnswerSavesNoRecord() throws IOException {
        int orgId = newOrgId();
        OrgClassCourseDto course = newCourse(orgId, CLASS);
        // With a key that does not match the provider's, the stub platform refuses the
        // confirmation.
        restartStub("not the provider's key");
        try {
            confirms().startConfirm(orgId, req(course.getNumber(), "sn" + orgId, 1L));
            fail("started against a refusing platform");
        } catch (RuntimeException e) {
            // The platform's refusal text reaches the caller inside the exception message.
            assertTrue(e.getMessage(), e.getMessage().contains("app_id or app_key is wrong"));
        } finally {
            // Runs even when the assertion fails, so every later test meets an accepting platform.
            restartStub(ConfigProperties.getProperty("rest.appKey"));
        }
        // After the refusal, no confirmation of any status exists for the course.
        assertEquals(0, confirms().queryCount(course.getNumber(), null, null, null));
    }

    /** Starts the stand-in again on its port, its platform keyed with appKey. */
    private static void restartStub(String appKey) throws IOException {
        int port = stub.getPort();
        // The old server must stop before a new one can bind the same port.
        stub.stop();
        // Only the platform key is overridden; every other default setting is written back
        // unchanged as properties text.
        Properties settings = PropertiesReader.getProperties(StubServer.SETTINGS);
        settings.setProperty("platform.appKey", appKey);
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        settings.store(text, null);
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // While start runs, every getResourceAsStream call on this context loader returns the
        // rewritten settings, whatever resource name is asked for.
        thread.setContextClassLoader(new ClassLoader(loader) {
            @Override
            public InputStream getResourceAsStream(String name) {
                return new ByteArrayInputStream(text.toByteArray());
            }
        });
        try {
            stub = StubServer.start(port);
        } finally {
            // The original loader is restored even if start throws, so later resource lookups on
            // this thread see the real resources.
            thread.setContextClassLoader(loader);
        }
    }
}
