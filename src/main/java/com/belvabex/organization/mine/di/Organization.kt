/*
 * Holds one organization's record. Every field has a default, so it can be built with no
 * arguments. `orgLogo`, `orgName` and `orgTagList` can be reassigned. The lists are mutable, and a
 * data-class `copy()` shares them by reference.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * `id` defaults to "0", while the other text fields default to empty strings.
 */
data class Organization(val approveStatus: String = "",
                        val currentOrg: Boolean = false,
                        val id: String = "0",
                        var orgLogo: String = "",
                        var orgName: String = "",
                        var orgTagList: MutableList<ChildOrgType> = mutableListOf(),
                        val structMenuList: MutableList<OrgStructMenu> = mutableListOf(),
                        val addressList: MutableList<OrgInfoAddress> = mutableListOf(),
                        val managerName: String = "",
                        val managerId: String = "",
                        val tagAttributeList: MutableList<OrgTypeOtherInfo> = mutableListOf(),
                        val communityId: String = "",
                        val listHouseName: MutableList<String> = mutableListOf()
): Serializable {
}
