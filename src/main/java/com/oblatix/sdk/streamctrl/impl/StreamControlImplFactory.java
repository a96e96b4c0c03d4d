package com.oblatix.sdk.streamctrl.impl;

/**
 * The factory of StreamControlImplAbstract. Produce object according to business type.
 */
public class StreamControlImplFactory {

    /**
     * Create a StreamControlImplAbstract object according to the business type.
     * @param businessType the type of business
     */
    public static StreamControlImplAbstract createBy(BusinessTypeEnum businessType, String deviceSerial, int channelNo) {
        // Returns null for any business type other than PREVIEW and PLAYBACK.
        StreamControlImplAbstract streamControlImpl = null;
        switch (businessType) {
            case PREVIEW:
                streamControlImpl = new StreamControlImplForPreview(deviceSerial, channelNo);
                break;
            case PLAYBACK:
                streamControlImpl = new StreamControlImplForPlayback(deviceSerial, channelNo);
                break;
            default:
                break;
        }

        return streamControlImpl;
    }
}
