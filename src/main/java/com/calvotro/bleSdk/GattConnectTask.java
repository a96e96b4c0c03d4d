/*
 * Runnable that calls connectGatt on the manager's adapter with autoConnect off and stores the
 * returned handle in manager.gatt.
 */
package com.calvotro.bleSdk;

final class GattConnectTask implements Runnable {
    private BaseDeviceManager manager;

    GattConnectTask(BaseDeviceManager m) {
        this.manager = m;
    }

    @Override
    public final void run() {
        this.manager.gatt = this.manager.adapter.connectGatt(this.manager.context, false, this.manager.gattCallback);
    }
}
