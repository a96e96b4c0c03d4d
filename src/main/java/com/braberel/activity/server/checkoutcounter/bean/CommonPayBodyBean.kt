package com.braberel.activity.server.checkoutcounter.bean

/**
 * Body of payment/payment/payOrder: the orders, how they are paid (moneyType) and the device
 * facts the risk control reads.
 */
class CommonPayBodyBean {
    var businessType: String? = null
    var orderIds: List<String>? = null
    var payCategory: String? = null
    var moneyType: String? = null
    var password: String? = null
    var accountBalance: String? = null
    var bankAccount: String? = null
    var deviceBankId: String? = null
    var simCardNumber: String? = null
    var simCardNum: Int = 0
    var deviceType: String? = null
    var deviceName: String? = null
    var mac: String? = null
}
