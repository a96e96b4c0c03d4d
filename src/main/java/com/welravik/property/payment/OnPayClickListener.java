/*
 * Callback that receives the payment type chosen in the payment dialog.
 */
package com.welravik.property.payment;

public interface OnPayClickListener {
    void onPayClick(int payType);
}
