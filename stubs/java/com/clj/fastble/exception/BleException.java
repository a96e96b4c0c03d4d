// Stand-in for FastBle (not served by any registry): a failed Bluetooth operation, with code and description.
package com.clj.fastble.exception;

public class BleException {
    /** Bluetooth is off or not present. */
    public static final int ERROR_CODE_BLUETOOTH_UNAVAILABLE = 1;
    /** The device was not found or could not be connected. */
    public static final int ERROR_CODE_CONNECT = 2;
    /** The operation needs a connected device. */
    public static final int ERROR_CODE_NOT_CONNECTED = 3;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description='" + description + "'}";
    }
}
