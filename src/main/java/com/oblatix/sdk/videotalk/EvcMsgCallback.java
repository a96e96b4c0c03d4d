package com.oblatix.sdk.videotalk;

import com.oblatix.sdk.videotalk.common.MsgInterface;

/**
 * Empty defaults let subclasses override only the callbacks they need.
 */
public abstract class EvcMsgCallback implements MsgInterface {
    @Override
    public void onBadNetStatistics(double delayRate) {}

    @Override
    public void onBadNet(int delayTimeMs) {}

    @Override
    public void onNotify(EvcNotifyMessage info) {}

    @Override
    public void onError(EvcErrorMessage error) {}
}
