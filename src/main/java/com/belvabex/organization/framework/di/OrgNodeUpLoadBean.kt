/*
 * Carries an org id, struct and user id lists (both empty by default) and a nullable destStructId
 * that defaults to "0".
 */
package com.belvabex.organization.framework.di

data class OrgNodeUpLoadBean(val orgId: String,
                             val structList: List<String> = arrayListOf(),
                             val userList: List<String> = arrayListOf(),
                             val destStructId: String? = "0")
