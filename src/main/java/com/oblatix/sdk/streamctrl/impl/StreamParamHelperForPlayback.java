/*
 * Parameter helper for playback: createInitParam returns the base helper's getInitParam(2) result,
 * and the playback controller casts its helper to this type to call it.
 */
package com.oblatix.sdk.streamctrl.impl;

import com.ez.stream.InitParam;
import com.videogo.exception.BaseException;
import com.videogo.stream.EZStreamParamHelp;

public class StreamParamHelperForPlayback extends EZStreamParamHelp {

    public StreamParamHelperForPlayback(String deviceSerial, int cameraNo) {
        super(deviceSerial, cameraNo);
    }

    public InitParam createInitParam() throws BaseException {
        return getInitParam(2);
    }
}
