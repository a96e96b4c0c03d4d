/*
 * Shows the users who hold one authorization type in an organization, lets a super admin select
 * users to delete or open the add screen, and tells the caller on exit whether the list may have
 * changed. initialized reads the extras and builds an adapter over userList. It then subscribes to
 * FrameWorkModel's LiveData and requests the list, which getUserInfoList refills in place. Tapping
 * rows flips each user's isChoose flag, and onChangeChooseNumber switches the title bar and bottom
 * bar between selection mode and normal mode. Deletions and results from the add, search and
 * choose screens either reload the list or rewrite those flags, and needClearTree records changes
 * for doBack.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.framework.di.clearChooseState
import com.belvabex.organization.framework.di.getOrganizationPermissionEnum

import kotlinx.android.synthetic.main.org_impower_activity.*

class OrgAuthorizationActivity : OrganizationBaseActivity() {
    companion object {
        /**
         * Starts this screen for a result. whitVerifyNumber is stored as the "authorizationType"
         * extra, which every later permission lookup reads, and superAdmin decides whether users
         * can be selected, deleted or added.
         */
        fun startOrgAuthorizationActivityForResult(
                context: Activity,
                orgId: String,
                orgName: String,
                whitVerifyNumber: String, superAdmin: Boolean = false, otherCommunityId: String) {

            val intent = Intent(context, OrgAuthorizationActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("authorizationType", whitVerifyNumber)
            intent.putExtra("superAdmin", superAdmin)
            intent.putExtra("otherCommunityId", otherCommunityId)
            context.startActivityForResult(intent, Request_OrgAuthorizationActivity_Code)
        }

        /**
         * Request code the caller matches in its own onActivityResult. The result is RESULT_OK
         * only when doBack finds needClearTree set.
         */
        const val Request_OrgAuthorizationActivity_Code = 1096

    }


    override fun getLayoutId(): Int {
        return R.layout.org_impower_activity
    }

    override fun initMVP() {
        super.initMVP()
        // Injection runs here, after the base setup, so the injected fields are filled before
        // initialized uses viewModelFactory.
        organizationComponent.inject(this)
    }

    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var authorizationType: String
    // Set when the add screen is opened or a deletion succeeds, and never cleared. doBack reads it
    // to choose the result code.
    private var needClearTree: Boolean = false
    private lateinit var frameWorkModel: FrameWorkModel

    private lateinit var otherCommunityId: String

    // Controls selection, the check icons, the bottom bar and the add button. It comes from the
    // "superAdmin" extra and defaults to false.
    internal var superAdmin: Boolean = false
    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        orgName = intent.getStringExtra("orgName")
        // authorizationType must map to an OrganizationPermissionEnum, because the title, the
        // add-button label, the right button and the help page all derive from it.
        authorizationType = intent.getStringExtra("authorizationType")
        superAdmin = intent.getBooleanExtra("superAdmin", false)
        title_bar.customStyleWithRight(this, authorizationType.getOrganizationPermissionEnum().permission, R.mipmap.org_attention_icon_group, View.OnClickListener {
            goHtmlInfo()
        })
        // Keeps the right button only for the UserManager permission.
        unEditTitleRightView()
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(DividerItemDecoration(this, 1, R.drawable.common_divide_line))
        // The adapter wraps userList itself, so clear/addAll on that list followed by
        // notifyDataSetChanged refreshes the rows without building a new adapter.
        recycler_view.adapter = object : RecycleCommonAdapter<UserInfo>(this, userList, R.layout.org_frame_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setText(R.id.tx_name, item.userName)
                helper.setViewVisible(R.id.view_line, false)
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                helper.setImageResource(R.id.img_right, when (item.isChoose) {
                    true -> R.mipmap.checked_icon
                    false -> R.mipmap.unchecked_icon
                })
                // The check icon is shown, and taps are accepted, only for a super admin, so other
                // users see a read-only list.
                helper.setViewVisible(R.id.img_right, superAdmin)
                helper.setOnItemClickListener {
                    if (!superAdmin) return@setOnItemClickListener
                    // Flips this user's flag, redraws all rows, then recomputes the mode. For
                    // example, checking the first user hides the add button and shows the bottom
                    // bar.
                    item.isChoose = !item.isChoose
                    notifyDataSetChanged()
                    onChangeChooseNumber()
                }
                helper.setViewVisible(R.id.tx_real_have, false)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
            }
        }


        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)

        // Each LiveData is routed to a handler below. The list request reports through the first
        // two, and the delete request through the last two.
        observe(frameWorkModel.alreadyAuthUserList, ::getUserInfoList)
        observe(frameWorkModel.getListError, ::getUserInfoListError)
        observe(frameWorkModel.removeStructUserAuthResp, ::approveInfoSuccess)
        observe(frameWorkModel.defaultError, ::approveInfoError)

        if (superAdmin) {
            layout_constraint_bottom.visible()
        } else if (!superAdmin) {
            layout_constraint_bottom.gone()
        }
        // The dialog is closed by getUserInfoList or getUserInfoListError.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAlreadyAuthUserList(orgId, authorizationType)

        tx_create_new.text = String.format("%s%s", getString(R.string.org_add), authorizationType.getOrganizationPermissionEnum().permission)
        tx_create_new.setOnClickListener {
            // The flag is set as soon as the add screen opens, whatever that screen returns. The
            // current list size is passed along with the ids.
            needClearTree = true
           OrgNewlyAuthorizationActivity.startOrgNewlyAuthorizationActivityForResult(this, orgId, orgName, authorizationType, userList.size, otherCommunityId)
        }
        tx_delete.setOnClickListener {
            // The selection is taken at tap time. With 3 users checked, the dialog title is
            // formatted with 3, and the same list supplies the ids to remove.
            val chooseUserList = userList.filter { it.isChoose }
            if (chooseUserList.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.org_choose_wait_audit))
                return@setOnClickListener
            }
            AlertDialog.Builder(this).setTitle(String.format(getString(R.string.org_sure_delete_some_people), chooseUserList.size))
                    .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                        ProgressDialogUtils.showProgress(this)
                        // The ids are sent as a JSON array, so ids a and b become ["a","b"].
                        // Success arrives at approveInfoSuccess and failure at approveInfoError.
                        val userIds = chooseUserList.map { it.structUserId }
                        frameWorkModel.removeStructUserAuth(orgId, authorizationType, Gson().toJson(userIds))
                    }
                    .setNegativeButton(getString(R.string.org_cancel)) { _, _ ->

                    }.create().show()
        }
        tx_search.setOnClickListener {
            // Passes the whole list and the admin flag. The list that comes back replaces userList
            // in onActivityResult.
            OrgAuthVerifySearchActivity.startOrgAuthVerifySearchActivityForResult(this, userList, superAdmin)
        }

    }

    // Refills userList in place from the server result or shows the no-data state. The title then
    // shows the permission name followed by the count, for example the name and 5, and the mode is
    // recomputed from the flags in the new list.
    fun getUserInfoList(chooseUserList: List<UserInfo>?) {
        ProgressDialogUtils.cancelProgress()
        userList.clear()
        if (!chooseUserList.isEmpty()) {
            userList.addAll(chooseUserList!!)
            load_view.loadComplete()

        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        recycler_view.adapter?.notifyDataSetChanged()
        title_bar.titleTv.text = String.format("%s%s", authorizationType.getOrganizationPermissionEnum().permission, userList.size.toString())
        onChangeChooseNumber()
        // onChangeChooseNumber sets the same listener, and both open the choose screen with the
        // users checked at click time.
        tx_has_choose.setOnClickListener {
            OrgAuthChooseActivity.startOrgChooseActivityForResult(this, userList.filter { it.isChoose })

        }

    }

    fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }


    // Leaves the progress dialog open, because the reload started here ends in getUserInfoList or
    // getUserInfoListError, which close it.
    fun approveInfoSuccess(baseResp: BaseResp?) {
        ToastUtil.show(mContext, getString(R.string.org_has_deleted))
        needClearTree = true
        frameWorkModel.getAlreadyAuthUserList(orgId, authorizationType)
    }

    // Handles defaultError, the failure path of the delete request. It closes the dialog and shows
    // the server message.
    fun approveInfoError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // The adapter's backing list. It is changed in place by the loader and the result handlers and
    // is never reassigned.
    private val userList: MutableList<UserInfo> = mutableListOf()

    // Decides the screen mode from the users' flags. Selection mode hides the back button, makes
    // it unclickable and turns the right slot into a Cancel button that clears every flag. Normal
    // mode restores back navigation and the help icon.
    fun onChangeChooseNumber() {
        val any = userList.any { it.isChoose }
        if (any) {
            tx_create_new.gone()
            bottom_layout_choose.visible()
            title_bar.leftLayout.gone()
            title_bar.leftLayout.isClickable = false
            title_bar.rightIv.gone()
            title_bar.rightTv.visible()
            title_bar.rightTv.text = getString(R.string.org_cancel)
            title_bar.rightLayout.visible()
            title_bar.rightLayout.isEnabled = true
            title_bar.rightLayout.setOnClickListener {
                // Clearing every flag and recomputing returns the screen to normal mode.
                userList.clearChooseState()
                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        } else {
            if (superAdmin) {
                tx_create_new.visible()
            } else {
                tx_create_new.gone()
            }
            bottom_layout_choose.gone()
            title_bar.leftLayout.visible()
            title_bar.leftLayout.isClickable = true
            title_bar.leftLayout.setOnClickListener {
                doBack()
            }
            title_bar.rightIv.visible()
            title_bar.rightTv.gone()
            title_bar.rightLayout.setOnClickListener {
                goHtmlInfo()
            }

            // Runs last so that it hides the right slot again for any permission other than
            // UserManager.
            unEditTitleRightView()
        }
        // The counter shows how many users are flagged, for example 2.
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), userList.filter { it.isChoose }.size.toString())
        tx_has_choose.setOnClickListener {
            OrgAuthChooseActivity.startOrgChooseActivityForResult(this, userList.filter { it.isChoose })

        }

    }

    // Only UserManager keeps the title bar's right slot visible and enabled. Every other
    // permission hides and disables it.
    private fun unEditTitleRightView() {
        when (authorizationType.getOrganizationPermissionEnum()) {
            OrganizationPermissionEnum.UserManager -> {
                title_bar.rightLayout.isEnabled = true
                title_bar.rightLayout.visible()
            }
            else -> {
                title_bar.rightLayout.gone()
                title_bar.rightLayout.isEnabled = false
            }
        }
    }

    // Builds the help page URL from the permission's htmlUrl, passes it through
    // StringUtils.getProtocolUrl with otherCommunityId, and opens the common web activity by its
    // route path with the permission's title.
    private fun goHtmlInfo() {
        val bundle = Bundle()
        val url = UrlConstants.getAbsoluteUrl(authorizationType.getOrganizationPermissionEnum().htmlUrl)
        bundle.putString("title", authorizationType.getOrganizationPermissionEnum().htmlTitle)
        bundle.putString("url", StringUtils.getProtocolUrl(mContext, url, otherCommunityId))
        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result from the new-authorization screen reloads the list from the server
        // and does not patch it in place.
        if (resultCode == Activity.RESULT_OK && requestCode == OrgNewlyAuthorizationActivity.OrgNewlyAuthorizationActivityRequestCode) {
            ProgressDialogUtils.showProgress(this)
            frameWorkModel.getAlreadyAuthUserList(orgId, authorizationType)
        }
        // A verify-search result replaces the whole list with the users that screen sends back. Their
        // choose flags become the current selection, so onChangeChooseNumber runs right after to
        // switch the title bar and the bottom bar.
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAuthVerifySearchActivity.Request_Code_OrgAuthSearch && data != null) {
            val iPeopleList = data.getSerializableExtra("iPeopleList");
            if (iPeopleList != null) {
                userList.clear();
                userList.addAll((iPeopleList as MutableList<UserInfo>));

                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        }
        // A choose-screen result marks the users it returns. Users are matched by structUserId, not by
        // object identity, because the returned list holds deserialized copies.
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAuthChooseActivity.Request_Code && data != null) {
            val iPeopleList = data.getSerializableExtra("iPeopleList");
            if (iPeopleList != null) {
                val iPeopleList = iPeopleList as MutableList<UserInfo>;
                // mark as chosen exactly the users returned by the search screen
                userList.map {
                    user ->
                    val any = iPeopleList.any {
                        child ->
                        user.structUserId == child.structUserId
                    }
                    if (any) {
                        user.isChoose = true
                    } else if (!any) {
                        user.isChoose = false
                    }
                }
                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        }

    }



    // Back goes through doBack, so the result code reflects needClearTree.
    override fun onBackPressed() {
        doBack()
    }

    private fun doBack() {
        // RESULT_OK is only reported once the add screen has been opened or users have been
        // deleted, so the caller knows the authorized users may have changed and can refresh its
        // tree.
        if (needClearTree) setResult(Activity.RESULT_OK)
        finish()
    }
}
