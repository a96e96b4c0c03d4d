package com.braberel.activity.server;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 萤石摄像头实时画面 (鹰眼 / 可视对讲): 标题为摄像头名称, 设备在线时开始播放, 离线或播放失败时在画面处提示.
 */
@Route(path = "/uama_bulter/EZRealPlayActivity")
public class EZRealPlayActivity extends AppCompatActivity {

    private TextView tvState;
    private EZPlayer player;

    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == EZPlayer.MSG_REALPLAY_PLAY_FAIL) {
            tvState.setText("视频播放失败(" + msg.arg1 + ")");
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EZCameraInfo cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        EZDeviceInfo deviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout screen = new FrameLayout(this);
        screen.setBackgroundColor(Color.BLACK);
        tvState = new TextView(this);
        tvState.setTextColor(Color.WHITE);
        screen.addView(tvState, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels * 9 / 16));
        setContentView(root);
        if (cameraInfo == null) {
            finish();
            return;
        }
        tvTitle.setText(cameraInfo.getCameraName());
        if (deviceInfo != null && deviceInfo.getStatus() != 1) {
            tvState.setText("设备不在线");
            return;
        }
        tvState.setText("加载中");
        player = EzvizAPI.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo(), null);
        player.setHandler(handler);
        player.startRealPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopRealPlay();
            player.release();
        }
    }
}
