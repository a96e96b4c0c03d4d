package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply about an order.
 */
public class QueryOrderInfoResponse extends BaseResponse<Object> {
}
