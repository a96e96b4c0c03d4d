package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * Serializable address entry that ties an organization to a community and a house. Identifiers and
 * names default to empty, while communityId and addressStatusCode default to "0". Only
 * defaultHouse, needShowProject and isDefault can be reassigned.
 */
data class OrgAddress(
        //地址状态
        val addressStatus: String = "",
        //机构id
        val orgId: String = "",
        //机构地址
        val communityAddress: String = "",
        //小区id
        val communityId: String = "0",
        //地址状态
        val addressStatusCode: String = "0",
        var defaultHouse: Boolean =false,
        //小区名称
        val communityName:String="",
        var needShowProject:Boolean = false,
        //是否默认地址
        var isDefault:String = "0",
        //房产id
        val houseId:String="",
        //房产
        val houseName: String=""

): Serializable
