/*
 * Declares the Retrofit GET endpoints for the life section. Calling a method only builds a Call,
 * and the caller must execute or enqueue it to get the parsed body. Bodies come in three wrappers:
 * SimpleResp for one object, SimpleListResp for a plain list and SimplePagedListResp for one page
 * of items. Paged endpoints take curPage and pageSize as query parameters, and the knowledgeInfo
 * endpoints put a category code into the URL path.
 */
package com.belvabex.life.services;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.TypeInfo;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.entity.resp.LifeProductListResp;
import com.belvabex.life.home.classroom.entity.LifeClassroomHomeBean;
import com.belvabex.life.home.classroom.entity.LifeKnowledgeInfo;
import com.belvabex.life.home.finance.entity.LifeFinanceHomeBean;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LifeService {

    @GET("goods/getLifeHomePage")
    Call<SimpleResp<BusinessCircleResp>> getLifeBusinessHome();

    /**
     * Sends type, curPage, pageSize and maxSize as query parameters in that order; for example
     * type "1", page 1, size 10 and max 20 give ?type=1&curPage=1&pageSize=10&maxSize=20.
     */
    @GET("goods/getLifeHomePageProduct")
    Call<SimpleResp<LifeProductListResp>> getLifeBusinessType(@Query("type") String type,
                                                            @Query("curPage") int curPage, @Query("pageSize") int pageSize,
                                                            @Query("maxSize") int maxSize);

    @GET("goods/getPromotionListNew")
    Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> getRecommendList(@Query("curPage") int curPage,
                                                                                     @Query("pageSize") int pageSize);

    /**
     * Every entry of options becomes its own query parameter, so the caller chooses the paging and
     * filter keys itself.
     */
    @GET("shopGoods/getRecommendGoodsInfoList")
    Call<SimplePagedListResp<ProductDetailInfo>> getRecommendGoodList(@QueryMap Map<String, String> options);

    /**
     * The code argument replaces {code} in the path, so code "A1" requests
     * knowledgeInfo/getBankInfoType/A1.
     */
    @GET("knowledgeInfo/getBankInfoType/{code}")
    Call<SimpleListResp<TypeInfo>> queryBlueberryType(@Path("code") String code);

    @GET("knowledgeInfo/getBankInfoList/{code}")
    Call<SimplePagedListResp<RuleBean>> getBlueberryList(@Path("code") String code, @Query("codewordId") String codewordId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Requests the same URL as the overload above and also sends defCommunityId as an HTTP request
     * header.
     */
    @GET("knowledgeInfo/getBankInfoList/{code}")
    Call<SimplePagedListResp<RuleBean>> getBlueberryList(@Header("defCommunityId") String defCommunityId, @Path("code") String code, @Query("codewordId") String codewordId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("knowledgeInfo/getPartyBuildingList/{code}")
    Call<SimplePagedListResp<RuleBean>> getPartyBuildingList(@Path("code") String code, @Query("codewordId") String codewordId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("knowledgeInfo/getPartyBuildingInfoType/{code}")
    Call<SimpleListResp<TypeInfo>> getPartyBuildingInfoType(@Path("code") String code);

    @GET("communityBank/communityBankHome")
    Call<SimpleResp<LifeFinanceHomeBean>> queryCommunityBankHome();

    @GET("education/educationHome")
    Call<SimpleResp<LifeClassroomHomeBean>> queryEducationHome();

    @GET("education/themeActivities")
    Call<SimplePagedListResp<LifeKnowledgeInfo>> getClassroomList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("focusInfo/getRealTimeTabloidList")
    Call<SimplePagedListResp<FocusBean>> getTabloidList(@Query("curPage") int curPage,
                                                        @Query("pageSize") int pageSize);

}
