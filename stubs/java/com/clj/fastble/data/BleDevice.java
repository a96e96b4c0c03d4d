// Stand-in for FastBle (not served by any registry): a device seen by a scan (address, name, signal, record).
package com.clj.fastble.data;

import java.util.Arrays;

public class BleDevice {
    private final String mac;
    private final String name;
    private final int rssi;
    private final byte[] scanRecord;

    /**
     * Built from an address and a name here, whereas FastBle's BleDevice wraps an Android
     * BluetoothDevice and takes its name from it.
     */
    public BleDevice(String mac, String name, int rssi, byte[] scanRecord) {
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    /** Same device = same address. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BleDevice)) {
            return false;
        }
        BleDevice other = (BleDevice) o;
        return mac == null ? other.mac == null : mac.equals(other.mac);
    }

    @Override
    public int hashCode() {
        return mac == null ? 0 : mac.hashCode();
    }

    @Override
    public String toString() {
        return "BleDevice{mac=" + mac + ", name=" + name + ", rssi=" + rssi
                + ", scanRecord=" + Arrays.toString(scanRecord) + "}";
    }
}
