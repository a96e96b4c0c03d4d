package com.selratro.virtualcard.http.request;

/**
 * Request body applying for (or getting back) an electronic certificate.
 */
public class ApplyElectronCardRequest {
}
