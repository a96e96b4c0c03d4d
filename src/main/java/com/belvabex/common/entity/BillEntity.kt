/*
 * Serializable bill record holding the billing period, late fee, shown amount and id, each a
 * nullable string.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class BillEntity(
        val strBillingEndTime: String?,
        val strBillingStartTime: String?,
        val lateFee: String?,
        val showMoney: String?,
        val chargeBillId: String?
) : Serializable
