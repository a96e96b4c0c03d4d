/*
 * Declares Retrofit lookup calls, each returning a Call that wraps a SimpleResp of the entity
 * type, which the caller must enqueue or execute. Paths are resolved against the Retrofit base
 * URL.
 */
package com.belvabex.common.event;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.entity.InformationEntity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PassCodeInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JumpService {

    @GET("visitor/info")
    Call<SimpleResp<PassCodeInfo>> getVisitorInfo(@Query("visitorId") String id);

    @GET("shippingAddress/getShippingAddress")
    Call<SimpleResp<MyReceiverAddress>> getShippingAddress(@Query("addrId") String id);

    @GET("knowledgeInfo/getKnowledgeInfoDetail")
    Call<SimpleResp<InformationEntity>> getKnowledgeInfo(@Query("knowledgeId") String id);

    /**
     * A POST with the id sent as a query parameter and no body; the payload comes back as a plain
     * String.
     */
    @POST("knowledgeInfo/updatePartyBuildingInfoRead")
    Call<SimpleResp<String>> updatePartyBuildingInfoRead(@Query("id") String id);

    /**
     * Each map entry becomes a query parameter, so the caller chooses the keys.
     */
    @GET("code/pageId")
    Call<SimpleResp<CommonJumpBean>> getOtherInfo(@QueryMap Map<String, String> queryMap);

    /**
     * The id is substituted into the path, so id 42 requests express/42, URL-encoded by default.
     */
    @GET("express/{id}")
    Call<SimpleResp<ExpressMailBean>> getExpById(@Path("id") String id);


}
