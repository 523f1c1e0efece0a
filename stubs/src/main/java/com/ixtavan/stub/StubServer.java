/*
 * Stand-in for the live-cloud and platform HTTP services the project calls: one JDK HTTP server
 * answering JSON {"code":..,"msg":..,"data":..}, settings in stub-server.properties.
 */
package com.ixtavan.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.ixtavan.commons.lang.utils.PropertiesReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    public static final String SETTINGS = "stub-server.properties";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final LiveCloud liveCloud;
    private final Platform platform;

    private StubServer(int port, Properties settings) throws IOException {
        liveCloud = new LiveCloud(settings.getProperty("live.partnerId"), settings.getProperty("live.partnerKey"));
        platform = new Platform(settings.getProperty("platform.appId"), settings.getProperty("platform.appKey"),
                new BigDecimal(settings.getProperty("money.ratePerMinute")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
    }

    /**
     * Starts a server on the port (0 picks a free one) with the settings of stub-server.properties.
     */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port, PropertiesReader.getProperties(SETTINGS));
        stub.server.start();
        return stub;
    }

    /**
     * The port it listens on.
     */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Arguments: [port]; without one, the port of the settings.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(PropertiesReader.getProperties(SETTINGS).getProperty("port"));
        StubServer stub = start(port);
        System.out.println("stand-in server listening on http://127.0.0.1:" + stub.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        int status = 200;
        Answer answer;
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(readBody(exchange.getRequestBody()), params);
            answer = route(method, path, params);
            if (answer == null) {
                status = 404;
                answer = Answer.fail(404, "no such path: /" + path);
            }
        } catch (RuntimeException e) {
            answer = Answer.fail(1, e.toString());
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", answer.getCode());
        json.addProperty("msg", answer.getMsg());
        json.add("data", GSON.toJsonTree(answer.getData()));
        byte[] body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println(method + " /" + path + " " + answer.getCode());
    }

    /**
     * The answer of the path, or null when no service has it.
     */
    private Answer route(String method, String path, Map<String, String> params) {
        int cut = path.lastIndexOf('/');
        String controller = cut < 0 ? "" : path.substring(0, cut);
        String action = path.substring(cut + 1);
        switch (path) {
            case "openapi/room/create":
                return liveCloud.create(params);
            case "openapi/room/batchCreate":
                return liveCloud.batchCreate(params);
            case "openapi/room/update":
                return liveCloud.update(params);
            case "openapi/room/info":
            case "web/room/enter":
                return liveCloud.info(params);
            case "auth/login":
                return platform.login(method, params);
            case "org_course/createClassFire":
                return platform.createClassFire(method, controller, action, params);
            case "org_course/createClassFireBatch":
                return platform.createClassFireBatch(method, controller, action, params);
            case "purchase/getSubmitMoney":
                return platform.getSubmitMoney(params);
            case "teacher/create":
                return platform.createTeacher(params);
            case "user/addRole":
                return platform.addRole(params);
            case "pay/sendOrgBindCardSms":
                return platform.sendBindCardSms(params);
            case "pay/checkOrgBindCardSms":
                return platform.checkBindCardSms(params);
            default:
                if (cut > 0 && params.containsKey("app_id") && params.containsKey("auth_token")
                        && params.containsKey("mobile") && params.containsKey("password")) {
                    return platform.createStudent(params);
                }
                return null;
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Adds the pairs of a URL-encoded k=v&k=v text (query string or form body) to params.
     */
    private static void parseForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
