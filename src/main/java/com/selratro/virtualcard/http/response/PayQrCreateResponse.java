package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of a personal payment QR code request.
 */
public class PayQrCreateResponse extends BaseResponse<Object> {
}
