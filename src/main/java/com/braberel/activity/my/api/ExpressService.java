package com.braberel.activity.my.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.ExpressDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The express companies a return parcel can be sent with (ExpressFirmActivity). The tree names no path
 * for the list: the one below is assumed.
 */
public interface ExpressService {

    /** The companies in common use (commList) and all of them (expressCompanyList). */
    @GET("getExpCompanyList")
    Call<SimpleResp<ExpressDataEntity>> getExpressList();
}
