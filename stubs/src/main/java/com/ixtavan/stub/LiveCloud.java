/*
 * Stand-in for the live-cloud HTTP service: rooms kept in memory, requests signed with MD5 over
 * the sorted "k=v&" pairs followed by "partner_key=KEY" (as IxtavanYunUtil.createSign makes it).
 */
package com.ixtavan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LiveCloud {

    static final int PARAM_ERROR = 1001;
    static final int SIGN_ERROR = 1002;
    static final int ACCOUNT_NOT_EXIST = 2001;
    static final int ROOM_NOT_EXIST = 3001;

    private final String partnerId;
    private final String partnerKey;
    private final Map<String, Map<String, String>> rooms = new HashMap<>();
    private long nextRoomId = 100000001L;

    public LiveCloud(String partnerId, String partnerKey) {
        this.partnerId = partnerId;
        this.partnerKey = partnerKey;
    }

    /**
     * openapi/room/create: title, start_time, end_time, type; answers the stored room with its new room_id.
     */
    public synchronized Answer create(Map<String, String> params) {
        Answer refused = checkSign(params);
        if (refused != null) {
            return refused;
        }
        if (params.get("title") == null || params.get("start_time") == null || params.get("end_time") == null) {
            return Answer.fail(PARAM_ERROR, "title, start_time and end_time are required");
        }
        return Answer.ok(newRoom(params.get("title"), params.get("start_time"), params.get("end_time"), params.get("type")));
    }

    /**
     * openapi/room/batchCreate: `rooms` is a JSON list of rooms; answers their new room ids as strings, in order.
     */
    public synchronized Answer batchCreate(Map<String, String> params) {
        Answer refused = checkSign(params);
        if (refused != null) {
            return refused;
        }
        String text = params.get("rooms");
        if (text == null) {
            return Answer.fail(PARAM_ERROR, "rooms is required");
        }
        JsonElement parsed = JsonParser.parseString(text);
        if (!parsed.isJsonArray()) {
            return Answer.fail(PARAM_ERROR, "rooms must be a JSON list");
        }
        JsonArray list = parsed.getAsJsonArray();
        List<String> roomIds = new ArrayList<>();
        for (JsonElement element : list) {
            if (!element.isJsonObject()) {
                return Answer.fail(PARAM_ERROR, "each room must be a JSON object");
            }
            JsonObject room = element.getAsJsonObject();
            String title = field(room, "title");
            String startTime = field(room, "start_time");
            String endTime = field(room, "end_time");
            if (title == null || startTime == null || endTime == null) {
                return Answer.fail(PARAM_ERROR, "each room needs title, start_time and end_time");
            }
        }
        for (JsonElement element : list) {
            JsonObject room = element.getAsJsonObject();
            Map<String, String> stored = newRoom(field(room, "title"), field(room, "start_time"),
                    field(room, "end_time"), field(room, "type"));
            roomIds.add(stored.get("room_id"));
        }
        return Answer.ok(roomIds);
    }

    /**
     * openapi/room/update: changes the stored title and times of room_id; answers the stored room.
     */
    public synchronized Answer update(Map<String, String> params) {
        Answer refused = checkSign(params);
        if (refused != null) {
            return refused;
        }
        Map<String, String> room = rooms.get(params.get("room_id"));
        if (room == null) {
            return Answer.fail(ROOM_NOT_EXIST, "room " + params.get("room_id") + " does not exist");
        }
        for (String key : new String[] {"title", "start_time", "end_time"}) {
            if (params.get(key) != null) {
                room.put(key, params.get(key));
            }
        }
        return Answer.ok(new LinkedHashMap<>(room));
    }

    /**
     * openapi/room/info and web/room/enter: answers the stored room of room_id.
     */
    public synchronized Answer info(Map<String, String> params) {
        Answer refused = checkSign(params);
        if (refused != null) {
            return refused;
        }
        Map<String, String> room = rooms.get(params.get("room_id"));
        if (room == null) {
            return Answer.fail(ROOM_NOT_EXIST, "room " + params.get("room_id") + " does not exist");
        }
        return Answer.ok(new LinkedHashMap<>(room));
    }

    private Map<String, String> newRoom(String title, String startTime, String endTime, String type) {
        Map<String, String> room = new LinkedHashMap<>();
        String roomId = String.valueOf(nextRoomId++);
        room.put("room_id", roomId);
        room.put("title", title);
        room.put("start_time", startTime);
        room.put("end_time", endTime);
        room.put("type", type);
        rooms.put(roomId, room);
        return new LinkedHashMap<>(room);
    }

    /**
     * The text of a room field, or null when it is missing.
     */
    private static String field(JsonObject room, String name) {
        JsonElement value = room.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * Null when partner_id is known and sign matches; otherwise the refusal.
     */
    private Answer checkSign(Map<String, String> params) {
        if (!partnerId.equals(params.get("partner_id"))) {
            return Answer.fail(ACCOUNT_NOT_EXIST, "partner " + params.get("partner_id") + " does not exist");
        }
        TreeMap<String, String> signed = new TreeMap<>(params);
        String sign = signed.remove("sign");
        if (sign == null || !sign.equals(sign(signed))) {
            return Answer.fail(SIGN_ERROR, "sign is wrong");
        }
        return null;
    }

    private String sign(TreeMap<String, String> sorted) {
        if (sorted.isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("partner_key=").append(partnerKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
