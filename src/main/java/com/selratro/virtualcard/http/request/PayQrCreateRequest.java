package com.selratro.virtualcard.http.request;

/**
 * Request body of a personal payment QR code.
 */
public class PayQrCreateRequest {
}
