/*
 * Lists the users of one hardware item who either already hold its authorization or do not,
 * depending on the isGetAuth extra, and lets each one be removed or granted. initialized reads the
 * launch extras, subscribes the activity to the view model's response streams, and then requests
 * page 1. List responses arrive in updateNetInfo, and list errors arrive in getListErrorMethod. A
 * successful add or remove restarts loading from page 1. Every load path ends in loadComplete or
 * operatorFailure, which hide the progress dialog and the refresh spinner.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.view.View
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHardWareData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorHardWareAuth
import kotlinx.android.synthetic.main.org_auth_hard_ware_get_activity.*
import java.io.Serializable

/**
 * @desc 硬件授权用户列表
 *
 */
class AuthHardWareUserActivity : OrganizationBaseActivity() {
    /**
     * Next page to request. It is reset to 1 for full reloads and advanced past the server's page
     * after each response.
     */
    private var curPage = 1
    /**
     * Backing list shared with the adapter. It is mutated in place and then redrawn with
     * notifyData, so it must never be reassigned.
     */
    private val authDataList = mutableListOf<AuthUserData>()
    private lateinit var houseId: String
    internal lateinit var orgId: String
    internal var isGetAuth = false
    internal lateinit var authWareData: AuthHardWareData
    internal lateinit var frameWorkModel: FrameWorkModel

    override fun getLayoutId(): Int {
        return R.layout.org_auth_hard_ware_get_activity
    }

    override fun initMVP() {
        super.initMVP()
        getOrganizationComponent().inject(this)
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId") ?: ""
        houseId = intent.getStringExtra("houseId") ?: ""
        isGetAuth = intent.getBooleanExtra("isGetAuth", false)
        // The cast requires the authWareData extra to be present, which
        // startAuthHardWareGetActivity always supplies.
        authWareData = intent.getSerializableExtra("authWareData") as AuthHardWareData
        // The title wording follows isGetAuth, and the hardware name is filled into the matching
        // format string.
        title_bar.customStyleWithLeft(this, if (isGetAuth) String.format(getString(R.string.org_auth_hard_ware_get_format), authWareData.name) else String.format(getString(R.string.org_auth_hard_ware_un_get_format), authWareData.name))
        // The view model is assigned to frameWorkModel only after all observers are registered,
        // and getHardWareUserList uses it right after.
        val mvpModel = ViewModelProviders.of(this, getViewModelFactory()).get(FrameWorkModel::class.java)
        mvpModel.run {
            observe(this@AuthHardWareUserActivity, getAuthHardWareUserListResp, this@AuthHardWareUserActivity::updateNetInfo)
            observe(this@AuthHardWareUserActivity, removeHardWareAuthResp, this@AuthHardWareUserActivity::removeHardWareAuthSuccess)
            observe(this@AuthHardWareUserActivity, addHardWareAuthResp, this@AuthHardWareUserActivity::addHardWareAuthSuccess)
            observe(this@AuthHardWareUserActivity, defaultError, this@AuthHardWareUserActivity::operatorFailure)
            observe(this@AuthHardWareUserActivity, getListError, this@AuthHardWareUserActivity::getListErrorMethod)
        }
        frameWorkModel = mvpModel
        // The progress dialog opened here is closed by loadComplete on either list outcome.
        ProgressDialogUtils.showProgress(this)
        getHardWareUserList()
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthUserData>(this, authDataList, R.layout.org_auth_hard_ware_user_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                helper.setUamaImage(R.id.img_head, item.headPicName)
                // realnameExamine selects the row's trailing view: 0 shows text_right, and any
                // other value shows the clickable action icon.
                helper.setViewVisible(R.id.img_right, item.realnameExamine != 0)
                helper.setViewVisible(R.id.text_right, item.realnameExamine == 0)
                helper.setText(R.id.tx_name, item.userName)
                // The phone number is shown masked, but the row click still dials the full number.
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setImageResource(R.id.img_right, if (isGetAuth) R.mipmap.remove_icon else R.mipmap.add_icon)
                helper.setOnItemClickListener {
                    PhoneUtils(this@AuthHardWareUserActivity).makeCall(item.userName, item.mobileNum)
                }
                helper.getView<View>(R.id.img_right).setOnClickListener {
                    // The click removes authorization on the granted list and adds it on the
                    // ungranted list. A null assetId or subCode is sent as an empty string.
                    ProgressDialogUtils.showProgress(this@AuthHardWareUserActivity)
                    when {
                        isGetAuth -> frameWorkModel.removeHardWareAuth(OperatorHardWareAuth(item.assetId ?: "", orgId, authWareData.subCode ?: ""))
                        !isGetAuth -> frameWorkModel.addHardWareAuth(OperatorHardWareAuth(item.assetId ?: "", orgId, authWareData.subCode ?: ""))
                    }
                }
            }

        }
        // Load-more reuses curPage, which updateNetInfo has already advanced to the following
        // page.
        recycler_view.setLoadDataListener {
            getHardWareUserList()
        }
        swipe_refresh.setOnRefreshListener {
            curPage = 1
            getHardWareUserList()
        }
        tx_search.setOnClickListener {
            // The search screen receives the same organization, house, hardware and mode as this
            // list.
            AuthHardWareUserSearchActivity.startAuthHardWareUserSearchActivity(this, orgId, houseId, authWareData, isGetAuth)
        }
    }

    private fun getHardWareUserList() {
        // The mode flag sent is 1 for granted users and 0 for ungranted ones.
        frameWorkModel.getAuthHardWareUserList(orgId, authWareData.subCode ?: "", "", houseId, if (isGetAuth) 1 else 0, curPage)
    }

    /**
     * A response reporting page 1 replaces the list, and any later page is appended. For example,
     * a reply for page 1 clears and fills the list and leaves curPage at 2. A later reply for page
     * 2 appends its rows and leaves curPage at 3. A null response changes nothing except possibly
     * showing the empty view.
     */
    internal fun updateNetInfo(projectInfoPaged: PagedBean<AuthUserData>?) {
        loadComplete()
        projectInfoPaged?.let {
            curPage = it.pageResult.curPage
            recycler_view.setCanLoadMore(it.pageResult.isHasMore)
            if (curPage == 1) {
                authDataList.clear()
                authDataList.addAll(it.resultList)
            } else {
                authDataList.addAll(it.resultList)
            }
            curPage++
            recycler_view.notifyData()
        }
        // The empty placeholder is shown whenever nothing is listed, including after a null
        // response.
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    /**
     * On failure the rows already loaded stay in place, and the placeholder appears only if the
     * list is empty.
     */
    internal fun getListErrorMethod(baseResp: BaseResp?) {
        loadComplete()
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        swipe_refresh.isRefreshing = false
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * After a removal, the list is reloaded from page 1 and the spinner stays visible until
     * loadComplete clears it.
     */
    internal fun removeHardWareAuthSuccess(baseResp: BaseResp?) {
        curPage = 1
        swipe_refresh.isRefreshing = true
        getHardWareUserList()
    }

    internal fun addHardWareAuthSuccess(baseResp: BaseResp?) {
        curPage = 1
        swipe_refresh.isRefreshing = true
        getHardWareUserList()
    }

    /**
     * Clears the dialog and spinner without touching the list, so rows stay as they were before
     * the failed add or remove.
     */
    internal fun operatorFailure(baseResp: BaseResp?) {
        ToastUtil.show(this, baseResp?.msg)
        ProgressDialogUtils.cancelProgress()
        swipe_refresh.isRefreshing = false
    }

    /**
     * Each return from the stopped state reloads the list from page 1.
     */
    override fun onRestart() {
        super.onRestart()
        swipe_refresh.isRefreshing = true
        curPage = 1
        getHardWareUserList()
    }

    companion object {
        /**
         * The extra keys here must match those read in initialized. The cast to Serializable
         * selects the Serializable overload of putExtra.
         */
        fun startAuthHardWareGetActivity(activity: Activity, orgId: String, houseId: String, authWareData: AuthHardWareData, isGetAuth: Boolean) {
            val intent = Intent(activity, AuthHardWareUserActivity::class.java)
            intent.putExtra("authWareData", authWareData as Serializable)
            intent.putExtra("orgId", orgId)
            intent.putExtra("houseId", houseId)
            intent.putExtra("isGetAuth", isGetAuth)
            activity.startActivity(intent)
        }
    }
}
