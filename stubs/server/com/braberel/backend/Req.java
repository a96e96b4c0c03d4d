// Stand-in for the app's backend (not available): one parsed request (query, form fields, JSON body,
// headers) and the checks the handlers share (required fields, token, community).
package com.braberel.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> form = new HashMap<>();
    public final Map<String, String> pathParams = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    /** The file names of a multipart body's file parts, in order. */
    public final java.util.List<String> fileNames = new java.util.ArrayList<>();
    /** The bytes of a multipart body's file parts, in the same order. */
    public final java.util.List<byte[]> files = new java.util.ArrayList<>();
    /** The JSON body (for @Body calls), or null. */
    public JsonElement body;
    private String rawQuery;
    private String rawForm;
    final Store store;

    private Req(String method, String path, Store store) {
        this.method = method;
        this.path = path;
        this.store = store;
    }

    static Req read(HttpExchange ex, Store store) throws IOException {
        Req req = new Req(ex.getRequestMethod().toUpperCase(), ex.getRequestURI().getRawPath(), store);
        parseForm(ex.getRequestURI().getRawQuery(), req.query);
        req.rawQuery = ex.getRequestURI().getRawQuery();
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (h.getKey() != null && !h.getValue().isEmpty()) {
                req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        byte[] bytes = readAll(ex.getRequestBody());
        String text = new String(bytes, StandardCharsets.UTF_8);
        String type = req.headers.get("content-type");
        if (!text.isEmpty()) {
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                parseForm(text, req.form);
                req.rawForm = text;
            } else if (type != null && type.contains("multipart/form-data")) {
                parseMultipart(new String(bytes, StandardCharsets.ISO_8859_1), type, req.form, req.fileNames, req.files);
            } else if (type == null || type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                try {
                    req.body = new JsonParser().parse(text);
                } catch (RuntimeException e) {
                    req.body = null;
                }
            }
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /**
     * The text parts of a multipart body (Retrofit @Part/@PartMap), by their names; of the file parts, their file names
     * and bytes. The body comes one char a byte (ISO-8859-1); names and texts are read back as UTF-8.
     */
    private static void parseMultipart(String text, String type, Map<String, String> into, java.util.List<String> files,
                                       java.util.List<byte[]> contents) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = utf8(part.substring(0, end));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            if (file.find()) {
                files.add(file.group(1));
                contents.add(value.getBytes(StandardCharsets.ISO_8859_1));
            }
            if (!name.find() || head.contains("filename=")) {
                continue;
            }
            into.put(name.group(1), utf8(value));
        }
    }

    private static String utf8(String bytes) {
        return new String(bytes.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** Every value of a query parameter sent more than once (e.g. a Retrofit @Query list), in order. */
    public java.util.List<String> queryAll(String name) {
        return all(rawQuery, name);
    }

    /** Every value of a form field sent more than once (e.g. a Retrofit @Field list), in order. */
    public java.util.List<String> formAll(String name) {
        return all(rawForm, name);
    }

    private static java.util.List<String> all(String raw, String name) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    out.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** A header (names are case-insensitive). */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A parameter: path variable, form field, JSON body field or query parameter, in that order. */
    public String param(String name) {
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (body != null && body.isJsonObject()) {
            JsonElement e = body.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return query.get(name);
    }

    public String param(String name, String def) {
        String v = param(name);
        return isBlank(v) ? def : v;
    }

    public int intParam(String name, int def) throws BackendServer.ApiError {
        String v = param(name);
        if (isBlank(v)) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(BackendServer.BUSINESS_FAIL, "参数格式不正确: " + name);
        }
    }

    /** A required parameter: a missing or blank one is a business error the app toasts. */
    public String need(String name) throws BackendServer.ApiError {
        String v = param(name);
        if (isBlank(v)) {
            throw new BackendServer.ApiError(BackendServer.BUSINESS_FAIL, "缺少参数: " + name);
        }
        return v.trim();
    }

    /** The token the app sends in the "token" header (older calls send it as a parameter). */
    public String token() {
        String t = header("token");
        if (isBlank(t)) {
            t = param("token");
        }
        return isBlank(t) ? null : t.trim();
    }

    /**
     * The logged-in user, or null for a guest (no token). A token the server did not issue (or that
     * was logged out) is status 102, which makes the app log out.
     */
    public JsonObject userOrGuest() throws BackendServer.ApiError {
        String t = token();
        if (t == null) {
            return null;
        }
        JsonObject user = store.userByToken(t);
        if (user == null) {
            throw new BackendServer.ApiError(BackendServer.TOKEN_FAIL, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The logged-in user; without a token it is status 108 / msgCode 10802 (the app's "go log in"). */
    public JsonObject user() throws BackendServer.ApiError {
        JsonObject user = userOrGuest();
        if (user == null) {
            throw new BackendServer.ApiError(BackendServer.NO_PERMISSION, "请先登录", "10802");
        }
        return user;
    }

    /**
     * The community the request is about: the "defCommunityId" header the app sends, else a
     * communityId parameter, else the user's default community. Null if none or unknown.
     */
    public JsonObject community(JsonObject user) {
        String id = header("defCommunityId");
        if (isBlank(id)) {
            id = param("communityId");
        }
        if (isBlank(id) && user != null) {
            id = Store.str(user, "defCommunityId");
        }
        return isBlank(id) ? null : store.community(id);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
