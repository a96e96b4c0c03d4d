package com.belvabex.butler.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.etc.bean.EtcCardInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.butler.telephone.model.TelephoneResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit endpoints of the butler screens (convenience telephones, ETC card application).
 */
public interface ButlerService {

    /**
     * 便民电话: the project's service numbers and the public ones.
     */
    @GET("communityTel/getTelList")
    Observable<SimpleResp<TelephoneResp>> getTelephoneList();

    /**
     * 预约时间: the open flag, days and time slots offered for an appointment.
     */
    @GET("server/serverTime/{communityStoreSubjectId}")
    Call<SimpleResp<QueryTimeResp>> queryTime(@Path("communityStoreSubjectId") String subjectId);

    /**
     * ETC卡种类
     */
    @GET("citicEtc/queryCardType")
    Call<SimpleResp<List<EtcCardInfo>>> queryCardType();
}
