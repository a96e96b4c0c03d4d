/*
 * Carries the address chosen on the pick-up address screen, together with the list position the
 * opener passed in.
 */
package com.braberel.activity.business;

public class ProductSelfAddressEvent {
    String info;
    int position;

    public ProductSelfAddressEvent(String info, int position) {
        this.info = info;
        this.position = position;
    }
}
