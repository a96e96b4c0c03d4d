/*
 * Serializable type tag with an id, a name and a nested ChildOrgType list, all defaulted.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class OrgType(val id: String = "", val tagName: String = "", val list: List<ChildOrgType> = mutableListOf()) :
    Serializable
