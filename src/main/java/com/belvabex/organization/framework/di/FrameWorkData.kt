/*
 * Extension helpers for the organization screens: they clear user selection, find a menu's
 * position, build the form map that FrameWorkRepository.NetWork posts for member moves and
 * deletes, and map a type string to OrganizationPermissionEnum.
 */
package com.belvabex.organization.framework.di

import android.text.TextUtils

import com.google.gson.Gson
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.OrganizationMenu

/**
 * Sets isChoose to false on each element in place; the list itself is unchanged.
 */
fun List<UserInfo>.clearChooseState() {
    this.forEach { it.isChoose = false }
}

/**
 * Returns the index of the first entry whose menu equals the argument, or -1; e.g. menus [X, Y]
 * queried with Y give 1.
 */
fun List<OrgStructMenu>.hasPermission(orgStructMenu: OrganizationMenu): Int {
    this.forEach {
        if (it.getOrganizationMenu() == orgStructMenu) {
            return this.indexOf(it)
        }
    }
    return -1
}

fun OrgNodeUpLoadBean.getPostParams(): Map<String, String> {
    val map = hashMapOf<String, String>()
    map["orgId"] = orgId
    map["structLists"] = Gson().toJson(structList)
    map["userLists"] = Gson().toJson(userList)
    // A null, empty or "0" destStructId leaves the key out, so the map then holds only orgId,
    // structLists and userLists.
    if (!TextUtils.isEmpty(destStructId) && "0" != destStructId) {
        map["destStructId"] = destStructId!!
    }
    return map
}

/**
 * Matches on each constant's exact type string; any other string falls back to UserManager.
 */
fun String.getOrganizationPermissionEnum(): OrganizationPermissionEnum {
    return when (this) {
        OrganizationPermissionEnum.UserManager.type -> {
            OrganizationPermissionEnum.UserManager
        }
        OrganizationPermissionEnum.AccountUserManager.type -> {
            OrganizationPermissionEnum.AccountUserManager
        }
        OrganizationPermissionEnum.AccountManager.type -> {
            OrganizationPermissionEnum.AccountManager
        }
        OrganizationPermissionEnum.OutsideUserManager.type -> {
            OrganizationPermissionEnum.OutsideUserManager
        }
        OrganizationPermissionEnum.OutsideManager.type -> {
            OrganizationPermissionEnum.OutsideManager
        }
        else -> OrganizationPermissionEnum.UserManager
    }
}
