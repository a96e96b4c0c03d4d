// Stand-in for the Ezviz video-talk SDK's talk event listener (native SDK not available here).
package com.oblatix.videotalk;

public interface EZMessageCallBack {
    void onRoomCreated(int roomId);

    void onJoinRoom(int roomId, int clientId, String clientName);

    void onQuitRoom(int roomId, int clientId);

    void onFirstFrameDisplayed(int width, int height, int clientId);

    void onOtherRefused();

    void onOtherHangedUp();

    void onOtherNoneAnswered();

    void onRcvLucidMsg(String lucidMsg);

    void onBadNet(int netStatus);

    void onBadNetStatistics(double lossRatio);

    void onResult(int code);
}
