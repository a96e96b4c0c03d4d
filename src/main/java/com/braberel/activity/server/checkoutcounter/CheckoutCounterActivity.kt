package com.braberel.activity.server.checkoutcounter

import android.os.Bundle

/**
 * The checkout screen that the route /uama_main/CheckoutCounterActivity names and the order,
 * parking and payment screens open; its body is OrderPaymentActivity.
 */
class CheckoutCounterActivity : OrderPaymentActivity() {
    companion object {
        fun createParamBundle(
                orderId: String, payBusiness: String,
                payCategory: String, shouldPayMoney: String,
                onlinePayMethods: ArrayList<Int>, showOfflinePay: Boolean,
                showAlertWhenPayLater: Boolean): Bundle =
                OrderPaymentActivity.createParamBundle(orderId, payBusiness, payCategory, shouldPayMoney,
                        onlinePayMethods, showOfflinePay, showAlertWhenPayLater)
    }
}
