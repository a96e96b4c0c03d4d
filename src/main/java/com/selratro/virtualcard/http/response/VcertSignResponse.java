package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply with the signed electronic certificate.
 */
public class VcertSignResponse extends BaseResponse<Object> {
}
