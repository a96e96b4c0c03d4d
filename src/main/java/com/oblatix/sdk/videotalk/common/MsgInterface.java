package com.oblatix.sdk.videotalk.common;

import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.oblatix.sdk.videotalk.EvcNotifyMessage;

/**
 * What a call reports to its user: bad network, notifications, errors, each message with its code
 * and text, and the progress of the call and of its room.
 */
public interface MsgInterface {

    void onBadNetStatistics(double delayRate);

    void onBadNet(int delayTimeMs);

    void onNotify(EvcNotifyMessage info);

    void onError(EvcErrorMessage error);

    void onMessage(int code, String desc);

    void onOtherRefused();

    void onOtherNoneAnswered();

    void onOtherHangedUp();

    void onCallEstablished(int width, int height, int clientId);

    void onRoomCreated(int roomId);

    void onJoinRoom(int roomId, int clientId, String username);

    void onQuitRoom(int roomId, int clientId);

    void onRcvLucidMsg(String lucidMsg);
}
