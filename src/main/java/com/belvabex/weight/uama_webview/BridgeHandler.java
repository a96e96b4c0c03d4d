package com.belvabex.weight.uama_webview;

/** Native handler the page calls by name through the JS bridge; answers through function. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
