package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of applying for (or getting back) a virtual card.
 */
public class ApplyCardResponse extends BaseResponse<Object> {
}
