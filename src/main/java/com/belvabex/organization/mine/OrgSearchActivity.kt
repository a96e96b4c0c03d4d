/*
 * Lets the user search organizations in the current community, highlight the query in each result,
 * and apply to join one. A keyboard search calls searchOrgList on MineOrgViewModel, whose LiveData
 * outputs are observed in initialized. Those outputs go to handlers that fill searchOrgInfoList
 * and refresh the adapter, or that show errors. Tapping a row opens a confirmation dialog, with an
 * identity popup first for family-type organizations, and confirming calls applyOrg, whose success
 * ends the activity with RESULT_OK. When nothing is found, a register link fetches the community's
 * organization tags and getOrgType picks the next screen.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.constant.OrgTypeEnum
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgType
import com.belvabex.organization.mine.di.SearchOrgInfo

import kotlinx.android.synthetic.main.org_search_activity.*

@Route(path = "/uama_organization/OrgSearchActivity")
class OrgSearchActivity : OrganizationBaseActivity() {
    private lateinit var mineOrgViewModel: MineOrgViewModel
    // Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
    // built in initialized keeps seeing the same instance.
    private var searchOrgInfoList = mutableListOf<SearchOrgInfo>()
    // Last submitted query; it is set only on a search action and read by the adapter to place the
    // highlight, so rows stay marked with the query that produced them.
    var searchStr = ""

    override fun getLayoutId(): Int = R.layout.org_search_activity

    // Community used for searching, applying and registering; it starts from DataConstants and is
    // replaced in onActivityResult when another project is picked.
    private var communityId = ""
    private var communityName = ""

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        load_view.loadComplete()
        tx_register_org.gone()
        communityId = DataConstants.getCommunityId()
        communityName = DataConstants.getCommunityName()
        tx_project_name.text = communityName
        tx_cancel.setOnClickListener { finish() }
        // The observers below are registered right after the view model is created and before any
        // search can be sent.
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)[MineOrgViewModel::class.java]
        observe(mineOrgViewModel.searchOrgInfoList, ::onSearchOrgInfoSuccess)
        observe(mineOrgViewModel.listError, ::onListError)
        observe(mineOrgViewModel.defaultError, ::onError)
        observe(mineOrgViewModel.applyOrgResp, ::onChangeSuccess)
        observe(mineOrgViewModel.orgTypeList, ::getOrgType)

        // Only the IME search action sends a request; empty trimmed input shows a hint toast and
        // sends nothing. The listener returns false in every case.
        tx_search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = v.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                // The progress dialog shown here is cancelled by whichever observer answers:
                // onSearchOrgInfoSuccess, onListError or onError.
                EditTextUtils.closeKeyboard(this)
                ProgressDialogUtils.showProgress(this)
                mineOrgViewModel.searchOrgList(searchStr, communityId)
            }
            false
        }

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<SearchOrgInfo>(this, searchOrgInfoList, R.layout.org_search_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: SearchOrgInfo, position: Int) {
                val str = if (item.topOrgName.isEmpty()) {
                    item.orgName
                } else {
                    item.topOrgName + " > " + item.orgName
                }
                val textView = helper.getView<TextView>(R.id.tx_name)
                val spannableString = SpannableString(str)
                // The highlight is looked for only inside orgName, at the query's first
                // occurrence; when orgName does not contain the query, split returns one piece and
                // the text is set without a span.
                val splitData = item.orgName.split(searchStr)
                if (splitData.size >= 2) {
                    val startP = if (item.topOrgName.isEmpty()) {
                        splitData[0].length
                    } else {
                        // The 3 is the length of the " > " separator. Example: topOrgName "AB",
                        // orgName "xyzQ", query "yz" split into "x" and "Q", so startP = 2 + 3 + 1
                        // = 6 and endP = 8, covering "yz" in "AB > xyzQ".
                        item.topOrgName.length + 3 + splitData[0].length
                    }
                    val endP = startP + searchStr.length
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@OrgSearchActivity, R.color.common_color_blue)),
                            startP, endP,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    textView.text = spannableString
                } else {
                    textView.text = str
                }
                helper.setText(R.id.tx_phone, item.mobileNum)
                // The phone line is hidden when the number is null or empty.
                helper.setViewVisible(R.id.tx_phone, !item.mobileNum.isNullOrEmpty())
                helper.setText(R.id.tx_tag, OrgTypeEnum.getEnum(item.tagId).getName())
                helper.setUamaImage(R.id.img, item.orgLogo)

                helper.setOnItemClickListener {
                    // 家属类组织需先选择身份
                    if (OrgTypeEnum.Family.type == item.tagId) {
                        openIdentityView(parent_layout, DataConstants.getCurrentUser().userName, item.orgName, item.id)
                    } else {
                        // Organizations that are not family-type skip the identity choice and pass
                        // an empty user type to applyOrg.
                        showAlertDialog(DataConstants.getCurrentUser().userName, item.orgName, item.id, "")
                    }
                }
            }
        }

        tx_project_name.setOnClickListener { OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this, communityId) }
        // Shown only after a search yields nothing, or after a list error while no results are
        // listed. It requests the current community's organization tags, which come back through
        // orgTypeList into getOrgType.
        tx_register_org.setOnClickListener {
            val list = mutableListOf<String>()
            // The range 0..0 runs once, so the list holds just communityId.
            for (num in 0..0) {
                list.add(communityId)
            }
            mineOrgViewModel.getOrgTagList(list)
        }
    }

    // The popup's callback gets the chosen identity label, converts it with getUserIdentity and
    // then opens the same confirmation dialog used for other organizations.
    fun openIdentityView(v: View, name: String, companyName: String, orgId: String) {
        val window = IdentityPopupWindow(mContext, { checkedIdentity ->
            showAlertDialog(name, companyName, orgId, getUserIdentity(checkedIdentity))
        }, companyName)
        window.showAtLocation(v, Gravity.CENTER, 0, 0)
        window.setOnDismissListener {
            window.setBackground(true)
        }
    }

    // Maps each of five identity labels to a code string from "1" to "5"; any other label yields
    // "-1".
    private fun getUserIdentity(string: String): String {
        return when (string) {
            "家属" -> "2"
            "租客" -> "3"
            "嘉宾" -> "5"
            "伙伴" -> "4"
            "业主" -> "1"
            else -> "-1"
        }
    }

    // Folds the returned tags into a bit set: id "1" sets bit 1, id "2" sets bit 2, other ids are
    // ignored, and a null list leaves 0. Values 0 and 3 both open the role-choice screen for the
    // current community, 1 opens OrgInfoStepFirstActivity and 2 opens the single-house chooser.
    // For example, tags "1" and "2" give 1 or 2 = 3.
    fun getOrgType(orgTypeListData: List<OrgType>?) {
        var type = 0
        orgTypeListData?.forEach { item ->
            when (item.id) {
                "1" -> {
                    type = type or 1
                }
                "2" -> {
                    type = type or 2
                }
            }
        }
        if (type == 0) {
            val bundle = Bundle()
            bundle.putBoolean("isRegisterOrg", true)
            bundle.putString("communityId", communityId)
            bundle.putBoolean("BACK_CHOOSE_PROJECT", false)
            bundle.putString("communityName", communityName)
            ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", bundle)
            return
        } else if (type == 1) {
            OrgInfoStepFirstActivity.startMineOrgInfoActivity()
            return
        } else if (type == 2) {
            OrgChooseHouseSingleActivity.startOrgChooseHouseSingleActivity(this, communityId, communityName)
            return
        } else if (type == 3) {
            val bundle = Bundle()
            bundle.putBoolean("isRegisterOrg", true)
            bundle.putString("communityId", communityId)
            bundle.putBoolean("BACK_CHOOSE_PROJECT", false)
            bundle.putString("communityName", communityName)
            ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", bundle)
            return
        }
    }

    // Shows the user name and organization name for confirmation. The positive button starts
    // progress and calls applyOrg with the current communityId; the answer reaches onChangeSuccess
    // or onError.
    fun showAlertDialog(name: String, companyName: String, orgId: String, userType: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.org_search_dialog_view, null)
        val txName = view.findViewById<TextView>(R.id.tx_name)
        val txCompany = view.findViewById<TextView>(R.id.tx_company)
        txName.text = name
        txCompany.text = companyName
        UMAlertDialog.UMBuilder(this)
                .setNegativeButtonStr(getString(R.string.org_cancel))
                .setPositiveButton(getString(R.string.org_sure)) { _, which ->
                    ProgressDialogUtils.showProgress(this)
                    mineOrgViewModel.applyOrg(orgId, userType, communityId)
                }
                .setMessage(R.string.org_submit_link_apply)
                .setView(view)
                .create()
                .show()
    }

    fun onSearchOrgInfoSuccess(orgInfoList: List<SearchOrgInfo>?) {
        ProgressDialogUtils.cancelProgress()
        // Old results are dropped before either branch, so an empty answer also clears the rows on
        // screen.
        searchOrgInfoList.clear()
        if (orgInfoList.isEmpty()) {
            recycler_view.adapter?.notifyDataSetChanged()
            load_view.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.org_not_find_try_register))
            tx_register_org.visible()
        } else {
            tx_register_org.gone()
            load_view.loadComplete()
            searchOrgInfoList.addAll(orgInfoList!!)
            recycler_view.adapter?.notifyDataSetChanged()
        }
    }

    fun onListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // Earlier results stay visible after a list error; the empty view and register link appear
        // only when nothing is listed.
        if (searchOrgInfoList.isEmpty()) {
            load_view.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.org_not_find_try_register))
            tx_register_org.visible()
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    fun onChangeSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // RESULT_OK tells the activity that started this one through
        // startOrgSearchActivityForResult that a join request was accepted.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Request code passed by startOrgSearchActivityForResult; the calling activity compares
         * against it in its own onActivityResult.
         */
        const val OrgSearchActivity_Request_Code = 501

        fun startOrgSearchActivityForResult(activity: Activity) {
            val intent = Intent(activity, OrgSearchActivity::class.java)
            activity.startActivityForResult(intent, OrgSearchActivity_Request_Code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A newly picked project replaces the community and clears the current results without
        // searching again, so the next search uses the new communityId.
        if (requestCode == OrgChooseProjectActivity.Request_Code_Project && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val pData = data.getSerializableExtra("projectInfo")
                if (pData != null) {
                    pData as ProjectInfo
                    tx_project_name.text = pData.communityName
                    communityId = pData.communityId
                    communityName = pData.communityName
                    searchOrgInfoList.clear()
                    recycler_view.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
