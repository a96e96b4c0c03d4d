/*
 * Retrofit interface for the voice assistant, with a GET that lists service types and a multipart
 * POST that submits a work order, both paths relative to the base URL of the Retrofit instance
 * that creates it.
 */
package com.belvabex.xflc.voice.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.xflc.voice.bean.ServiceBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface VoiceService {

    @GET(UrlConstants.QUERY_VOICE_SERVICE)
    Call<SimpleListResp<ServiceBean>> queryVoiceService();

    /**
     * Each map entry is sent as its own multipart part, named by its key.
     */
    @Multipart
    @POST(UrlConstants.COMMIT_VOICE_WORK_ORDER)
    Call<SimpleResp> insertVoiceOrderInfo(@PartMap Map<String, RequestBody> params);

}
