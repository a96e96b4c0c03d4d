// Stand-in for the maker's long-connection library (not served by any registry): a web socket
// (OkHttp 3) that sends the token as the "token" header, reconnects after a failure until it is
// released, and hands each text message to the listener on the main thread.
package cn.com.uama.longconnmanager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WSConnection {

    private static final long RECONNECT_DELAY_MS = 5000;

    public interface WSListener {
        void onOpen(WSConnection connection);

        void onMessage(WSConnection connection, WSMessage<String> message);

        void onFailure(WSConnection connection, Throwable t);
    }

    public static class SimpleWSListener implements WSListener {
        @Override
        public void onOpen(WSConnection connection) {
        }

        @Override
        public void onMessage(WSConnection connection, WSMessage<String> message) {
        }

        @Override
        public void onFailure(WSConnection connection, Throwable t) {
        }
    }

    private final OkHttpClient client;
    private final String url;
    private final String token;
    private final WSListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private WebSocket webSocket;
    private boolean released;

    WSConnection(OkHttpClient client, String url, String token, WSListener listener) {
        this.client = client;
        this.url = url;
        this.token = token;
        this.listener = listener;
    }

    synchronized void connect() {
        if (released) {
            return;
        }
        Request.Builder request = new Request.Builder().url(url);
        if (token != null) {
            request.header("token", token);
        }
        webSocket = client.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOpen(WSConnection.this);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                final WSMessage<String> message = parseMessage(text);
                if (message != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMessage(WSConnection.this, message);
                        }
                    });
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket ws, final Throwable t, Response response) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(WSConnection.this, t);
                    }
                });
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect();
                    }
                }, RECONNECT_DELAY_MS);
            }
        });
    }

    /** Sends a text frame; false when the socket is closed or released. */
    public synchronized boolean send(String text) {
        return !released && webSocket != null && webSocket.send(text);
    }

    /** Reads a message body (JSON text) into the given type; null when it is empty or malformed. */
    public <R> R parseBody(String body, Class<R> type) {
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(body, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    synchronized void release() {
        released = true;
        main.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(1000, "released");
            webSocket = null;
        }
    }

    private void post(Runnable runnable) {
        synchronized (this) {
            if (released) {
                return;
            }
        }
        main.post(runnable);
    }

    private WSMessage<String> parseMessage(String text) {
        try {
            JsonElement element = new JsonParser().parse(text);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement body = object.get("body");
            String bodyText = body == null || body.isJsonNull() ? null
                    : body.isJsonPrimitive() ? body.getAsString() : body.toString();
            return new WSMessage<>(string(object, "code"), string(object, "status"), string(object, "msg"), bodyText);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
