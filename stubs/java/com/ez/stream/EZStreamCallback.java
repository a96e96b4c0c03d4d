// Stand-in for the EZVIZ Open SDK (not served by any registry): the stream client's callback interface.
package com.ez.stream;

public interface EZStreamCallback {
    void onDataCallBack(int dataType, byte[] data, int dataLen);

    void onMessageCallBack(int msgType, int msgCode);

    void onStatisticsCallBack(int statisticsType, String statisticsInfo);
}
