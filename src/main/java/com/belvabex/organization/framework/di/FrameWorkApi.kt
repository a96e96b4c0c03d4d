/*
 * Declares the Retrofit HTTP contract for organization-structure management, house and hardware
 * permission assignment, and electronic-account checks. Each path is a compile-time constant in
 * the companion object so that it can be used inside the method annotations. GET methods send
 * their arguments as query parameters, form POSTs send them as url-encoded fields, and the
 * remaining POSTs send one request object as the body. Every method returns an RxJava Observable
 * of a response wrapper, and with the RxJava call adapter a request is sent only when that
 * Observable is subscribed, once per subscription.
 */
package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.hx.communityforhkyn.model.domain.AccountDetailDto

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit's create builds the implementation from these annotations, so a method's request
 * changes only by editing its annotations, parameter types or return type.
 */
interface FrameWorkApi {

    /**
     * The paths have no leading slash, so Retrofit resolves them against the base URL, which must
     * end in a slash. They must stay const val because annotation arguments have to be
     * compile-time constants.
     */
    companion object {
        //获取当前orgStruct列表
        const val GetOrgStructList = "orgStruct/getOrgStructList"
        //新增orgStruct列表
        const val InsertStructInfo = "orgStruct/insertStructInfo"
        //删除orgStruct列表
        const val DelStructInfo = "orgStruct/delStructInfo"
        //移动orgStruct列表
        const val MoveStructInfo = "orgStruct/moveStructInfo"
        //更新orgStruct列表
        const val UpdateStructInfo = "orgStruct/updateStructInfo"
        //搜索组织架构下用户
        const val SearchStrucrUserInfo = "orgStruct/searchStrucrUserInfo"
        //新增组织架构用户
        const val InsertStructUserAuth = "orgStruct/insertStructUserAuth"
        //获取最高组织架构
        const val GetTopOrgStructByOrgId = "orgStruct/getTopOrgStructByOrgId"
        //移动组织架构用户
        const val MoveStructUserInfo = "orgStruct/moveStructUserInfo"
        //删除组织架构用户
        const val DelStructUserInfo = "orgStruct/delStructUserInfo"
        //获取已认证用户列表
        const val GetAlreadyAuthUserList = "orgStruct/getAlreadyAuthUserList"
        //返回某一架构(包括根组织架构)下的所有用户
        const val GetAuthOrgStructList = "orgStruct/getAuthOrgStructList"
        //返回某一架构(包括根组织架构)下带关键字的所有用户
        const val GetAuthSearchUserList = "orgStruct/getAuthSearchUserList"
        //移除某架构的组织权限
        const val RemoveStructUserAuth = "orgStruct/removeStructUserAuth"
        //如果当前组织架构返回空集合，则档前组织是个人
        const val GetOrgStructByStructId = "orgStruct/getOrgStructByStructId"
        //查询审核人员
        const val GetApproveUserInfo = "orgStruct/getApproveUserInfo"
        //提交审核人员
        const val CommitApproveInfo = "orgStruct/commitApproveInfo"

        /**
         * 智家管理权限
         */
        const val GetAuthHouse = "org/house/property/asset/list"
        /**
         * These house-user paths share their prefix with GetAuthHouse. Add, delete and move are
         * sent as request bodies rather than as form fields (see the methods below).
         */
        const val GetAuthHouseUserList = "org/house/property/user/list"
        const val AddAuthHouseUserList = "org/house/property/user/insert"
        const val DeleteAuthHouseUserList = "org/house/property/user/delete"
        const val MoveAuthHouseUserList = "org/house/property/user/move"

        /**
         * 获取当前机构申请的智家硬件
         */
        const val AuthHardWareList = "org/house/property/intelligent/hardware/list"
        /**
         * 添加硬件、获取该硬件下的权限用户
         */
        const val AddHardWareAuth = "org/house/property/intelligent/hardware/auth/add"
        /**
         * 移除硬件权限
         */
        const val RemoveHardWareAuth = "org/house/property/intelligent/hardware/auth/remove"
        /**
         * 搜索该硬件下的区域及房屋用户
         */
        const val GetHardWareUserList = "org/house/property/intelligent/hardware/user/list"
        /**
         * 无房
         */
        const val GetNoHouseUserList = "org/house/property/nohouse/user/list"
        /*
         * 电子账户详情
         */
        const val GFAccountDetail = "gfBank/gfAccountDetail"
        /*
         * 检查是否需要解约电子账户
         */
        const val CheckNeedRescindGFBank = "gfBank/checkGfAccount"
    }

    /**
     * Both arguments go in the query string in parameter order. For example, orgId 7 and structId
     * 3 give orgStruct/getOrgStructList?orgId=7&structId=3, and the reply is a list of StructInfo.
     */
    @GET(GetOrgStructList)
    abstract fun getOrgStructList(@Query("orgId") orgId:String,@Query("structId") structId:String):Observable<SimpleListResp<StructInfo>>

    @FormUrlEncoded
    @POST(InsertStructInfo)
    abstract fun insertStructInfo(@Field("orgId") orgId:String,
                                  @Field("structName") structName:String,
                                  @Field("structId") structId:String):Observable<BaseResp>
    /**
     * structIdLists is a single field, so the caller must already have joined several ids into one
     * string. The separator is decided outside this interface.
     */
    @FormUrlEncoded
    @POST(DelStructInfo)
    abstract fun delStructInfo(@Field("orgId") orgId:String,@Field("structIdLists") structIdLists:String):Observable<BaseResp>
    @FormUrlEncoded
    @POST(MoveStructInfo)
    abstract fun moveStructInfo(@Field("orgId") orgId:String,@Field("structIdLists") structIdLists:String,@Field("structId") structId:String):Observable<BaseResp>
    @FormUrlEncoded
    @POST(UpdateStructInfo)
    abstract fun updateStructInfo(@Field("orgId") orgId:String,@Field("structName") structName:String,@Field("structId") structId:String):Observable<BaseResp>
    /**
     * Paging arguments are strings, so callers convert page numbers themselves. For example, the
     * first page of 20 is curPage "1" and pageSize "20", and the reply wraps one page of UserInfo.
     */
    @GET(SearchStrucrUserInfo)
    abstract fun searchStrucrUserInfo(@Query("orgId") orgId:String,@Query("keyword") keyword:String,
                                      @Query("curPage") curPage:String,@Query("pageSize") pageSize:String):Observable<SimplePagedListResp<UserInfo>>
    /**
     * Sends roleId together with the user id list and the structure id list. Both lists use the
     * same single-string encoding as delStructInfo.
     */
    @FormUrlEncoded
    @POST(InsertStructUserAuth)
    abstract fun insertStructUserAuth(@Field("orgId") orgId:String,
                                      @Field("roleId") roleId:String,
                                      @Field("structUserIdLists") structUserIdLists:String,
                                      @Field("structIdLists") structIdLists:String):Observable<BaseResp>
    /**
     * Returns one TopOrgStruct wrapped in SimpleResp rather than a list.
     */
    @GET(GetTopOrgStructByOrgId)
    abstract fun getTopOrgStructByOrgId(@Query("orgId") orgId:String):Observable<SimpleResp<TopOrgStruct>>
    /**
     * Each map entry becomes one form field, so the keys must match the field names the server
     * expects. delStructUserInfo below uses the same mechanism.
     */
    @FormUrlEncoded
    @POST(MoveStructUserInfo)
    abstract fun moveStructUserInfo(@FieldMap orgNodeUpLoadBean:Map<String, String>):Observable<BaseResp>
    @FormUrlEncoded
    @POST(DelStructUserInfo)
    abstract fun delStructUserInfo(@FieldMap orgNodeUpLoadBean:Map<String, String>):Observable<BaseResp>
    /**
     * This call is unpaged, so the whole list comes back in one SimpleListResp.
     * getAuthSearchUserList instead takes curPage and pageSize.
     */
    @GET(GetAlreadyAuthUserList)
    fun getAlreadyAuthUserList(@Query("orgId") orgId:String,@Query("roleId") roleId:String,@Query("keyword") keyword:String):Observable<SimpleListResp<UserInfo>>
    @GET(GetAuthOrgStructList)
    fun getAuthOrgStructList(@Query("orgId") orgId:String,@Query("roleId") roleId:String,@Query("structId") structId:String):Observable<SimpleResp<OrgStruct>>
    @GET(GetAuthSearchUserList)
    fun getAuthSearchUserList(@Query("orgId") orgId:String,@Query("roleId") roleId:String,@Query("keyword") keyword:String,
                              @Query("curPage") curPage:String,@Query("pageSize") pageSize:String):Observable<SimplePagedListResp<UserInfo>>
    @FormUrlEncoded
    @POST(RemoveStructUserAuth)
    fun removeStructUserAuth(@Field("orgId") orgId:String,@Field("roleId") roleId:String, @Field("structUserIdLists") structUserIdLists:String):Observable<BaseResp>
    /**
     * Shares the TopOrgStruct reply type with getTopOrgStructByOrgId but also passes structId.
     */
    @GET(GetOrgStructByStructId)
    fun getOrgStructByStructId(@Query("orgId")orgId:String,@Query("structId")structId:String):Observable<SimpleResp<TopOrgStruct>>
    @GET(GetApproveUserInfo)
    fun getApproveUserInfo(@Query("orgId")orgId: String,@Query("keyword")keyword: String):Observable<SimpleListResp<UserInfo>>
    /**
     * The wire name is userLists while the Kotlin parameter is userList. Renaming the parameter
     * leaves the request unchanged; changing the annotation value does not.
     */
    @FormUrlEncoded
    @POST(CommitApproveInfo)
    fun commitApproveInfo(@Field("orgId")orgId: String,@Field("userLists")userList:String,@Field("approveStatus")approveStatus:String):Observable<BaseResp>

    @GET(GetAuthHouse)
    fun getAuthHouse(@Query("orgId")orgId: String):Observable<SimpleListResp<AuthHouseData>>
    @GET(GetAuthHouseUserList)
    fun getAuthHouseUserList(@Query("orgId")orgId: String,@Query("houseId")houseId: String):Observable<SimpleListResp<AuthUserData>>
    @POST(AddAuthHouseUserList)
    fun addAuthHouseUserList(@Body operatorAuthUser: OperatorAddAuthUser):Observable<BaseResp>
    @POST(DeleteAuthHouseUserList)
    fun deleteAuthHouseUserList(@Body operatorAuthUser: OperatorAuthUser):Observable<BaseResp>
    @POST(MoveAuthHouseUserList)
    fun moveAuthHouseUserList(@Body operatorAuthUser: OperatorAuthUser):Observable<BaseResp>

    @GET(AuthHardWareList)
    fun getAuthHardWareList(@Query("orgId")orgId: String,@Query("houseId")houseId: String):Observable<SimpleListResp<AuthHardWareData>>
    /**
     * Add and remove post the same OperatorHardWareAuth type; only the path differs.
     */
    @POST(AddHardWareAuth)
    fun addHardWareAuth(@Body operatorAuthUser: OperatorHardWareAuth):Observable<BaseResp>
    @POST(RemoveHardWareAuth)
    fun removeHardWareAuth(@Body operatorAuthUser: OperatorHardWareAuth):Observable<BaseResp>
    /**
     * isAuth is an Int here, so Retrofit sends its decimal text; for example, 1 becomes isAuth=1.
     * The AuthUserData items in the reply carry isAuth as a String.
     */
    @GET(GetHardWareUserList)
    fun getHardWareUserList(@Query("orgId") orgId:String, @Query("subCode") subCode:String,
                            @Query("keyword")keyword:String, @Query("houseId")houseId:String,
                            @Query("isAuth")isAuth:Int,
                            @Query("curPage") curPage:String, @Query("pageSize") pageSize:String):Observable<SimplePagedListResp<AuthUserData>>
    /**
     * Pages the same way as getHardWareUserList but filters only by orgId and houseId.
     */
    @GET(GetNoHouseUserList)
    fun getNoHouseUserList(@Query("orgId") orgId:String, @Query("houseId") houseId:String,
                            @Query("curPage") curPage:String, @Query("pageSize") pageSize:String):Observable<SimplePagedListResp<AuthUserData>>

    /**
     * Takes no parameters, so nothing in the request line itself identifies the account.
     */
    @GET(GFAccountDetail)
    fun getGFAccountDetail(): Observable<SimpleListResp<AccountDetailDto>>

    /**
     * The answer is a single Boolean inside SimpleResp, keyed only by orgId.
     */
    @GET(CheckNeedRescindGFBank)
    fun checkNeedRescindGFBank(@Query("orgId") orgId:String): Observable<SimpleResp<Boolean>>
}
