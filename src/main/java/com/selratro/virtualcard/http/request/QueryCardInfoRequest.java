package com.selratro.virtualcard.http.request;

/**
 * Request body asking what an applied virtual card was issued with.
 */
public class QueryCardInfoRequest {
}
