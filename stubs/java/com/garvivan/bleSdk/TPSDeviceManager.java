package com.garvivan.bleSdk;

/**
 * Stand-in for the TPS Bluetooth card-reader SDK's device manager. No reader device is connected:
 * an APDU sent gets no reply, answered at once as a null reply to the registered callback.
 */
public class TPSDeviceManager {
    private TPSDeviceManagerCallback callBack;

    public void setCallBack(TPSDeviceManagerCallback callBack) {
        this.callBack = callBack;
    }

    public void sendApduCmd(byte[] apdu) {
        if (callBack != null) {
            callBack.onReceiveRfmSentApduCmd(null);
        }
    }
}
