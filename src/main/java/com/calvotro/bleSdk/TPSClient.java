/*
 * Wraps the shared TPSDeviceManager for callers. Each request goes through dispatch, which first
 * stores the response callback under its numeric command code in a BleCallbackDispatcher and then
 * calls the manager method for that code. Events from the manager come back through that same
 * dispatcher, which the constructor installs as the manager's listener. The static parseDeviceInfo
 * decodes the tag-length-value bytes a device reports into a BleDeviceVisualInfo. The mode field
 * moves between the two ClientMode values on connect and reconnect requests.
 */
package com.calvotro.bleSdk;

import android.content.Context;

import com.calvotro.bleSdk.bean.BleDeviceVisualInfo;
import com.calvotro.bleSdk.callback.BleEventListener;
import com.calvotro.bleSdk.callback.CommandCallback;
import com.calvotro.bleSdk.callback.ConnectCallback;
import com.calvotro.bleSdk.callback.ResponseCallback;

/**
 * 蓝牙客户端
 */
public class TPSClient {
    /**
     * Package-visible so classes in this package can read it; dispatch sets it to PLAIN on a
     * connect (1001) and to SECURE on a reconnect (1003).
     */
    int mode = ClientMode.PLAIN;
    private TPSDeviceManager deviceManager;
    /**
     * Built with a reference to this client; it stores the per-command callbacks given to dispatch
     * and the register methods, and it is also the listener handed to the manager.
     */
    private BleEventListener callback = new BleCallbackDispatcher(this);

    public TPSClient(Context context) {
        // getInstance keeps one manager per process, so every client created in the process talks
        // to the same instance; only the first call's context is used to build it.
        deviceManager = TPSDeviceManager.getInstance(context);
        deviceManager.setEventListener(callback);
    }

    /**
     * Reads the input as a run of records: one tag byte, one unsigned length byte (0 to 255), then
     * that many value bytes. Known tags are copied into a new BleDeviceVisualInfo. For example,
     * [01 03 41 42 43 0C 01 5A] gives model "ABC" (i goes from 0 to 5) and battery byte 0x5A (i
     * goes from 5 to 8). A null input returns null, not an empty object.
     */
    public static BleDeviceVisualInfo parseDeviceInfo(byte[] devBleData) {
        BleDeviceVisualInfo deviceInfo = new BleDeviceVisualInfo();

        if (devBleData == null) {
            return null;
        } else {
            int i = 0;
            byte tag = 0;
            int tag_len = 0;
            int tlvLen = devBleData.length;
            byte[] tag_value = null;

            // The loop stops when i reaches the end exactly. A record whose length runs past the
            // end makes arraycopy throw, and a lone trailing tag byte makes the length read throw.
            // Both are caught below, so the fields decoded so far are still returned.
            while (i < tlvLen) {
                try {
                    /**
                     * 获取TAG标识
                     */
                    tag = devBleData[i++];
                    /**
                     * 获取TAG内容的长度
                     */
                    tag_len = devBleData[i++] & 0xFF;
                    // The mask on the length byte keeps values 0x80 to 0xFF positive, so a length
                    // byte of 0xC8 means 200 value bytes, not -56.
                    tag_value = new byte[tag_len];
                    /**
                     * 获取TAG内容
                     */
                    System.arraycopy(devBleData, i, tag_value, 0, tag_len);
                    i += tag_len;
                    switch (tag) {
                        case 0x01: // PROD_MODEL 型号
                            // String fields are decoded with the platform default charset, as new
                            // String(byte[]) does.
                            deviceInfo.setStrProdModel(new String(tag_value));
                            break;
                        case 0x02: // PROD_HW_VER 硬件版本
                            // Each single-byte field stores 0xEF when its record is empty and only
                            // the first value byte when the record is longer; the same rule is
                            // repeated for every one-byte tag below.
                            if (tag_len == 0) {
                                deviceInfo.setBytProdHwVer((byte) 0xEF);
                            } else {
                                deviceInfo.setBytProdHwVer(tag_value[0]);
                            }
                            break;
                        case 0x03: // PROD_PN 零件号
                            deviceInfo.setStrProdPn(new String(tag_value));
                            break;
                        case 0x04: // PROD_SN 序列号
                            deviceInfo.setStrProdSn(new String(tag_value));
                            break;
                        case 0x05: // PROD_SW_VER 软件版本
                            if (tag_len == 0) {
                                deviceInfo.setBytProdSwVer((byte) 0xEF);
                            } else {
                                deviceInfo.setBytProdSwVer(tag_value[0]);
                            }
                            break;
                        case 0x06: // SYS_FLAG 系统标识
                            if (tag_len == 0) {
                                deviceInfo.setBytSysFlag((byte) 0xEF);
                            } else {
                                deviceInfo.setBytSysFlag(tag_value[0]);
                            }
                            break;
                        case 0x07: // CHIP_UID 芯片唯一ID
                            // The value array freshly allocated for this record is stored, so it
                            // shares no storage with devBleData.
                            deviceInfo.setBytChipUid(tag_value);
                            break;
                        case 0x08: // BT_AUTH 蓝牙认证状态锁
                            deviceInfo.setStrBtAuth(new String(tag_value));
                            break;
                        case 0x09: // BT_NAME 蓝牙广播名
                            deviceInfo.setStrBtName(new String(tag_value));
                            break;
                        case 0x0A: // BT_PIN 蓝牙配对码
                            deviceInfo.setStrBtPin(new String(tag_value));
                            break;
                        case 0x0B: // BT_ADDR 蓝牙 MAC 地址
                            deviceInfo.setStrBtAddr(new String(tag_value));
                            break;
                        case 0x0C: // VOLT_PERCENT 剩余电量
                            if (tag_len == 0) {
                                deviceInfo.setBytVoltPercent((byte) 0xEF);
                            } else {
                                deviceInfo.setBytVoltPercent(tag_value[0]);
                            }
                            break;
                        case 0x0D: // CHG_STATE 充电状态
                            if (tag_len == 0) {
                                deviceInfo.setBytChgState((byte) 0xEF);
                            } else {
                                deviceInfo.setBytChgState(tag_value[0]);
                            }
                            break;
                        case 0x20: // TDK_VER 传输密钥版本
                            if (tag_len == 0) {
                                deviceInfo.setBytTdkVer((byte) 0xEF);
                            } else {
                                deviceInfo.setBytTdkVer(tag_value[0]);
                            }
                            break;
                        case 0x22: // AMK_VER 应用主密钥版本
                            if (tag_len == 0) {
                                deviceInfo.setBytAmkVer((byte) 0xEF);
                            } else {
                                deviceInfo.setBytAmkVer(tag_value[0]);
                            }
                            break;
                        // Unknown tags need no handling because i has already been moved past
                        // their value bytes.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // An exception ends only the walk; the partly filled object is still returned.
                    e.printStackTrace();
                    break;
                }
            }

            return deviceInfo;
        }
    }

    /**
     * 按命令码分发请求
     */
    public final void dispatch(byte[] data, int recevice, ResponseCallback callback) {
        // The callback is stored under the code before anything is sent. A code outside the cases
        // below still stores it but sends nothing.
        this.callback.registerSendCallback(recevice, callback);
        switch (recevice) {
            case 1000:
                deviceManager.sendApdu(data);
                break;
            case 1001: /* 连接蓝牙设备 */
                Thread tid = Thread.currentThread();
                String stid = tid.getName();
                mode = ClientMode.PLAIN;
                // For a connect, the data bytes hold the device address text, rebuilt into a
                // String with the default charset.
                deviceManager.connect(new String(data));
                break;
            case 1003: /* 重新连接设备 */
                // A reconnect switches the client to SECURE, while a fresh connect puts it back to
                // PLAIN.
                mode = ClientMode.SECURE;
                deviceManager.reconnect();
                break;
            case 1004:
                deviceManager.requestConnectState();
                break;
            case 1005:
                // Only the first data byte is passed, so data must hold at least one byte for this
                // code.
                deviceManager.searchCard(data[0]);
                break;
            case 1006:
                deviceManager.closeRfm();
                break;
        }
    }

    public final void registerConnectCallback(ConnectCallback callback) {
        // Connect callbacks are stored under 1004, the same code the connection-state query uses
        // in dispatch.
        this.callback.registerConnectCallback(1004, callback);
    }

    public final void registerCallback(int command, CommandCallback callback) {
        this.callback.registerDeviceInfoCallback(command, callback);
        deviceManager.onCallbackRegistered();
    }

    public final void reset() {
        deviceManager.reset();
    }

    public final void release() {
        deviceManager.release();
    }

    /**
     * 客户端支持的两种模式
     */
    public static final class ClientMode {
        public static final int PLAIN = 1;
        public static final int SECURE = 2;
        private static final int[] VALUES = {PLAIN, SECURE};

        protected ClientMode() {
        }

        /**
         * Hands out a copy, so a caller changing the returned array cannot alter VALUES.
         */
        public static int[] getValues() {
            return VALUES.clone();
        }
    }
}
