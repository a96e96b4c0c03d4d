package com.oblatix.sdk.videotalk.common;

import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.oblatix.sdk.videotalk.EvcNotifyMessage;

/**
 * What a video call reports to its user: bad network, notifications, errors, and each message
 * with its code and text.
 */
public interface MsgInterface {

    void onBadNetStatistics(double delayRate);

    void onBadNet(int delayTimeMs);

    void onNotify(EvcNotifyMessage info);

    void onError(EvcErrorMessage error);

    void onMessage(int code, String desc);
}
