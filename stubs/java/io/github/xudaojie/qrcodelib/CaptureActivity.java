// Stand-in for QRCodeLib by xudaojie (not served by any registry): the scan screen. A camera can't
// run here, so it shows its views (a subclass lays them out in initView) and hands every decoded
// text given to handleDecode() to handleResult().
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.github.xudaojie.qrcodelib.zxing.view.ViewfinderView;

public class CaptureActivity extends Activity {

    public static final String EXTRA_RESULT = "result";

    private ViewfinderView viewfinderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /** Lays out the screen; the default is a full screen scan window. */
    protected void initView() {
        FrameLayout root = new FrameLayout(this);
        ViewfinderView finder = new ViewfinderView(this);
        root.addView(finder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setViewfinderView(finder);
    }

    public void setViewfinderView(ViewfinderView view) {
        this.viewfinderView = view;
    }

    /** A decoded text: scanning pauses and handleResult gets it. */
    public void handleDecode(final String resultString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (viewfinderView != null) {
                    viewfinderView.stopScanning();
                }
                handleResult(resultString);
            }
        });
    }

    /** The default returns the text to the caller under EXTRA_RESULT and closes. */
    protected void handleResult(String resultString) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, resultString);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Goes back to scanning after a result was not taken. */
    protected void restartPreview() {
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }
}
