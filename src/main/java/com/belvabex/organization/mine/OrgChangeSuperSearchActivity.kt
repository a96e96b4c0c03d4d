/*
 * A search screen for choosing a new super manager of an organization. The organization id and a
 * hint arrive as intent extras, usually through the companion's launcher. Searching from the
 * keyboard calls FrameWorkModel.searchStructUserInfo, and updateNetInfo receives each page of
 * results into userInfoList, which the adapter draws. Tapping a row asks for confirmation and then
 * calls MineOrgViewModel.updateManager. Success returns to MineOrganizationActivity, and a failure
 * shows a toast. The search term is kept in searchStr so that paging and highlighting use the same
 * text.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import kotlinx.android.synthetic.main.org_search_common_activity.*

class OrgChangeSuperSearchActivity : OrganizationBaseActivity() {
    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        // The launcher may put a null hint, so the hint falls back to an empty dialog message.
        hintStr = intent.getStringExtra("hint") ?: ""
        tx_cancel.setOnClickListener { finish() }
        tx_search.hint = getString(R.string.org_search_hint)
        tx_move_to.text = getString(R.string.org_sure_choose)
        // Each view model's defaultError goes to its own handler. A search failure also ends the
        // list's loading state, while an update failure only closes the progress dialog.
        frameworkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java).apply {
            observe(searchStructUserInfoList, ::updateNetInfo)
            observe(defaultError, ::requestError)
        }
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java).apply {
            observe(updateManagerResp, ::updateSuccess)
            observe(defaultError, ::updateError)
        }
        // Only the search key triggers a request. Blank input shows a toast and sends nothing. The
        // listener returns false in every path, so it never reports the action as consumed.
        tx_search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = v.text.toString().trim()
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                ProgressDialogUtils.showProgress(this)
                // This call passes no page argument, while paging passes one explicitly.
                frameworkModel.searchStructUserInfo(orgId, searchStr)
            }
            false
        }
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        // The adapter holds the userInfoList instance itself, so updateNetInfo changes that list
        // in place and then calls notifyData instead of replacing it.
        recycler_view.adapter = object : RecycleCommonAdapter<UserInfo>(this, userInfoList, R.layout.org_frame_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                setTextWithColor(helper.getView(R.id.tx_name) as TextView, item.userName)
                // The phone number is masked in the row, but the confirmation title below uses the
                // full number.
                setTextWithColor(helper.getView(R.id.tx_phone_number) as TextView, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setViewVisible(R.id.img_right, false)
                helper.setOnItemClickListener {
                    val builder = AlertDialog.Builder(this@OrgChangeSuperSearchActivity)
                    val str = getString(R.string.org_update_super_manager)
                    // The format string gets one argument, which is the user name joined directly
                    // to the mobile number with no separator.
                    builder.setTitle(String.format(str, item.userName + item.mobileNum))
                            .setMessage(hintStr)
                            .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                                ProgressDialogUtils.showProgress(this@OrgChangeSuperSearchActivity)
                                mineOrgViewModel.updateManager(item.userId, orgId)
                                showStr = String.format("%s-%s", item.userName, item.mobileNum)
                            }
                            .setNegativeButton(getString(R.string.org_cancel)) { dialog, _ -> dialog.cancel() }
                            .create()
                            .show()
                }
            }
        }
        // Paging asks for the page after the last one reported by the server. For example, after
        // page 1 has loaded, this sends "2".
        recycler_view.setLoadDataListener {
            frameworkModel.searchStructUserInfo(orgId, searchStr, (curPage + 1).toString())
        }
    }

    private lateinit var frameworkModel: FrameWorkModel

    internal lateinit var mineOrgViewModel: MineOrgViewModel

    internal var orgId: String = ""

    private val userInfoList: MutableList<UserInfo> = ArrayList()

    private var searchStr: String = ""

    private var curPage: Int = 1

    internal var showStr: String = ""

    internal var hintStr: String = ""

    // Highlights the first occurrence of the search text
    internal fun setTextWithColor(textView: TextView, str: String) {
        val spannableString = SpannableString(str)
        // The start of the highlight is the length of the text before the first match. For
        // example, searching "an" in "Joanna" splits it into "Jo" and "na", so characters 2 to 4
        // are colored. With no match the split gives one piece, and the text is shown plain. Later
        // matches are never colored.
        val splitData = str.split(searchStr)
        if (splitData.size >= 2) {
            val startP = splitData[0].length
            val endP = searchStr.length + startP
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.common_color_blue)), startP, endP, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
        } else {
            textView.text = spannableString
        }
    }

    internal fun updateNetInfo(projectInfoPaged: PagedBean<UserInfo>?) {
        if (projectInfoPaged != null) {
            // The page number comes from the response, not from a local counter. Page 1 replaces
            // the list, so a new search clears the old results, and any later page is appended.
            curPage = projectInfoPaged.pageResult.curPage
            recycler_view.setCanLoadMore(projectInfoPaged.pageResult.isHasMore)
            if (curPage == 1) {
                userInfoList.clear()
                userInfoList.addAll(projectInfoPaged.resultList)
            } else {
                userInfoList.addAll(projectInfoPaged.resultList)
            }
            recycler_view.notifyData()
        }
        // This runs even when the response is null, so the loading indicators always stop.
        loadComplete()
    }

    internal fun requestError(baseResp: BaseResp?) {
        loadComplete()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // This resets both the pull-to-load footer and the load view, and closes the progress dialog.
    // When the list is still empty, for example after an error before any results arrived, the
    // no-data state is shown.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
        if (userInfoList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    internal fun updateSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // CLEAR_TOP with SINGLE_TOP brings an existing MineOrganizationActivity forward and
        // removes the activities above it. Calling finish() also makes sure this screen closes.
        // The response body is not read.
        startActivity(Intent(this, MineOrganizationActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
        finish()
    }

    // On failure the progress dialog is closed and the message is shown, so the user stays on the
    // results to pick again.
    internal fun updateError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    companion object {

        private const val Request_Code_Change_Super = 1014

        /**
         * The result comes back to the caller's onActivityResult under request code 1014. A null
         * hint is stored as is and is handled in initialized.
         */
        fun startOrgChangeSuperSearchActivityForResult(activity: Activity, orgId: String, hint: String?) {
            val intent = Intent(activity, OrgChangeSuperSearchActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("hint", hint)
            activity.startActivityForResult(intent, Request_Code_Change_Super)
        }
    }

}
