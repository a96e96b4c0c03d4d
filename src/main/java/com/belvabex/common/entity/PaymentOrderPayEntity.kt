/*
 * Describes an order awaiting payment; Serializable, so it can pass through Java serialization.
 */
package com.belvabex.common.entity

import java.io.Serializable

/**
 * The money amount is a String, so callers must parse it before doing arithmetic.
 */
data class PaymentOrderPayEntity(val orderId:String,
                                 val payType: ArrayList<Int>,
                                 val shouldPayMoney:String,
                                 val payCategory:String,
                                 val paymentsBusinessType:String):Serializable
