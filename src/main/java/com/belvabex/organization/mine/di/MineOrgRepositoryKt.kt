/*
 * Flattens an Organization into the string form fields that updateOrgInfo posts. Scalar fields go
 * in unchanged, and each of the three lists is serialized to JSON with a new Gson, under a key
 * ending in S.
 */
@file:JvmName("MineOrgRepositoryKt")

package com.belvabex.organization.mine.di

import com.google.gson.Gson

fun Organization.getPostMaps(): Map<String, String> {
    val params = HashMap< String,  String>()
    params["id"] = id
    params["orgName"] = orgName
    params["orgLogo"] = orgLogo

    params["orgTagListS"] = Gson().toJson(orgTagList.transToSubmit())
    params["addressListS"] = Gson().toJson(addressList.transToSubmitAddressList())
    params["tagAttributeListS"] = Gson().toJson(tagAttributeList)

    return params
}
