package com.calvotro.bleSdk;

/**
 * Maps TPSClient.ClientMode (PLAIN = 1, SECURE = 2) to the case BleCallbackDispatcher.onConnectBt
 * switches on: index mode - 1.
 */
final class StateMap {
    static final int[] modeCases = {1, 2};

    private StateMap() {
    }
}
