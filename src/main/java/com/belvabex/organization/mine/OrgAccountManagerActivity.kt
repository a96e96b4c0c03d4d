/*
 * Shows an organization's account screen with its balance, its red packet amount and two
 * authorization entries, which appear only when the loaded account info lists them. initialized
 * reads the organization values from the launching intent, connects a MineOrgViewModel whose
 * accountInfo and defaultError observers lead to getAccountInfoSuccess and onError, and then
 * requests the data behind a progress dialog. Pull-to-refresh, onRestart and an OK result from the
 * authorization screen all request the same data again. Click handlers pass orgId and related
 * values to other screens by route path. A BusinessValueEvent switches between the wallet entry
 * and its placeholder.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.business.BusinessValueEvent
import com.belvabex.common.business.BusinessValueUtil
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.entity.CurrentOrgInfo
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProductUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UamaRefreshView
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.OrgAuthorizationActivity
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.mine.di.AccountInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrganizationMenu

import kotlinx.android.synthetic.main.org_account_manager_activity.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgAccountManagerActivity : OrganizationBaseActivity(), UamaRefreshView.OnRefreshListener {

    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var orgUrl: String
    private lateinit var otherCommunityId: String
    /**
     * Set to true on the first successful load and never reset. It gates the wallet click so that
     * phone and orgSetPayPassword hold loaded values rather than their defaults.
     */
    private var requestSuccess: Boolean = false
    private var orgSetPayPassword: Boolean = false
    private var phone: String = ""
    /**
     * Both edit flags are reset to false on each load, then copied from the matching menu item's
     * edit value. They are passed to the authorization screen.
     */
    private var canUserManagerEdit = false
    private var canAccountManagerEdit = false
    private lateinit var mineOrgViewModel: MineOrgViewModel

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_account_manager_activity
    }

    override fun initialized() {
        // Expects all four extras, which startOrgAccountManagerActivity always puts.
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        orgUrl = intent.getStringExtra("orgUrl")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        title_bar.customStyleWithRight(this, "", R.mipmap.org_attention_icon_group) {
            goHtmlInfo(otherCommunityId)
        }
        avatar_img.setImage(orgUrl)
        // The observers are registered before getAccountInfo is first called below, and both
        // callbacks use the view model stored here.
        with(ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)) {
            observe(accountInfo, {
                getAccountInfoSuccess(it)
            })
            observe(defaultError, this@OrgAccountManagerActivity::onError)
            mineOrgViewModel = this
        }
        // Either getAccountInfoSuccess or onError dismisses this dialog.
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getAccountInfo(orgId)
        um_refresh_view.addOnRefreshListener(this)

        cm_org_manager_bill.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_mine_app/MyBillActivity", bundle)
        }
        cm_org_manager_zpzz.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            bundle.putString("otherCommunityId", otherCommunityId)
            ArouterUtils.startActivity("/uama_invoice/SpecialInvoiceActivity", bundle)
        }
        cm_org_manager_invoice.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("orgInvoice", true)
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_main/MineInvoiceActivity", bundle)
        }
        cm_org_manager_authorization.setOnClickListener {
            // The permission type chooses which list the authorization screen shows. The edit flag
            // is false until a load returns an AccountUserAuth menu item.
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this, orgId,
                    orgName, OrganizationPermissionEnum.AccountUserManager.type, canUserManagerEdit, otherCommunityId)
        }
        cm_org_manager_admin_authorization.setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this, orgId,
                    orgName, OrganizationPermissionEnum.AccountManager.type, canAccountManagerEdit, otherCommunityId)
        }
        red_packet_layout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity", bundle)
        }
        wallet_layout.setOnClickListener {
            // Before any successful load, phone is "" and the password flag is false, so the click
            // is ignored.
            if (!requestSuccess) return@setOnClickListener
            val bundle = Bundle()
            val info = CurrentOrgInfo()
            info.orgId = orgId
            info.manageUserPhone = phone
            info.isOrgSetPaymentPassword = orgSetPayPassword
            bundle.putSerializable("orgInfo", info)
            bundle.putString("otherCommunityId", otherCommunityId)
            ArouterUtils.startActivity("/uama_mine/MyWalletActivity", bundle)
        }
        // Calls the subscriber directly once, so wallet visibility is set before any event
        // arrives.
        updateBusinessUI(BusinessValueEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBusinessUI(event: BusinessValueEvent) {
        // The wallet entry and un_see_wallet are always in opposite visibility states.
        wallet_layout.visibility = if (BusinessValueUtil.hasWalletCharge()) View.VISIBLE else View.GONE
        un_see_wallet.visibility = if (BusinessValueUtil.hasWalletCharge()) View.GONE else View.VISIBLE
    }

    private fun goHtmlInfo(otherCommunityId: String) {
        val bundle = Bundle()
        // The title bar's help icon always opens the AccountUserManager help page. Its URL is made
        // absolute and then built with otherCommunityId.
        val url = UrlConstants.getAbsoluteUrl(OrganizationPermissionEnum.AccountUserManager.htmlUrl)
        bundle.putString("title", OrganizationPermissionEnum.AccountUserManager.htmlTitle)
        bundle.putString("url", StringUtils.getProtocolUrl(mContext, url, otherCommunityId))
        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
    }

    override fun onRefresh() {
        mineOrgViewModel.getAccountInfo(orgId)
    }

    /**
     * Each success first hides both authorization entries and clears both edit flags, then shows
     * only the entries present in menuList. A menu item missing on refresh therefore hides its
     * entry. For example, a menuList holding only AccountUserAuth with count 3 and edit true shows
     * the user entry with "3", sets canUserManagerEdit to true and leaves the admin entry hidden.
     * A null accountInfo keeps the previous money texts but hides both entries.
     */
    private fun getAccountInfoSuccess(accountInfo: AccountInfo?) {
        requestSuccess = true
        ProgressDialogUtils.cancelProgress()
        um_refresh_view.refreshComplete()
        cm_org_manager_admin_authorization.gone()
        cm_org_manager_authorization.gone()
        canUserManagerEdit = false
        canAccountManagerEdit = false
        if (accountInfo != null) {
            phone = accountInfo.manageUserPhone
            orgSetPayPassword = accountInfo.orgSetPaymentPassword
            money_tv.text = ProductUtils.getThousandsMoneyStyle(accountInfo.money)
            red_packet_tv.text = accountInfo.redPacketMoney
            for (menu in accountInfo.menuInfo.menuList) {
                // Menu kinds other than these two are skipped.
                when (menu.getOrganizationMenu()) {
                    OrganizationMenu.AccountUserAuth -> {
                        cm_org_manager_authorization.visible()
                        cm_org_manager_authorization.setRightInfoTV(menu.count.toString())
                        canUserManagerEdit = menu.edit
                    }
                    OrganizationMenu.AccountManageAuth -> {
                        cm_org_manager_admin_authorization.visible()
                        cm_org_manager_admin_authorization.setRightInfoTV(menu.count.toString())
                        canAccountManagerEdit = menu.edit
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the authorization screen triggers a reload, so the counts and
        // edit flags reflect changes made there.
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAuthorizationActivity.Request_OrgAuthorizationActivity_Code) {
            um_refresh_view.autoRefreshData()
        }
    }

    /**
     * Stops the dialog and the refresh indicator and shows the response message. requestSuccess
     * and the displayed values stay unchanged.
     */
    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        um_refresh_view.refreshComplete()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads whenever the activity comes back to the front, for example after returning from
        // any screen opened here.
        um_refresh_view.autoRefreshData()
    }

    companion object {
        /**
         * Puts the four string extras that initialized reads back.
         */
        fun startOrgAccountManagerActivity(activity: Activity, orgId: String, orgName: String, orgUrl: String, otherCommunityId: String) {
            val intent = Intent(activity, OrgAccountManagerActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("orgUrl", orgUrl)
            intent.putExtra("otherCommunityId", otherCommunityId)
            activity.startActivity(intent)
        }
    }
}
