/*
 * Hides a StreamControlImplAbstract behind preview and playback operations, with the
 * implementation chosen by StreamControlImplFactory from a business type. The private constructor
 * is reached only through createForPreview or createForPlayback, and it calls init right away. The
 * playback-only methods cast the implementation to StreamControlImplForPlayback and throw
 * ClassCastException if the factory produced another type. release detaches both callbacks, calls
 * unInit and drops the implementation, so it must be the last call: any later call, including a
 * second release, throws NullPointerException.
 */
package com.oblatix.sdk.streamctrl;

import com.oblatix.sdk.streamctrl.impl.BusinessTypeEnum;
import com.oblatix.sdk.streamctrl.impl.StreamControlImplAbstract;
import com.oblatix.sdk.streamctrl.impl.StreamControlImplFactory;
import com.oblatix.sdk.streamctrl.impl.StreamControlImplForPlayback;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.LogUtil;

import java.util.Calendar;

public class OblatixStreamController {
	private static final String TAG = OblatixStreamController.class
			.getSimpleName();

	private StreamControlImplAbstract mControlImpl;

	private OblatixStreamController(BusinessTypeEnum businessType,
			String deviceSerial, int cameraNo) {
		LogUtil.i(TAG, "deviceSerial" + deviceSerial);
		LogUtil.i(TAG, "cameraNo" + cameraNo);
		mControlImpl = StreamControlImplFactory.createBy(businessType,
				deviceSerial, cameraNo);
		mControlImpl.init();
	}

	public static OblatixStreamController createForPreview(String deviceSerial,
			int cameraNo) {
		return new OblatixStreamController(BusinessTypeEnum.PREVIEW,
				deviceSerial, cameraNo);
	}

	public static OblatixStreamController createForPlayback(String deviceSerial,
			int cameraNo) {
		return new OblatixStreamController(BusinessTypeEnum.PLAYBACK,
				deviceSerial, cameraNo);
	}

	public void release() {
		// Callbacks are cleared before unInit, so the implementation holds none of the caller's
		// objects during or after teardown.
		mControlImpl.setDataCallback(null);
		mControlImpl.setMessageCallback(null);
		mControlImpl.unInit();

		mControlImpl = null;
	}

	public void setDataCallback(EscDataCallback dataCallback) {
		mControlImpl.setDataCallback(dataCallback);
	}

	public void setMessageCallback(EscMessageCallback msgCallback) {
		mControlImpl.setMessageCallback(msgCallback);
	}

	public void startPreview() {
		mControlImpl.start();
	}

	public void stopPreview() {
		mControlImpl.stop();
	}

	public void startPlayback(Calendar startTime, Calendar stopTime) {
		// The time range has to be set before start so that start has it when it runs.
		StreamControlImplForPlayback mImplForPlayback = (StreamControlImplForPlayback) mControlImpl;
		mImplForPlayback.setPlaybackParam(startTime, stopTime);
		mImplForPlayback.start();
	}

	public void startPlayback(EZDeviceRecordFile recordFile) {
		// The file's own start and stop times become the playback range.
		startPlayback(recordFile.getStartTime(), recordFile.getStopTime());
	}

	public void setPlaybackRate(EZConstants.EZPlaybackRate rate, String currentTimeOfOSD) {
		((StreamControlImplForPlayback) mControlImpl).setPlaybackRate(rate,
				currentTimeOfOSD);
	}

	public void seek(Calendar startTime) {
		((StreamControlImplForPlayback) mControlImpl).seek(startTime);
	}

	public void stopPlayback() {
		mControlImpl.stop();
	}

}
