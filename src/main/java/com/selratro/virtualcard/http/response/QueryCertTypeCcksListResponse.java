package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply listing the electronic certificate types.
 */
public class QueryCertTypeCcksListResponse extends BaseResponse<Object> {
}
