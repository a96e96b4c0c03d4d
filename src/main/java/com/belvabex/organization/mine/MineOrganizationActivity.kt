/*
 * Shows the user's organizations in a list, with the current one first. Each row shows the
 * organization's approval status, its house names and a nested menu that opens other screens.
 * initialized wires LiveData observers on MineOrgViewModel, shows a progress dialog and requests
 * the list, which arrives in setMineOrganizationInfo and goes on to setData or the empty state.
 * Tapping an approved organization calls changeCurrentOrg, whose result reaches
 * onChangeOrgSuccess; that saves the new address, posts EventBus events and reloads.
 * AppUtils.orgType is shared global state that sets the title text, and onRestart reloads the list
 * whenever the screen comes back.
 */
package com.belvabex.organization.mine

import android.annotation.SuppressLint
import android.app.ActionBar
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.gongwen.marqueen.util.Util
import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.constant.OrgTypeEnum
import com.belvabex.common.event.EventUtils
import com.belvabex.common.event.RefreshDataEvent
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.OrgAuthHouseActivity
import com.belvabex.organization.framework.OrgFrameWorkActivity
import com.belvabex.organization.framework.OrgWaitVerifyActivity
import com.belvabex.organization.mine.di.ChildOrgType
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgApproveStatusEnum
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.Organization
import com.belvabex.organization.mine.di.OrganizationMenu
import com.belvabex.organization.mine.di.getOrgApproveStatusEnum
import com.belvabex.organization.mine.di.getOrgApproveStatusStr
import com.belvabex.organization.mine.di.getOtherPosition
import com.belvabex.organization.mine.di.getShowTag
import com.belvabex.organization.mine.di.getTagType
import com.belvabex.organization.mine.di.transToOwnerUserAddressBean
import com.belvabex.organization.tree.iTreeManager
import kotlinx.android.synthetic.main.org_mine_activity.*
import org.greenrobot.eventbus.EventBus

/**
 * Registered under this ARouter path so other modules can open the screen by its path string.
 */
@Route(path = "/uama_organization/MineOrganizationActivity")
class MineOrganizationActivity : OrganizationBaseActivity() {

    /**
     * The adapter holds this same list object; setData clears and refills it in place, so
     * replacing the reference would stop the adapter from seeing new data.
     */
    internal val organizationList = mutableListOf<Organization>()
    private lateinit var adapter: RecycleCommonAdapter<Organization>
    /**
     * Set just before changeCurrentOrg from the confirm dialog, read in onChangeOrgSuccess to save
     * the address history under this organization's name, then reset to null.
     */
    internal var onChangeOrganization: Organization? = null
    internal lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * Created lazily on the first tap of the title's right icon and reused afterwards.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Points at the popup's register entry so its label can be updated to the current org type
     * each time the popup is shown.
     */
    private var txRegister: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.org_mine_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this@MineOrganizationActivity)
    }

    override fun initialized() {
        // Cleared before loading, so the title first uses whatever getOrgTypeEnum gives for an
        // empty type; it is set again when the current row binds or when the list holds a single
        // organization.
        AppUtils.orgType = ""
        title_bar.title = String.format(getString(R.string.org_mine), AppUtils.getOrgTypeEnum().getName())
        iTreeManager.cleanTree()
        // The cached history is only read here for logging and is not used by the screen.
        val historyData = PreferenceUtils.getOrgAddressHistory()
        Log.d("print-->", "initialized 获取缓存: " + Gson().toJson(historyData))
        mineOrgViewModel = ViewModelProviders.of(this, getViewModelFactory())[MineOrgViewModel::class.java]
        // Each LiveData maps to one handler; every handler either cancels the progress dialog or
        // starts another request.
        mineOrgViewModel.organizationList.observe(this, ::setMineOrganizationInfo)
        mineOrgViewModel.listError.observe(this, ::setEmptyActivity)
        mineOrgViewModel.changeOrgResp.observe(this, ::onChangeOrgSuccess)
        mineOrgViewModel.defaultError.observe(this, ::onDefaultError)
        mineOrgViewModel.applyOrgResp.observe(this, ::onApplyOrgSuccess)
        // Progress stays up until setMineOrganizationInfo, setEmptyActivity or onDefaultError
        // cancels it.
        ProgressDialogUtils.showProgress(this@MineOrganizationActivity)
        mineOrgViewModel.getOrgInfoList()
        tx_register_org.setOnClickListener { OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this@MineOrganizationActivity, isRegisterOrg = true) }
        tx_search_org.setOnClickListener { OrgSearchActivity.startOrgSearchActivityForResult(this@MineOrganizationActivity) }
        adapter = object : RecycleCommonAdapter<Organization>(this, organizationList, R.layout.org_mine_item) {
            override fun convert(helper: RecycleCommonViewHolder, organization: Organization, position: Int) {
                // Binding the current row also sets AppUtils.orgType from its first tag's oneTagId
                // and refreshes the title, so the title depends on this row being bound; the first
                // tag is cast to ChildOrgType.
                if (organization.currentOrg) { //当前机构
                    helper.setViewVisible(R.id.tx_top, true)
                    helper.setText(R.id.tx_top, getString(R.string.org_now))
                    helper.setViewVisible(R.id.view_bottom, false)
                    if (organization.orgTagList.isNotEmpty()) {
                        AppUtils.orgType = (organization.orgTagList[0] as ChildOrgType).oneTagId
                        title_bar.title = String.format(getString(R.string.org_mine), AppUtils.getOrgTypeEnum().getName())
                    }
                } else {
                    // The "other" header shows only on the row whose index in organizationList
                    // equals getOtherPosition, so non-current rows share one header.
                    helper.setViewVisible(R.id.tx_top, organizationList.getOtherPosition() == organizationList.indexOf(organization))
                    helper.setText(R.id.tx_top, getString(R.string.org_other))
                    helper.setViewVisible(R.id.view_bottom, true)
                }
                val linearLayout = helper.getView<LinearLayout>(R.id.linear_layout)
                setHouseInfo(linearLayout, organization)
                // The tag label and divider appear only for an approved organization with tags;
                // the divider turns INVISIBLE rather than gone, so the row keeps its spacing.
                helper.setViewVisible(R.id.tx_label, organization.orgTagList.isNotEmpty() && organization.getOrgApproveStatusEnum() == OrgApproveStatusEnum.PassApprove)
                helper.setText(R.id.tx_label, organization.orgTagList.getShowTag())
                helper.setViewVisible(R.id.tx_status, organization.getOrgApproveStatusEnum() != OrgApproveStatusEnum.PassApprove)
                val viewLine = helper.getView<View>(R.id.view_line)
                if (organization.orgTagList.isNotEmpty() && organization.getOrgApproveStatusEnum() == OrgApproveStatusEnum.PassApprove) {
                    viewLine.visible()
                } else {
                    viewLine.visibility = View.INVISIBLE
                }
                helper.setText(R.id.tx_status, organization.getOrgApproveStatusStr())
                // Status colour: waiting is gray, rejected is red, and any other status is black.
                helper.setTextColor(mContext, R.id.tx_status, when (organization.getOrgApproveStatusEnum()) {
                    OrgApproveStatusEnum.WhitApprove -> R.color.common_color_font_gray
                    OrgApproveStatusEnum.UnPassApprove -> R.color.common_color_red
                    else -> R.color.common_color_font_black
                })
                helper.setUamaImage(R.id.img, organization.orgLogo)
                helper.setText(R.id.tx_org_name, organization.orgName)
                helper.getView<View>(R.id.view_item).setOnClickListener {
                    // A tap on a waiting organization only shows a toast; a rejected one offers to
                    // reapply; an approved one offers to switch.
                    when (organization.getOrgApproveStatusEnum()) {
                        OrgApproveStatusEnum.WhitApprove -> ToastUtil.show(mContext, getString(R.string.org_audit_wait_patiently))
                        OrgApproveStatusEnum.UnPassApprove -> {
                            UMAlertDialog.UMBuilder(this@MineOrganizationActivity)
                                    .setNegativeButtonStr(getString(R.string.org_cancel))
                                    .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                                        ProgressDialogUtils.showProgress(this@MineOrganizationActivity)
                                        // The reapply result goes to onApplyOrgSuccess, which
                                        // reloads the list.
                                        mineOrgViewModel.applyOrg(organization.id, "", organization.communityId)
                                    }.setMessage(getString(R.string.org_re_submit))
                                    .create().show()
                        }
                        OrgApproveStatusEnum.PassApprove -> {
                            // Tapping the organization that is already current does nothing.
                            if (!organization.currentOrg) {
                                AlertDialog.Builder(this@MineOrganizationActivity)
                                        .setTitle(getString(R.string.org_change_whether))
                                        .setMessage(organization.orgName)
                                        .setPositiveButton(getString(R.string.org_sure)) { dialog, _ ->
                                            dialog.cancel()
                                            // Stored before the request so onChangeOrgSuccess
                                            // knows which organization the returned address
                                            // belongs to.
                                            onChangeOrganization = organization
                                            ProgressDialogUtils.showProgress(this@MineOrganizationActivity)
                                            mineOrgViewModel.changeCurrentOrg(organization.id)
                                        }
                                        .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }
                                        .create().show()
                            }
                        }
                    }
                }
                // A new child adapter and layout manager are built on every bind, because recycled
                // rows may belong to a different organization.
                var childAdapter: RecycleCommonAdapter<OrgStructMenu>
                val recyclerChild = helper.getView<RecyclerView>(R.id.org_item_child)
                if (organization.structMenuList.isNotEmpty()) {
                    recyclerChild.visible()
                    recyclerChild.layoutManager = LinearLayoutManager(this@MineOrganizationActivity)
                    childAdapter = object : RecycleCommonAdapter<OrgStructMenu>(this@MineOrganizationActivity, organization.structMenuList, R.layout.org_mine_child_item) {
                        override fun convert(helper: RecycleCommonViewHolder, item: OrgStructMenu, position: Int) {
                            helper.setText(R.id.tx_struct_name, item.menuName)
                            // The pending-verification hint appears only on the Chart menu and
                            // only when count is above zero; with count 3 it reads the verify
                            // prefix followed by 3.
                            helper.setViewVisible(R.id.tx_hint_info, item.count > 0 && item.getOrganizationMenu() == OrganizationMenu.Chart)
                            helper.setText(R.id.tx_hint_info, String.format("%s%s", getString(R.string.org_whit_verify), item.count))
                            // Hides the divider under the last entry; with 4 entries, positions 0
                            // to 2 show it and position 3 does not.
                            helper.setViewVisible(R.id.view_line, position != itemCount - 1)
                            val txHintInfo = helper.getView<TextView>(R.id.tx_hint_info)
                            // The hint opens the verification screen only while count is positive,
                            // matching its visibility.
                            txHintInfo.setOnClickListener {
                                if (item.count > 0) {
                                    OrgWaitVerifyActivity.startOrgWaitVerifyActivityForResult(this@MineOrganizationActivity, organization.id, organization.orgLogo, organization.orgName, item.count)
                                }
                            }
                            helper.setOnItemClickListener {
                                // Each menu type opens its own screen and passes the
                                // organization's id and, where needed, its name, logo, tags and
                                // community.
                                when (item.getOrganizationMenu()) {
                                    OrganizationMenu.Chart -> {
                                        OrgFrameWorkActivity.startOrgFrameWorkActivity(this@MineOrganizationActivity, organization.id, organization.orgName, organization.orgLogo, organization.orgTagList.getTagType(), organization.communityId, organization.orgTagList.getShowTag())
                                    }
                                    OrganizationMenu.Information -> {
                                        OrgInfoStepFirstActivity.startMineOrgInfoActivity(organization.id)
                                    }
                                    OrganizationMenu.AccountManager -> {
                                        OrgAccountManagerActivity.startOrgAccountManagerActivity(this@MineOrganizationActivity, organization.id, organization.orgName, organization.orgLogo, organization.communityId)
                                    }
                                    OrganizationMenu.OutsideRepresentative -> {
                                        OrgOutsideActivity.startOrgOutsideActivity(this@MineOrganizationActivity, organization.id, organization.orgName, OrganizationMenu.OutsideRepresentative.type, organization.communityId)
                                    }
                                    OrganizationMenu.RecruitmentManagement -> {
                                        // Recruitment is opened by route path, with only the orgId
                                        // passed in the bundle.
                                        val bundle = Bundle()
                                        bundle.putString("orgId", organization.id)
                                        ArouterUtils.startActivity("/uama_main/CompanyRecruitActivity", bundle)
                                    }
                                    OrganizationMenu.AuthHouse -> {
                                        OrgAuthHouseActivity.startOrgAuthHouseActivity(this@MineOrganizationActivity, organization.id, organization.orgName)
                                    }
                                }
                            }
                        }
                    }
                    recyclerChild.adapter = childAdapter
                } else {
                    recyclerChild.gone()
                }
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(this@MineOrganizationActivity)
        recycler_view.adapter = adapter
    }
    /**
     * Clears the container, because rows are recycled, then adds one 12sp gray TextView for each
     * house name, except when the tag type is "1", in which case the container stays empty. All
     * the views share one params object with a 5dp top margin.
     */
    fun setHouseInfo(linearLayout: LinearLayout, org: Organization) {
        linearLayout.removeAllViews()
        if ("1" != org.orgTagList.getTagType()) {
            val param = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
            param.setMargins(0, Util.dp2Px(this, 5f), 0, 0)
            for (s in org.listHouseName) {
                val textView = TextView(this@MineOrganizationActivity)
                textView.setTextColor(ContextCompat.getColor(this, R.color.font_color_gray))
                textView.layoutParams = param
                textView.text = s
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                linearLayout.addView(textView)
            }
        }
    } override fun onRestart() {
        // Reloads with progress whenever the activity comes back to the foreground, for example
        // after returning from one of the menu screens.
        super.onRestart()
        ProgressDialogUtils.showProgress(this@MineOrganizationActivity)
        mineOrgViewModel.getOrgInfoList()
    } //组织列表
    /**
     * Both null and empty lists lead to the empty state; the non-null assertion below relies on
     * the isEmpty extension treating null as empty.
     */
    internal fun setMineOrganizationInfo(organizationList: List<Organization>?) {
        Log.e("-----", "convert: " + Gson().toJson(organizationList))
        ProgressDialogUtils.cancelProgress()
        val empty = organizationList.isEmpty()
        if (empty) {
            setEmptyActivity()
        }
        if (!empty) {
            setData(organizationList!!)
        }
    } //空列表 baseResp可为null
    /**
     * Hiding the title's right layout also removes the dropdown, so the popup can't be opened from
     * the empty state.
     */
    internal fun setEmptyActivity(baseResp: BaseResp? = null) {
        ProgressDialogUtils.cancelProgress()
        recycler_view.gone()
        empty_view.visible()
        load_view.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.org_link_org_submit_apply))
        title_bar.rightLayout.gone() //隐藏整个右边布局
    } //切换当前机构
    /**
     * The list reload starts without showing progress again; the dialog shown at the tap stays up
     * until the list result cancels it.
     */
    internal fun onChangeOrgSuccess(orgAddress: OrgAddress? = null) {
        mineOrgViewModel.getOrgInfoList()
        if (orgAddress != null) {
            // Only a non-null address updates the stored community and house and triggers the
            // app-wide ChangeUserOrgAddress and RefreshDataEvent(1) broadcasts.
            DataConstants.updateCommunity(orgAddress.communityId, orgAddress.communityName, orgAddress.houseId, orgAddress.orgId)
            // When the switch comes from the sync in setData, onChangeOrganization is null, so no
            // history entry is written.
            onChangeOrganization?.id?.let {
                PreferenceUtils.putOrgAddressHistory(orgAddress.transToOwnerUserAddressBean(it, onChangeOrganization!!.orgName))
            }
            EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
            EventBus.getDefault().post(RefreshDataEvent(1))
        }
        onChangeOrganization = null
    } //重新申请机构 baseResp可为null
    /**
     * Shows progress again because the reapply dialog's progress may already have been cancelled.
     */
    internal fun onApplyOrgSuccess(baseResp: BaseResp? = null) {
        ProgressDialogUtils.showProgress(this@MineOrganizationActivity)
        mineOrgViewModel.getOrgInfoList()
    } //失败
    /**
     * The toast shows the server's message; with a null baseResp the message passed is null.
     */
    internal fun onDefaultError(baseResp: BaseResp? = null) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)  //默认错误信息
    } //设置机构信息
    /**
     * Switches from the empty state to the list, replaces the shared data and rebuilds the title
     * action.
     */
    private fun setData(organizationList: List<Organization>) {
        empty_view.gone()
        recycler_view.visible()
        load_view.loadComplete()
        this.organizationList.clear()
        // sortedBy on the negated flag puts current organizations first, because false sorts
        // before true, and keeps the original order otherwise: [A, B(current), C] becomes [B, A,
        // C].
        this.organizationList.addAll(organizationList.sortedBy {
            !it.currentOrg
        })
        // With exactly one organization, its first tag sets the org type even if that organization
        // is not marked current.
        if (this.organizationList.size == 1 && this.organizationList[0].orgTagList.isNotEmpty()) {
            val orgType = (this.organizationList[0].orgTagList[0] as ChildOrgType).oneTagId
            AppUtils.orgType = orgType
        }
        adapter.notifyDataSetChanged()
        // Family and Company types use the "add" wording for the register entry, and every other
        // type uses the "register" wording, both filled with the type's name.
        title_bar.customStyleWithRight(this, String.format(getString(R.string.org_mine), AppUtils.getOrgTypeEnum().getName()), R.mipmap.dropdown_icon) {
            if (popupWindow == null) {
                popupWindow = createPopWindow()
            }
            txRegister?.apply {
                val sequence = when (AppUtils.getOrgTypeEnum()) {
                    OrgTypeEnum.Family, OrgTypeEnum.Company -> String.format(getString(R.string.org_pop_add_replace), AppUtils.getOrgTypeEnum().getName())
                    else -> String.format(getString(R.string.org_pop_register_replace), AppUtils.getOrgTypeEnum().getName())
                }
                text = sequence
            }
            popupWindow?.showAtLocation(title_bar, Gravity.NO_GRAVITY, 0, 0)
        } //当前机构跟数据库中 不匹配的话，同步一次
        // If the server marks an organization as current and its id differs from the stored org
        // id, the switch is sent again so stored state matches; the result goes through
        // onChangeOrgSuccess.
        if (organizationList.any { it.currentOrg }) {
            val id = DataConstants.getOrgId()
            if (id != organizationList.filter { it.currentOrg }[0].id) {
                mineOrgViewModel.changeCurrentOrg(organizationList.filter { it.currentOrg }[0].id)
            }
        } else {
            // If no organization is current but an org id is still stored, the same broadcasts are
            // posted so other screens refresh.
            val id = DataConstants.getOrgId()
            if (id.isNotEmpty()) {
                EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
                EventBus.getDefault().post(RefreshDataEvent(1))
            }
        }
    } //弹框
    /**
     * Builds a full-screen, focusable popup with a null background; tapping its root dismisses it,
     * and each entry dismisses it before starting search or registration. The entry listeners read
     * the popupWindow field, which the caller sets from this return value, while the root listener
     * uses the local popupWindow.
     */
    @SuppressLint("SetTextI18n") private fun createPopWindow(): PopupWindow {
        val view = LayoutInflater.from(this).inflate(R.layout.org_mine_pop, null)
        val txSearch = view.findViewById<TextView>(R.id.tx_search)
        txSearch.setOnClickListener {
            popupWindow?.dismiss()
            OrgSearchActivity.startOrgSearchActivityForResult(this@MineOrganizationActivity)
        }
        txRegister = view.findViewById(R.id.tx_register)
        txRegister?.setOnClickListener {
            popupWindow?.dismiss()
            OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this@MineOrganizationActivity, isRegisterOrg = true)
        }
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true
        view.setOnClickListener { popupWindow.dismiss() }
        return popupWindow
    }

}
