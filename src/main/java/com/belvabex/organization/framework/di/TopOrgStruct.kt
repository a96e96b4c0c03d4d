/*
 * Combines OrgStructMenu, StructInfo and UserInfo lists, each empty by default, with a
 * currentStructUserId that must always be supplied.
 */
package com.belvabex.organization.framework.di

import com.belvabex.organization.mine.di.OrgStructMenu

data class TopOrgStruct(val menuList: List<OrgStructMenu> = arrayListOf(),
                        val structList: List<StructInfo> = arrayListOf(),
                        val userList: List<UserInfo> = arrayListOf(),
                        val currentStructUserId: String)
