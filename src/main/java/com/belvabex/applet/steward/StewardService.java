/*
 * Retrofit interface with a single GET to callButler/getButlerInfo, returning a SimpleResp
 * wrapping a Steward.
 */
package com.belvabex.applet.steward;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import retrofit2.Call;
import retrofit2.http.GET;

public interface StewardService {
    @GET("callButler/getButlerInfo")
    Call<SimpleResp<Steward>> getButlerInfo();
}
