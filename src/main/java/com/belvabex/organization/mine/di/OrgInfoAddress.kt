/*
 * Serializable pairing of a community with its house list, whose display text comes from the
 * shared getShowStr extension.
 */
package com.belvabex.organization.mine.di

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.getShowStr
import java.io.Serializable

data class OrgInfoAddress(
        var communityId: String = "",
        var communityName: String = "",
        val houseList: MutableList<HouseInfo> = arrayListOf()
):Serializable {
    /**
     * The text is computed on each call, so later edits to houseList show up.
     */
    fun getHouseShowStr() = houseList.getShowStr()
}
