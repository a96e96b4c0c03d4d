package com.selratro.virtualcard.http.request;

/**
 * Request body asking for a signed electronic certificate.
 */
public class VcertSignRequest {
}
