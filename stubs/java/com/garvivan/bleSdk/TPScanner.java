package com.garvivan.bleSdk;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the TPS Bluetooth card-reader SDK's BLE scanner. No reader device is present: it
 * never scans, so its scan callback (handed TPS devices by BleScanCallback2) is never called.
 */
public class TPScanner {
    ScanCallback scanCallback;

    /** Receives each TPS reader found by a scan. */
    public interface ScanCallback {
        void onReceiveScanDevice(BluetoothDevice device, int rssi, byte[] scanRecord);
    }
}
