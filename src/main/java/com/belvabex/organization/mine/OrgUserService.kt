/*
 * Retrofit interface with one GET call that fetches the tag list for a single community id.
 */
package com.belvabex.organization.mine

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface OrgUserService {
    /**
     * 获取所有小区标签
     */
    @GET("orgInfo/getCommunityTagList")
    fun getCommunityTagList(@Query("communityId") communityId: String): Call<SimpleListResp<OrgChooseProjectActivity.TagBean>>
}
