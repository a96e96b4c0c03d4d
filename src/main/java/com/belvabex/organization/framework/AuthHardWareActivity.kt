/*
 * Shows hardware-authorization tabs for one address. The caller passes the org, house and address
 * through the intent, and initialized reads them, observes the view model's list and error
 * streams, and requests the list behind a progress dialog. The first successful result builds one
 * fragment per item plus a trailing fragment with no data, then binds them to the pager and tab
 * strip. Later results, fetched again on each onRestart, are pushed into the existing fragments by
 * position instead of rebuilding.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.UMTabLayout
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.AuthHardPagerAdapter
import com.belvabex.organization.framework.di.AuthHardWareData
import com.belvabex.organization.framework.di.FrameWorkModel

class AuthHardWareActivity : OrganizationBaseActivity() {
    /**
     * Empty until the first successful load; whether it is empty decides if a result builds the
     * pager or refreshes the fragments already in it.
     */
    private val fragments = mutableListOf<Fragment>()
    private lateinit var address: String
    private lateinit var addressId: String
    private lateinit var orgId: String
    private lateinit var frameWorkModel: FrameWorkModel

    companion object {
        /**
         * These extra keys must match the ones read in initialized; houseId is read back into
         * addressId.
         */
        fun startAuthHardWareActivity(activity: Activity, orgId: String, houseId: String, address: String) {
            val intent = Intent(activity, AuthHardWareActivity::class.java)
            intent.putExtra("address", address)
            intent.putExtra("orgId", orgId)
            intent.putExtra("houseId", houseId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_auth_hardware_activity
    }

    override fun initMVP() {
        super.initMVP()
        getOrganizationComponent().inject(this)
    }

    override fun initialized() {
        // Missing extras fall back to empty strings, so the lateinit fields are set before the
        // request below uses them.
        address = intent.getStringExtra("address") ?: ""
        orgId = intent.getStringExtra("orgId") ?: ""
        addressId = intent.getStringExtra("houseId") ?: ""
        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, address)
        findViewById<UMTabLayout>(R.id.sliding_tabs).setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.common_color_red))
        findViewById<UMTabLayout>(R.id.sliding_tabs).setDistributeEvenly(false)
        // Both observed streams close the progress dialog that is shown just before the request.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java).apply {
            observe(getAuthHardWareListResp, ::getListSuccess)
            observe(getListError, ::getListDataError)
        }
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHardWareList(orgId, addressId)
    }

    private fun getListSuccess(list: List<AuthHardWareData>?) {
        ProgressDialogUtils.cancelProgress()
        if (fragments.isEmpty()) {
            fragments.clear()
            list?.forEach {
                fragments.add(getFragment(it))
            }
            // A trailing fragment with no arguments follows the list items, so a two-item list
            // gives three fragments.
            fragments.add(getFragment(null))
            findViewById<ViewPager>(R.id.viewpager).adapter = AuthHardPagerAdapter(supportFragmentManager, list?.map { it.name
                    ?: "" } ?: emptyList(), fragments)
            findViewById<UMTabLayout>(R.id.sliding_tabs).setViewPage(findViewById<ViewPager>(R.id.viewpager))
        } else {
            // Refresh by position: with three fragments and a two-item list, indexes 0 and 1 get
            // items and index 2 gets null; a null list passes null to every fragment.
            fragments.forEachIndexed { index, fragment ->
                (fragment as AuthHardFragment).setDataByActivity(if (list != null && index < list.size) {
                    list[index]
                } else null)
            }
        }
    }

    private fun getFragment(authData: AuthHardWareData?) = AuthHardFragment().apply {
        val bundle = Bundle()
        if (authData != null) bundle.putSerializable("authData", authData)
        arguments = bundle
    }

    /**
     * Only closes the dialog; the pager keeps whatever it already showed.
     */
    private fun getListDataError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }

    fun gotoAuthHardWareUserActivity(authData: AuthHardWareData, isGet: Boolean) {
        AuthHardWareUserActivity.startAuthHardWareGetActivity(this, orgId, addressId, authData, isGet)
    }

    /**
     * Coming back to this screen, for example from the user screen, reloads the list so the
     * existing fragments get current data.
     */
    override fun onRestart() {
        super.onRestart()
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHardWareList(orgId, addressId)
    }

}
