/*
 * Declares the Retrofit calls behind the face passage pages: reading the owner's face record,
 * saving its enabled status, saving the face image, and listing door devices linked to the face.
 * The paths are taken from UrlConstants.
 */
package com.belvabex.applet.face.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.applet.face.bean.FaceInfo;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Describe:接口
 */

public interface FacePassageService {

    @GET(UrlConstants.getOwnerFaceInfo)
    Call<SimpleResp<FaceInfo>> getOwnerFaceInfo();

    @PUT(UrlConstants.saveOwnerFaceStatus)
    Call<SimpleResp<String>> saveOwnerFaceStatus(@Query("faceStatus") String faceStatus);

    /**
     * Both overloads hit the same path; this one sends only facePicUrl, while the other sends
     * every map entry as a query parameter.
     */
    @POST(UrlConstants.saveOwnerFaceImage)
    Call<SimpleResp<FaceInfo>> saveOwnerFaceImage(@Query("facePicUrl") String facePicUrl);

    @POST(UrlConstants.saveOwnerFaceImage)
    Call<SimpleResp<FaceInfo>> saveOwnerFaceImage(@QueryMap HashMap<String, Object> map);

    //人脸门禁设备列表
    @GET(UrlConstants.faceDoorNameList)
    Call<SimpleListResp<String>> getFaceDoorNameList();
}
