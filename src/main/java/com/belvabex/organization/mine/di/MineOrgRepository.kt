/*
 * Defines the organization data contract used by the mine screens and its network implementation,
 * with every call returning an RxJava Observable. NetWork gets a MineOrganizationService by
 * injection and forwards each method's arguments, unchanged, to the service method of the same
 * name. The one exception is updateOrgInfo, which first flattens the Organization with
 * getPostMaps. Each service result then goes through one extension from the common extension
 * package, chosen by the shape of the result: trans for single objects, listTrans for lists,
 * pagedListTrans for the paged community search, and inn or transBaseResp for calls that yield
 * only a BaseResp. NetWork holds no state besides the injected service.
 */
package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.inn
import com.belvabex.common.kotlin.extension.listTrans
import com.belvabex.common.kotlin.extension.pagedListTrans
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.kotlin.extension.transBaseResp

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Callers depend on this interface rather than on NetWork, so another implementation can be bound
 * in its place. Identifiers, paging values and coordinates are all typed as strings.
 */
interface MineOrgRepository {

    fun getChangeManageMsg(orgId: String): Observable<String>

    /**
     * operateStatus is passed on as an opaque string, and no value is checked here.
     */
    fun changeOrgDefaultHouse(
            orgId: String,
            houseId: String,
            operateStatus: String
    ): Observable<BaseResp>

    fun getMyOrgAccountHome(orgId: String): Observable<AccountInfo>

    fun getCityList(): Observable<List<CityInfo>>

    /**
     * communityIds may hold several ids, and the list is passed to the service whole.
     */
    fun getOrgTagList(communityIds: List<String>): Observable<List<OrgType>>

    fun getSecondMenuListBySuperior(
        orgId: String,
        menuId: String
    ): Observable<SecondMenuListData>

    fun getOrgTagAttribute(orgTagIds: List<String>): Observable<List<OrgTypeOtherInfo>>

    /**
     * Every argument, including page number, page size and coordinates, is a string that is
     * forwarded without parsing. Formatting these values is therefore left to the caller.
     */
    fun searchCommunity(
            keyword: String,
            areaId: String,
            curPage: String,
            pageSize: String,
            longitude: String,
            latitude: String,
            tagId: String
    ): Observable<PagedBean<ProjectInfo>>

    fun searchHouse(communityId: String): Observable<List<HouseInfo>>

    fun searchHomeHouse(communityId: String): Observable<List<HouseInfo>>

    fun searchOrgInfoList(keyword: String, communityId: String): Observable<List<SearchOrgInfo>>

    /**
     * Takes the same inputs as searchOrgInfoList plus a tagId filter.
     */
    fun searchPartyOrgList(
            keyword: String,
            communityId: String,
            tagId: String
    ): Observable<List<SearchOrgInfo>>

    fun changeCurrentOrg(orgId: String): Observable<OrgAddress>

    /**
     * Takes the whole Organization. NetWork turns it into a flat string map before sending.
     */
    fun updateOrgInfo(organization: Organization): Observable<BaseResp>

    fun getOrgInfoById(orgId: String): Observable<Organization>

    fun getOrgAddressList(orgId: String): Observable<List<OrgAddress>>

    fun getOrgInfoList(): Observable<List<Organization>>

    fun orgApply(orgId: String, userType: String, communityId: String): Observable<BaseResp>

    fun sendCode(orgId: String, phone: String, type: String): Observable<BaseResp>

    /**
     * Nothing here ties verifyCode to an earlier sendCode call, so callers must order the two
     * calls themselves.
     */
    fun verifyCode(phone: String, verCode: String): Observable<BaseResp>

    fun updateManager(userId: String, orgId: String): Observable<BaseResp>

    class NetWork @Inject constructor(private val mineOrganizationService: MineOrganizationService) :
            MineOrgRepository {

        override fun getChangeManageMsg(orgId: String): Observable<String> {
            // trans is the conversion used for every single-object result in this class; here it
            // yields the String type the interface declares.
            return mineOrganizationService.getChangeManageMsg(orgId)
                    .trans()
        }

        override fun changeOrgDefaultHouse(
                orgId: String,
                houseId: String,
                operateStatus: String
        ): Observable<BaseResp> {
            // This is the only BaseResp call in this class that uses transBaseResp. The other
            // BaseResp calls use inn.
            return mineOrganizationService.changeOrgDefaultHouse(orgId, houseId, operateStatus)
                    .transBaseResp()
        }

        override fun getMyOrgAccountHome(orgId: String): Observable<AccountInfo> {
            return mineOrganizationService.getMyOrgAccountHome(orgId)
                    .trans()
        }

        override fun getCityList(): Observable<List<CityInfo>> {
            // listTrans is applied to every list-returning call in this class.
            return mineOrganizationService.getCityList()
                    .listTrans()
        }

        override fun getOrgTagList(communityIds: List<String>): Observable<List<OrgType>> {
            return mineOrganizationService.getOrgTagList(communityIds)
                    .listTrans()
        }

        override fun getSecondMenuListBySuperior(
            orgId: String,
            menuId: String
        ): Observable<SecondMenuListData> {
            return mineOrganizationService.getSecondMenuListBySuperior(orgId, menuId)
                    .trans()
        }

        override fun getOrgTagAttribute(orgTagIds: List<String>): Observable<List<OrgTypeOtherInfo>> {
            return mineOrganizationService.getOrgTagAttribute(orgTagIds)
                    .listTrans()
        }

        override fun searchCommunity(
                keyword: String,
                areaId: String,
                curPage: String,
                pageSize: String,
                longitude: String,
                latitude: String,
                tagId: String
        ): Observable<PagedBean<ProjectInfo>> {
            // Arguments keep the interface's order: keyword, areaId, curPage, pageSize, longitude,
            // latitude, tagId. Because all of them are strings, swapping two would still compile
            // and go unnoticed. pagedListTrans then produces the PagedBean result.
            return mineOrganizationService.searchCommunity(
                    keyword,
                    areaId,
                    curPage,
                    pageSize,
                    longitude,
                    latitude,
                    tagId
            )
                    .pagedListTrans()
        }

        override fun searchHouse(communityId: String): Observable<List<HouseInfo>> {
            return mineOrganizationService.searchHouse(communityId)
                    .listTrans()
        }

        override fun searchHomeHouse(communityId: String): Observable<List<HouseInfo>> {
            return mineOrganizationService.searchHomeHouse(communityId)
                    .listTrans()
        }

        override fun searchOrgInfoList(
                keyword: String,
                communityId: String
        ): Observable<List<SearchOrgInfo>> {
            return mineOrganizationService.searchOrgInfoList(keyword, communityId)
                    .listTrans()
        }

        override fun searchPartyOrgList(
                keyword: String,
                communityId: String,
                tagId: String
        ): Observable<List<SearchOrgInfo>> {
            // Forwards tagId as the third argument and is otherwise the same as searchOrgInfoList.
            return mineOrganizationService.searchPartyOrgList(keyword, communityId, tagId)
                    .listTrans()
        }

        override fun changeCurrentOrg(orgId: String): Observable<OrgAddress> {
            return mineOrganizationService.changeCurrentOrg(orgId)
                    .trans()
        }

        override fun updateOrgInfo(organization: Organization): Observable<BaseResp> {
            // getPostMaps turns the Organization into form fields, serializing its three list
            // properties to JSON strings. inn then converts the BaseResp result.
            return mineOrganizationService.updateOrgInfo(organization.getPostMaps())
                    .inn()
        }

        override fun getOrgInfoById(orgId: String): Observable<Organization> {
            return mineOrganizationService.getOrgInfoById(orgId)
                    .trans()
        }

        override fun getOrgAddressList(orgId: String): Observable<List<OrgAddress>> {
            return mineOrganizationService.getOrgAddressList(orgId)
                    .listTrans()
        }

        override fun getOrgInfoList(): Observable<List<Organization>> {
            return mineOrganizationService.getOrgInfoList()
                    .listTrans()
        }

        override fun orgApply(orgId: String, userType: String, communityId: String): Observable<BaseResp> {
            // Sends orgId, userType and communityId in that order. The four BaseResp calls from
            // here on all use inn.
            return mineOrganizationService.orgApply(orgId, userType, communityId)
                    .inn()
        }

        override fun sendCode(orgId: String, phone: String, type: String): Observable<BaseResp> {
            return mineOrganizationService.sendCode(orgId, phone, type)
                    .inn()
        }

        override fun verifyCode(phone: String, verCode: String): Observable<BaseResp> {
            return mineOrganizationService.verifyCode(phone, verCode)
                    .inn()
        }

        override fun updateManager(userId: String, orgId: String): Observable<BaseResp> {
            // userId is passed before orgId, which matches the service's parameter order.
            return mineOrganizationService.updateManager(userId, orgId)
                    .inn()
        }
    }
}
