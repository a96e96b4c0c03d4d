/*
 * Runs the native side of the JS bridge. Outgoing calls become a BridgeMessage, with a callback id
 * when an answer is wanted, and wait in startupMessages until BridgeWebViewClient reports the
 * bridge script loaded; after that they go to the page at once. Incoming traffic arrives through
 * handlerReturnData, which either completes a pending callback or runs a registered handler whose
 * answer goes back through the same outgoing path.
 */
package com.belvabex.weight.uama_webview;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * X5 WebView with a JS bridge: native handlers registered by name for the page to call
 * ({@link #registerHandler}), page handlers called from native ({@link #callHandler}). Messages
 * sent before the page has loaded the bridge wait in a start-up queue.
 */
public class BridgeWebView extends WebView {

    /**
     * Native callbacks waiting for the page's answer, keyed by callback id; each is removed when
     * its answer comes.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler;
    /**
     * Non-null until onBridgeLoaded; null means messages go to the page immediately.
     */
    private List<BridgeMessage> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The bridge needs JavaScript on; the client installed here also registers the image-click
     * handler.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(getContext(), this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Registers a native handler the page calls by name; a null handler is ignored. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    /** Calls the page's handler handlerName with data; callBack gets its answer (may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    /** Sends data to the page's default handler. */
    public void send(String data, CallBackFunction callBack) {
        doSend(null, data, callBack);
    }

    private void doSend(String handlerName, String data, CallBackFunction callBack) {
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty(data)) {
            message.data = data;
        }
        if (callBack != null) {
            // Example: the first call at time t gets JAVA_CB_1_t; the counter keeps ids unique
            // even within one millisecond.
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callBack);
            message.callbackId = callbackId;
        }
        if (!TextUtils.isEmpty(handlerName)) {
            message.handlerName = handlerName;
        }
        queueMessage(message);
    }

    private void queueMessage(BridgeMessage message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    void dispatchMessage(BridgeMessage message) {
        // The JSON goes inside a single-quoted script string. Backslashes are doubled first, so
        // JSON escapes survive and the quote escapes added next are not doubled again. Quotes are
        // escaped so they cannot end the string, and U+2028/U+2029 because older JavaScript treats
        // them as line ends in string literals. Example: data it's becomes "it\'s" in the script.
        String json = message.toJson()
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
        final String javascript = String.format(BridgeUtil.JS_HANDLE_MESSAGE, json);
        // loadUrl has to run on the main thread, so calls from other threads are posted to the
        // view's queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(javascript);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(javascript);
                }
            });
        }
    }

    /** Called by the client once the bridge script is in the page: flushes the start-up queue. */
    void onBridgeLoaded() {
        // The list is detached before dispatching, so a message queued meanwhile goes straight to
        // the page; later page finishes find it null and do nothing.
        List<BridgeMessage> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (BridgeMessage m : pending) {
                dispatchMessage(m);
            }
        }
    }

    /** The page signalled that it has queued messages. */
    void flushMessageQueue() {
        // Acts only when called on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(BridgeUtil.JS_FETCH_QUEUE);
        }
    }

    /** url is yy://return/_fetchQueue/ followed by the page's encoded queue. */
    void handlerReturnData(String url) {
        // Cuts the fixed prefix and URL-decodes the rest, which the page built with
        // encodeURIComponent; text that cannot be decoded drops the whole batch.
        String encoded = url.substring(BridgeUtil.YY_FETCH_QUEUE.length());
        String json;
        try {
            json = URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return;
        }
        for (final BridgeMessage m : BridgeMessage.listFromJson(json)) {
            // An answer to a native call: its callback runs once and is removed; an unknown id is
            // ignored.
            if (!TextUtils.isEmpty(m.responseId)) {
                CallBackFunction function = responseCallbacks.remove(m.responseId);
                if (function != null) {
                    function.onCallBack(m.responseData);
                }
                continue;
            }
            CallBackFunction responseFunction;
            final String callbackId = m.callbackId;
            // The page wants an answer, so the handler's reply goes back as a message whose
            // responseId is the page's callbackId.
            if (!TextUtils.isEmpty(callbackId)) {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        BridgeMessage response = new BridgeMessage();
                        response.responseId = callbackId;
                        response.responseData = data;
                        queueMessage(response);
                    }
                };
            } else {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        // the page asked for no answer
                    }
                };
            }
            // No name means the default handler; a name with no registered handler drops the
            // message, and the page never gets an answer.
            BridgeHandler handler = TextUtils.isEmpty(m.handlerName) ? defaultHandler : messageHandlers.get(m.handlerName);
            if (handler != null) {
                handler.handler(m.data, responseFunction);
            }
        }
    }
}
