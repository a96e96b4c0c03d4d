package com.belvabex.xflc.main.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.NeighbourDetailBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Server calls of the service screens. */
public interface ServeService {

    /** One page of the votes (surveys) of the community; type 1 is what the vote list asks for. */
    @GET("neighbor/vote/list")
    Call<SimplePagedListResp<NeighbourDetailBean>> getVoteList(@Query("type") int type, @Query("curPage") int page, @Query("pageSize") int size);
}
