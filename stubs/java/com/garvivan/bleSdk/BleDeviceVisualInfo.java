package com.garvivan.bleSdk;

/**
 * Stand-in for the TPS Bluetooth card-reader SDK's device info (no members are used).
 */
public class BleDeviceVisualInfo {
}
