/*
 * Pairs a StructInfo list with a UserInfo list, both empty by default.
 */
package com.belvabex.organization.framework.di

data class OrgStruct(val structList: List<StructInfo> = arrayListOf(),
                     val structUserList: List<UserInfo> = arrayListOf())
