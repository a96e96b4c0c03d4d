/*
 * Implements EZStreamCallback with empty bodies, so a subclass overrides only the data, message or
 * statistics callbacks it needs.
 */
package com.oblatix.sdk.streamctrl;

import com.ez.stream.EZStreamCallback;

public abstract class StreamCallbackEx implements EZStreamCallback {

	@Override
	public void onDataCallBack(int dataType, byte[] bytes, int dataLen) {
	}

	@Override
	public void onMessageCallBack(int msgType, int msgCode) {
	}

	@Override
	public void onStatisticsCallBack(int statisticsType, String statisticsInfo) {
	}
	
}
