/*
 * Groups a prepaid charge's amount, account, method and business type, all as strings.
 */
package com.belvabex.common.entity

data class PrepayCharge(val amount:String,
                        val accountId:String,
                        val method:String,
                        val paymentsBusinessType:String)
