/*
 * Holds a community id and a mutable list of house strings, both empty by default.
 */
package com.belvabex.organization.mine.di

data class OrgInfoAddressSubmitBean(var communityId: String = "", val houseList: MutableList<String> = mutableListOf())
