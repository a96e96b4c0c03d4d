/*
 * Maps each menu entry to a string code. Top-level codes have two digits. Second-level codes have
 * four digits that start with their parent's code, for example 1201 under 12.
 */
package com.belvabex.organization.mine.di

enum class OrganizationMenu (val type: String) {

    Chart("10"),
    Information("11"),
    AccountManager("12"),
    OutsideRepresentative("13"),
    RecruitmentManagement("14"),

    AuthHouse("15"),//房屋认证

    //二级menu
    AuthStrMember("1001"),//组织成员审批
    MemberManagerAccredit("1002"),//成员管理权限
    EditOrgChart("1003"),//编辑组织架构图
    EditOrgFrameWork("1004"),//编辑组织架构


    AccountUserAuth("1201"),//账号和权限
    AccountManageAuth("1202"),//账号权限管理

    REPRESENT_AUTH("1301"),
    REPRESENT_MANGE_AUTH("1302"),
}
