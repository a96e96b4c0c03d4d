package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply about an applied electronic certificate.
 */
public class QueryCertInfoResponse extends BaseResponse<Object> {
}
