/*
 * Carries one serializable menu entry and resolves its string menuId to an OrganizationMenu
 * constant, with Chart as the fallback.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * edit is the only var here; count, menuName, menuUrl and menuId stay fixed once constructed.
 */
data class OrgStructMenu(
    val count: Int = 0,
    val menuName: String = "",
    var edit: Boolean = false,
    val menuUrl: String = "",
    val menuId: String = "0"
) : Serializable {
    /**
     * Checks menuId against each constant's type from top to bottom, and the first match wins. So
     * if two constants shared a type, the earlier one would be returned. Any id that matches
     * nothing, including the default "0" unless some type equals "0", yields Chart.
     */
    fun getOrganizationMenu(): OrganizationMenu {
        return when {
            // Chart is also the else result, so a matching Chart id and an unknown id cannot be
            // told apart.
            menuId == OrganizationMenu.Chart.type -> OrganizationMenu.Chart
            menuId == OrganizationMenu.Information.type -> OrganizationMenu.Information
            menuId == OrganizationMenu.AccountManager.type -> OrganizationMenu.AccountManager
            menuId == OrganizationMenu.OutsideRepresentative.type -> OrganizationMenu.OutsideRepresentative
            menuId == OrganizationMenu.RecruitmentManagement.type -> OrganizationMenu.RecruitmentManagement
            menuId == OrganizationMenu.AuthHouse.type -> OrganizationMenu.AuthHouse
            menuId == OrganizationMenu.AuthStrMember.type -> OrganizationMenu.AuthStrMember
            menuId == OrganizationMenu.MemberManagerAccredit.type -> OrganizationMenu.MemberManagerAccredit
            menuId == OrganizationMenu.EditOrgChart.type -> OrganizationMenu.EditOrgChart
            menuId == OrganizationMenu.EditOrgFrameWork.type -> OrganizationMenu.EditOrgFrameWork
            menuId == OrganizationMenu.AccountUserAuth.type -> OrganizationMenu.AccountUserAuth
            menuId == OrganizationMenu.AccountManageAuth.type -> OrganizationMenu.AccountManageAuth
            menuId == OrganizationMenu.REPRESENT_AUTH.type -> OrganizationMenu.REPRESENT_AUTH
            menuId == OrganizationMenu.REPRESENT_MANGE_AUTH.type -> OrganizationMenu.REPRESENT_MANGE_AUTH
            else -> OrganizationMenu.Chart
        }

    }
}
