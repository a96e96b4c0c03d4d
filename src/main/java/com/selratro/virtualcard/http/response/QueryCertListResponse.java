package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply listing the user's electronic certificates.
 */
public class QueryCertListResponse extends BaseResponse<Object> {
}
