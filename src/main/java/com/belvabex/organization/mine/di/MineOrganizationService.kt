/*
 * Implements MineOrganizationApi by handing calls to a second MineOrganizationApi obtained from
 * RetrofitManager. Callers inject this class, while the requests come from the generated service.
 * Every delegating override passes its arguments to the delegate in the same order and returns the
 * delegate's Observable unchanged, with no threading, mapping or error handling added. The only
 * state is the lazily created delegate, which all methods share, so callers need no particular
 * order of calls.
 */
package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

/**
 * Because the constructor is injected and the class is singleton-scoped, Dagger keeps one instance
 * per scoped component, so the delegate below is built once for all injecting callers.
 */
@Singleton
class MineOrganizationService @Inject constructor() : MineOrganizationApi {
    /**
     * The delegate is created on first use, not at injection time. Kotlin's default lazy is
     * synchronized, so concurrent first calls still share a single delegate.
     */
    private val organizationApi: MineOrganizationApi by lazy {
        RetrofitManager.createService(MineOrganizationApi::class.java)
    }

    override fun getChangeManageMsg(orgId: String): Observable<SimpleResp<String>> {
        return organizationApi.getChangeManageMsg(orgId)
    }

    override fun sendCode(orgId: String, phone: String, type: String): Observable<BaseResp> {
        return organizationApi.sendCode(orgId, phone, type)
    }

    override fun changeOrgDefaultHouse(orgId: String, houseId: String, operateStatus: String): Observable<BaseResp> {
        return organizationApi.changeOrgDefaultHouse(orgId, houseId, operateStatus)
    }

    override fun verifyCode(phone: String, verCode: String): Observable<BaseResp> {
        return organizationApi.verifyCode(phone, verCode)
    }

    override fun updateManager(userId: String, orgId: String): Observable<BaseResp> {
        return organizationApi.updateManager(userId, orgId)
    }

    override fun getSecondMenuListBySuperior(orgId: String, menuId: String): Observable<SimpleResp<SecondMenuListData>> {
        return organizationApi.getSecondMenuListBySuperior(orgId, menuId)
    }

    override fun getMyOrgAccountHome(orgId: String): Observable<SimpleResp<AccountInfo>> {
        return organizationApi.getMyOrgAccountHome(orgId)
    }

    override fun getOrgTypeList(typeId: String): Call<SimpleListResp<TagListInfo>>? {
        return null
    }

    override fun getOrgInfoList(): Observable<SimpleListResp<Organization>> {
        return organizationApi.getOrgInfoList()
    }

    /**
     * The list is passed on as is, and an empty list is not filtered out here.
     */
    override fun getOrgTagList(communityIds: List<String>): Observable<SimpleListResp<OrgType>> {
        return organizationApi.getOrgTagList(communityIds)
    }

    /**
     * All seven values travel as strings, including the page number, page size and coordinates.
     * Nothing is validated or converted here, so formatting them is up to the caller.
     */
    override fun searchCommunity(keyword: String, areaId: String, curPage: String, pageSize: String, longitude: String, latitude: String, tagId: String): Observable<SimplePagedListResp<ProjectInfo>> {
        return organizationApi.searchCommunity(keyword, areaId, curPage, pageSize, longitude, latitude, tagId)
    }

    override fun searchHouse(communityId: String): Observable<SimpleListResp<HouseInfo>> {
        return organizationApi.searchHouse(communityId)
    }

    override fun searchHomeHouse(communityId: String): Observable<SimpleListResp<HouseInfo>> {
        return organizationApi.searchHomeHouse(communityId)
    }

    override fun searchOrgInfoList(keyword: String, communityId: String): Observable<SimpleListResp<SearchOrgInfo>> {
        return organizationApi.searchOrgInfoList(keyword, communityId)
    }

    override fun changeCurrentOrg(orgId: String): Observable<SimpleResp<OrgAddress>> {
        return organizationApi.changeCurrentOrg(orgId)
    }

    /**
     * The map is passed on unchanged, so which keys are sent depends entirely on the caller.
     */
    override fun updateOrgInfo(params: Map<String, String>): Observable<BaseResp> {
        return organizationApi.updateOrgInfo(params)
    }

    override fun getOrgInfoById(orgId: String): Observable<SimpleResp<Organization>> {
        return organizationApi.getOrgInfoById(orgId)
    }

    override fun getOrgAddressList(orgId: String): Observable<SimpleListResp<OrgAddress>> {
        return organizationApi.getOrgAddressList(orgId)
    }

    override fun orgApply(orgId: String, userType: String, communityId: String): Observable<BaseResp> {
        return organizationApi.orgApply(orgId, userType, communityId)
    }

    override fun searchPartyOrgList(keyword: String, communityId: String, tagid: String): Observable<SimpleListResp<SearchOrgInfo>> {
        return organizationApi.searchPartyOrgList(keyword, communityId, tagid)
    }

    override fun getOrgTagAttribute(orgTagIds: List<String>): Observable<SimpleListResp<OrgTypeOtherInfo>> {
        return organizationApi.getOrgTagAttribute(orgTagIds)
    }

    override fun getCityList(): Observable<SimpleListResp<CityInfo>> {
        return organizationApi.getCityList()
    }
}
