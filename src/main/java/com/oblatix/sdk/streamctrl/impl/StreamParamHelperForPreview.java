/*
 * Parameter helper for preview: createInitParam returns the base helper's getInitParam(0) result,
 * and the preview controller casts its helper to this type to call it.
 */
package com.oblatix.sdk.streamctrl.impl;

import com.ez.stream.InitParam;
import com.videogo.exception.BaseException;
import com.videogo.stream.EZStreamParamHelp;

public class StreamParamHelperForPreview extends EZStreamParamHelp {

    public StreamParamHelperForPreview(String deviceSerial, int cameraNo) {
        super(deviceSerial, cameraNo);
    }

    public InitParam createInitParam() throws BaseException {
        return getInitParam(0);
    }
}
