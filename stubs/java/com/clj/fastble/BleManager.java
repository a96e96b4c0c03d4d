// Stand-in for FastBle (not served by any registry): this build has no Bluetooth LE radio to drive. Whether
// Bluetooth is on is asked of the platform's BluetoothAdapter; a scan finds no device (it finishes with an
// empty list), connecting fails with a BleException, and notify/write fail as the device is not connected.
// As with the library, callbacks arrive on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;

public class BleManager {
    private static final String TAG = "FastBle";
    private static final BleManager INSTANCE = new BleManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private boolean logEnabled;
    private int reConnectCount;
    private long reConnectInterval;
    private int operateTimeout = 5000;
    private long connectOverTime = 10000;
    private volatile BleScanState scanState = BleScanState.STATE_IDLE;

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }

    public BleManager enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    /**
     * These values are stored but never read, because no connect attempt is made; connectOverTime
     * is likewise unused.
     */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        this.reConnectCount = count;
        this.reConnectInterval = intervalMillis;
        return this;
    }

    public int getOperateTimeout() {
        return operateTimeout;
    }

    public BleManager setOperateTimeout(int timeoutMillis) {
        this.operateTimeout = timeoutMillis;
        return this;
    }

    public BleManager setConnectOverTime(long timeoutMillis) {
        this.connectOverTime = timeoutMillis;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRuleConfig = config;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            return;
        }
        try {
            adapter.enable();
        } catch (RuntimeException e) {
            log("enableBluetooth failed: " + e);
        }
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /** Nothing can be found without a radio: the scan starts (if Bluetooth is on) and finishes empty. */
    public void scan(final BleScanCallback callback) {
        // The scan ignores its timeout and finishes at once, never calls onScanning and never
        // reports STATE_SCANNING. With Bluetooth off it still calls onScanFinished, whereas
        // FastBle stops after onScanStarted(false).
        final boolean started = isBlueEnable();
        log("scan (timeout " + scanRuleConfig.getScanTimeOut() + " ms), started=" + started);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(started);
                scanState = BleScanState.STATE_IDLE;
                callback.onScanFinished(new ArrayList<BleDevice>());
            }
        });
    }

    public void cancelScan() {
        scanState = BleScanState.STATE_IDLE;
    }

    public void connect(final BleDevice device, final BleGattCallback callback) {
        // onStartConnect is called even with Bluetooth off, where FastBle calls only
        // onConnectFail. Unlike FastBle's connect, this one returns no BluetoothGatt.
        final BleException error = isBlueEnable()
                ? new BleException(BleException.ERROR_CODE_CONNECT, "device not found: " + device)
                : new BleException(BleException.ERROR_CODE_BLUETOOTH_UNAVAILABLE, "Bluetooth not enabled");
        log("connect " + device + " failed: " + error);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
                callback.onConnectFail(device, error);
            }
        });
    }

    public void connect(String mac, BleGattCallback callback) {
        connect(new BleDevice(mac, null, 0, null), callback);
    }

    public boolean isConnected(BleDevice device) {
        return false;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        return null;
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, final BleNotifyCallback callback) {
        final BleException error = notConnected(device);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onNotifyFailure(error);
            }
        });
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String notifyUuid) {
        return false;
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        write(device, serviceUuid, writeUuid, data, true, callback);
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, boolean split,
                      final BleWriteCallback callback) {
        // data and split are ignored, so the failure is always "not connected", while FastBle
        // first reports null data as a failure of its own.
        final BleException error = notConnected(device);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteFailure(error);
            }
        });
    }

    public void disconnectAllDevice() {
    }

    public void destroy() {
        scanState = BleScanState.STATE_IDLE;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static BleException notConnected(BleDevice device) {
        return new BleException(BleException.ERROR_CODE_NOT_CONNECTED, "device not connected: " + device);
    }

    private static BluetoothAdapter adapter() {
        try {
            return BluetoothAdapter.getDefaultAdapter();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void post(Runnable task) {
        mainHandler.post(task);
    }

    private void log(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }
}
