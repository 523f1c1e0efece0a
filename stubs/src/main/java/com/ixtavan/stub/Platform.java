/*
 * Stand-in for the platform HTTP service: app login and tokens, order lessons and their money,
 * users and bank-card binding, all kept in memory. Signed calls carry a HmacSHA1 `sign` made as
 * RestUtils.createSignData/getSignature make it, keyed with the app key.
 */
package com.ixtavan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Platform {

    static final int FAIL = 1;

    private final String appId;
    private final String appKey;
    private final BigDecimal ratePerMinute;
    private final SecureRandom random = new SecureRandom();

    /** auth_token -> the app it was given to. */
    private final Map<String, String> tokens = new HashMap<>();
    /** serial_number -> the order lesson as sent. */
    private final Map<String, Map<String, String>> lessons = new HashMap<>();
    /** mobile -> user. */
    private final Map<String, Map<String, Object>> users = new HashMap<>();
    /** org_id|mobile|card_num -> the SMS request, with the sms_code sent. */
    private final Map<String, Map<String, String>> smsSent = new HashMap<>();
    /** bind_id -> bound card. */
    private final Map<String, Map<String, String>> cards = new HashMap<>();
    private long nextUserId = 20000001L;
    private long nextBindId = 30000001L;

    public Platform(String appId, String appKey, BigDecimal ratePerMinute) {
        this.appId = appId;
        this.appKey = appKey;
        this.ratePerMinute = ratePerMinute;
    }

    /**
     * auth/login: app_id and app_key, plus sign when one is sent; answers a new auth_token.
     */
    public synchronized Answer login(String method, Map<String, String> params) {
        if (!appId.equals(params.get("app_id")) || !appKey.equals(params.get("app_key"))) {
            return Answer.fail(FAIL, "app_id or app_key is wrong");
        }
        if (params.containsKey("sign") && !params.get("sign").equals(sign(method, "auth", "login", params))) {
            return Answer.fail(FAIL, "sign is wrong");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, appId);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("auth_token", token);
        return Answer.ok(data);
    }

    /**
     * org_course/createClassFire: one order lesson, signed; answers true.
     */
    public synchronized Answer createClassFire(String method, String controller, String action, Map<String, String> params) {
        Answer refused = checkSigned(method, controller, action, params);
        if (refused != null) {
            return refused;
        }
        Map<String, String> lesson = new LinkedHashMap<>(params);
        for (String key : new String[] {"app_id", "auth_token", "timestamp", "sign"}) {
            lesson.remove(key);
        }
        if (lesson.get("serial_number") == null) {
            return Answer.fail(FAIL, "serial_number is required");
        }
        lessons.put(lesson.get("serial_number"), lesson);
        return Answer.ok(Boolean.TRUE);
    }

    /**
     * org_course/createClassFireBatch: `batch_data` is a JSON list of order lessons, signed; answers true.
     */
    public synchronized Answer createClassFireBatch(String method, String controller, String action, Map<String, String> params) {
        Answer refused = checkSigned(method, controller, action, params);
        if (refused != null) {
            return refused;
        }
        String text = params.get("batch_data");
        JsonElement parsed = text == null ? null : JsonParser.parseString(text);
        if (parsed == null || !parsed.isJsonArray()) {
            return Answer.fail(FAIL, "batch_data must be a JSON list");
        }
        JsonArray list = parsed.getAsJsonArray();
        List<Map<String, String>> batch = new ArrayList<>();
        for (JsonElement element : list) {
            if (!element.isJsonObject()) {
                return Answer.fail(FAIL, "each order lesson must be a JSON object");
            }
            Map<String, String> lesson = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                lesson.put(entry.getKey(), value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            if (lesson.get("serial_number") == null) {
                return Answer.fail(FAIL, "serial_number is required");
            }
            batch.add(lesson);
        }
        for (Map<String, String> lesson : batch) {
            lessons.put(lesson.get("serial_number"), lesson);
        }
        return Answer.ok(Boolean.TRUE);
    }

    /**
     * purchase/getSubmitMoney: `order_lesson_number`, one or comma-joined; answers number -> money
     * (length times the rate) for the stored ones, and a single number also under submitMoney.
     */
    public synchronized Answer getSubmitMoney(Map<String, String> params) {
        String numbers = params.get("order_lesson_number");
        List<String> asked = new ArrayList<>();
        if (numbers != null) {
            for (String number : numbers.split(",")) {
                if (!number.trim().isEmpty()) {
                    asked.add(number.trim());
                }
            }
        }
        if (asked.isEmpty()) {
            return Answer.fail(FAIL, "order_lesson_number is required");
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (String number : asked) {
            Map<String, String> lesson = lessons.get(number);
            if (lesson != null) {
                data.put(number, new BigDecimal(lesson.get("length")).multiply(ratePerMinute).toPlainString());
            }
        }
        if (data.isEmpty()) {
            return Answer.fail(FAIL, "no order lesson " + numbers);
        }
        if (asked.size() == 1) {
            data.put("submitMoney", data.get(asked.get(0)));
        }
        return Answer.ok(data);
    }

    /**
     * teacher/create: a new teacher user; answers it with its new user_id.
     */
    public synchronized Answer createTeacher(Map<String, String> params) {
        return createUser("teacher", params);
    }

    /**
     * Any other controller/action with app_id, auth_token, mobile and password: a new student user.
     */
    public synchronized Answer createStudent(Map<String, String> params) {
        return createUser("student", params);
    }

    private Answer createUser(String type, Map<String, String> params) {
        Answer refused = checkToken(params);
        if (refused != null) {
            return refused;
        }
        String mobile = params.get("mobile");
        if (isBlank(mobile) || isBlank(params.get("password"))) {
            return Answer.fail(FAIL, "mobile and password are required");
        }
        if (users.containsKey(mobile)) {
            return Answer.fail(FAIL, "mobile " + mobile + " is already registered");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", String.valueOf(nextUserId++));
        user.put("type", type);
        user.put("mobile", mobile);
        user.put("email", params.get("email"));
        user.put("realname", params.get("realname"));
        user.put("invite_code", params.get("invite_code"));
        if (params.containsKey("org_id")) {
            user.put("org_id", params.get("org_id"));
        }
        user.put("password", params.get("password"));
        user.put("roles", new ArrayList<Map<String, String>>());
        users.put(mobile, user);
        return Answer.ok(copy(user));
    }

    /**
     * user/addRole: adds target_role in org_id to the user of that mobile; answers the user.
     */
    public synchronized Answer addRole(Map<String, String> params) {
        Answer refused = checkToken(params);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> user = users.get(params.get("mobile"));
        if (user == null) {
            return Answer.fail(FAIL, "no user with mobile " + params.get("mobile"));
        }
        Map<String, String> role = new LinkedHashMap<>();
        role.put("org_id", params.get("org_id"));
        role.put("target_role", params.get("target_role"));
        @SuppressWarnings("unchecked")
        List<Map<String, String>> roles = (List<Map<String, String>>) user.get("roles");
        if (!roles.contains(role)) {
            roles.add(role);
        }
        return Answer.ok(copy(user));
    }

    /**
     * pay/sendOrgBindCardSms: makes an SMS code for the org's card (printed to stdout); answers the request kept.
     */
    public synchronized Answer sendBindCardSms(Map<String, String> params) {
        Answer refused = checkToken(params);
        if (refused != null) {
            return refused;
        }
        Map<String, String> request = new LinkedHashMap<>();
        for (String key : new String[] {"org_id", "owner_name", "id_number", "mobile", "card_num", "bank_no"}) {
            request.put(key, params.get(key));
        }
        Map<String, String> answer = new LinkedHashMap<>(request);
        String code = String.format("%06d", random.nextInt(1000000));
        request.put("sms_code", code);
        smsSent.put(cardKey(params), request);
        System.out.println("SMS code " + code + " sent to " + params.get("mobile") + " for org " + params.get("org_id")
                + " card " + params.get("card_num"));
        return Answer.ok(answer);
    }

    /**
     * pay/checkOrgBindCardSms: compares sms_code with the one sent for that org, mobile and card;
     * binds the card and answers it with its new bind_id.
     */
    public synchronized Answer checkBindCardSms(Map<String, String> params) {
        Answer refused = checkToken(params);
        if (refused != null) {
            return refused;
        }
        String key = cardKey(params);
        Map<String, String> sent = smsSent.get(key);
        if (sent == null) {
            return Answer.fail(FAIL, "no SMS code was sent for this card");
        }
        if (!sent.get("sms_code").equals(params.get("sms_code"))) {
            return Answer.fail(FAIL, "SMS code is wrong");
        }
        smsSent.remove(key);
        Map<String, String> card = new LinkedHashMap<>();
        String bindId = String.valueOf(nextBindId++);
        card.put("bind_id", bindId);
        for (String name : new String[] {"org_id", "owner_name", "id_number", "bank_no", "mobile", "card_num", "purchase_id"}) {
            card.put(name, params.get(name));
        }
        cards.put(bindId, card);
        return Answer.ok(new LinkedHashMap<>(card));
    }

    private static String cardKey(Map<String, String> params) {
        return params.get("org_id") + "|" + params.get("mobile") + "|" + params.get("card_num");
    }

    /**
     * The user as answered: without its password, roles copied.
     */
    private static Map<String, Object> copy(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        @SuppressWarnings("unchecked")
        List<Map<String, String>> roles = (List<Map<String, String>>) user.get("roles");
        copy.put("roles", new ArrayList<>(roles));
        return copy;
    }

    /**
     * Null when app_id is known and auth_token was given to it; otherwise the refusal.
     */
    private Answer checkToken(Map<String, String> params) {
        if (!appId.equals(params.get("app_id"))) {
            return Answer.fail(FAIL, "app_id " + params.get("app_id") + " is unknown");
        }
        if (!appId.equals(tokens.get(params.get("auth_token")))) {
            return Answer.fail(FAIL, "auth_token is invalid");
        }
        return null;
    }

    private Answer checkSigned(String method, String controller, String action, Map<String, String> params) {
        Answer refused = checkToken(params);
        if (refused != null) {
            return refused;
        }
        String sign = params.get("sign");
        if (sign == null || !sign.equals(sign(method, controller, action, params))) {
            return Answer.fail(FAIL, "sign is wrong");
        }
        return null;
    }

    /**
     * "method-controller-action" then "-value" for each param but sign in key order (blank as
     * empty), HmacSHA1 with the app key, Base64.
     */
    private String sign(String method, String controller, String action, Map<String, String> params) {
        StringBuilder data = new StringBuilder();
        data.append(method.toLowerCase()).append('-').append(controller).append('-').append(action);
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        for (String value : sorted.values()) {
            data.append('-').append(isBlank(value) ? "" : value);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isBlank(String value) {
        if (value == null) {
            return true;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
