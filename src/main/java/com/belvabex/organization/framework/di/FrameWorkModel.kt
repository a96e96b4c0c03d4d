/*
 * Runs organization-management requests (structure tree, member approval, role authorization,
 * house and hardware access, and account checks) and exposes each result as LiveData. Every method
 * calls one method of the injected FrameWorkRepository, subscribes straight away, and writes the
 * emitted value into its own MutableLiveData field, so screens observe those fields instead of
 * using the return value. The return value is the object that subscribe produces; nothing here
 * stores it. Failures go to handlerError from BaseViewModel. Query methods pass a LiveData to it,
 * while write methods call it with no argument.
 */
package com.belvabex.organization.framework.di

import android.arch.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.hx.communityforhkyn.model.domain.AccountDetailDto
import com.belvabex.common.kotlin.viewmodel.BaseViewModel

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class FrameWorkModel @Inject constructor(private val frameWorkRepository: FrameWorkRepository) : BaseViewModel() {

    /**
     * Holds the structure returned for a whole organization by getTopOrgStructByOrgId, while
     * otherOrgStruct below holds the one returned for a single structId; both use the same
     * TopOrgStruct type.
     */
    var topOrgStruct: MutableLiveData<TopOrgStruct> = MutableLiveData()
    var otherOrgStruct: MutableLiveData<TopOrgStruct> = MutableLiveData()
    val delStructUserResp: MutableLiveData<BaseResp> = MutableLiveData()
    val moveStructUserResp: MutableLiveData<BaseResp> = MutableLiveData()
    val structInfoList: MutableLiveData<List<StructInfo>> = MutableLiveData()
    /**
     * Shared failure target for nearly every query method in this class, so an observer of this
     * field cannot tell from the field alone which request failed.
     */
    val getListError: MutableLiveData<BaseResp> = MutableLiveData()
    val insertResp: MutableLiveData<BaseResp> = MutableLiveData()
    val updateResp: MutableLiveData<BaseResp> = MutableLiveData()
    val moveStructResp: MutableLiveData<BaseResp> = MutableLiveData()
    val deleteStructResp: MutableLiveData<BaseResp> = MutableLiveData()
    val userInfoList: MutableLiveData<List<UserInfo>> = MutableLiveData()
    /**
     * Receives the response to commitApproveInfo, not a list of approval data; the users awaiting
     * approval arrive in userInfoList.
     */
    val approveInfo: MutableLiveData<BaseResp> = MutableLiveData()
    val alreadyAuthUserList: MutableLiveData<List<UserInfo>> = MutableLiveData()
    val removeStructUserAuthResp: MutableLiveData<BaseResp> = MutableLiveData()
    val insertStructUserAuthResp: MutableLiveData<BaseResp> = MutableLiveData()
    val orgStruct: MutableLiveData<OrgStruct> = MutableLiveData()
    val searchStructUserInfoList: MutableLiveData<PagedBean<UserInfo>> = MutableLiveData()
    val authSearchUserList: MutableLiveData<PagedBean<UserInfo>> = MutableLiveData()
    val authHouseList: MutableLiveData<List<AuthHouseData>> = MutableLiveData()
    val authHouseUserList: MutableLiveData<List<AuthUserData>> = MutableLiveData()
    val addAuthHouseUserResp: MutableLiveData<BaseResp> = MutableLiveData()
    val moveAuthHouseUserResp: MutableLiveData<BaseResp> = MutableLiveData()
    val deleteAuthHouseUserResp: MutableLiveData<BaseResp> = MutableLiveData()
    val removeHardWareAuthResp: MutableLiveData<BaseResp> = MutableLiveData()
    val addHardWareAuthResp: MutableLiveData<BaseResp> = MutableLiveData()
    val getAuthHardWareListResp: MutableLiveData<List<AuthHardWareData>> = MutableLiveData()
    val getAuthHardWareUserListResp: MutableLiveData<PagedBean<AuthUserData>> = MutableLiveData()
    val getNoHouseUserListResp: MutableLiveData<PagedBean<AuthUserData>> = MutableLiveData()
    /**
     * Only checkNeedRescindGFBank writes here, with the Boolean the repository emits; its failures
     * go to needRescindGFBankRespFailed instead of getListError.
     */
    var needRescindGFBankRespSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val needRescindGFBankRespFailed: MutableLiveData<BaseResp> = MutableLiveData()
    /**
     * Written only by getGFAccountDetail, whose errors go to gfAccountDetailFailed, kept apart
     * from the shared list error.
     */
    val gfAccountDetail: MutableLiveData<List<AccountDetailDto>> = MutableLiveData()
    val gfAccountDetailFailed: MutableLiveData<BaseResp> = MutableLiveData()

    /**
     * Assigning .value is LiveData.setValue, which is only allowed on the main thread, so each
     * repository stream must deliver its result there before these lambdas run.
     */
    fun getTopOrgStructByOrgId(orgId : String) = frameWorkRepository.getTopOrgStructByOrgId(orgId)
            .subscribe({ topOrgStruct.value = it }, handlerError(getListError))

    fun getOrgStructByStructId(orgId : String, structId : String) = frameWorkRepository.getOrgStructByStructId(orgId, structId)
            .subscribe({ otherOrgStruct.value = it }, handlerError(getListError))

    /**
     * Write operations like this one publish the server's BaseResp on success; their errors use
     * handlerError() with no target, so none of the fields here receive them.
     */
    fun delStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean) = frameWorkRepository.delStructUserInfo(orgNodeUpLoadBean)
            .subscribe({ delStructUserResp.value = it }, handlerError())

    fun moveStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean) = frameWorkRepository.moveStructUserInfo(orgNodeUpLoadBean)
            .subscribe({ moveStructUserResp.value = it }, handlerError())

    fun getOrgStructList(orgId : String, structId : String) = frameWorkRepository.getOrgStructList(orgId, structId)
            .subscribe({ structInfoList.value = it }, handlerError(getListError))

    /**
     * structId defaults to "0", the same default that updateStruct, moveStruct and
     * getAuthOrgStructList use, so callers may omit it.
     */
    fun insertStruct(orgId : String, structName: String, structId : String = "0") = frameWorkRepository.insertStructInfo(orgId, structName, structId)
            .subscribe({ insertResp.value = it }, handlerError())

    fun updateStruct(orgId : String, structName: String, structId : String = "0") = frameWorkRepository.updateStructInfo(orgId, structName, structId)
            .subscribe({ updateResp.value = it }, handlerError())

    /**
     * structIdLists is a single String here, but deleteStruct below takes a List<String>; each
     * shape is passed to the repository unchanged.
     */
    fun moveStruct(orgId : String, structIdLists: String, structId : String = "0") = frameWorkRepository.moveStructInfo(orgId, structIdLists, structId)
            .subscribe({ moveStructResp.value = it }, handlerError())

    fun deleteStruct(orgId : String, structIdLists: List<String>) = frameWorkRepository.delStructInfo(orgId, structIdLists)
            .subscribe({ deleteStructResp.value = it }, handlerError())

    /**
     * An empty keyword is the default and is passed through as-is.
     */
    fun getApproveUserInfo(orgId : String, keyword : String = "") = frameWorkRepository.getApproveUserInfo(orgId, keyword)
            .subscribe({ userInfoList.value = it }, handlerError(getListError))

    fun commitApproveInfo(orgId : String, userLists : String, approveStatus : String) = frameWorkRepository.commitApproveInfo(orgId, userLists, approveStatus)
            .subscribe({ approveInfo.value = it }, handlerError())

    fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String = "") = frameWorkRepository.getAlreadyAuthUserList(orgId, roleId, keyword)
            .subscribe({alreadyAuthUserList.value = it}, handlerError(getListError))

    fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String) = frameWorkRepository.removeStructUserAuth(orgId, roleId, structUserIdLists)
            .subscribe({removeStructUserAuthResp.value = it}, handlerError())

    /**
     * Takes two id strings, the users and the structures, for the given role; the matching removal
     * needs only the user ids.
     */
    fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists : String) = frameWorkRepository.insertStructUserAuth(orgId, roleId, structUserIdLists, structIdLists)
            .subscribe({insertStructUserAuthResp.value = it}, handlerError())

    fun getAuthOrgStructList(orgId: String, roleId: String, structId: String = "0") = frameWorkRepository.getAuthOrgStructList(orgId, roleId, structId)
            .subscribe({orgStruct.value = it}, handlerError(getListError))

    /**
     * Paging values are Strings with defaults "1" and "20", so a call with only orgId asks for
     * page "1" of size "20".
     */
    fun searchStructUserInfo(orgId: String, keyword: String = "", curPage: String = "1", pageSize: String = "20") = frameWorkRepository.searchStructUserInfo(orgId, keyword, curPage, pageSize)
            .subscribe({searchStructUserInfoList.value = it}, handlerError(getListError))

    fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String = "", curPage: String = "1", pageSize: String = "20") = frameWorkRepository.getAuthSearchUserList(orgId, roleId, keyword, curPage, pageSize)
            .subscribe({authSearchUserList.value = it}, handlerError(getListError))

    fun getAuthHouse(orgId: String) = frameWorkRepository.getAuthHouse(orgId)
            .subscribe({authHouseList.value = it}, handlerError(getListError))

    fun getAuthHouseUser(orgId: String, houseId: String) = frameWorkRepository.getAuthHouseUserList(orgId,houseId)
            .subscribe({authHouseUserList.value = it}, handlerError(getListError))

    /**
     * Adding takes an OperatorAddAuthUser, while moving and deleting below take an
     * OperatorAuthUser.
     */
    fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser) = frameWorkRepository.addAuthHouseUserList(operatorAuthUser)
            .subscribe({addAuthHouseUserResp.value = it}, handlerError())

    fun moveAuthHouseUser(operatorAuthUser: OperatorAuthUser) = frameWorkRepository.moveAuthHouseUserList(operatorAuthUser)
            .subscribe({moveAuthHouseUserResp.value = it}, handlerError())

    fun deleteAuthHouseUser(operatorAuthUser: OperatorAuthUser) = frameWorkRepository.deleteAuthHouseUserList(operatorAuthUser)
            .subscribe({deleteAuthHouseUserResp.value = it}, handlerError())

    fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth) = frameWorkRepository.addHardWareAuth(operatorAuthUser)
            .subscribe({addHardWareAuthResp.value = it}, handlerError())

    fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth) = frameWorkRepository.removeHardWareAuth(operatorAuthUser)
            .subscribe({removeHardWareAuthResp.value = it}, handlerError())

    /**
     * curPage arrives as an Int and is turned into a String, and the page size is always "20"; for
     * example curPage 3 sends "3" and "20". isAuth is passed to the repository as an Int.
     */
    fun getAuthHardWareUserList(orgId: String, subCode: String, keyword: String, houseId: String, isAuth: Int, curPage: Int) = frameWorkRepository.getHardWareUserList(orgId, subCode, keyword, houseId, isAuth, curPage.toString(), "20")
            .subscribe({getAuthHardWareUserListResp.value = it}, handlerError(getListError))

    /**
     * The result fills getAuthHardWareListResp, a plain List with no paging, unlike the paged user
     * list above.
     */
    fun getAuthHardWareList(orgId: String, houseId: String) = frameWorkRepository.getAuthHardWareList(orgId, houseId)
            .subscribe({getAuthHardWareListResp.value = it}, handlerError(getListError))

    /**
     * Uses the same paging as getAuthHardWareUserList: curPage 1 sends "1" with a fixed size of
     * "20", and the PagedBean result replaces the previous page in getNoHouseUserListResp.
     */
    fun getNoHouseUserList(orgId: String, houseId: String, curPage: Int) = frameWorkRepository.getNoHouseUserList(orgId, houseId, curPage.toString(), "20")
            .subscribe({getNoHouseUserListResp.value = it}, handlerError(getListError))

    fun checkNeedRescindGFBank(orgId: String) = frameWorkRepository.checkNeedRescindGFBank(orgId)
            .subscribe({needRescindGFBankRespSuccess.value = it}, handlerError(needRescindGFBankRespFailed))

    /**
     * Takes no organization id and fills gfAccountDetail with a list of AccountDetailDto.
     */
    fun getGFAccountDetail() = frameWorkRepository.getGFAccountDetail()
            .subscribe({gfAccountDetail.value = it}, handlerError(gfAccountDetailFailed))
}
