/*
 * Shows the users waiting to join one organization, lets the current user select several, and
 * approves or refuses them in one batch. initialized reads the intent extras, binds an adapter to
 * the shared userList, subscribes to the FrameWorkModel LiveData and requests the pending users.
 * Each successful approve or refuse triggers a reload, and the reload's callback refills userList.
 * Selection lives in each UserInfo.isChoose, and onChangeChooseNumber rebuilds the title bar,
 * bottom bar and counter from it after every change. When the screen closes, a completed change is
 * reported either through EventBus or through RESULT_OK.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.event.RefreshDataEvent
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
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.framework.di.clearChooseState
import kotlinx.android.synthetic.main.org_whit_verify_activity.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/uama_organization/OrgWaitVerifyActivity")
class OrgWaitVerifyActivity : OrganizationBaseActivity() {

    private lateinit var frameWorkModel: FrameWorkModel
    /**
     * The adapter's backing list. It is cleared and refilled in place and never reassigned, so the
     * adapter keeps its reference to it.
     */
    private val userList = mutableListOf<UserInfo>()

    companion object {

        // Request code for startActivityForResult; the caller matches it in its own
        // onActivityResult.
        const val Request_Code_OrgWhitVerifyActivity = 1088

        // This launcher never puts "isFromMineFragment", so a screen opened this way reads false
        // and reports changes through setResult.
        fun startOrgWaitVerifyActivityForResult(context: Activity, orgId: String, orgLogo: String, orgName: String, whitVerifyNumber: Int) {
            context.startActivityForResult(Intent(context, OrgWaitVerifyActivity::class.java).apply {
                putExtra("orgId", orgId)
                putExtra("orgLogo", orgLogo)
                putExtra("orgName", orgName)
                putExtra("whitVerifyNumber", whitVerifyNumber)
            }, Request_Code_OrgWhitVerifyActivity)
        }
    }

    private lateinit var orgId: String
    private lateinit var orgLogo: String
    private lateinit var orgName: String
    /**
     * Decides in onBackPressed whether a change is posted on EventBus or returned as RESULT_OK.
     */
    private var isFromMineFragment: Boolean = false
    /**
     * Used only for the first title; after the list loads, the title shows userList.size instead.
     */
    private var whitVerifyNumber: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.org_whit_verify_activity
    }

    override fun initMVP() {
        super.initMVP()
        getOrganizationComponent().inject(this)
    }

    override fun initialized() {
        // Missing extras become empty strings, so the lateinit fields are always set before the
        // listeners use them.
        orgId = intent.getStringExtra("orgId") ?: ""
        orgLogo = intent.getStringExtra("orgLogo") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        isFromMineFragment = intent.getBooleanExtra("isFromMineFragment", false)
        whitVerifyNumber = intent.getIntExtra("whitVerifyNumber", 0)
        title_bar.customStyleWithLeft(this, String.format(getString(R.string.org_whit_verify_spilt), whitVerifyNumber.toString()))
        recycler_view.apply {
            layoutManager = LinearLayoutManager(this@OrgWaitVerifyActivity)
            addItemDecoration(DividerItemDecoration(this@OrgWaitVerifyActivity, 1, R.drawable.common_divide_line))
            adapter = object : RecycleCommonAdapter<UserInfo>(this@OrgWaitVerifyActivity, userList, R.layout.org_frame_people_item) {
                override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                    helper.setText(R.id.tx_name, item.userName)
                    helper.setViewVisible(R.id.view_line, false)
                    helper.setUamaImage(R.id.img_head, item.iconUrl)
                    helper.setImageResource(R.id.img_right, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon)
                    // Tapping a row flips its flag in the shared list, redraws every row and then
                    // refreshes the selection bars and counter.
                    helper.setOnItemClickListener {
                        item.isChoose = !item.isChoose
                        notifyDataSetChanged()
                        onChangeChooseNumber()
                    }
                    helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                }
            }
        }
        // The observers are registered before getApproveUserInfo is called, so the first reply has
        // a receiver.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        frameWorkModel.apply {
            observe(userInfoList, ::getUserInfoList)
            observe(getListError, ::getUserInfoListError)
            observe(approveInfo, ::approveInfoSuccess)
            observe(defaultError, ::approveInfoError)
        }
        // This dialog is closed by getUserInfoList or getUserInfoListError.
        ProgressDialogUtils.showProgress(this@OrgWaitVerifyActivity)
        frameWorkModel.getApproveUserInfo(orgId)
        tx_invite.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            bundle.putString("orgLogo", orgLogo)
            bundle.putString("orgName", orgName)
            ArouterUtils.startActivity("/uama_mine_app/InviteActivity", bundle)
        }
        tx_pass.setOnClickListener {
            doPeopleDeal(true)
        }
        tx_refuse.setOnClickListener {
            doPeopleDeal(false)
        }
        tx_search.setOnClickListener {
            // Passes the current list to the search screen, which returns a list that
            // onActivityResult uses to replace this one.
            OrgAuthVerifySearchActivity.startOrgAuthVerifySearchActivityForResult(this, userList, true)
        }
    }

    /**
     * chooseNumber and isPass are stored at submit time because the success toast needs them only
     * after the asynchronous reply arrives.
     */
    private var chooseNumber = 0
    private var isPass = false

    /**
     * The progress dialog stays open here; the reload started on the next line ends in
     * getUserInfoList, which closes it.
     */
    fun approveInfoSuccess(response: BaseResp?) {
        frameWorkModel.getApproveUserInfo(orgId)
        // Marks that at least one commit succeeded, so onBackPressed reports a change to whoever
        // opened this screen.
        hasChange = true
        if (isPass) ToastUtil.show(mContext, String.format(getString(R.string.org_has_pass_split), chooseNumber)) else ToastUtil.show(mContext, String.format(getString(R.string.org_has_refuse_split), chooseNumber))
    }

    private var hasChange = false

    /**
     * Closes the dialog and shows the server message, if there is one, from the response delivered
     * by defaultError.
     */
    fun approveInfoError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    private fun doPeopleDeal(isPass: Boolean) {
        val chooseList = userList.filter { it.isChoose }
        // The ids are sent as a JSON array; for example, two selected users with ids a and b give
        // ["a","b"].
        val chooseUserIdList = chooseList.map { it.structUserId }
        // With nothing selected, only a hint is shown and no request is sent.
        if (chooseUserIdList.isEmpty()) {
            ToastUtil.show(mContext, R.string.org_choose_wait_audit)
        } else {
            chooseNumber = chooseUserIdList.size
            this.isPass = isPass
            ProgressDialogUtils.showProgress(this)
            // "1" approves, "2" refuses
            frameWorkModel.commitApproveInfo(orgId, Gson().toJson(chooseUserIdList), if (isPass) "1" else "2")
        }
    }

    /**
     * Replaces the whole list with the server's list. A null or empty reply leaves the list empty
     * and shows the no-data view.
     */
    fun getUserInfoList(chooseUserList: List<UserInfo>?) {
        ProgressDialogUtils.cancelProgress()
        userList.clear()
        if (!chooseUserList.isEmpty()) {
            // The !! here relies on the isEmpty extension having returned false only for a
            // non-null list.
            userList.addAll(chooseUserList!!)
            load_view.loadComplete()
        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        recycler_view.adapter?.notifyDataSetChanged()
        // From this point the title counts the loaded users instead of the number passed in the
        // intent.
        title_bar.titleTv.text = String.format(getString(R.string.org_whit_verify_spilt), userList.size.toString())
        onChangeChooseNumber()
    }

    fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
        onChangeChooseNumber()
    }

    /**
     * Switches between two modes. While any user is selected, invite is hidden, the pass/refuse
     * bar is shown, and the back arrow is replaced by Cancel, which clears every selection.
     * Otherwise the normal layout is restored.
     */
    fun onChangeChooseNumber() {
        if (userList.filter { it.isChoose }.isNotEmpty()) {
            tx_invite.gone()
            bottom_layout_choose.visible()
            title_bar.leftLayout.gone()
            // The left layout is made unclickable as well as hidden, so it cannot trigger back
            // while a selection is active.
            title_bar.leftLayout.isClickable = false
            title_bar.rightLayout.visible()
            title_bar.rightLayout.isClickable = true
            title_bar.rightTv.text = getString(R.string.org_cancel)
            title_bar.rightLayout.setOnClickListener {
                userList.clearChooseState()
                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        } else {
            tx_invite.visible()
            bottom_layout_choose.gone()
            title_bar.leftLayout.visible()
            title_bar.leftLayout.isClickable = true
            title_bar.leftLayout.setOnClickListener {
                onBackPressed()
            }
            title_bar.rightLayout.gone()
            title_bar.rightLayout.isClickable = false
        }
        // The counter is recounted from the flags each time; for example, two selected users put 2
        // into the format string.
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), userList.filter { it.isChoose }.size)
    }

    override fun onBackPressed() {
        // Back is ignored while any user is selected
        if (!userList.any { it.isChoose }) {

            // A change is reported only if a commit succeeded. A screen opened from the mine
            // fragment posts RefreshDataEvent(1); any other screen returns RESULT_OK to its
            // caller.
            if (hasChange) {
                if (isFromMineFragment) {
                    EventBus.getDefault().post(RefreshDataEvent(1))
                } else {
                    setResult(Activity.RESULT_OK)
                }
            }
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's result is handled here. Its "iPeopleList" replaces userList,
        // selection flags included, and the bars are then rebuilt to match.
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAuthVerifySearchActivity.Request_Code_OrgAuthSearch) {
            data?.getSerializableExtra("iPeopleList")?.let {
                userList.clear()
                userList.addAll(it as MutableList<UserInfo>)
                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        }
    }
}
