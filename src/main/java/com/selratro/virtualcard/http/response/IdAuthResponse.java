package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of the identity check.
 */
public class IdAuthResponse extends BaseResponse<Object> {
}
