/*
 * Marker event with no fields; receiving an instance is the whole signal.
 */
package com.belvabex.common.event;

public class ShopCartEvent {

    public ShopCartEvent() {

    }
}
