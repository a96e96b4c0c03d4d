package com.belvabex.xflc.main.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.braberel.activity.server.goneout.ThingGoneOutListInfo;
import com.braberel.activity.server.goneout.ThingsGoneOutInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Server calls of the service screens. */
public interface ServeService {

    /** One page of the votes (surveys) of the community; type 1 is what the vote list asks for. */
    @GET("neighbor/vote/list")
    Call<SimplePagedListResp<NeighbourDetailBean>> getVoteList(@Query("type") int type, @Query("curPage") int page, @Query("pageSize") int size);

    /** Registers goods to be taken out; the answer holds the new entry with its pass code. */
    @FormUrlEncoded
    @POST("goodsOut/generateOutInfo")
    Call<SimpleResp<ThingsGoneOutInfo>> generateOutInfo(@Field("goods") String goods, @Field("planOutDate") String planOutDate,
                                                      @Field("planOutTime") String planOutTime, @Field("goodsImg") String goodsImg);

    @GET("goodsOut/getOutInfo")
    Call<SimpleResp<ThingsGoneOutInfo>> getOutInfo(@Query("goodsOutId") String goodsOutId);

    /** One page of the user's goods-out records. */
    @GET("goodsOut/listOutInfo")
    Call<SimplePagedListResp<ThingGoneOutListInfo>> listOutInfo(@Query("userId") String userId, @Query("curPage") int page, @Query("pageSize") int size);
}
