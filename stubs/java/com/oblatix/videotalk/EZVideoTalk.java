// Stand-in for the Ezviz video-talk SDK's talk session (native talk library, not served by any registry). The talk
// server cannot be reached from here: start() answers through the listener with 50007 (network disconnected);
// everything else has nothing to act on.
package com.oblatix.videotalk;

import android.content.Context;
import android.view.Surface;

import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.ui.CameraLivingView;

public class EZVideoTalk {
    /** Network disconnected: the talk server is not reachable. */
    private static final int ERROR_NETWORK = 50007;

    private EZMessageCallBack listener;

    public EZVideoTalk(CameraLivingView view, Context context) {
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void setOnTalkStatusChangeListener(EZMessageCallBack listener) {
        this.listener = listener;
    }

    public void configAV(boolean enableAudio, boolean enableVideo) {
    }

    public void start(JNAApi.EZ_TALK_PARAM.ByReference params) {
        if (listener != null) {
            listener.onResult(ERROR_NETWORK);
        }
    }

    public void stop() {
    }

    public void release() {
        listener = null;
    }

    public void startVideo() {
    }

    public void stopVideo() {
    }

    public void mute(boolean mute, int clientId) {
    }

    public void muteLocal(boolean mute) {
    }

    public void switchCamera() {
    }

    public void refreshWindow(int clientId) {
    }

    public void setDisplay(Surface surface, int clientId) {
    }

    public void setLogPrintEnable(boolean enable) {
    }
}
