/*
 * Shared constants for a BLE exchange: service and characteristic UUID strings, two four-character
 * status codes, and two integer operation codes.
 */
package com.selratro.locksdk.constant;

public class BleConstant {

    public static final String SERVICE_UUID = "F000FFF0-0451-4000-B000-000000000000";
    public static final String CHARACTRISTIC_UUID = "F000FFF1-0451-4000-B000-000000000000";

    public static final String SUCCESS_COMMAND = "9000";
    public static final String DOOR_OPENING_COMMAND = "9001";

    public static final int DO_READ_RANDOM = 1;
    public static final int DO_OPEN_DOOR = 2;
}
