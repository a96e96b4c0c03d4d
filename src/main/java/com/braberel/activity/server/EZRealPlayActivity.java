/*
 * Builds the whole screen in code: a title, a black 16:9 video frame with a state label over it,
 * and, for a video talk, a call-status line and a row of action buttons. The player reports play
 * success or failure through the main-thread handler, which rewrites the state label. Every talk
 * request (status, signal, open door) sends the same two header values gathered once in onCreate,
 * and a successful signal re-queries the status so the call line follows the change. onDestroy
 * stops and releases the player when one was created.
 */
package com.braberel.activity.server;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.activity.server.ez.CallSignal;
import com.braberel.activity.server.ez.CallStatus;
import com.braberel.activity.server.ez.EZService;
import com.braberel.activity.server.ez.EZVideoConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 萤石摄像头实时画面 (鹰眼 / 可视对讲): 标题为摄像头名称, 设备在线时开始播放, 离线或播放失败时在画面处提示.
 * 可视对讲 (isVideoTalk, 门口机的 accessToken/deviceSerial): 查询呼叫状态, 接听、挂断 (isHiddenReject 时不显示拒绝) 与开门.
 */
@Route(path = "/uama_bulter/EZRealPlayActivity")
public class EZRealPlayActivity extends AppCompatActivity {

    /**
     * Text over the video: loading, offline, play failure with its code, or empty once playing.
     */
    private TextView tvState;
    private EZPlayer player;
    /**
     * Exists only for a video talk; callStatus writes to it and is only started in that case.
     */
    private TextView tvCall;
    /**
     * Request headers for the talk calls, filled in onCreate from the accessToken and deviceSerial
     * extras.
     */
    private final Map<String, String> headers = new HashMap<>();

    /**
     * Bound to the main looper so player messages can touch tvState; returning true marks every
     * message as handled, including kinds it ignores.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == EZPlayer.MSG_REALPLAY_PLAY_FAIL) {
            // arg1 carries the failure code shown in brackets.
            tvState.setText("视频播放失败(" + msg.arg1 + ")");
        } else if (msg.what == EZPlayer.MSG_REALPLAY_PLAY_SUCCESS) {
            tvState.setText("");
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
        SurfaceView surfaceView = new SurfaceView(this);
        screen.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvState = new TextView(this);
        tvState.setTextColor(Color.WHITE);
        screen.addView(tvState, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Height is width × 9 / 16 in integer pixels, e.g. a 1080 px wide display gives 9720 / 16
        // = 607.
        root.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels * 9 / 16));
        if (getIntent().getBooleanExtra("isVideoTalk", false)) {
            headers.put("EZO-AccessToken", getIntent().getStringExtra("accessToken"));
            headers.put("EZO-DeviceSerial", getIntent().getStringExtra("deviceSerial"));
            tvCall = new TextView(this);
            tvCall.setGravity(Gravity.CENTER);
            root.addView(tvCall, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout actions = new LinearLayout(this);
            addAction(actions, "接听", v -> signal(EZVideoConstants.ANSWER));
            // The reject button is added unless isHiddenReject is true; answer, hang up and open
            // door are added for every talk.
            if (!getIntent().getBooleanExtra("isHiddenReject", false)) {
                addAction(actions, "拒绝", v -> signal(EZVideoConstants.REJECT));
            }
            addAction(actions, "挂断", v -> signal(EZVideoConstants.HAND_UP));
            addAction(actions, "开门", v -> openDoor());
            root.addView(actions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Queries the current call state once so the call line shows it on entry.
            callStatus();
        }
        setContentView(root);
        // Without camera info there is nothing to play, so the screen closes right after its
        // content is set.
        if (cameraInfo == null) {
            finish();
            return;
        }
        tvTitle.setText(cameraInfo.getCameraName());
        // Missing device info skips this check and still tries to play; a status other than 1
        // shows the offline text and no player is created, leaving player null for onDestroy.
        if (deviceInfo != null && deviceInfo.getStatus() != 1) {
            tvState.setText("设备不在线");
            return;
        }
        tvState.setText("加载中");
        // The handler and surface are attached before startRealPlay, so the play result goes to
        // tvState and the picture to surfaceView.
        player = EzvizAPI.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo(), null);
        player.setHandler(handler);
        player.setSurfaceHold(surfaceView.getHolder());
        player.startRealPlay();
    }

    private void addAction(LinearLayout actions, String text, android.view.View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 splits the row equally: four buttons each take a quarter, three
        // take a third when reject is hidden.
        actions.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** 查询门口机的呼叫状态 */
    private void callStatus() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(EZService.class).eZCallStatus(headers),
                new SimpleRetrofitCallback<CallStatus>() {
                    @Override
                    public void onSuccess(Call<CallStatus> call, CallStatus resp) {
                        // A missing callStatus object yields null, which matches none of the three
                        // states and leaves the call text unchanged.
                        String status = resp.getCallStatus() == null ? null : resp.getCallStatus().getStatus();
                        // The state constants go through String.valueOf because the response
                        // carries the status as text.
                        if (String.valueOf(CallStatus.RING).equals(status)) {
                            tvCall.setText("门口机正在呼叫");
                        } else if (String.valueOf(CallStatus.ON_CALL).equals(status)) {
                            tvCall.setText("通话中");
                        } else if (String.valueOf(CallStatus.IDLE).equals(status)) {
                            tvCall.setText("空闲");
                        }
                    }
                });
    }

    /** 接听 / 拒绝 / 挂断 */
    private void signal(String cmdType) {
        // The command word goes in the nested bean and the bean in the wrapper, matching the
        // CallSignal body shape.
        CallSignal.CallSignalBean bean = new CallSignal.CallSignalBean();
        bean.setCmdType(cmdType);
        CallSignal body = new CallSignal();
        body.setCallSignal(bean);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(EZService.class).eZResponse(headers, body),
                new SimpleRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(Call<String> call, String resp) {
                        // Only a successful signal refreshes the call line.
                        callStatus();
                    }
                });
    }

    /** 远程开门 */
    private void openDoor() {
        // The body is a hand-built JSON string with OPEN as the cmd value inside a
        // RemoteControlDoor object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"RemoteControlDoor\":{\"cmd\":\"" + EZVideoConstants.OPEN + "\"}}");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(EZService.class).eZOpenDoor(headers, body),
                new SimpleRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(Call<String> call, String resp) {
                        Toast.makeText(EZRealPlayActivity.this, "开门成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player is null when camera info was missing or the device was offline, so release
        // happens only when playing was started.
        if (player != null) {
            player.stopRealPlay();
            player.release();
        }
    }
}
