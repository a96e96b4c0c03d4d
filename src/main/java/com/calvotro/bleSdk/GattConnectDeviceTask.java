/*
 * Runnable that opens a GATT connection to the given BluetoothDevice with autoConnect off, using
 * the manager's context and gattCallback, and stores the returned handle in manager.gatt.
 */
package com.calvotro.bleSdk;

import android.bluetooth.BluetoothDevice;

final class GattConnectDeviceTask implements Runnable {
    private BaseDeviceManager manager;
    private BluetoothDevice device;

    GattConnectDeviceTask(BaseDeviceManager m, BluetoothDevice device) {
        this.manager = m;
        this.device = device;
    }

    @Override
    public final void run() {
        this.manager.gatt = this.device.connectGatt(this.manager.context, false, this.manager.gattCallback);
    }
}
