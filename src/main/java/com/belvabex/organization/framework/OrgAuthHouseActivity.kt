/*
 * Shows an organization's list of authenticated houses, loaded through FrameWorkModel into a
 * RecyclerView that is backed by the mutable authHouseList. initialized reads orgId and orgName
 * from the intent, then sets up the adapter, row spacing and two LiveData observers before
 * requesting the list. The success and error callbacks both refill the shared list, dismiss the
 * progress dialog and stop the refresh spinner. The list is reloaded on pull-to-refresh and
 * whenever the activity restarts.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.FrameWorkModel

import kotlinx.android.synthetic.main.org_auth_house_activity.*

/**
 * 认证房屋列表
 */
class OrgAuthHouseActivity : OrganizationBaseActivity() {

    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var frameWorkModel: FrameWorkModel
    // The adapter holds this same list instance, so it is cleared and refilled in place rather
    // than replaced, and notifyDataSetChanged must follow each change.
    private val authHouseList = ArrayList<AuthHouseData>()

    override fun getLayoutId(): Int = R.layout.org_auth_house_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // These lateinit fields, like frameWorkModel below, must be set here before onRestart or
        // any click handler reads them.
        orgId = intent.getStringExtra("orgId") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        title_bar.customStyleWithLeft(this, orgName)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthHouseData>(this, authHouseList, R.layout.org_auth_house_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthHouseData, position: Int) {
                helper.setText(R.id.tx_address, item.address)
                helper.setText(R.id.tx_link_number, String.format(getString(R.string.org_house_link_number), item.userCount))
                // Tapping a row opens authorization management for that house, while the tx_auth
                // view below opens hardware authorization instead.
                helper.setOnItemClickListener {
                    OrgHouseAuthManagerActivity.startOrgHouseAuthManagerActivity(this@OrgAuthHouseActivity, orgId, orgName, item)
                }
                //智能硬件授权
                helper.getView<TextView>(R.id.tx_auth).setOnClickListener {
                    AuthHardWareActivity.startAuthHardWareActivity(this@OrgAuthHouseActivity, orgId, item.houseId ?: "", item.address ?: "")
                }
            }
        }
        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row except the first gets a 10dp top gap, so spacing appears only between
                // rows; for example, three rows get two gaps.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ConvertUtils.dip2px(this@OrgAuthHouseActivity, 10f)
                }
            }
        })
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        // Results arrive only through these two observers, and whichever one fires dismisses the
        // progress dialog shown next.
        observe(frameWorkModel.authHouseList, ::getUserInfoList)
        observe(frameWorkModel.getListError, ::getUserInfoListError)
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHouse(orgId)
        tx_search.setOnClickListener {
            // Hands the currently loaded list to the search screen, so it reflects the most recent
            // fetch.
            OrgAuthHouseSearchActivity.startOrgAuthHouseSearchActivity(this, orgId, orgName, authHouseList)
        }
        swipe_refresh.setOnRefreshListener { frameWorkModel.getAuthHouse(orgId) }
    }

    private fun getUserInfoList(chooseUserList: List<AuthHouseData>?) {
        ProgressDialogUtils.cancelProgress()
        authHouseList.clear()
        // A null or empty result shows the no-data state, and because the list was just cleared,
        // old rows disappear.
        if (chooseUserList.isNullOrEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            // isNullOrEmpty returned false, so chooseUserList is non-null here.
            authHouseList.addAll(chooseUserList!!)
            load_view.loadComplete()
        }
        recycler_view.adapter?.notifyDataSetChanged()
        swipe_refresh.isRefreshing = false
    }

    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
        authHouseList.clear()
        recycler_view.adapter?.notifyDataSetChanged()
        swipe_refresh.isRefreshing = false
        // On error, the screen ends in the same state as an empty success: no rows and the no-data
        // view.
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    // Reloads after returning from another screen, such as house authorization management, and
    // shows the refresh spinner instead of the progress dialog. The callbacks turn the spinner
    // off.
    override fun onRestart() {
        super.onRestart()
        frameWorkModel.getAuthHouse(orgId)
        swipe_refresh.isRefreshing = true
    }

    companion object {
        /**
         * These extra keys must match the ones read in initialized.
         */
        fun startOrgAuthHouseActivity(context: Activity, orgId: String, orgName: String) {
            context.startActivity(Intent(context, OrgAuthHouseActivity::class.java).apply {
                putExtra("orgId", orgId)
                putExtra("orgName", orgName)
            })
        }
    }
}
