/*
 * Plays a camera's HLS stream in a portrait screen sized to 16:9. For cameras whose manufacturer
 * code is 2, it sends a stop command when the screen closes. start packs a title and the camera
 * bean into a bundle and opens the screen through an ArouterUtils route path. onCreate binds the
 * views and calls setContent, which reads the bean back, sizes the player and gives it the stream.
 * onResume starts playback, and onStop releases it through the shared NiceVideoPlayerManager.
 */
package com.braberel.activity.server.dahua;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braberel.R;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.videoplayer.NiceVideoPlayer;
import com.belvabex.videoplayer.NiceVideoPlayerManager;

import uama.eagle.eye.activity.EZCameraInfo;

public class DahuaSurveillancePlayActivity extends AppCompatActivity {
    /**
     * Both keys are read back in getTitleString and setContent; EXTRA_URL carries the serialized
     * EZCameraInfo, not a string.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer videoPlayer;
    Unbinder unbinder;
    private EZCameraInfo eagleBean;

    /**
     * The screen opens through the router path with this bundle, so that path must resolve to this
     * activity for the extras to arrive.
     */
    public static void start(Context context, String title, EZCameraInfo bean) {
        final Intent intent = new Intent(context, DahuaSurveillancePlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putSerializable(EXTRA_URL, bean);
        ArouterUtils.startActivity("/uama_bulter/DahuaSurveillancePlayActivity", bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.dahua_surveillance_play_activity);
        unbinder = ButterKnife.bind(this);
        setContent();
        if (lightStatusBar()) {
            setLightStatusBar(true);
        }
    }

    protected String getTitleString() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }


    protected void setContent() {
        StyleUtil.customStyleWithLeft(this, getTitleString());

        //设置播放器宽高比例
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        // Gives a 16:9 player: on a 1080-pixel-wide display the height is 1080 * 9 / 16 = 607,
        // because integer division drops the half pixel.
        layoutParams.height = width * 9 / 16;
        videoPlayer.setLayoutParams(layoutParams);

        // A null bean here fails at getHls below, so callers must pass one through start.
        eagleBean = (EZCameraInfo) getIntent().getSerializableExtra(EXTRA_URL);

        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(eagleBean.getHls(), null);
        CustomVideoPlayerController controller = new CustomVideoPlayerController(this);
        controller.setTitle(getTitleString());
        videoPlayer.setController(controller);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts only when isPlaying is false; onStop releases the player, so this is where
        // playback starts again when the screen returns.
        if (!videoPlayer.isPlaying()) {
            videoPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the first claim on back presses; only when it returns false does
        // the activity handle back as usual.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();

        //厂商类型为2时，关闭画面同时发送停止指令
        if (eagleBean != null && eagleBean.getManufacturer() == 2) {
            EagleUamaBoxHelper.turn(this, "stop", eagleBean.getCameraId(), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Subclasses can return false to skip the light status bar that onCreate sets.
     */
    protected boolean lightStatusBar() {
        return true;
    }

    protected void setLightStatusBar(boolean light) {
        // The light status bar flag exists from API 23; OR sets it, and AND with its complement
        // clears it while keeping the other visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                if (light) {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                            & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                }
            }
        }
    }
}
