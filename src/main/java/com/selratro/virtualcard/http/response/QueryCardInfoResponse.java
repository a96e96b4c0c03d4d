package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply about an applied virtual card.
 */
public class QueryCardInfoResponse extends BaseResponse<Object> {
}
