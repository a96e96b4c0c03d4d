/*
 * Switches Android audio output between loudspeaker, earpiece and headset by setting the
 * AudioManager mode and speakerphone flag, and steps music volume or sets stream volumes to their
 * maximum. setSpeakerphoneOn looks up the AudioManager from a Context and delegates to
 * changeToSpeaker or changeToReceiver; the other methods take an AudioManager from the caller.
 * Only OpenSpeaker and CloseSpeaker are instance methods, and only they catch their own
 * exceptions.
 */
package com.braberel.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

public class AudioManagerUtils {
    private static final String TAG = "AudioManagerUtils";

    public static void setSpeakerphoneOn(Context mContext, boolean open) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // true gives normal mode with the speaker on; false gives communication mode (in-call mode
        // before API 11) with the speaker off.
        if (open) {
            changeToSpeaker(audioManager);
        } else {
            changeToReceiver(audioManager);
        }
    }


    /**
     * Unlike changeToReceiver, this leaves the audio mode unchanged; the 0 flag sets music to its
     * maximum without showing the volume panel.
     */
    public static void changeToEarpieceMode(AudioManager audioManager) {
        Log.w(TAG, "changeToEarpieceMode");
        audioManager.setSpeakerphoneOn(false);
        // 将媒体音量调整为最大音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

    /**
     * 耳机模式
     *
     * @param audioManager
     */
    public static void changeToHeadsetMode(AudioManager audioManager) {
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 免提模式
     *
     * @param audioManager
     */
    public static void changeToSpeakerMode(AudioManager audioManager) {
        audioManager.setSpeakerphoneOn(true);
    }


    public static void resetPlayMode(AudioManager audioManager) {
        // A wired headset keeps the speaker off so sound stays in the headset; otherwise the
        // loudspeaker is turned on. The mode is not touched in either case.
        if (audioManager.isWiredHeadsetOn()) {
            changeToHeadsetMode(audioManager);
        } else {
            changeToSpeakerMode(audioManager);
        }
    }

    /**
     * 调高手机media音量
     *
     * @param audioManager
     */
    public static void raiseVolume(AudioManager audioManager) {
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Raises by a single step, and only while below the stream maximum; FLAG_SHOW_UI shows the
        // system volume panel.
        if (currVolume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * 调低手机media音量
     *
     * @param audioManager
     */
    public static void lowerVolume(AudioManager audioManager) {
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // One step down, skipped at 0 so it is never asked to go below mute.
        if (currVolume > 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * 改变音频语音模式为扬声器
     *
     * @param audioManager
     */
    public static void changeToSpeaker(AudioManager audioManager) {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * 改变音频语音模式为耳机
     *
     * @param audioManager
     */

    public static void changeToHeadset(AudioManager audioManager) {
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 改变音频语音模式为听筒
     *
     * @param audioManager
     */
    public static void changeToReceiver(AudioManager audioManager) {
        audioManager.setSpeakerphoneOn(false);
        // MODE_IN_COMMUNICATION exists from API 11 (HONEYCOMB); older devices fall back to
        // MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }


    /**
     * 打开扬声器
     */
    public void OpenSpeaker(AudioManager mAudioManager) {

        try {
            // The mode is set to in-call on every call, even when the speaker is already on; the
            // voice-call volume goes to its maximum only when the speaker was off.
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            if (!mAudioManager.isSpeakerphoneOn()) {
                mAudioManager.setSpeakerphoneOn(true);
                mAudioManager.setStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        mAudioManager
                                .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        AudioManager.STREAM_VOICE_CALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged whether or not the calls above threw, because exceptions are only printed.
        Log.e(TAG, "CloseSpeaker: 打开扬声器");

    }

    /**
     * 关闭扬声器
     */
    public void CloseSpeaker(AudioManager mAudioManager) {
        try {
            if (mAudioManager != null) {
                if (mAudioManager.isSpeakerphoneOn()) {
                    // The voice-call volume is read before the speaker is switched off, and the
                    // same value is written back afterwards.
                    int currVolume = mAudioManager
                            .getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    mAudioManager.setSpeakerphoneOn(false);
                    mAudioManager.setStreamVolume(
                            AudioManager.STREAM_VOICE_CALL, currVolume,
                            AudioManager.STREAM_VOICE_CALL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "CloseSpeaker: 关闭扬声器");
    }
}
