/*
 * Maps each organization permission code to a display name, a URL query fragment and a page title.
 * Both display strings are read through AppUtils.getStrByResId when the enum class is first
 * initialized, so each is fetched once and then kept.
 */
package com.belvabex.organization.framework.di

import com.belvabex.common.utils.AppUtils
import com.belvabex.organization.R

/**
 * Type codes run from "1002" to "1006" with no repeats, so type can identify an entry.
 */
enum class OrganizationPermissionEnum(
                       val type: String,//权限指代
                       val permission: String,//权限名称
                       val htmlUrl: String,//跳转url
                       val htmlTitle: String) {//标题名称
    UserManager("1002", AppUtils.getStrByResId(R.string.org_user_manager),
            "&type=15", AppUtils.getStrByResId(R.string.org_user_manager_state)),//员工管理
    /**
     * AccountUserManager and AccountManager share "&type=18", so htmlUrl alone cannot tell them
     * apart.
     */
    AccountUserManager("1003", AppUtils.getStrByResId(R.string.org_account_user_manager),
            "&type=18", AppUtils.getStrByResId(R.string.org_account_user_manager_state)),//员工账号管理
    AccountManager("1004", AppUtils.getStrByResId(R.string.org_account_manager),
            "&type=18", AppUtils.getStrByResId(R.string.org_account_manager_state)),//账号管理
    /**
     * OutsideUserManager and OutsideManager share "&type=16", just as the two account entries
     * above share their fragment.
     */
    OutsideUserManager("1005", AppUtils.getStrByResId(R.string.org_outside_user_manager),
            "&type=16", AppUtils.getStrByResId(R.string.org_outside_user_manager_state)),//外部人员管理
    OutsideManager("1006", AppUtils.getStrByResId(R.string.org_outside_manager),
            "&type=16", AppUtils.getStrByResId(R.string.org_outside_manager_state));//外部账号管理
}
