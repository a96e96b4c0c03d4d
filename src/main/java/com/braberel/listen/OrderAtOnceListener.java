package com.braberel.listen;

/**
 * Told when the pay bar of the order confirmation is tapped to place the order.
 */
public interface OrderAtOnceListener {
    void clickListener();
}
