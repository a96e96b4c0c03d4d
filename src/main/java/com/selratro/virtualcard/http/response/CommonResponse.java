package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply without payload; only retCode counts.
 */
public class CommonResponse extends BaseResponse<Object> {
}
