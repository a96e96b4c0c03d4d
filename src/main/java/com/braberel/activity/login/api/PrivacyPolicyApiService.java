package com.braberel.activity.login.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 隐私政策API
 */

public interface PrivacyPolicyApiService {
    /**
     * 查询最新协议修改时间
     */
    @GET(PrivacyPolicyUrlConstants.AGREEMENT_UPDATE)
    Call<SimpleResp<String>> getUpdateTime(@Query("agreementType") int agreementType);
}
