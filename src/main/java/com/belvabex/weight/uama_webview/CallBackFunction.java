package com.belvabex.weight.uama_webview;

/** Answer of the other side of the JS bridge to one call. */
public interface CallBackFunction {
    void onCallBack(String data);
}
