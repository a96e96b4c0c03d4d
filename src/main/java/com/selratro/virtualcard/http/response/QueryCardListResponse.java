package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply listing the user's virtual cards.
 */
public class QueryCardListResponse extends BaseResponse<Object> {
}
