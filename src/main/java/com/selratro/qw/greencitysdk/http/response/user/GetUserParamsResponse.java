package com.selratro.qw.greencitysdk.http.response.user;

import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.util.Map;

/**
 *@类 名： GetUserParamsResponse
 */

public class GetUserParamsResponse extends BaseResponse<Map<String,Object>> {
}
