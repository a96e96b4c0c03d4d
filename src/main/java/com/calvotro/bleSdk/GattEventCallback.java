/*
 * Turns BluetoothGattCallback events into Message objects posted to the manager's handler. In each
 * message, what is an event code and obj is either the notified bytes or the BluetoothGatt. Each
 * event builds a new Message and stores it in the shared manager.message field before sending it.
 */
package com.calvotro.bleSdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.util.Log;

import com.calvotro.bleSdk.utils.HexAscByteUtil;

final class GattEventCallback extends BluetoothGattCallback {
    private BaseDeviceManager manager;

    GattEventCallback(BaseDeviceManager m) {
        this.manager = m;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications are forwarded as what 4 only while BaseDeviceManager.enabled is set;
        // otherwise they are dropped.
        if (BaseDeviceManager.enabled) {
            this.manager.message = new Message();
            this.manager.message.what = 4;
            byte[] data = characteristic.getValue();
            if (BaseDeviceManager.logEnabled) {
                Log.i("onCharacteristicChanged", HexAscByteUtil.byteArr2HexStr(data));
            }

            this.manager.message.obj = data;
            this.manager.handler.sendMessage(this.manager.message);
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int oldStates, int newStates) {
        Log.i("onConnectionStateChange", "oldStatus=" + oldStates + " NewStates=" + newStates);
        // Android passes the operation status as the second argument and the new state as the
        // third. When the second is 0, a new state of 2 posts what 1 and 0 posts what 2. Any other
        // new state, such as 1, still sends a message, with what left at 0.
        if (oldStates == 0) {
            this.manager.message = new Message();
            if (newStates == 2) {
                this.manager.message.what = 1;
            } else if (newStates == 0) {
                Log.i("onConnectionStateChange", "Disconnected from GATT server.");
                this.manager.message.what = 2;
            }
        } else if (this.manager.connectState == 2) {
            Log.i("onConnectionStateChange", "disConnect failed.");
            this.manager.message = new Message();
            this.manager.message.what = 7;
        } else if (this.manager.connectState == 0) {
            this.manager.message = new Message();
            Log.i("onConnectionStateChange", "Connect failed.");
            this.manager.message.what = 6;
        } else {
            return;
        }

        this.manager.message.obj = gatt;
        this.manager.handler.sendMessage(this.manager.message);
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        this.manager.message = new Message();
        this.manager.message.obj = gatt;
        // Discovery success posts what 3; any other status posts what 8.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.w("onServicesDiscovered", "received: " + status);
            this.manager.message.what = 3;
        } else {
            Log.e("onServicesDiscovered", "received: failed");
            this.manager.message.what = 8;
        }

        this.manager.handler.sendMessage(this.manager.message);
    }
}
