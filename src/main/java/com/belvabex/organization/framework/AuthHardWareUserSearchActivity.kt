/*
 * Shows a paged, keyword-searched list of users for one hardware item, and lets each row either
 * add or remove that user's access to it. The launcher passes the org, house, hardware data and
 * mode as extras, and initialized reads them, wires view-model observers and binds the adapter to
 * authDataList. A search resets paging and requests page 1, scrolling requests the next page, and
 * updateNetInfo replaces or appends rows based on the page the server reports. A successful add or
 * remove reloads from page 1 with the same keyword.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.EditTextUtils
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
import kotlinx.android.synthetic.main.org_auth_hard_ware_search_activity.*

class AuthHardWareUserSearchActivity : OrganizationBaseActivity() {

    private lateinit var houseId: String
    // Next page to request; it is reset to 1 for a new search or after add/remove, and set to the
    // server's page plus one after each response.
    private var curPage: Int = 1
    // Shared with the adapter, which reads this same list, so it is changed in place and followed
    // by notifyData.
    private val authDataList = mutableListOf<AuthUserData>()
    // Last submitted keyword, reused by load-more and by the reload after add/remove so they keep
    // the same query.
    private var searchStr = ""

    lateinit var orgId: String
    lateinit var authWareData: AuthHardWareData
    // When true, requests send 1 and rows call removeHardWareAuth; when false, requests send 0 and
    // rows call addHardWareAuth.
    var isGetAuth: Boolean = false
    lateinit var frameWorkModel: FrameWorkModel

    companion object {
        /**
         * Extra keys here must match those read in initialized.
         */
        fun startAuthHardWareUserSearchActivity(activity: Activity, orgId: String, houseId: String, authWareData: AuthHardWareData, isGetAuth: Boolean) {
            val intent = Intent(activity, AuthHardWareUserSearchActivity::class.java)
            intent.putExtra("authWareData", authWareData)
            intent.putExtra("orgId", orgId)
            intent.putExtra("houseId", houseId)
            intent.putExtra("isGetAuth", isGetAuth)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.org_auth_hard_ware_search_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // Missing string extras become empty strings, but a missing authWareData makes the cast
        // throw.
        orgId = intent.getStringExtra("orgId") ?: ""
        houseId = intent.getStringExtra("houseId") ?: ""
        isGetAuth = intent.getBooleanExtra("isGetAuth", false)
        authWareData = intent.getSerializableExtra("authWareData") as AuthHardWareData

        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        // List results and list errors go to their own handlers; add and remove results each
        // trigger a reload, and defaultError only shows a message.
        frameWorkModel.apply {
            observe(this@AuthHardWareUserSearchActivity, getAuthHardWareUserListResp, ::updateNetInfo)
            observe(this@AuthHardWareUserSearchActivity, removeHardWareAuthResp, ::removeHardWareAuthSuccess)
            observe(this@AuthHardWareUserSearchActivity, addHardWareAuthResp, ::addHardWareAuthSuccess)
            observe(this@AuthHardWareUserSearchActivity, defaultError, ::operatorFailure)
            observe(this@AuthHardWareUserSearchActivity, getListError, ::getListErrorMethod)
        }

        tx_cancel.setOnClickListener {
            finish()
        }

        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.setAdapter(object : RecycleCommonAdapter<AuthUserData>(this@AuthHardWareUserSearchActivity, authDataList, R.layout.org_auth_hard_ware_user_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                helper.setUamaImage(R.id.img_head, item.headPicName)
                // A realnameExamine of 0 hides the add/remove button and shows text_right instead,
                // so such rows cannot be changed here.
                helper.setViewVisible(R.id.img_right, (item.realnameExamine != 0))
                helper.setViewVisible(R.id.text_right, (item.realnameExamine == 0))
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                val removeIcon = if (this@AuthHardWareUserSearchActivity.isGetAuth) R.mipmap.remove_icon else R.mipmap.add_icon
                helper.setImageResource(R.id.img_right, removeIcon)
                helper.setOnItemClickListener {
                    PhoneUtils(this@AuthHardWareUserSearchActivity).makeCall(item.userName, item.mobileNum)
                }
                helper.getView<View>(R.id.img_right).setOnClickListener {
                    // This dialog is closed by loadComplete after the reload that follows success,
                    // or by operatorFailure.
                    ProgressDialogUtils.showProgress(this@AuthHardWareUserSearchActivity)
                    if (this@AuthHardWareUserSearchActivity.isGetAuth) {
                        // A missing assetId or subCode is sent as an empty string.
                        frameWorkModel.removeHardWareAuth(OperatorHardWareAuth(item.assetId ?: "", orgId, authWareData.subCode ?: ""))
                    } else {
                        frameWorkModel.addHardWareAuth(OperatorHardWareAuth(item.assetId ?: "", orgId, authWareData.subCode ?: ""))
                    }
                }
            }
        })
        // curPage was already advanced past the last loaded page, so this fetches the following
        // one.
        recycler_view.setLoadDataListener {
            getHardWareUserList(searchStr)
        }
        // Only the search action validates and resets paging; any other action still requests with
        // the current searchStr and curPage.
        tx_search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = v.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                curPage = 1
                EditTextUtils.closeKeyboard(this)
                ProgressDialogUtils.showProgress(this)
            }
            getHardWareUserList(searchStr)
            return@setOnEditorActionListener false
        }
    }

    private fun getHardWareUserList(keyword: String = "") {
        // For example, with isGetAuth true and curPage 1, this asks for page 1 with flag 1.
        frameWorkModel.getAuthHardWareUserList(orgId, authWareData.subCode ?: "", keyword, houseId, if (isGetAuth) 1 else 0, curPage)
    }

    fun updateNetInfo(projectInfoPaged: PagedBean<AuthUserData>?) {
        loadComplete()
        projectInfoPaged?.let {
            // The page number comes from the response, not from a local counter, so the
            // replace-or-append choice below follows what the server reports, and the next
            // request asks for the page after it.
            curPage = it.pageResult.curPage
            recycler_view.setCanLoadMore(it.pageResult.isHasMore)

            // If the server reports page 1, the list is replaced; if it reports page 3, rows are
            // appended and curPage becomes 4.
            if (curPage == 1) {
                authDataList.clear()
                authDataList.addAll(it.resultList)
            } else {
                authDataList.addAll(it.resultList)
            }
            curPage++
            recycler_view.notifyData()
        }
        // This also covers a null response, so the empty view appears whenever nothing has been
        // loaded.
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    // Rows that were already loaded stay on screen, and the empty view appears only if none exist.
    fun getListErrorMethod(baseResp: BaseResp?) {
        loadComplete()
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // Clears the load-more footer, the page loader and any progress dialog, whichever one started
    // the request.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
    }

    // Starting again at page 1 makes updateNetInfo replace the list, so the changed user's row
    // reflects the new state.
    fun removeHardWareAuthSuccess(baseResp: BaseResp?) {
        curPage = 1
        getHardWareUserList(searchStr)
    }

    fun addHardWareAuthSuccess(baseResp: BaseResp?) {
        curPage = 1
        getHardWareUserList(searchStr)
    }

    // The list is not reloaded, so it stays as it was before the failed operation.
    fun operatorFailure(baseResp: BaseResp?) {
        ToastUtil.show(this, baseResp?.msg)
        ProgressDialogUtils.cancelProgress()
    }
}
