package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of applying for (or getting back) an electronic certificate.
 */
public class ApplyElectronCardResponse extends BaseResponse<Object> {
}
