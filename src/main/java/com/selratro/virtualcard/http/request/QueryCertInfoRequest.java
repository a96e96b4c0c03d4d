package com.selratro.virtualcard.http.request;

/**
 * Request body asking about an applied electronic certificate.
 */
public class QueryCertInfoRequest {
}
