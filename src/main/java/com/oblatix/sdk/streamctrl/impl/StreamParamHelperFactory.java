package com.oblatix.sdk.streamctrl.impl;

import com.videogo.stream.EZStreamParamHelp;

/**
 * The factory of EZStreamParamHelp. Produce object according to business type.
 */
public class StreamParamHelperFactory {

    /**
     * Create an EZStreamParamHelp object according to the business type.
     * @param businessType business type
     * @param deviceSerial device serial
     * @param cameraNo number of camera
     */
    public static EZStreamParamHelp createBy(BusinessTypeEnum businessType, String deviceSerial, int cameraNo) {
        // Returns null for business types other than PREVIEW and PLAYBACK. The stream controller
        // stores this without checking it.
        EZStreamParamHelp streamParamHelper = null;
        switch (businessType) {
            case PREVIEW:
                streamParamHelper = new StreamParamHelperForPreview(deviceSerial, cameraNo);
                break;
            case PLAYBACK:
                streamParamHelper = new StreamParamHelperForPlayback(deviceSerial, cameraNo);
                break;
            default:
                break;
        }

        return streamParamHelper;
    }
}
