/*
 * Pairs a menu list with a `superAdmin` flag, both defaulted.
 */
package com.belvabex.organization.mine.di

data class SecondMenuListData(
        val menuList: MutableList<OrgStructMenu> = mutableListOf(),
        val superAdmin: Boolean = false
)
