package com.selratro.virtualcard.http.request;

/**
 * Request body confirming a payment to a scanned merchant.
 */
public class ScanMerPaymentRequest {
}
