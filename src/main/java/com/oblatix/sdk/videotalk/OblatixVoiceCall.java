/*
 * Runs a voice-talk session with a device through a player object. startVideoTalk checks the
 * microphone permission, looks up the device's server, builds QoS parameters from it and starts
 * voice talk on a new player. Player events go to VoiceHandler on the main looper, which turns a
 * few message codes into EvcMsgCallback events. release nulls msgCallback, while mCallback keeps
 * the original so the next start restores it.
 */
package com.oblatix.sdk.videotalk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.oblatix.sdk.videotalk.bean.ServerInfo;
import com.oblatix.sdk.videotalk.common.ServerInfoManager;
import com.oblatix.sdk.videotalk.exception.InitRuntimeException;
import com.videogo.exception.BaseSdkRuntimeException;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.EZQosParams;
import com.videogo.util.LogUtil;

/**
 * Description: 语音对讲
 */

public class OblatixVoiceCall {
    /**
     * Set at the start of each session; hasEnoughPermission reads it, so it must be assigned
     * first.
     */
    private Context mContext;
    private ServerInfo mServerInfo;
    private EZPlayer mEZPlayer;
    private EvcMsgCallback msgCallback;
    /**
     * Final copy used to restore msgCallback after release has cleared it.
     */
    private final EvcMsgCallback mCallback;

    public OblatixVoiceCall(EvcMsgCallback callback) throws InitRuntimeException {
        this.msgCallback = callback;
        this.mCallback = callback;
    }

    /**
     * 开始语音对讲
     *
     * @param context 上下文
     * @param deviceSerial 设备序列号
     */
    public synchronized void startVideoTalk(Context context, String deviceSerial) {
        mContext = context;
        // Restored before the permission check so an error can still be reported after an earlier
        // release.
        msgCallback = mCallback;
        if (!hasEnoughPermission()) {
            return;
        }
        EZQosParams qosParams = new EZQosParams();
        mServerInfo = getServerInfoForDevice(deviceSerial);
        // A failed lookup, including one that threw inside getServerInfoForDevice, reaches the
        // caller as an unchecked exception rather than through the callback.
        if (mServerInfo == null)
            throw new BaseSdkRuntimeException("获取 Qos Server 失败");
        qosParams.iQosTakPort = mServerInfo.port;
        qosParams.szQosTaklIP = mServerInfo.domain;
        qosParams.iQosTalkVersion = 1;
        qosParams.qosRepTimeout = 60;
        // Each start creates a new player, so the previous one is released first.
        if (mEZPlayer != null) mEZPlayer.release();
        mEZPlayer = EzvizAPI.getInstance().createPlayer(deviceSerial, 1, qosParams);
        mEZPlayer.openSound();
        mEZPlayer.setSpeakerphoneOn(true);
        mEZPlayer.setHandler(new VoiceHandler(context));
        mEZPlayer.startVoiceTalk();
    }

    /**
     * 结束语音对讲
     */
    public synchronized void stopVoiceTalk() {
        // These null checks make stop, mute and unmute no-ops before the first start.
        if (mEZPlayer != null) mEZPlayer.stopVoiceTalk();
    }

    /**
     * 关闭麦克风
     */
    public synchronized void stopAudio() {
        if (mEZPlayer != null) mEZPlayer.closeVoiceTalkMicrophone();
    }

    /**
     * 开启麦克风
     */
    public synchronized void openAudio() {
        if (mEZPlayer != null) mEZPlayer.openVoiceTalkMicrophone();
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        // The callback is cleared only when a player exists; afterwards VoiceHandler still logs
        // and shows messages but raises no events.
        if (mEZPlayer != null) {
            mEZPlayer.release();
            msgCallback = null;
        }
    }

    /**
     * 返回设备的服务器信息
     * @param deviceSerial 设备序列号
     */
    private ServerInfo getServerInfoForDevice(String deviceSerial) {
        ServerInfo serverInfo = null;
        try {
            serverInfo = ServerInfoManager.getInstance().getServerInfo(deviceSerial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serverInfo;
    }

    /**
     * 判断是否有足够的权限
     */
    private boolean hasEnoughPermission() {
        // Only the microphone is checked, and only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // audio
            if (mContext.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 已经被禁止
                msgCallback.onMessage(EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.code, "lack of record permission");
                return false;
            }
        }
        return true;
    }

    class VoiceHandler extends Handler {
        private Context mContext;

        public VoiceHandler(Context context) {
            // Bound to the main looper, so handleMessage and its Toast run on the UI thread.
            super(context.getMainLooper());
            mContext = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // 115 becomes refused; 114 becomes no answer when arg1 is 320015 and hangup otherwise;
            // 113 becomes call established, with zeros for size and client id.
            if (msgCallback != null) {
                switch (msg.what) {
                    case 115:
                        msgCallback.onOtherRefused();
                        break;
                    case 114:
                        if (msg.arg1 == 320015) {
                            msgCallback.onOtherNoneAnswered();
                        } else {
                            msgCallback.onOtherHangedUp();
                        }
                        break;
                    case 113:
                        msgCallback.onCallEstablished(0, 0, 0);
                        break;
                }
            }
            // Every message, including unmatched codes and those arriving after release, is logged
            // and shown as a Toast.
            LogUtil.d("VoiceHandler", msg.what + "   " + msg.arg1);
            Toast.makeText(mContext, msg.what + "   " + msg.arg1, Toast.LENGTH_LONG).show();
        }
    }
}
