/*
 * Retrofit endpoints for door access: a GET that returns the door list wrapped in SimpleResp, and
 * a form-encoded POST that sends log fields as key-value pairs.
 */
package com.belvabex.applet.door.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.applet.door.bean.BleDoorResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DoorService {
  @GET(UrlConstant.BLE_GET_DOOR_INFO)
  Call<SimpleResp<BleDoorResp>> getDoorInfo();

  @FormUrlEncoded
  @POST(UrlConstant.BLE_ADD_LOG)
  Call<SimpleResp> saveLog(@FieldMap Map<String, String> params);
}
