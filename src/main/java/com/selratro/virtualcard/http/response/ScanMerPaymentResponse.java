package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply confirming a payment to a scanned merchant.
 */
public class ScanMerPaymentResponse extends BaseResponse<Object> {
}
