/*
 * Declares the Retrofit calls for rating an order. Two GET calls load the order detail and its
 * existing rating by order id, and one form POST sends a new rating. Each call takes its
 * parameters as a map.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.braberel.domain.OrderDetailAppraiseBean;
import com.braberel.domain.OrderDetailForCommentBean;
import com.belvabex.common.constant.UrlConstants;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CommentService {
    /**
     * The query map becomes URL parameters, and the answer's data is parsed into the detail bean.
     */
    @GET(UrlConstants.getOrderDetailByOrderId)
    Call<SimpleResp<OrderDetailForCommentBean>> getOrderDetailByOrderId(@QueryMap Map<String, String> params);

    @GET(UrlConstants.getOrderAppraiseByOrderId)
    Call<SimpleResp<OrderDetailAppraiseBean>> getOrderAppraiseByOrderId(@QueryMap Map<String, String> params);

    /**
     * Sends the map as form fields. Its raw SimpleResp answer carries only the status and message,
     * with no typed data.
     */
    @FormUrlEncoded
    @POST(UrlConstants.serviceRating)
    Call<SimpleResp> serviceRating(@FieldMap Map<String, String> params);
}
