/*
 * Declares the resident-information endpoints as Retrofit calls: read the basic record, read the
 * option dictionaries, check text for banned words and send an updated record.
 */
package com.lannelor.information.ui.api;

import com.lannelor.information.ui.bean.CodeWordBean;
import com.lannelor.information.ui.bean.FilterInfo;
import com.lannelor.information.ui.bean.UserInfoBean;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取基本信息
     */
    @GET("personInfo/getBasicUserInfo")
    Call<SimpleResp<UserInfoBean>> getBasicUserInfo();

    /**
     * 获取字典项
     */
    @GET("personInfo/getInitCodeWordList")
    Call<SimpleResp<CodeWordBean>> getInitCodeWordList();

    /**
     * 敏感词过滤
     */
    @POST("message/filterInfo")
    Call<SimpleResp<FilterInfo>> filter(@Query("inputWord") String inputWord);

    /**
     * 更新基本信息
     */
    @Multipart
    @POST("personInfo/updateBasicUserInfo")
    Call<BaseResp> updateBasicUserInfo(@PartMap Map<String, RequestBody> params);
}
