package com.braberel.listen;

/**
 * Listener the address list of the payment page registers for its rows (removal of an address).
 */
public interface ReMoveLocListen {
}
