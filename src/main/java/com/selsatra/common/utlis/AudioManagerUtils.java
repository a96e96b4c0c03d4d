/*
 * Routes audio between the speakerphone, the earpiece and a wired headset by setting
 * AudioManager's mode and speakerphone flag, and steps or sets stream volumes. setSpeakerphoneOn
 * is the entry point that takes a Context; the other methods take an AudioManager the caller
 * already holds. OpenSpeaker and CloseSpeaker are instance methods and need an object of this
 * class.
 */
package com.selsatra.common.utlis;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class AudioManagerUtils {
 	private static final String TAG = "AudioManagerUtils";
	public static void setSpeakerphoneOn(Context mContext, boolean on) {
		// mContext.AUDIO_SERVICE reads the static Context constant through an instance, so it is
		// the same value as Context.AUDIO_SERVICE.
		AudioManager audioManager = (AudioManager)mContext.getSystemService(mContext.AUDIO_SERVICE);
		if(on) {
			changeToSpeaker(audioManager);
		} else {
			changeToReceiver(audioManager);
		}
	}

	public static void changeToEarpieceMode(AudioManager audioManager) {
        Log.w(TAG, "changeToEarpieceMode");
		audioManager.setSpeakerphoneOn(false);
		// Sets the music stream to its maximum with flags 0, so no volume UI is shown.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
	}

	public static void changeToHeadsetMode(AudioManager audioManager) {
		audioManager.setSpeakerphoneOn(false);
	}

	public static void changeToSpeakerMode(AudioManager audioManager) {
		audioManager.setSpeakerphoneOn(true);
	}

	public static void resetPlayMode(AudioManager audioManager) {
		// Chooses the headset when a wired headset is plugged in and the speaker otherwise;
		// neither branch changes the audio mode.
		if (audioManager.isWiredHeadsetOn()) {
			changeToHeadsetMode(audioManager);
		} else {
			changeToSpeakerMode(audioManager);
		}
	}

	public static void raiseVolume(AudioManager audioManager) {
		int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		// ADJUST_RAISE runs, and shows the volume panel, only while there is room below the
		// maximum.
		if (curVolume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		}
	}

	public static void lowerVolume(AudioManager audioManager) {
		int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Lowers the volume, and shows the panel, only when the volume is above 0.
		if (curVolume > 0) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

		}
	}

	/**
	 * 打开扬声器
	 */
	public static void changeToSpeaker(AudioManager audioManager) {
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(true);
	}

	/**
	 * 使用耳机模式
	 */
	public static void changeToHeadset(AudioManager audioManager) {
		audioManager.setMode(AudioManager.MODE_IN_CALL);
		audioManager.setSpeakerphoneOn(false);
	}

	/**
	 * 使用听筒模式
	 */
	public static void changeToReceiver(AudioManager audioManager) {
		audioManager.setSpeakerphoneOn(false);
		// MODE_IN_COMMUNICATION exists only from Honeycomb on, so older releases fall back to
		// MODE_IN_CALL.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		} else {
			audioManager.setMode(AudioManager.MODE_IN_CALL);
		}
	}

	/**
	 * 打开扬声器
	 */
	public void OpenSpeaker(AudioManager audioManager) {

		try {
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			// Raises the voice call stream to its maximum only when the speakerphone was off. If
			// it was already on, the volume is left as it is.
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(true);
				audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
						0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e(TAG, "CloseSpeaker: 打开扬声器");
	}

	/**
	 * 关闭扬声器
	 */
	public void CloseSpeaker(AudioManager audioManager) {
		try {
			if (audioManager != null) {
				if (audioManager.isSpeakerphoneOn()) {
					// The voice call volume is read before the speaker is switched off and written
					// back afterwards, so the level carries over.
					int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
					audioManager.setSpeakerphoneOn(false);
					audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume,
							0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e(TAG, "CloseSpeaker: 关闭扬声器");
	}
}
