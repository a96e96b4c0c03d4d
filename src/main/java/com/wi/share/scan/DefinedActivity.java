/*
 * Runs a QR scanner screen on the scan kit's camera view and ends as soon as one code with text is
 * read, either live from the camera or from a picture picked in the album. The camera view only
 * scans inside a square in the middle of the screen and is driven by the activity's lifecycle,
 * which each callback forwards to it. Both the live result callback and the picked-picture path go
 * through returnResult, the single place that sets the result and closes the screen.
 */
package com.wi.share.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.braberel.R;

import java.io.IOException;

/**
 * The customized scanner: a camera view with a centred 240 dp scan box, a flashlight button, a
 * button to decode a picture from the album and a back button. The first code read is handed back
 * to the caller as the "scanResult" extra (an HmsScan) with RESULT_OK.
 */
public class DefinedActivity extends Activity {
    public static final String SCAN_RESULT = "scanResult";
    /**
     * Tags the album picker request so onActivityResult can tell its answer apart.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    private static final int SCAN_FRAME_SIZE = 240;
    /**
     * Index 0 is the icon for the light on, index 1 for the light off.
     */
    private final int[] img = {R.drawable.flashlight_on, R.drawable.flashlight_off};
    private RemoteView remoteView;
    private ImageView flushBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defined);
        FrameLayout frameLayout = findViewById(R.id.rim);
        float density = getResources().getDisplayMetrics().density;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The 240 dp box in pixels, e.g. 720 px at density 3; centred on a 1080 x 1920 screen it
        // spans 180 to 900 across and 600 to 1320 down.
        int scanFrameSize = (int) (SCAN_FRAME_SIZE * density);
        Rect rect = new Rect();
        rect.left = screenWidth / 2 - scanFrameSize / 2;
        rect.right = screenWidth / 2 + scanFrameSize / 2;
        rect.top = screenHeight / 2 - scanFrameSize / 2;
        rect.bottom = screenHeight / 2 + scanFrameSize / 2;
        // The bounding box limits decoding to that square, and the format limits it to QR codes.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.QRCODE_SCAN_TYPE).build();
        flushBtn = findViewById(R.id.flush_btn);
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // The button is only ever shown here, never hidden again.
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                returnResult(result);
            }
        });
        // Passes the saved state on to the scan view; the lifecycle methods below forward onStart
        // through onDestroy the same way, so the camera starts and stops with the screen.
        remoteView.onCreate(savedInstanceState);
        frameLayout.addView(remoteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The picked picture comes back in onActivityResult under this request code.
                startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
            }
        });
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the state after the switch.
                boolean wasOn = remoteView.getLightStatus();
                remoteView.switchLight();
                flushBtn.setImageResource(wasOn ? img[1] : img[0]);
            }
        });
        // Starts the looping scan-line animation on the line image.
        scanMask(findViewById(R.id.ivScanLight));
    }

    /**
     * The first non-empty code ends the scan; empty answers keep the scanner open.
     */
    private void returnResult(HmsScan[] result) {
        // Only the first entry is checked; a null, empty or text-less answer is ignored so
        // scanning goes on.
        if (result != null && result.length > 0 && result[0] != null
                && result[0].getOriginalValue() != null && result[0].getOriginalValue().length() > 0) {
            Intent intent = new Intent();
            // The HmsScan itself is put into the intent, so the caller reads the whole scan object
            // under SCAN_RESULT.
            intent.putExtra(SCAN_RESULT, result[0]);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Moves the scan line from 10% to 90% of the parent's height, over and over.
     */
    private void scanMask(View v) {
        // Only the vertical position moves, relative to the parent: on a 1920 px tall parent the
        // line runs from 192 px to 1728 px.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        // Each pass takes 3.5 seconds at constant speed and then jumps back to the top.
        animation.setDuration(3500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        v.startAnimation(animation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked picture is decoded as a still photo; a picture without a readable code leaves
        // the scanner open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO && data != null) {
            try {
                // Reading the picture can throw IOException, which is only printed, so the scanner
                // stays open.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // Photo mode decodes the still picture instead of a camera frame; its answer goes
                // through the same checks as a live scan.
                returnResult(ScanUtil.decodeWithBitmap(this, bitmap,
                        new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
