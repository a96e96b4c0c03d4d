/*
 * Acts as a factory function for CheckoutCounterService: each invocation asks RetrofitManager to
 * create the service from its interface class.
 */
package com.braberel.activity.server.checkoutcounter

import cn.com.uama.retrofitmanager.RetrofitManager
import com.braberel.activity.server.checkoutcounter.api.CheckoutCounterService

object CheckoutCounterApiServiceProvider : () -> CheckoutCounterService {
    override fun invoke(): CheckoutCounterService {
        return RetrofitManager.createService(CheckoutCounterService::class.java)
    }
}
