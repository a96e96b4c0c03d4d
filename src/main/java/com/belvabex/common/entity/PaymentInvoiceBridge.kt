/*
 * Wraps one invoice id string in a data class with value equality.
 */
package com.belvabex.common.entity

data class PaymentInvoiceBridge (val invoiceId:String)
