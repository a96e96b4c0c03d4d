package com.belvabex.xflc.bean

import com.belvabex.organization.mine.di.OrgAddress

import java.io.Serializable

/**
 * One organisation of the user with its houses (orgInfo/getMyOrgAddressList); currentOrg marks the
 * organisation in use, and within it the house with defaultHouse is the current address.
 */
data class MyOrgAddress(
    val orgId: String = "",
    val orgName: String = "",
    var currentOrg: Boolean = false,
    val addressList: MutableList<OrgAddress> = mutableListOf()
) : Serializable
