/*
 * Declares the data calls for organization structure, members, approvals, house groups, hardware
 * authorization and role binding, each returning an RxJava Observable. The nested NetWork class
 * implements them by forwarding every call to an injected FrameWorkService and adapting the reply
 * with one of four extension adapters, picked by the result type: pagedListTrans for PagedBean,
 * listTrans for List, trans for a single object or Boolean, and transBaseResp for BaseResp.
 * NetWork keeps no state of its own beyond the service reference. Most parameters go through as
 * given; only the member move/delete calls and delStructInfo reshape their input before sending.
 */
package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.google.gson.Gson
import com.hx.communityforhkyn.model.domain.AccountDetailDto
import com.belvabex.common.kotlin.extension.listTrans
import com.belvabex.common.kotlin.extension.pagedListTrans
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.kotlin.extension.transBaseResp

import io.reactivex.Observable

import javax.inject.Inject

interface FrameWorkRepository {

    /**
     * 获取组织下的 租户,公司 树形结构 默认 根结构 全部
     */
    fun getTopOrgStructByOrgId(orgId: String): Observable<TopOrgStruct>

    /**
     * 获取组织下的 租户,公司 树形结构
     */
    fun getOrgStructByStructId(orgId: String, structId: String): Observable<TopOrgStruct>

    /**
     * 获取组织管理页 团队中心数据
     */
    fun getOrgStructList(orgId: String, structId: String): Observable<List<StructInfo>>

    /**
     * 搜索组织结构成员
     */
    fun searchStructUserInfo(orgId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>>

    /**
     * 删除组织团队成员信息
     */
    fun delStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp>

    /**
     * 移动组织团队成员信息
     */
    fun moveStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp>

    /**
     * 查询待审核用户信息
     */
    fun getApproveUserInfo(orgId: String, keyword: String): Observable<List<UserInfo>>

    /**
     * 提交审核信息
     */
    fun commitApproveInfo(orgId: String, userList: String, approveStatus: String): Observable<BaseResp>


    /**
     * Returns the AuthHouseData list for an organization; the houseId values used by the other
     * house and hardware calls are passed in by the caller.
     */
    fun getAuthHouse(orgId: String): Observable<List<AuthHouseData>>

    /**
     * Returns the AuthUserData entries for one house within the organization.
     */
    fun getAuthHouseUserList(orgId: String, houseId: String): Observable<List<AuthUserData>>

    /**
     * 批量添加房屋组成员
     */
    fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp>

    /**
     * 批量删除房屋组成员
     */
    fun deleteAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp>


    /**
     * 获取组织结构树
     */
    fun getAuthOrgStructList(orgId: String, roleId: String, structId: String): Observable<OrgStruct>

    /**
     * 获取组织结构权限下的搜索系统权限
     */
    fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>>

    /**
     * 获取角色绑定的人
     */
    fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String): Observable<List<UserInfo>>

    /**
     * 移除角色绑定的人
     */
    fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Observable<BaseResp>

    /**
     * 添加角色绑定的人
     */
    fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Observable<BaseResp>

    /**
     * 移动房屋组成员
     */
    fun moveAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp>

    /**
     * 新增结构
     */
    fun insertStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp>

    /**
     * 编辑结构名
     */
    fun updateStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp>

    /**
     * 删除结构
     */
    fun delStructInfo(orgId: String, structIdLists: List<String>): Observable<BaseResp>

    /**
     * 移动结构
     */
    fun moveStructInfo(orgId: String, structIdLists: String, structId: String): Observable<BaseResp>

    /**
     * 硬件绑定页面 房屋大门 列表
     */
    fun getAuthHardWareList(orgId: String, houseId: String): Observable<List<AuthHardWareData>>

    /**
     * 硬件授权页面 授权用户列表(授权)
     */
    fun getNoHouseUserList(orgId: String, houseId: String, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>>

    /**
     * 硬件授权页面 授权用户列表(未授权｜已授权)
     */
    fun getHardWareUserList(orgId: String, subCode: String, keyword: String, houseId: String, isAuth: Int, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>>

    /**
     * 添加用户授权
     */
    fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>

    /**
     * 移除用户授权
     */
    fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>

    /**
     * Takes no organization id and returns a list of AccountDetailDto.
     */
    fun getGFAccountDetail(): Observable<List<AccountDetailDto>>

    /**
     * Emits a single Boolean for the given organization.
     */
    fun checkNeedRescindGFBank(orgId: String): Observable<Boolean>

    class NetWork @Inject constructor(private val frameWorkService: FrameWorkService) : FrameWorkRepository {
        // Paged call: curPage and pageSize are strings passed unchanged, and pagedListTrans adapts
        // the service reply into PagedBean<AuthUserData>.
        override fun getNoHouseUserList(orgId: String, houseId: String, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>> {
            return frameWorkService.getNoHouseUserList(orgId, houseId, curPage, pageSize).pagedListTrans()
        }

        override fun checkNeedRescindGFBank(orgId: String): Observable<Boolean> {
            // Uses trans rather than transBaseResp, so subscribers receive the Boolean value and
            // not a BaseResp.
            return frameWorkService.checkNeedRescindGFBank(orgId).trans()
        }

        override fun getGFAccountDetail(): Observable<List<AccountDetailDto>> {
            return frameWorkService.getGFAccountDetail().listTrans()
        }

        // isAuth is an Int forwarded unchanged; together with subCode and keyword it selects which
        // AuthUserData page the service returns.
        override fun getHardWareUserList(orgId: String, subCode: String, keyword: String, houseId: String, isAuth: Int, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>> {
            return frameWorkService.getHardWareUserList(orgId, subCode, keyword, houseId, isAuth, curPage, pageSize).pagedListTrans()
        }

        // addHardWareAuth and removeHardWareAuth send the same OperatorHardWareAuth type; only the
        // service method chosen differs.
        override fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
            return frameWorkService.addHardWareAuth(operatorAuthUser).transBaseResp()
        }

        override fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
            return frameWorkService.removeHardWareAuth(operatorAuthUser).transBaseResp()
        }

        override fun getAuthHardWareList(orgId: String, houseId: String): Observable<List<AuthHardWareData>> {
            return frameWorkService.getAuthHardWareList(orgId, houseId).listTrans()
        }

        // Move and delete take OperatorAuthUser, while add at addAuthHouseUserList takes
        // OperatorAddAuthUser, so each caller must build the matching request type.
        override fun moveAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
            return frameWorkService.moveAuthHouseUserList(operatorAuthUser).transBaseResp()
        }

        override fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp> {
            return frameWorkService.addAuthHouseUserList(operatorAuthUser).transBaseResp()
        }

        override fun deleteAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
            return frameWorkService.deleteAuthHouseUserList(operatorAuthUser).transBaseResp()
        }

        override fun getAuthHouseUserList(orgId: String, houseId: String): Observable<List<AuthUserData>> {
            return frameWorkService.getAuthHouseUserList(orgId, houseId).listTrans()
        }

        override fun getAuthHouse(orgId: String): Observable<List<AuthHouseData>> {
            return frameWorkService.getAuthHouse(orgId).listTrans()
        }

        override fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>> {
            return frameWorkService.getAuthSearchUserList(orgId, roleId, keyword, curPage, pageSize).pagedListTrans()
        }

        override fun searchStructUserInfo(orgId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>> {
            // Forwards to the service's searchStrucrUserInfo with the arguments in the same order.
            return frameWorkService.searchStrucrUserInfo(orgId, keyword, curPage, pageSize).pagedListTrans()
        }


        // Unlike getOrgStructByStructId it needs no structId, so it serves as the starting point
        // for the TopOrgStruct tree.
        override fun getTopOrgStructByOrgId(orgId: String): Observable<TopOrgStruct> {
            return frameWorkService.getTopOrgStructByOrgId(orgId).trans()
        }

        override fun getOrgStructByStructId(orgId: String, structId: String): Observable<TopOrgStruct> {
            return frameWorkService.getOrgStructByStructId(orgId, structId).trans()
        }

        override fun getOrgStructList(orgId: String, structId: String): Observable<List<StructInfo>> {
            return frameWorkService.getOrgStructList(orgId, structId).listTrans()
        }

        override fun delStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp> {
            // Sends getPostParams() instead of the bean itself, so structList and userList go as
            // JSON strings and destStructId is left out when null, empty or "0".
            return frameWorkService.delStructUserInfo(orgNodeUpLoadBean.getPostParams()).transBaseResp()
        }

        override fun moveStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp> {
            // Same form map as delStructUserInfo; here a usable destStructId must be set on the
            // bean, or the request carries none.
            return frameWorkService.moveStructUserInfo(orgNodeUpLoadBean.getPostParams()).transBaseResp()
        }

        override fun getApproveUserInfo(orgId: String, keyword: String): Observable<List<UserInfo>> {
            return frameWorkService.getApproveUserInfo(orgId, keyword).listTrans()
        }

        override fun commitApproveInfo(orgId: String, userList: String, approveStatus: String): Observable<BaseResp> {
            // userList and approveStatus are strings the caller formats; nothing here checks or
            // serializes them.
            return frameWorkService.commitApproveInfo(orgId, userList, approveStatus).transBaseResp()
        }

        override fun insertStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
            return frameWorkService.insertStructInfo(orgId, structName, structId).transBaseResp()
        }

        override fun updateStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
            return frameWorkService.updateStructInfo(orgId, structName, structId).transBaseResp()
        }

        override fun delStructInfo(orgId: String, structIdLists: List<String>): Observable<BaseResp> {
            // The only struct call that serializes its ids here: a list of "a" and "b" is sent as
            // the JSON text ["a","b"], and an empty list as [].
            return frameWorkService.delStructInfo(orgId, Gson().toJson(structIdLists)).transBaseResp()
        }

        override fun moveStructInfo(orgId: String, structIdLists: String, structId: String): Observable<BaseResp> {
            // Unlike delStructInfo, structIdLists is already a string here, so the caller must
            // serialize it.
            return frameWorkService.moveStructInfo(orgId, structIdLists, structId).transBaseResp()
        }

        override fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String): Observable<List<UserInfo>> {
            return frameWorkService.getAlreadyAuthUserList(orgId, roleId, keyword).listTrans()
        }

        override fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Observable<BaseResp> {
            // structUserIdLists arrives as a preformatted string, as in insertStructUserAuth.
            return frameWorkService.removeStructUserAuth(orgId, roleId, structUserIdLists).transBaseResp()
        }

        override fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Observable<BaseResp> {
            // Both id lists are strings forwarded unchanged, so their format is fixed by the
            // caller and the service.
            return frameWorkService.insertStructUserAuth(orgId, roleId, structUserIdLists, structIdLists).transBaseResp()
        }

        override fun getAuthOrgStructList(orgId: String, roleId: String, structId: String): Observable<OrgStruct> {
            // Returns a single OrgStruct through trans, not a list, even though the name ends in
            // List.
            return frameWorkService.getAuthOrgStructList(orgId, roleId, structId).trans()
        }

    }
}
