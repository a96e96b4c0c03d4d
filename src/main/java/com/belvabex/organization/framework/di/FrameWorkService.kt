/*
 * Exposes the remote organization, structure, authorization and hardware-access endpoints as one
 * injectable object. Every method forwards its arguments unchanged to a proxy that RetrofitManager
 * builds from the FrameWorkApi interface, and returns that proxy's Observable as it is. Parsing,
 * threading and error handling are left to the proxy and to whoever subscribes. The only state is
 * that lazily built proxy, and no set-up call is needed before using any method.
 */
package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.hx.communityforhkyn.model.domain.AccountDetailDto

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope makes the injector hand out one instance within that scope, so the proxy below
 * is built at most once there rather than once per injection point.
 */
@Singleton
class FrameWorkService @Inject constructor(): FrameWorkApi {

    /**
     * Kotlin's default lazy is synchronized, so the first method call from any thread builds the
     * proxy exactly once and later calls reuse it. The proxy has the same interface type this
     * class implements, which is why each override can delegate one-to-one.
     */
    private val frameWorkService: FrameWorkApi by lazy { RetrofitManager.createService(FrameWorkApi::class.java) }

    /**
     * Paging values travel as strings, so the caller formats curPage and pageSize; nothing here
     * checks that they are numeric or positive.
     */
    override fun getNoHouseUserList(orgId: String, houseId: String, curPage: String, pageSize: String): Observable<SimplePagedListResp<AuthUserData>>
            = frameWorkService.getNoHouseUserList(orgId, houseId, curPage, pageSize)

    /**
     * isAuth is the only Int filter, and it is passed through with the string filters without any
     * range check.
     */
    override fun getHardWareUserList(orgId: String, subCode: String, keyword: String, houseId: String, isAuth: Int, curPage: String, pageSize: String): Observable<SimplePagedListResp<AuthUserData>>
            = frameWorkService.getHardWareUserList(orgId, subCode, keyword, houseId, isAuth, curPage, pageSize)

    /**
     * The same OperatorHardWareAuth type is the argument for both adding and removing, so one
     * request shape serves both directions.
     */
    override fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>
            = frameWorkService.addHardWareAuth(operatorAuthUser)

    override fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>
            = frameWorkService.removeHardWareAuth(operatorAuthUser)

    override fun getAuthHardWareList(orgId: String, houseId: String): Observable<SimpleListResp<AuthHardWareData>>
            = frameWorkService.getAuthHardWareList(orgId, houseId)

    /**
     * Move and delete share OperatorAuthUser, whose targetHouseIds and houseId default to null;
     * fields left null are handed over as null, because this class adds no defaults.
     */
    override fun moveAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp>
            = frameWorkService.moveAuthHouseUserList(operatorAuthUser)

    /**
     * OperatorAddAuthUser carries a mutable userIds list that is passed by reference, so changes
     * made to it before subscription are not isolated here.
     */
    override fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp>
            = frameWorkService.addAuthHouseUserList(operatorAuthUser)

    override fun deleteAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp>
            = frameWorkService.deleteAuthHouseUserList(operatorAuthUser)

    override fun getAuthHouseUserList(orgId: String, houseId: String): Observable<SimpleListResp<AuthUserData>>
            = frameWorkService.getAuthHouseUserList(orgId, houseId)

    override fun getAuthHouse(orgId: String): Observable<SimpleListResp<AuthHouseData>>
            = frameWorkService.getAuthHouse(orgId)

    override fun searchStrucrUserInfo(orgId: String, keyword: String, curPage: String, pageSize: String): Observable<SimplePagedListResp<UserInfo>>
            = frameWorkService.searchStrucrUserInfo(orgId, keyword, curPage, pageSize)

    override fun getAuthOrgStructList(orgId: String, roleId: String, structId: String): Observable<SimpleResp<OrgStruct>>
            = frameWorkService.getAuthOrgStructList(orgId, roleId, structId)

    override fun getTopOrgStructByOrgId(orgId: String): Observable<SimpleResp<TopOrgStruct>>
            = frameWorkService.getTopOrgStructByOrgId(orgId)

    override fun getOrgStructByStructId(orgId: String, structId: String): Observable<SimpleResp<TopOrgStruct>>
            = frameWorkService.getOrgStructByStructId(orgId, structId)

    override fun getOrgStructList(orgId: String, structId: String): Observable<SimpleListResp<StructInfo>>
            = frameWorkService.getOrgStructList(orgId, structId)

    /**
     * The map is passed as it is, so its keys must already match what the proxy expects; an empty
     * map is forwarded without complaint.
     */
    override fun delStructUserInfo(orgNodeUpLoadBean: Map<String, String>): Observable<BaseResp>
            = frameWorkService.delStructUserInfo(orgNodeUpLoadBean)

    override fun moveStructUserInfo(orgNodeUpLoadBean: Map<String, String>): Observable<BaseResp>
            = frameWorkService.moveStructUserInfo(orgNodeUpLoadBean)

    override fun getApproveUserInfo(orgId: String, keyword: String): Observable<SimpleListResp<UserInfo>>
            = frameWorkService.getApproveUserInfo(orgId, keyword)

    /**
     * userList is a single string rather than a list, so any joining of several ids must happen
     * before this call.
     */
    override fun commitApproveInfo(orgId: String, userList: String, approveStatus: String): Observable<BaseResp>
            = frameWorkService.commitApproveInfo(orgId, userList, approveStatus)

    override fun insertStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp>
            = frameWorkService.insertStructInfo(orgId, structName, structId)

    override fun updateStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp>
            = frameWorkService.updateStructInfo(orgId, structName, structId)

    /**
     * structIdLists is likewise one string that the caller has already assembled.
     */
    override fun delStructInfo(orgId: String, structIdLists: String): Observable<BaseResp>
            = frameWorkService.delStructInfo(orgId, structIdLists)

    override fun moveStructInfo(orgId: String, structIdLists: String, structId: String): Observable<BaseResp>
            = frameWorkService.moveStructInfo(orgId, structIdLists, structId)

    override fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String): Observable<SimpleListResp<UserInfo>>
            = frameWorkService.getAlreadyAuthUserList(orgId, roleId, keyword)

    override fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Observable<BaseResp>
            = frameWorkService.removeStructUserAuth(orgId, roleId, structUserIdLists)

    override fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Observable<BaseResp>
            = frameWorkService.insertStructUserAuth(orgId, roleId, structUserIdLists, structIdLists)

    override fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String, curPage: String, pageSize: String): Observable<SimplePagedListResp<UserInfo>>
            = frameWorkService.getAuthSearchUserList(orgId, roleId, keyword, curPage, pageSize)

    /**
     * Returns a Boolean wrapped in SimpleResp, unlike the write calls, which return a bare
     * BaseResp.
     */
    override fun checkNeedRescindGFBank(orgId: String): Observable<SimpleResp<Boolean>>
            = frameWorkService.checkNeedRescindGFBank(orgId)

    /**
     * The only call with no arguments; nothing here narrows which account's details are returned.
     */
    override fun getGFAccountDetail(): Observable<SimpleListResp<AccountDetailDto>>
            = frameWorkService.getGFAccountDetail()
}
