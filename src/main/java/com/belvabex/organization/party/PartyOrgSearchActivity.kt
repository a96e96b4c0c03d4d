/*
 * Searches party organizations by name within one community and lets the user pick a result.
 * Pressing the keyboard search action sends the query, the community id and a party tag id to the
 * view model; the first search fetches that tag id from PartyService. Results come back through
 * observed view model data into a list shared with the adapter. A progress dialog opened before
 * each search is closed by whichever callback ends it. Tapping a row posts the organization on
 * EventBus and closes the screen, and choosing another project swaps the community and clears the
 * results.
 */
package com.belvabex.organization.party

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.OrgChooseProjectActivity
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.SearchOrgInfo
import com.belvabex.organization.party.api.PartyService
import kotlinx.android.synthetic.main.party_org_search_activity.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

@Route(path = "/uama_organization/PartyOrgSearchActivity")
class PartyOrgSearchActivity : OrganizationBaseActivity() {

    /**
     * The adapter is built on this same list, so results are cleared and added in place and then
     * followed by notifyDataSetChanged rather than replacing the list.
     */
    private var searchOrgInfoList = mutableListOf<SearchOrgInfo>()

    private var searchStr: String = ""
    private var communityId: String = ""
    private var communityName: String = ""
    /**
     * An empty value means the tag id has not been fetched yet; once set, it is reused for every
     * later search, including after the community changes.
     */
    private var tagId: String = ""

    private lateinit var mineOrgViewModel: MineOrgViewModel


    override fun getLayoutId(): Int {
        return R.layout.party_org_search_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }


    override fun initialized() {
        load_view.loadComplete()
        communityId = DataConstants.getCommunityId()
        communityName = DataConstants.getCommunityName()
        tx_project_name.text = communityName
        tx_cancel.setOnClickListener {
            finish()
        }
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // All three observers are registered here, before the search listener exists, so every
        // search result or error is delivered to this screen.
        observe(mineOrgViewModel.searchOrgInfoList, ::onSearchOrgInfoSuccess)
        observe(mineOrgViewModel.listError, ::onListError)
        observe(mineOrgViewModel.defaultError, ::onError)

        tx_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // searchStr is stored before the empty check, and the row highlighting below reads
                // this same field.
                searchStr = v.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    // An empty query only shows a hint: no keyboard closing, no progress dialog
                    // and no request.
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                ProgressDialogUtils.showProgress(this)
                if (tagId != "") {
                    mineOrgViewModel.searchPartyOrgList(searchStr, communityId, tagId)
                } else {
                    // The party tag id is fetched once, then the search runs with it
                    AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(PartyService::class.java).getPartyOrgFirstTagId(), object : SimpleRetrofitCallback<SimpleResp<String>>() {
                        override fun onSuccess(call: Call<SimpleResp<String>>?, result: SimpleResp<String>?) {
                            super.onSuccess(call, result)
                            // With no tag id in the reply, no search is sent and tagId stays
                            // empty, so the next search asks for the tag id again. The progress
                            // dialog is then closed here, else by a view model callback.
                            if (result!!.data != null) {
                                tagId = result.data.toString()
                                mineOrgViewModel.searchPartyOrgList(searchStr, communityId, tagId)
                            } else {
                                ProgressDialogUtils.cancelProgress()
                            }
                        }

                        override fun onError(call: Call<SimpleResp<String>>?, errorResp: BaseResp?) {
                            super.onError(call, errorResp)
                            ProgressDialogUtils.cancelProgress()
                            ToastUtil.show(mContext, errorResp?.msg)
                        }
                    })


                }
            }
            // The listener returns false on every path, so the editor action is never reported as
            // handled.
            false
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<SearchOrgInfo>(this, searchOrgInfoList, R.layout.party_list_page_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: SearchOrgInfo, position: Int) {
                val textView = helper.getView<TextView>(R.id.tv_select_list_item)
                // With a parent name the row reads "parent > name", otherwise just the name.
                var str: CharSequence = if (item.topOrgName.isNotEmpty()) item.topOrgName + " > " + item.orgName else item.orgName
                val spannableString = SpannableString(str)
                // Highlight the first match of the search text inside the org name
                val splitData = item.orgName.split(searchStr)
                // A name without the query splits into one part and gets no highlight. For
                // example, with parent "A", name "Branch X" and query "X", the parts are "Branch "
                // and "", so the span runs from 1 + 3 + 7 = 11 to 12, where 3 is the length of " >
                // ".
                if (splitData.size >= 2) {
                    var startP = if (item.topOrgName.isNotEmpty()) item.topOrgName.length + 3 + splitData[0].length else splitData[0].length
                    var endP = startP + searchStr.length
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PartyOrgSearchActivity, R.color.common_color_blue)), startP, endP, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    str = spannableString
                }
                textView.text = str
                // A click sends the chosen organization's name and id through EventBus and closes
                // the search screen without returning a result.
                helper.setOnItemClickListener {
                    EventBus.getDefault().post(PartyMemberInfoEvent(-1, item.orgName, item.id, 3))
                    finish()
                }
            }
        }
        tx_project_name.setOnClickListener {
            // The current community id is passed along; the chosen project comes back in
            // onActivityResult.
            OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this, communityId)
        }
    }


    private fun onSearchOrgInfoSuccess(orgInfoList: List<SearchOrgInfo>?) {
        ProgressDialogUtils.cancelProgress()
        searchOrgInfoList.clear()
        // The list is cleared before this check, so an empty result also removes the old rows
        // before the no-data view is shown.
        if (orgInfoList.isEmpty()) {
            recycler_view.adapter?.notifyDataSetChanged()
            load_view.loadCompleteNoData(R.mipmap.no_data_view, "查不到这个组织")
        } else {
            load_view.loadComplete()
            searchOrgInfoList.addAll(orgInfoList!!)
            recycler_view.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A list error keeps any rows already shown; the no-data view appears only when nothing is
     * listed.
     */
    private fun onListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        if (searchOrgInfoList.isEmpty()) {
            load_view.loadCompleteNoData(R.mipmap.no_data_view, "查不到这个组织")
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * Other errors close the dialog and show the message but leave the list and the load view as
     * they are.
     */
    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The community changes only for request code 1011 with RESULT_OK and a non-null
        // ProjectInfo extra; any other result is ignored.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                var projectInfo = data.getSerializableExtra("projectInfo") as ProjectInfo?
                if (projectInfo != null) {
                    tx_project_name.text = projectInfo.communityName
                    communityId = projectInfo.communityId
                    communityName = projectInfo.communityName
                    // Old results belong to the previous community, so they are cleared. The query
                    // and tag id are kept, and the user must search again to see new rows.
                    searchOrgInfoList.clear()
                    recycler_view.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
