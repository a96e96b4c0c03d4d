/*
 * Declares the Retrofit call that fetches the user's parcel list.
 */
package com.belvabex.xflc.express.api;

import com.braberel.domain.resp.ExpressMailResp;
import com.belvabex.common.net.BaseRespCall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ExpressService {

    /**
     * 获取我的快递列表
     */
    @GET(ExpressConstants.MY_EXPRESS)
    Call<BaseRespCall<ExpressMailResp>> getMyExpress(@QueryMap Map<String, String> map);
}
