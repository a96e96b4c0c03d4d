/*
 * Adapts a CalvotroReader from the BLE SDK to IBluetoothUtil. Each method logs, forwards one
 * request to the reader and returns its result; only the connect result is converted, into 0 or 1.
 * The reader sits in a static field that initBleObject fills once, and getInstance keeps one
 * shared BluetoothUtil, so every instance drives the same reader. Connection state and battery
 * level are not returned but stored: isConnect is written by the callback from regisDeviceStatus,
 * and mVolPer by getDeviceInfo("vol").
 */
package com.selratro.expos.ccks.pos;

import android.content.Context;
import android.util.Log;

import com.calvotro.bleSdk.TPSDeviceServiceProvider;
import com.calvotro.bleSdk.CalvotroReader;
import com.calvotro.bleSdk.callback.ConnectCallback;
import com.calvotro.bleSdk.exception.ConnectException;
import com.calvotro.bleSdk.exception.TimeoutException;
import com.calvotro.bleSdk.exception.TransportException;

/**
 * 蓝牙相关代码
 */
@Deprecated
public class BluetoothUtil implements IBluetoothUtil {
    /**
     * Static and created at most once by initBleObject; every instance, including ones built
     * directly with new, uses it.
     */
    public static CalvotroReader mCalvotroReader = null;
    /**
     * Battery percentage from the last successful getDeviceInfo("vol") call; 0 until then.
     */
    public int mVolPer;
    public static BluetoothUtil bluetoothUtil = null;
    /**
     * False until the callback registered in regisDeviceStatus first reports a status.
     */
    public boolean isConnect;

    public BluetoothUtil(Context context) {
        // initBleObject also assigns the static field itself, so this assignment stores the same
        // reader again.
        mCalvotroReader = initBleObject(context);
    }

    /**
     * The singleton check is on bluetoothUtil. Once the instance exists,
     * later calls return the stored instance and ignore the new context.
     */
    public static BluetoothUtil getInstance(final Context context) {
        Log.w("ccks", "BluetoothUtil get instance!");
        if (bluetoothUtil == null) {
            Log.w("ccks", "BluetoothUtil get instance! mCalvotroReader == null");
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (BluetoothUtil.class) {
                if (bluetoothUtil == null) {
                    Log.w("ccks", "BluetoothUtil get instance! mCalvotroReader == null,double lock!");
                    bluetoothUtil = new BluetoothUtil(context);
                    return bluetoothUtil;
                }
            }
        }
        Log.w("ccks", "BluetoothUtil get instance! mCalvotroReader != null,return the exist bluetoothUtil!");
        return bluetoothUtil;

    }

    /**
     * 初始化ble对象
     *
     * @return ble读卡器对象
     */
    @Override
    public CalvotroReader initBleObject(Context context) {
        Log.w("ccks", "initBleObject!");
        if (mCalvotroReader == null)
            mCalvotroReader = TPSDeviceServiceProvider.getCalvotroReader(context.getApplicationContext(), true);
        return mCalvotroReader;
    }

    /**
     * 注册蓝牙连接断开的回调
     */
    @Override
    public void regisDeviceStatus() {
        Log.w("ccks", "bluetoothdevice regisDeviceStatus ");
        mCalvotroReader.registerConnectCallback(new ConnectCallback() {
            @Override
            public void setConnectStatus(boolean isConnect_bool) {
                isConnect = isConnect_bool;// 获取连接状态
                Log.w("ccks", "bluetoothdevice isConnect : " + isConnect);
            }
        });

    }


    /**
     * 根据传入的蓝牙设备相关信息（MAC地址等）连接ble设备
     *
     * @return 成功返回0，否则返回1
     */
    @Override
    public int connectBleDevice(String strBleAddr, long timeout, byte[] scanInfo) throws TimeoutException {
        Log.w("ccks", "bluetoothdevice connectBleDevice! ");
        byte[] retResult;
        retResult = mCalvotroReader.requestConnectBleDevice(strBleAddr, timeout, scanInfo);
        Log.w("ccks", "connectBleDevice result: " + (retResult == null ? "null" : String.valueOf(retResult[0])));

        // Success is judged by the first returned byte alone: {0x00, ...} gives 0, while null or a
        // result such as {0x05} gives 1.
        if (retResult != null && retResult[0] == 0X00) {
            Log.i("ccks", "connectBleDevice successful! ");
            return 0X00;
        } else {
            Log.i("ccks", "connectBleDevice error: " + (retResult == null ? "null" : String.valueOf(retResult[0])));
            return 0X01;
        }
    }

    /**
     * 断开与设备的连接
     */
    @Override
    public void disConnectBleDevice() {
        Log.w("ccks", "bluetoothdevice disConnectBleDevice! ");
        mCalvotroReader.requestDisConnectDevice();
    }

    /**
     * 重新连接已建立连接的设备
     *
     * @param timeout 重连超时
     * @return 是否重连成功
     */
    @Override
    public boolean reconnectDevice(long timeout) throws TimeoutException {
        Log.w("ccks", "bluetoothdevice reconnectDevice! ");
        boolean retResult;
        retResult = mCalvotroReader.reConnectBleDevice(timeout);
        return retResult;
    }


    /**
     * 执行查询指令，目前只支持"vol"（电量百分比）
     *
     * @param queryItem 查询项
     * @return 查询项被支持时返回true
     */
    @Override
    public boolean getDeviceInfo(String queryItem) throws TimeoutException, ConnectException {
        Log.w("ccks", "bluetoothdevice getDeviceInfo! ");
        boolean retResult = false;

        // queryItem must be non-null because equals is called on it. Any item other than "vol"
        // returns false and leaves mVolPer unchanged.
        if (queryItem.equals("vol")) {
            // The percentage is stored in mVolPer rather than returned, so callers read the field
            // after a true result.
            mVolPer = mCalvotroReader.requestGetDeviceVisualInfo().getBytVoltPercent();
            Log.w("ccks", "bluetoothdevice getDeviceInfo! mVolPer is: " + mVolPer);
            retResult = true;
        }

        return retResult;
    }

    /**
     * 通过蓝牙下发ｐｏｓ机开启寻卡
     */
    @Override
    public byte[] searchCardOpen(long timeout) throws ConnectException, TimeoutException {
        Log.w("ccks", "bluetoothdevice searchCardOpen! ");
        byte[] retResult;
        // The SDK result is returned unchanged, in whatever format the reader defines.
        retResult = mCalvotroReader.requestRfmSearchCard(timeout);
        Log.w("ccks", "bluetoothdevice searchCardOpen!  retResult is: " + retResult);
        return retResult;
    }

    /**
     * 通过蓝牙下发ｐｏｓ机关闭寻卡
     */
    @Override
    public boolean searchCardClose() {
        Log.w("ccks", "bluetoothdevice searchCardClose! ");
        boolean result;
        result = mCalvotroReader.requestRfmClose();
        Log.w("ccks", "bluetoothdevice searchCardClose!  result is : " + result);
        return result;
    }

    /**
     * 通过蓝牙向ｐｏｓ机发送ＡＰＤＵ指令
     *
     * @param apduCmd APDU指令
     * @return 返回结果
     */
    @Override
    public byte[] sendApduCmd(byte[] apduCmd, long timeout) throws TimeoutException, ConnectException, TransportException {
        Log.w("ccks", "bluetoothdevice sendApduCmd! ");
        byte[] retResult;
        // Timeout, connection and transport exceptions come from this SDK call and propagate to
        // the caller.
        retResult = mCalvotroReader.requestRfmSentApduCmd(apduCmd, timeout);
        Log.w("ccks", "bluetoothdevice sendApduCmd! RETURN RESULT is : " + retResult);
        return retResult;
    }

}
