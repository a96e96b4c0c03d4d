/*
 * Connects the organization screens to MineOrgRepository and hands each result to the UI through
 * LiveData. Each public method subscribes to one repository stream, writes the success value into
 * a matching MutableLiveData, and passes failures to the inherited handlerError, which is
 * sometimes given a dedicated error LiveData. Every method returns its Disposable, so the caller
 * owns the subscription and must dispose it. Some fields are filled by more than one method, so
 * observers see whichever response arrived last.
 */
package com.belvabex.organization.mine.di

import android.arch.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The repository is injected through the constructor, so every request in this class goes through
 * that single instance.
 */
class MineOrgViewModel @Inject constructor(private val mineOrgRepository: MineOrgRepository) : BaseViewModel() {

    /**
     * These fields are declared var, so reassigning one would leave views observing the old
     * instance and they would miss later updates. Write results through value instead.
     */
    var organizationList = MutableLiveData<List<Organization>>()
    var orgTypeList = MutableLiveData<List<OrgType>>()
    var orgTypeOtherInfoList = MutableLiveData<List<OrgTypeOtherInfo>>()
    var projectInfoPaged = MutableLiveData<PagedBean<ProjectInfo>>()
    var houseInfoList = MutableLiveData<List<HouseInfo>>()
    var searchOrgInfoList = MutableLiveData<List<SearchOrgInfo>>()
    var changeOrgResp = MutableLiveData<OrgAddress>()
    var updateOrgResp = MutableLiveData<BaseResp>()
    var organizationInfo = MutableLiveData<Organization>()
    var orderAddressList = MutableLiveData<List<OrgAddress>>()
    var secondMenuListData = MutableLiveData<SecondMenuListData>()
    //获取组织列表失败
    var listError = MutableLiveData<BaseResp>()

    /**
     * Unlike the list fields, the BaseResp fields carry the whole response of a write action.
     */
    var applyOrgResp = MutableLiveData<BaseResp>()
    var cityInfoList = MutableLiveData<List<CityInfo>>()
    var accountInfo = MutableLiveData<AccountInfo>()
    var sendCodeResp = MutableLiveData<BaseResp>()
    /**
     * Only sendCode reports failures here, so its errors stay apart from listError.
     */
    var sendCodeError = MutableLiveData<BaseResp>()
    var verifyCodeResp = MutableLiveData<BaseResp>()
    var updateManagerResp = MutableLiveData<BaseResp>()
    var changeOrgDefaultHouseResp = MutableLiveData<BaseResp>()
    var changeOrgMessage = MutableLiveData<String>()

    fun getOrgInfoList(): Disposable {
        // Failures go into listError rather than only the default handler, so the screen can react
        // when the list does not load.
        return mineOrgRepository.getOrgInfoList().subscribe({ organizationList.value = it }, handlerError(listError))
    }

    fun getOrgTagList(communityIds: List<String>): Disposable {
        return mineOrgRepository.getOrgTagList(communityIds).subscribe({ orgTypeList.value = it }, handlerError())
    }

    fun getOrgTagAttribute(orgTagIds: List<String>): Disposable {
        return mineOrgRepository.getOrgTagAttribute(orgTagIds).subscribe({ orgTypeOtherInfoList.value = it }, handlerError())
    }

    /**
     * Paging values are passed as strings, and the first call defaults to page "1" with 20 items
     * per page. Empty strings stand for an unused keyword, coordinates or tag.
     */
    fun searchCommunity(
        keyword: String = "", areaId: String,
        curPage: String = "1",
        pageSize: String = "20",
        longitude: String = "",
        latitude: String = "",
        tagId: String = ""): Disposable {
        // Each call replaces projectInfoPaged with the latest page, so the observer has to append
        // pages itself if it wants a growing list.
        return mineOrgRepository.searchCommunity(keyword, areaId, curPage, pageSize, longitude, latitude,tagId).subscribe({ projectInfoPaged.value = it }, handlerError())
    }

    fun searchHouse(communityId: String): Disposable {
        // Both house searches feed houseInfoList, so an observer cannot tell which of the two
        // requests produced a given value.
        return mineOrgRepository.searchHouse(communityId).subscribe({ houseInfoList.value = it }, handlerError())
    }

    fun searchHomeHouse(communityId: String): Disposable {
        return mineOrgRepository.searchHomeHouse(communityId).subscribe({ houseInfoList.value = it }, handlerError())
    }

    fun searchOrgList(searchStr:String, communityId:String): Disposable {
        // Both org searches share searchOrgInfoList and listError, so their results and failures
        // overwrite one another.
        return mineOrgRepository.searchOrgInfoList(searchStr,communityId).subscribe({ searchOrgInfoList.value = it }, handlerError(listError))
    }

    fun searchPartyOrgList(searchStr:String, communityId:String,tagId:String): Disposable {
        return mineOrgRepository.searchPartyOrgList(searchStr,communityId,tagId).subscribe({ searchOrgInfoList.value = it }, handlerError(listError))
    }

    fun changeCurrentOrg(orgId: String): Disposable {
        return mineOrgRepository.changeCurrentOrg(orgId).subscribe({ changeOrgResp.value = it }, handlerError())
    }

    fun updateOrgInfo(organization: Organization): Disposable {
        return mineOrgRepository.updateOrgInfo(organization).subscribe({ updateOrgResp.value = it }, handlerError())
    }

    fun getOrgInfoById(orgId: String): Disposable {
        return mineOrgRepository.getOrgInfoById(orgId).subscribe({ organizationInfo.value = it }, handlerError())
    }

    fun getOrgAddressList(orgId: String): Disposable {
        return mineOrgRepository.getOrgAddressList(orgId).subscribe({ orderAddressList.value = it }, handlerError())
    }

    fun getSecondMenuListBySuperior(orgId: String, menuId: String): Disposable {
        return mineOrgRepository.getSecondMenuListBySuperior(orgId, menuId).subscribe({ secondMenuListData.value = it }, handlerError())
    }

    fun applyOrg(orgId: String, userType: String, communityId: String): Disposable {
        return mineOrgRepository.orgApply(orgId,userType,communityId).subscribe({ applyOrgResp.value = it }, handlerError())
    }

    fun getCityInfoList_2():Disposable{
        return mineOrgRepository.getCityList().subscribe({cityInfoList.value = it}, handlerError())
    }

    fun getAccountInfo(orgId: String):Disposable{
        return mineOrgRepository.getMyOrgAccountHome(orgId).subscribe({accountInfo.value = it}, handlerError())
    }

    fun sendCode(orgId:String,phone: String, type: String = "9"): Disposable {
        // Failures go to sendCodeError, which lets the screen handle them apart from the general
        // error path. The type defaults to "9" when the caller omits it.
        return mineOrgRepository.sendCode(orgId, phone, type).subscribe({sendCodeResp.value = it}, handlerError(sendCodeError))
    }

    fun verifyCode(phone: String, verCode: String): Disposable{
        return mineOrgRepository.verifyCode(phone, verCode).subscribe({verifyCodeResp.value = it}, handlerError())
    }

    fun updateManager(userId: String, orgId: String): Disposable {
        return mineOrgRepository.updateManager(userId, orgId).subscribe({updateManagerResp.value = it}, handlerError())
    }

    fun changeOrgDefaultHouse(orgId: String, houseId: String,operateStatus: String): Disposable {
        return mineOrgRepository.changeOrgDefaultHouse(orgId, houseId,operateStatus).subscribe({changeOrgDefaultHouseResp.value = it}, handlerError())
    }

    fun getChangeManageMsg(orgId:String):Disposable{
        // Unlike the other methods, this one publishes a plain String message instead of an entity
        // or BaseResp.
        return mineOrgRepository.getChangeManageMsg(orgId).subscribe({changeOrgMessage.value = it}, handlerError())
    }
}
