/*
 * Stand-in for the maker's commons library (not published): plain HTTP GET and form POST on the
 * JDK's HttpURLConnection, returning the body text.
 */
package com.ixtavan.commons.lang.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpClientUtils {

    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * GET with the params as the query string.
     */
    public static String doGet(String url, Map<String, ?> params, String charset) throws IOException {
        String query = encode(params, charset);
        String target = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = open(target, "GET");
        return read(connection, charset);
    }

    /**
     * POST with the params as an application/x-www-form-urlencoded body.
     */
    public static String doPost(String url, Map<String, ?> params, String charset) throws IOException {
        HttpURLConnection connection = open(url, "POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
        byte[] body = encode(params, charset).getBytes(charset);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        return read(connection, charset);
    }

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    private static String encode(Map<String, ?> params, String charset) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                Object value = entry.getValue();
                query.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), charset));
            }
        }
        return query.toString();
    }

    private static String read(HttpURLConnection connection, String charset) throws IOException {
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + status + " from " + connection.getURL());
        }
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            if (status >= 400) {
                throw new IOException("HTTP " + status + " from " + connection.getURL() + ": " + out.toString(charset));
            }
            return out.toString(charset);
        } finally {
            connection.disconnect();
        }
    }
}
