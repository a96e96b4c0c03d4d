package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.domain.SeckillItemBean;
import com.braberel.domain.SeckillTabBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The flash-sale and group-buy sessions (by areaCode) and the products of one session
 * (by discountGroupId).
 */
public interface SeckillService {

    @GET("seckill/getSeckillTabs")
    Call<SimpleListResp<SeckillTabBean>> getSeckillTabs(@QueryMap Map<String, String> params);

    @GET("seckill/getSeckillProducts")
    Call<SimpleListResp<SeckillItemBean>> getSeckillProducts(@QueryMap Map<String, String> params);
}
