/*
 * Payload of both wallet payment calls, every field as a string.
 */
package com.braberel.activity.server.checkoutcounter.bean

data class WalletPaymentResult(
    val status: String,
    val message: String,
    val passwordWrongCount: String,
    val userAccountMoney: String
)
