/*
 * Process-wide CalvotroReader that turns each reader request into a numbered command sent through
 * a BleClient. It reduces the reply to a boolean, a byte array or a device-info object. Command
 * codes 1000, 1001, 1003, 1005 and 1006 are the same codes TPSClient.dispatch switches on. Where
 * the caller passes a timeout, it is raised to at least 3500. Reconnect and RF close count a first
 * reply byte of 0x00 as success.
 */
package com.calvotro.bleSdk;

import android.content.Context;
import android.util.Log;

import com.calvotro.bleSdk.bean.BleDeviceVisualInfo;
import com.calvotro.bleSdk.callback.ConnectCallback;
import com.calvotro.bleSdk.exception.ConnectException;
import com.calvotro.bleSdk.exception.TimeoutException;
import com.calvotro.bleSdk.exception.TransportException;

import java.util.concurrent.CountDownLatch;

/**
 * 与设备链接
 * */
public class TPSDeviceServiceProvider implements CalvotroReader {
    private String tag = getClass().getSimpleName();
    private static volatile CalvotroReader reader;
    private BleDeviceVisualInfo deviceInfo;
    private BleClient connector;

    private TPSDeviceServiceProvider(){}

    private TPSDeviceServiceProvider(Context context){
        connector = new BleClient(context);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once. Debug mode is set
     * only at that first creation, so isDebug and context have no effect on later calls.
     */
    public static CalvotroReader getCalvotroReader(Context context, boolean isDebug){
        if(reader == null){
            synchronized (TPSDeviceServiceProvider.class){
                if(reader == null){
                    reader  = new TPSDeviceServiceProvider(context);
                    TPSDeviceManager.setDebugMode(isDebug);
                }
            }
        }
        return reader;
    }

    @Override
    public boolean reConnectBleDevice(long sendTimeout) throws TimeoutException {
        byte[] returnbuff = {};
        try {
            // A first reply byte of 0x00 means success. Connect and transport failures are logged
            // and give false, while a timeout propagates to the caller.
            returnbuff = connector.sendCommand(1003, null, Math.max(3500L, sendTimeout));

            if (returnbuff[0] == (byte) 0x00){
                Log.i(tag, "reConnectBleDevice: true");
                return true;
            }else
                Log.i(tag, "reConnectBleDevice: false");
        } catch (ConnectException e) {
            e.printStackTrace();
        } catch (TransportException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设备连接
     *
     * @param callback 回调函数
     */
    @Override
    public void registerConnectCallback(ConnectCallback callback) {
        connector.getController().registerConnectCallback(callback);
    }

    /**
     * 关闭射频模块
     */
    @Override
    public boolean requestRfmClose() {
        try {
            byte[] returnbuff = {};
            try {
                // Fixed 3500 timeout. A transport failure leaves the empty starting array, so the
                // result is false, the same as for a null or empty reply.
                returnbuff = connector.sendCommand(1006, null, 3500L);
            } catch (TransportException e) {
                e.printStackTrace();
            }
            if (returnbuff != null && returnbuff.length > 0)
                if (returnbuff[0] == (byte) 0x00)
                    return true;
        } catch (ConnectException e) {
            e.printStackTrace();
        } catch (TimeoutException e) { // 操作超时
            e.printStackTrace();
        }
        return false;
    }

    /**
     * TSS调用打开蓝牙设备的请求
     */
    @Override
    public byte[] requestConnectBleDevice(String bleDeviceAddress, long sendTimeout, byte[] encryptData) throws TimeoutException {
        // The address text is encoded with the platform default charset.
        byte[] deviceAddress = bleDeviceAddress.getBytes();
        try {
            return  connector.sendCommand(1001, deviceAddress, Math.max(3500L, sendTimeout));
        } catch (ConnectException e) {
            e.printStackTrace();
        } catch (TransportException e) {
            e.printStackTrace();
        }
        // A connect or transport failure is reported as the one-byte array {0x01} instead of an
        // exception; timeouts still propagate.
        return new byte[] { (byte) 0x01 };
    }

    /**
     * TSS调用关闭蓝牙设备的请求
     */
    @Override
    public void requestDisConnectDevice() {
        connector.disconnect();
    }
    /**
     * TSS调用获取当前打开的蓝牙设备详细信息
     *
     * @return 设备信息
     */
    @Override
    public BleDeviceVisualInfo requestGetDeviceVisualInfo()
            throws TimeoutException, ConnectException {
        CountDownLatch latch = null;
        deviceInfo = null;
        latch = new CountDownLatch(1);
        // A fresh one-count latch goes with each request. deviceInfo is cleared first, so a call
        // that throws leaves it null rather than holding the previous result.
        deviceInfo = connector.sendDeviceInfoRequest(latch, 1007, null, 3500L);
        return deviceInfo;
    }

    /**
     * TSS等待搜卡的请求
     */
    @Override
    public byte[] requestRfmSearchCard(long sendTimeout) throws ConnectException, TimeoutException {
        // The one-byte parameter is 0x00. A transport failure yields null rather than an
        // exception.
        byte[] param = new byte[1];
        param[0] = 0x00;
        byte[] tempbuf = null;

        try {
            tempbuf = connector.sendCommand(1005, param, Math.max(3500L, sendTimeout));
        } catch (TransportException e) {
            e.printStackTrace();
        }
        return tempbuf;
    }
    /**
     * TSS向SIO发送APDU命令的请求
     *
     */
    @Override
    public byte[] requestRfmSentApduCmd(byte[] param, long sendTimeout) throws TimeoutException, ConnectException, TransportException {
        // Unlike the other requests, every failure (timeout, connect or transport) reaches the
        // caller.
        return connector.sendCommand(1000, param, Math.max(3500L, sendTimeout));
    }
}
