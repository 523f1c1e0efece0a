/*
 * Exercises the static RestUtils client against the HTTP server that ProviderTestSupport starts,
 * with app id, key and base URL from the test configuration. setUp runs the constructor for its
 * effect on RestUtils' static state and points DEF_BASE_URL_NEW at the same URL. The first test
 * creates a teacher, a role and a student, then binds a card with the SMS code read from captured
 * console output. The second shows that incomplete arguments answer "参数不完整" and that a wrong key
 * throws.
 */
package com.ixtavan.orgclass.service;

import static org.junit.Assert.*;

import com.ixtavan.orgclass.common.utils.ConfigProperties;
import com.ixtavan.orgclass.common.utils.RestUtils;
import com.ixtavan.orgclass.common.utils.RestfulResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * The REST client against the platform stand-in, set up as its callers set it up.
 */
public class RestUtilsTest extends ProviderTestSupport {

    private static final String BASE_URL = ConfigProperties.getProperty("rest.appServiceUrl");

    @Before
    public void setUp() {
        // The constructed object is discarded; later calls read APP_ID and APP_KEY from RestUtils
        // itself.
        new RestUtils(ConfigProperties.getProperty("rest.appId"), ConfigProperties.getProperty("rest.appKey"), BASE_URL);
        RestUtils.DEF_BASE_URL_NEW = BASE_URL;
    }

    @Test
    public void clientCreatesUsersAndBindsACardOnThePlatform() throws Exception {
        String token = RestUtils.getAuthToken();
        assertNotNull(token);
        // The token is cached: a second call returns the same one.
        assertEquals(token, RestUtils.getAuthToken());
        // "139" plus an eight-digit number from 10000000 to 99999999 taken from a random value, so
        // runs do not reuse a mobile.
        String mobile = "139" + (10000000 + newOrgId() % 90000000);

        RestfulResult<Map<String, Object>> teacher = RestUtils.createTeacher(mobile, "pw", null, "王老师", null, null, 88);
        assertEquals(Integer.valueOf(0), teacher.getCode());
        assertEquals("王老师", teacher.getData().get("realname"));
        assertEquals("88", teacher.getData().get("org_id"));
        RestfulResult<Map<String, Object>> role = RestUtils.addRole(mobile, 2, null, token, 88);
        assertEquals(Integer.valueOf(0), role.getCode());
        // The roles list's first entry carries target_role "2", the role just added.
        assertEquals("2", ((Map<?, ?>) ((List<?>) role.getData().get("roles")).get(0)).get("target_role"));
        RestfulResult<Map<String, Object>> student = RestUtils.createStudent("1" + mobile, "pw", null, "小明", null, null, "student", "create");
        assertEquals("student", student.getData().get("type"));
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("target_role", "0");
        params.put("org_id", "89");
        assertEquals("success", RestUtils.doService("user", "addRole", params));

        // The SMS code shows up only in what is printed, so System.out is captured in UTF-8 for
        // the call, and the finally restores it even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        RestfulResult<Map<String, Object>> sent;
        try {
            sent = RestUtils.sendBoundCardMessage("88", "王五", "110101199001011234", mobile, "6222000011112222", "ICBC", null);
        } finally {
            System.setOut(out);
        }
        assertEquals(Integer.valueOf(0), sent.getCode());
        // The captured text must contain this line, and group 1 yields the code that boundCard
        // needs.
        Matcher code = Pattern.compile("SMS code (\\d+) sent to " + mobile).matcher(printed.toString("UTF-8"));
        assertTrue(code.find());
        RestfulResult<Map<String, Object>> bound = RestUtils.boundCard("88", "王五", "110101199001011234", "ICBC", mobile,
                "6222000011112222", "7001", code.group(1), null);
        assertEquals(Integer.valueOf(0), bound.getCode());
        assertEquals("7001", bound.getData().get("purchase_id"));
        assertNotNull(bound.getData().get("bind_id"));

        // The five-argument getAuthToken signs a fresh login and returns a token different from
        // the cached one.
        String signed = RestUtils.getAuthToken(BASE_URL, RestUtils.APP_ID, RestUtils.APP_KEY, "auth", "login");
        assertNotEquals(token, signed);
        Map<String, String> login = new HashMap<>();
        login.put("app_id", RestUtils.APP_ID);
        login.put("app_key", RestUtils.APP_KEY);
        // The same login without a sign, passing app id and key as plain parameters.
        RestfulResult<Map<String, Object>> plain = RestUtils.restNoSign(RestUtils.RestMethod.POST, BASE_URL, "auth", "login", login);
        assertNotNull(plain.getData().get("auth_token"));
    }

    @Test
    public void incompleteCallsAndAWrongKeyAreRefused() throws Exception {
        assertEquals("参数不完整", RestUtils.createTeacher("", "pw", null, null, null, "t", 1).getMsg());
        assertEquals("参数不完整", RestUtils.addRole("13900000000", 1, null, "t", 1).getMsg());
        // A password of a single space counts as missing, like the empty mobile above.
        assertEquals("参数不完整", RestUtils.createStudent("13900000000", " ", null, null, null, "t", "student", "create").getMsg());
        assertEquals("参数不完整", RestUtils.sendBoundCardMessage("1", "王五", null, "13900000000", "6222", "ICBC", "t").getMsg());
        // An empty SMS code is refused with code 1 and the same message.
        RestfulResult<Map<String, Object>> refused = RestUtils.boundCard("1", "王五", "1101", "ICBC", "13900000000", "6222", "7001", "", "t");
        assertEquals(Integer.valueOf(1), refused.getCode());
        assertEquals("参数不完整", refused.getMsg());
        try {
            // A wrong key makes the login throw a RuntimeException whose message contains "app_key
            // is wrong".
            RestUtils.getAuthToken(BASE_URL, RestUtils.APP_ID, "wrong-key", "auth", "login");
            fail("logged in with a wrong key");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("app_key is wrong"));
        }
    }
}
