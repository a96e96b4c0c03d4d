/*
 * Filters BLE scan results so that only advertisements carrying a TPS marker reach the scanner's
 * callback. onLeScan walks the scan record's length-type-data structures and forwards the device,
 * RSSI and raw record once a marker is found. Nothing is forwarded while scanner.scanCallback is
 * null.
 */
package com.garvivan.bleSdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class BleScanCallback2 implements BluetoothAdapter.LeScanCallback {
    private TPScanner scanner;

    BleScanCallback2(TPScanner scanner) {
        this.scanner = scanner;
    }


    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

        if (this.scanner.scanCallback != null) {


            //类型为0xFF的广播数据中第5，6个字节为0x54 0x50时才为 TPS 蓝牙设备

            boolean isTPS = false;
            int skip = 0;

            // Each structure is a length byte followed by that many bytes, type first, so the next
            // one starts length+1 further on. A zero length, or one running past the end, stops
            // the walk. Example: [02 01 06 07 FF ...] has structures at 0 and 3.
            for (int index = 0; index < scanRecord.length; index = index + skip + 1) {

                skip = scanRecord[index] & 0xFF;
                if (skip == 0 || index + skip >= scanRecord.length) {
                    break;
                }
                final int type = scanRecord[index + 1];

                //类型为0表示广播数据结束
                if (type == 0) {
                    break;
                }

                // The type is read as a signed byte, so -1 is 0xFF. Requiring a length of 5 or
                // more keeps index+5 inside the structure.
                if (type == -1 && skip >= 5) {
                    // 广播第5字节 为54
                    if (scanRecord[index + 4] == 0x54) {
                        //广播第6字节为0x50
                        if (scanRecord[index + 5] == 0x50) {
                            // The flag is never cleared by later structures, so one match anywhere
                            // is enough.
                            isTPS = true;
                        }
                    }
                }
            }

            if (isTPS) {
                this.scanner.scanCallback.onReceiveScanDevice(device, rssi, scanRecord);
            }
        }

    }
}
