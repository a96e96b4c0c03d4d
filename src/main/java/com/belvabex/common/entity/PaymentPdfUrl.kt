/*
 * Wraps a single PDF URL that may be null, so callers must check.
 */
package com.belvabex.common.entity

data class PaymentPdfUrl (val pdfUrl:String?)
