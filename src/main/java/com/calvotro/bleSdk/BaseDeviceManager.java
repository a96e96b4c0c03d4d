package com.calvotro.bleSdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvotro.bleSdk.callback.BleEventListener;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the TPS Bluetooth card-reader SDK's device manager (the base class of
 * TPSDeviceManager that drives the BLE link to the reader). No reader device is present: a connect
 * or reconnect answers "not connected", a card search finds no card, closing the RF module fails,
 * and sending data or asking for device info reports the link as lost. desCrypt is plain DES/3DES.
 */
public abstract class BaseDeviceManager {
    static boolean enabled;
    static boolean logEnabled;
    static boolean debugMode;

    Context context;
    BluetoothDevice adapter;
    BluetoothGatt gatt;
    BluetoothGattCallback gattCallback;
    Handler handler;
    Message message;
    int connectState;

    protected int deviceMode = TPSDeviceManager.DeviceMode.PLAIN;
    protected byte[] cipherKey;
    protected int protocol;
    protected int blockSize;
    protected int state = DeviceState.IDLE;
    protected Transport transport = new Transport();

    private BleEventListener eventListener;

    protected BaseDeviceManager(Context context) {
        this.context = context;
        this.gattCallback = new GattEventCallback(this);
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setEventListener(BleEventListener listener) {
        this.eventListener = listener;
    }

    public void connect(String address) {
        eventListener.onConnectBt(false);
    }

    public void reconnect() {
        eventListener.onConnectBt(false);
    }

    public void requestConnectState() {
        eventListener.onConnectStateChanged(0);
    }

    public void searchCard(byte param) {
        eventListener.onRfmSearchCard(false, null, null);
    }

    public void closeRfm() {
        eventListener.onRfmPowered(false);
    }

    public void onCallbackRegistered() {
        eventListener.onConnectionLost(false);
    }

    public void reset() {
    }

    public void release() {
    }

    protected void sendData(byte[] data) {
        eventListener.onConnectionLost(false);
    }

    protected abstract void onDataReceived(byte[] response);

    /**
     * mode 1: DES encrypt, 2: DES decrypt, 3: 3DES encrypt with a 16-byte key; one 8-byte block.
     */
    protected void desCrypt(int mode, byte[] output, byte[] input, byte[] key) {
        try {
            Cipher cipher;
            if (mode == 3) {
                byte[] k = new byte[24];
                System.arraycopy(key, 0, k, 0, 16);
                System.arraycopy(key, 0, k, 16, 8);
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
            } else {
                cipher = Cipher.getInstance("DES/ECB/NoPadding");
                cipher.init(mode == 2 ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"));
            }
            System.arraycopy(cipher.doFinal(input, 0, 8), 0, output, 0, 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Link-layer packing of the SDK; the stand-in passes the frame through. */
    protected static class Transport {
        public byte[] pack(byte[] data) {
            return data;
        }
    }

    public static final class DeviceState {
        public static final int IDLE = 1;
        public static final int READY = 2;
    }

    /** Maps a DeviceState (index state - 1) to the case TPSDeviceManager.onDataReceived handles. */
    static final class StateTable {
        static final int[] table = {0, 2};
    }
}
