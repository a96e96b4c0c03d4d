/*
 * Callback with no arguments, signalling that a checked state changed.
 */
package com.welravik.property.payment;

public interface OnCheckedChangeListener {
    void onCheckedChange();
}
