/*
 * Declares the Retrofit endpoints for the organization module, each mapped to a relative path
 * constant in the companion object and resolved against the Retrofit base URL. Reads use GET with
 * query parameters. Writes use POST with form-encoded fields, except changeCurrentOrg, which puts
 * orgId in the URL path and sends no form fields. Most calls return an RxJava Observable of a
 * response wrapper (SimpleResp, SimpleListResp, SimplePagedListResp or plain BaseResp); only
 * getOrgTypeList returns a Retrofit Call.
 */
package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MineOrganizationApi {

    @GET(GetCityList)
    fun getCityList(): Observable<SimpleListResp<CityInfo>>


    @GET(GetOrgTagListPath)
    fun getOrgTagList(
        @Query("communityIds") communityIds: List<String>
    ): Observable<SimpleListResp<OrgType>>

    /**
     * 二级目录列表接口
     */
    @GET(SecondMenuListBySuperior)
    fun getSecondMenuListBySuperior(
        @Query("orgId") orgId: String,
        @Query("menuId") menuId: String
    ): Observable<SimpleResp<SecondMenuListData>>

    /**
     * The query name comes from a constant that resolves to orgTagIds, and the list expands the
     * same way as in getOrgTagList.
     */
    @GET(GetOrgTagAttributePath)
    fun getOrgTagAttribute(
        @Query(GetOrgTagAttributeOrgTagIds) orgTagIds: List<String>
    ): Observable<SimpleListResp<OrgTypeOtherInfo>>


    @GET(SearchCommunityPath)
    fun searchCommunity(
            @Query("keyword") keyword: String,
            @Query("areaId") areaId: String,
            @Query("curPage") curPage: String,
            @Query("pageSize") pageSize: String,
            @Query("longitude") longitude: String,
            @Query("latitude") latitude: String,
            @Query("tagId") tagId: String
    ): Observable<SimplePagedListResp<ProjectInfo>>

    @GET(SearchHousePath)
    fun searchHouse(
            @Query("communityId") communityId: String
    ): Observable<SimpleListResp<HouseInfo>>

    /**
     * Takes the same input as searchHouse and differs from it only in path.
     */
    @GET(searchHomeHousePath)
    fun searchHomeHouse(
            @Query("communityId") communityId: String
    ): Observable<SimpleListResp<HouseInfo>>

    @GET(SearchOrgInfoListPath)
    fun searchOrgInfoList(
            @Query("keyword") keyword: String,
            @Query("communityId") communityId: String
    ): Observable<SimpleListResp<SearchOrgInfo>>

    /**
     * Uses the same path as searchOrgInfoList. The only difference in the request is the extra
     * tagId parameter.
     */
    @GET(SearchOrgInfoListPath)
    fun searchPartyOrgList(
        @Query("keyword") keyword: String,
        @Query("communityId") communityId: String,
        @Query("tagId") tagId: String
    ): Observable<SimpleListResp<SearchOrgInfo>>


    @GET(MyOrgAccountHome)
    fun getMyOrgAccountHome(@Query("orgId") orgId: String): Observable<SimpleResp<AccountInfo>>


    @GET(GetChangeManageMsg)
    fun getChangeManageMsg(@Query("orgId") orgId: String): Observable<SimpleResp<String>>

    @POST(UpdateOrgInfoPath)
    @FormUrlEncoded
    fun updateOrgInfo(@FieldMap params: Map<String, String>): Observable<BaseResp>


    @GET(GetOrgInfoByIdPath)
    fun getOrgInfoById(@Query("orgId") orgId: String): Observable<SimpleResp<Organization>>

    @GET(GetOrgAddressListPath)
    fun getOrgAddressList(@Query("orgId") orgId: String): Observable<SimpleListResp<OrgAddress>>

    @GET(GetOrgInfoListPath)
    fun getOrgInfoList(): Observable<SimpleListResp<Organization>>

    /**
     * Returns a Call rather than an Observable, so the request runs only when the caller executes
     * or enqueues it.
     */
    @GET(OrgTypeList)
    fun getOrgTypeList(@Query("typeId") typeId: String): Call<SimpleListResp<TagListInfo>>?

    @FormUrlEncoded
    @POST(OrgApply)
    fun orgApply(@Field("orgId") orgId: String, @Field("userType") userType: String, @Field("communityId") communityId: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(SendCode)
    fun sendCode(@Field("orgId") orgId: String, @Field("phone") phone: String, @Field("type") type: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(VerifyCode)
    fun verifyCode(@Field("phone") phone: String, @Field("verCode") verCode: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(UpdateManager)
    fun updateManager(@Field("userId") userId: String, @Field("orgId") orgId: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(ChangeOrgDefaultHouse)
    fun changeOrgDefaultHouse(@Field("orgId") orgId: String, @Field("houseId") houseId: String, @Field("operateStatus") operateStatus: String): Observable<BaseResp>

    @POST(ChangeCurrentOrgPath)
    fun changeCurrentOrg(@Path("orgId") orgId: String): Observable<SimpleResp<OrgAddress>>

    /**
     * These are const val because annotation arguments must be compile-time constants. None starts
     * with a slash, so Retrofit appends each one to the base URL's path instead of replacing that
     * path.
     */
    companion object {
        const val GetCityList = "common/getCityList"
        const val SendCode = "common/sendCode"
        const val VerifyCode = "common/verifyCode"
        const val GetChangeManageMsg = "orgInfo/getChangeManageMsg"
        const val UpdateManager = "orgInfo/updateManager"
        const val OrgTypeList = "orgInfo/getOrgTagSelect"
        const val OrgApply = "orgInfo/orgApply"
        const val ChangeOrgDefaultHouse = "orgInfo/changeOrgDefaultHouse"


        const val MyOrgAccountHome = "orgStruct/myOrgAccountHome"
        const val SecondMenuListBySuperior = "orgStruct/secondMenuListBySuperior"

        const val GetOrgTagListPath = "orgInfo/getOrgTagList"
        const val GetOrgTagAttributePath = "orgInfo/getOrgTagAttribute"
        // This constant is a query parameter name, not a path.
        const val GetOrgTagAttributeOrgTagIds = "orgTagIds"
        const val SearchCommunityPath = "orgInfo/searchCommunity"
        const val SearchHousePath = "orgInfo/searchHouse"
        const val searchHomeHousePath = "orgInfo/searchHomeHouse"
        const val SearchOrgInfoListPath = "orgInfo/searchOrgInfoListByCommunity"
        const val UpdateOrgInfoPath = "orgInfo/updateOrgInfo"
        const val GetOrgInfoByIdPath = "orgInfo/getOrgDataById"
        const val GetOrgAddressListPath = "orgInfo/getOrgAddressList"
        const val GetOrgInfoListPath = "orgInfo/getOrgInfoList"
        // {orgId} must match the @Path name used in changeCurrentOrg, or Retrofit rejects the
        // method when it builds the request.
        const val ChangeCurrentOrgPath = "orgInfo/changeCurrentOrg/{orgId}"

    }
}
