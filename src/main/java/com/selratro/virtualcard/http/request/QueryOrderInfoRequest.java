package com.selratro.virtualcard.http.request;

/**
 * Request body asking about an order.
 */
public class QueryOrderInfoRequest {
}
