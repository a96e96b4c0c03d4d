/*
 * Shows how many people hold each of two permission entries for one organization menu, and opens
 * the authorization screen for the entry the user taps. Each request to the view model shows a
 * progress dialog, and either the success observer or the error observer dismisses it. Both
 * entries are hidden before each response is applied. An entry is shown again only if the returned
 * menu list contains it, and its edit flag is stored for the next tap. The request runs once in
 * initialized and again on every onRestart, so the counts are refreshed after returning from
 * another screen.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.OrgAuthorizationActivity
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrganizationMenu
import com.belvabex.organization.mine.di.SecondMenuListData

import kotlinx.android.synthetic.main.org_outside_representative_activity.*

/**
 * Function: 外部人员管理页面
 */

class OrgOutsideActivity : OrganizationBaseActivity() {
    override fun initMVP() {
        super.initMVP()
        // Injects this activity's dependencies through the organization component before the
        // activity's own setup uses them.
        organizationComponent.inject(this)
    }

    // Both edit flags stay false until a menu response arrives, so a tap before the first response
    // opens the authorization screen as not editable.
    private var canAuthEdit = false
    private var canManageEdit = false
    private lateinit var menuId: String
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var otherCommunityId: String
    private lateinit var mineOrgViewModel: MineOrgViewModel

    companion object {
        /**
         * The four extra keys must match those read back in initialized.
         */
        fun startOrgOutsideActivity(activity: Activity, orgId: String, orgName: String, menuId: String, otherCommunityId: String) {
            val intent = Intent(activity, OrgOutsideActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("menuId", menuId)
            intent.putExtra("otherCommunityId", otherCommunityId)

            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_outside_representative_activity
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        menuId = intent.getStringExtra("menuId")

        // The right-hand icon opens the help page built in goHtmlInfo.
        title_bar.customStyleWithRight(this, getString(R.string.org_outside_user_manager), R.mipmap.org_attention_icon_group) {
            goHtmlInfo()
        }

        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        mineOrgViewModel.run {
            observe(secondMenuListData, ::onGetSecondMenuSuccess)
            observe(defaultError, ::onError)
        }

        // The dialog shown here is cancelled in onGetSecondMenuSuccess or onError.
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getSecondMenuListBySuperior(orgId, menuId)

        view_people.setOnClickListener {
            // The flag is read at click time, so it reflects the most recent menu response.
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this, orgId, orgName, OrganizationPermissionEnum.OutsideUserManager.type, canAuthEdit, otherCommunityId)
        }

        view_manager.setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this, orgId, orgName, OrganizationPermissionEnum.OutsideManager.type, canManageEdit, otherCommunityId)
        }
    }

    private fun goHtmlInfo() {
        val bundle = Bundle()
        // The relative help URL is made absolute, then passed with otherCommunityId through
        // getProtocolUrl before the router opens the common web page.
        val url = UrlConstants.getAbsoluteUrl(OrganizationPermissionEnum.OutsideUserManager.htmlUrl)
        bundle.putString("title", OrganizationPermissionEnum.OutsideUserManager.htmlTitle)
        bundle.putString("url", StringUtils.getProtocolUrl(mContext, url, otherCommunityId))
        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
    }

    override fun onRestart() {
        // Runs when the activity comes back from being stopped, for example after the
        // authorization screen closes, so the counts are re-fetched.
        super.onRestart()
        // 请求网络 刷新数据
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getSecondMenuListBySuperior(orgId, menuId)
    }

    private fun onGetSecondMenuSuccess(secondMenuData: SecondMenuListData?) {
        ProgressDialogUtils.cancelProgress()
        // Hiding both entries first means an entry missing from the newest list disappears, and a
        // null response leaves both hidden.
        view_people.gone()
        view_manager.gone()
        secondMenuData?.let {
            it.menuList.forEach { menu ->
                when (menu.getOrganizationMenu()) {
                    OrganizationMenu.REPRESENT_AUTH -> {
                        tx_people_number.text = menu.count.toString()
                        canAuthEdit = menu.edit
                        view_people.visible()
                    }
                    OrganizationMenu.REPRESENT_MANGE_AUTH -> {
                        tx_manager_number.text = menu.count.toString()
                        canManageEdit = menu.edit
                        view_manager.visible()
                    }
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }
}
