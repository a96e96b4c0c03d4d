/*
 * Forwards the page's file chooser requests from the X5 engine to a FileChooserCallback, wrapping
 * X5's ValueCallback in the android.webkit one the screen receives. The screen's answer is passed
 * straight back to the page.
 */
package com.belvabex.weight.uama_webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient of {@link BridgeWebView} that hands the page's file chooser requests (an
 * &lt;input type=file&gt;) to the screen, which answers through the callback it gets.
 */
public class BridgeWebChromeClient extends WebChromeClient {

    public interface FileChooserCallback {
        /** Older pages: one file. */
        void showFileChooserUri(ValueCallback<Uri> uploadMsg);

        /** One or more files. */
        void showFileChooserUris(ValueCallback<Uri[]> filePathCallback);
    }

    private final FileChooserCallback fileChooserCallback;

    public BridgeWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    /**
     * With no callback set, it answers null at once, so the page's file input is released with no
     * file.
     */
    public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (fileChooserCallback == null) {
            uploadMsg.onReceiveValue(null);
            return;
        }
        fileChooserCallback.showFileChooserUri(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                uploadMsg.onReceiveValue(value);
            }
        });
    }

    /**
     * Returning true means the screen now owns filePathCallback and has to answer it, with null on
     * cancel. With no callback, false leaves the request to the engine's default handling.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, final com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (fileChooserCallback == null) {
            return false;
        }
        fileChooserCallback.showFileChooserUris(new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                filePathCallback.onReceiveValue(value);
            }
        });
        return true;
    }
}
