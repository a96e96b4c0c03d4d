// Stand-in for the EZVIZ Open SDK (not served by any registry): the device player. No device can be reached
// from this build: starting a voice talk reports the talk as ended with a network error through the
// handler (message 114, arg1 = error code), the way the SDK reports a talk that stops; live play fails the
// same way (message 103).
package com.videogo.openapi;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.videogo.openapi.bean.EZQosParams;
import com.videogo.util.LogUtil;

public class EZPlayer {
    private static final String TAG = "EZPlayer";
    /** Message: the voice talk has ended; arg1 carries the reason code. */
    private static final int MSG_VOICE_TALK_STOPPED = 114;
    /** Message: live play has failed; arg1 carries the error code. */
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    /** Message: live play has started on the surface. */
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    /** Network error: the device is not reachable. */
    private static final int ERROR_NETWORK = 400001;

    private final String deviceSerial;
    private final int cameraNo;
    private final EZQosParams qosParams;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean soundOn;
    private boolean speakerphoneOn;
    private boolean talking;
    private boolean microphoneOn;

    EZPlayer(String deviceSerial, int cameraNo, EZQosParams qosParams) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.qosParams = qosParams;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The surface that live play draws on. */
    public void setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public boolean openSound() {
        soundOn = true;
        return true;
    }

    public void setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
    }

    public boolean startVoiceTalk() {
        LogUtil.i(TAG, "startVoiceTalk " + deviceSerial + "(" + cameraNo + "): device not reachable");
        talking = false;
        if (handler != null) {
            Message msg = handler.obtainMessage(MSG_VOICE_TALK_STOPPED, ERROR_NETWORK, 0);
            handler.sendMessage(msg);
        }
        return false;
    }

    /** Live play: the device is not reachable, so play fails with a network error through the handler. */
    public boolean startRealPlay() {
        LogUtil.i(TAG, "startRealPlay " + deviceSerial + "(" + cameraNo + "): device not reachable");
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, ERROR_NETWORK, 0));
        }
        return false;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public boolean stopVoiceTalk() {
        talking = false;
        return true;
    }

    public void openVoiceTalkMicrophone() {
        microphoneOn = talking;
    }

    public void closeVoiceTalkMicrophone() {
        microphoneOn = false;
    }

    public void release() {
        talking = false;
        microphoneOn = false;
        soundOn = false;
        handler = null;
        surfaceHolder = null;
    }
}
