// Stand-in for the app's backend (not available): a small loopback HTTP server answering the paths the
// app's Retrofit services call (RetrofitManager baseUrl), in the JSON shapes its response beans read,
// with the maker's envelope {status, msg, data}. State lives in memory (Store), seeded from seed.json.
package com.braberel.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The backend stand-in. Routes are "METHOD path" (path relative to the base URL, "{name}" matches one
 * segment); handlers are grouped by area in *Api classes, each registering its routes in
 * {@code register(BackendServer)}.
 */
public class BackendServer {

    /** Status codes the app's ServerPermissionUtils / Constants know. */
    public static final String OK = "100";
    public static final String SERVER_FAIL = "101";
    public static final String TOKEN_FAIL = "102";
    public static final String BUSINESS_FAIL = "106";
    public static final String NO_PERMISSION = "108";

    /** A handler returns the "data" of the envelope (null for a plain BaseResp). */
    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    /**
     * An error answer: status, msgCode and a message. The envelope always carries msgCode, "0" (no code)
     * where the handler gives none: the app reads it as a String (null would throw) and as an int ("" would not parse).
     */
    public static class ApiError extends Exception {
        final String status;
        final String msgCode;

        public ApiError(String status, String msg) {
            this(status, msg, null);
        }

        public ApiError(String status, String msg, String msgCode) {
            super(msg);
            this.status = status;
            this.msgCode = msgCode;
        }
    }

    /** A non-JSON answer (e.g. an image under files/), sent as is. */
    public static class Raw {
        final byte[] bytes;
        final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] parts) {
            if (!this.method.equals(method) || parts.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), parts[i]);
                } else if (!s.equals(parts[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer() {
        this(Store.seeded());
    }

    public BackendServer(Store store) {
        this.store = store;
        StartApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        CoreApi.register(this);
        ShellApi.register(this);
        DoorApi.register(this);
        PropertyApi.register(this);
        ServiceApi.register(this);
        NeighbourApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
        BankApi.register(this);
        ParkApi.register(this);
        CardApi.register(this);
        InfoApi.register(this);
    }

    public Store store() {
        return store;
    }

    /** Adds a route, e.g. {@code route("GET", "ad/getCommunityAd", handler)}. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, trimSlashes(path), handler));
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's RetrofitManager should use. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The last SMS verify code issued for this phone (null if none), as the SMS would deliver it. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int httpStatus = 200;
        JsonObject envelope = new JsonObject();
        try {
            Req req = Req.read(ex, store);
            String[] parts = trimSlashes(req.path).split("/");
            Route found = null;
            Map<String, String> vars = null;
            boolean pathKnown = false;
            // The app's base URL may carry a context prefix: try the path, then without its leading segments.
            for (int skip = 0; skip < parts.length && found == null; skip++) {
                String[] tail = new String[parts.length - skip];
                System.arraycopy(parts, skip, tail, 0, tail.length);
                for (Route r : routes) {
                    if (r.match(r.method, tail) != null) {
                        pathKnown = true;
                    }
                    Map<String, String> m = r.match(req.method, tail);
                    if (m != null) {
                        found = r;
                        vars = m;
                        break;
                    }
                }
            }
            if (found == null) {
                httpStatus = pathKnown ? 405 : 404;
                envelope.addProperty("status", SERVER_FAIL);
                envelope.addProperty("msg", (pathKnown ? "method not allowed: " : "no such endpoint: ")
                        + req.method + " " + req.path);
            } else {
                req.pathParams.putAll(vars);
                Object data;
                synchronized (store) {
                    data = found.handler.handle(req);
                }
                if (data instanceof Raw) {
                    Raw raw = (Raw) data;
                    ex.getResponseHeaders().set("Content-Type", raw.contentType);
                    ex.sendResponseHeaders(200, raw.bytes.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(raw.bytes);
                    }
                    return;
                }
                envelope.addProperty("status", OK);
                envelope.addProperty("msg", "success");
                if (data != null) {
                    envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                }
            }
        } catch (ApiError e) {
            envelope.addProperty("status", e.status);
            envelope.addProperty("msg", e.getMessage());
            envelope.addProperty("msgCode", e.msgCode == null ? "0" : e.msgCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope = new JsonObject();
            envelope.addProperty("status", SERVER_FAIL);
            envelope.addProperty("msg", "server error: " + e);
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One page of a list (curPage from 1): the data of a SimpleListResp that takes curPage/pageSize. */
    public static JsonArray page(JsonArray all, int curPage, int pageSize) throws ApiError {
        if (curPage < 1 || pageSize < 1) {
            throw new ApiError(BUSINESS_FAIL, "分页参数不正确");
        }
        JsonArray out = new JsonArray();
        int from = (curPage - 1) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /**
     * The data of a SimplePagedListResp (the retrofitmanager PagedBean):
     * {"resultList":[...], "pageResult":{"curPage","pageSize","total","hasMore"}}.
     */
    public static JsonObject pagedList(JsonArray all, int curPage, int pageSize) throws ApiError {
        JsonObject paged = new JsonObject();
        paged.add("resultList", page(all, curPage, pageSize));
        JsonObject pr = new JsonObject();
        pr.addProperty("curPage", curPage);
        pr.addProperty("pageSize", pageSize);
        pr.addProperty("total", all.size());
        pr.addProperty("hasMore", (long) curPage * pageSize < all.size());
        paged.add("pageResult", pr);
        return paged;
    }

    private static String trimSlashes(String path) {
        int a = 0;
        int b = path.length();
        while (a < b && path.charAt(a) == '/') {
            a++;
        }
        while (b > a && path.charAt(b - 1) == '/') {
            b--;
        }
        return path.substring(a, b);
    }

    /** Starts the stand-in on the port given as argument (default 8800) and runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        BackendServer server = start(port);
        System.out.println("backend stand-in listening on " + server.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
