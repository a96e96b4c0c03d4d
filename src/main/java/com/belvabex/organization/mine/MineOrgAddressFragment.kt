/*
 * Shows an organization's house addresses in a list and lets the user edit a community's houses,
 * remove a whole community, or switch which house is the default. One shared list, orgAddressList,
 * backs the adapter; the hosting MineOrgAddressActivity fills it through setData and receives
 * every changed copy through updateAddress. Each click is refused with a toast until setData has
 * enabled editing. A default change goes through MineOrgViewModel and is then applied locally to
 * the remembered item. A removal first asks FrameWorkModel whether a signed account must be
 * rescinded, and only filters the community out of the list when none must.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.hx.communityforhkyn.model.domain.AccountDetailDto
import com.braberel.uamautil.common.ToastUtil
import com.selsatra.common.utlis.CollectionVerify
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.CommonUtils
import com.belvabex.common.utils.DialogBuilder
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.DaggerOrganizationComponent
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgInfoAddress
import com.belvabex.organization.mine.di.transToOrgInfoAddress
import javax.inject.Inject

/**
 * The fragment assumes its context is a MineOrgAddressActivity, which it casts to for orgTag and
 * updateAddress.
 */
class MineOrgAddressFragment : BaseFragment() {

    /**
     * Values of OrgAddress.isDefault: "1" marks the default house of a community, "0" any other
     * house.
     */
    companion object {
        private const val AS_Default = "1"

        private const val AS_NOT_Default = "0"
    }

    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place
     * rather than replaced, and every notifyDataSetChanged reads it.
     */
    private val orgAddressList = mutableListOf<OrgAddress>()
    /**
     * Set by setData; while false, the edit, remove and address clicks only show the audit
     * explanation toast.
     */
    private var isEnable = false
    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * The item whose default flag was sent to the server, kept so onChangeDefaultSuccess knows
     * which entry to flip.
     */
    private var changeAddressItem: OrgAddress? = null
    /**
     * Assigned only in setData, so any request using it requires setData to have run first.
     */
    private lateinit var orgId: String
    private lateinit var frameWorkModel: FrameWorkModel
    /**
     * Community picked for removal in the confirm dialog, read later by move() once the rescind
     * check comes back.
     */
    private lateinit var communityId: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId(): Int {
        return R.layout.org_address_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the ViewModelProviders calls, because they read the lateinit
        // viewModelFactory.
        DaggerOrganizationComponent.builder().build().inject(this)
        mineOrgViewModel = ViewModelProviders.of(this@MineOrgAddressFragment, viewModelFactory).get(
            MineOrgViewModel::class.java)
        // Responses are routed to the private handlers below; each handler closes the progress
        // dialog opened by the request.
        observe(mineOrgViewModel.changeOrgDefaultHouseResp, ::onChangeDefaultSuccess)
        observe(mineOrgViewModel.defaultError, ::onDefaultError)
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(frameWorkModel.needRescindGFBankRespSuccess, ::isNeedRescindGFBank)
        observe(frameWorkModel.needRescindGFBankRespFailed, ::isNeedRescindGFBankFailed)
        observe(frameWorkModel.gfAccountDetail, ::gfAccountDetailSuccess)
        observe(frameWorkModel.gfAccountDetailFailed, ::gfAccountDetailFailed)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
                object : RecycleCommonAdapter<OrgAddress>(getContext(), orgAddressList, R.layout.org_address_item) {
                    override fun convert(helper: RecycleCommonViewHolder, item: OrgAddress, position: Int) {
                        val tv_address = helper.getView<TextView>(R.id.tx_address)
                        helper.setText(R.id.tx_address_project, item.communityName)
                        // needShowProject decides whether a row carries the community header with
                        // its edit and remove buttons, so those controls appear only on flagged
                        // rows.
                        helper.setViewVisible(R.id.tx_address_project, item.needShowProject)
                        helper.setViewVisible(R.id.view_top, item.needShowProject)
                        helper.setViewVisible(R.id.tx_edit, item.needShowProject)
                        helper.setViewVisible(R.id.tx_remove, item.needShowProject)
                        helper.getView<TextView>(R.id.tx_edit).setOnClickListener {
                            if (!isEnable) {
                                ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
                            } else {
                                // Passes every entry of the tapped community, converted with
                                // transToOrgInfoAddress; the result comes back in
                                // onActivityResult.
                                OrgAddressActivity.startOrgAddressActivityForResult(activity!!,
                                        orgAddressList.filter { it.communityId == item.communityId }.transToOrgInfoAddress(),
                                        true,false, (context as MineOrgAddressActivity).orgTag)
                            }
                        }

                        helper.getView<TextView>(R.id.tx_remove).setOnClickListener {
                            if (!isEnable) {
                                ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
                            } else {
                                // Counts distinct communities; for example [A, A, B] gives 2, so
                                // removal is allowed, while [A, A] gives 1 and shows the failure
                                // dialog.
                                if (orgAddressList.map { it.communityId }.toSet().size > 1) {
                                    context?.let {
                                        AlertDialog.Builder(context!!)
                                                .setMessage(String.format(getString(R.string.org_move_hint), item.communityName))
                                                .setPositiveButton(getString(R.string.org_sure), { dialog, which ->
                                                    this@MineOrgAddressFragment.communityId = item.communityId
                                                    // Removal continues asynchronously in
                                                    // isNeedRescindGFBank once FrameWorkModel answers.
                                                    checkNeedRescindGFBank()
                                                })
                                                .setNegativeButton(getString(R.string.org_cancel), {
                                                    dialog, which ->
                                                })
                                                .create().show()
                                    }
                                } else { // 不能解绑最后一个房屋
                                    context?.let {
                                        AlertDialog.Builder(context!!)
                                                .setTitle(getString(R.string.org_move_failed))
                                                .setMessage(getString(R.string.org_question_ask_manager))
                                                .setPositiveButton(getString(R.string.org_know), { dialog, which ->

                                                })
                                                .create().show()
                                    }
                                }
                            }
                        }
                        // Status "1" and "2" prefix the name with a coloured add or move label,
                        // and only other statuses can show the default label.
                        when (item.addressStatusCode) {
                            "1" -> {
                                val builder = SpannableString(String.format("[%s]", getString(R.string.org_add)) + item.houseName)
                                // The span covers indices 0 to 4 of the prefixed text, so the
                                // coloured part is the bracketed label only when that label is two
                                // characters long.
                                builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.common_color_money)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                tv_address.text = builder
                            }

                            "2" -> {
                                val builder = SpannableString(String.format("[%s]", getString(R.string.org_move)) + item.houseName)
                                builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.common_color_money)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                tv_address.text = builder
                            }
                            else -> {
                                if (item.isDefault == "1") {
                                    val builder = SpannableString(String.format("[%s]", getString(R.string.org_default)) + item.houseName)
                                    // The default label span ends at 4, so both brackets and the
                                    // two label characters are coloured.
                                    builder.setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.common_color_money)),
                                        0,
                                        4,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    tv_address.text = builder
                                } else {
                                    tv_address.text = item.houseName
                                }
                            }
                        }


                        tv_address.setOnClickListener {
                            if (!isEnable) {
                                ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
                            } else {
                                if (context == null) {
                                    return@setOnClickListener
                                }
                                // A non-default house offers "set default"; choosing index 0 opens
                                // a confirmation that sends "1" for this house.
                                if (item.isDefault == AS_NOT_Default) {
                                    AlertDialog.Builder(context!!).setSingleChoiceItems(arrayOf(getString(R.string.org_set_default), getString(R.string.org_cancel)), -1
                                    ) { dialog, witch ->
                                        dialog.cancel()
                                        if (witch == 0) {
                                            AlertDialog.Builder(context!!)
                                                    .setMessage(String.format(getString(R.string.org_set_default_hint), item.communityName))
                                                    .setPositiveButton(getString(R.string.org_sure), { dialog, which ->
                                                        ProgressDialogUtils.showProgress(context)
                                                        changeAddressItem = item
                                                        mineOrgViewModel.changeOrgDefaultHouse(orgId, item.houseId, "1")
                                                    })
                                                    .setNegativeButton(getString(R.string.org_cancel), { dialog, which ->
                                                    })
                                                    .create().show()
                                        }
                                    }.create().show()
                                } else if (item.isDefault == AS_Default) {
                                    // True only if another house of the same community is already
                                    // default. For example, if A1 and A2 are both default and A1
                                    // is tapped, this is true; if only A1 is default, it is false.
                                    val defaultProject = orgAddressList.any {
                                        item.communityId == it.communityId && AS_Default == it.isDefault && item.houseId != it.houseId
                                    }
                                    if (defaultProject) {
                                        AlertDialog.Builder(context!!).setSingleChoiceItems(arrayOf(getString(R.string.org_cancel_default), getString(R.string.org_cancel)), -1
                                        ) { dialog, which ->
                                            dialog.cancel()
                                            if (which == 0) {
                                                AlertDialog.Builder(context!!)
                                                        .setMessage(String.format(getString(R.string.org_cancel_default_hint), item.communityName))
                                                        .setPositiveButton(getString(R.string.org_sure), { dialog, which ->
                                                            ProgressDialogUtils.showProgress(context)
                                                            changeAddressItem = item
                                                            mineOrgViewModel.changeOrgDefaultHouse(orgId, item.houseId, "0")
                                                        })
                                                        .setNegativeButton(getString(R.string.org_cancel), { dialog, which ->
                                                        })
                                                        .create().show()
                                            }
                                        }.create().show()
                                    } else {
                                        // Otherwise the tap would leave the community without a
                                        // default, so only a toast is shown.
                                        ToastUtil.show(context, getString(R.string.org_cancel_at_least_project_default))
                                    }
                                }
                            }
                        }
                    }
                }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line))
    }

    override fun initialized() {
    }


    /**
     * Flips the flag of the remembered item and hands the whole list to the activity; it does
     * nothing if no item was remembered.
     */
    private fun onChangeDefaultSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        changeAddressItem?:
            return
        orgAddressList.forEach {
            if (it.communityId == changeAddressItem?.communityId && it.houseId == changeAddressItem?.houseId) {
                // Toggles rather than sets the flag, so the same handler serves both the "1" and
                // "0" requests.
                it.isDefault = if (it.isDefault == AS_Default) AS_NOT_Default else AS_Default
            }
        }
        (context as MineOrgAddressActivity).updateAddress(orgAddressList)
    }


    /**
     * A failed default change only closes the progress dialog and leaves every flag as it was.
     */
    private fun onDefaultError(baseResp: BaseResp?) = ProgressDialogUtils.cancelProgress()


    /**
     * Replaces the list contents and redraws it, then stores orgId and the enable flag; it needs
     * the fragment view to exist, because requireView is called.
     */
    fun setData(addressList: List<OrgAddress>, orgId: String, clickAble: Boolean) {
        this.orgAddressList.clear()
        this.orgAddressList.addAll(addressList)
        if(requireView().findViewById<RecyclerView>(R.id.recycler_view) != null){
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        }
        this.orgId = orgId
        this.isEnable = clickAble
    }

    fun getData(): MutableList<OrgAddress> {
        return orgAddressList
    }
    /**
     * Merges a community edited in OrgAddressActivity back into the list, keeping its original
     * position and default house.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAddressActivity.Request_Code_Fragment && data!=null) {
            val orgInfoAddress = data.getSerializableExtra("orgInfoAddress") as OrgInfoAddress
            var position = -1
            // Drops every entry of the returned community while recording the index of its first
            // entry. Because every earlier entry belongs to another community and is kept, that
            // index is also the insertion point in filterList.
            val filterList = orgAddressList.filter {
                if (position == -1){
                    if (it.communityId == orgInfoAddress.communityId) {
                        position =  orgAddressList.indexOf(it)
                    }
                }
                it.communityId != orgInfoAddress.communityId
            }.toMutableList()
            // The house id of the community's current default entry, if there is one; only the
            // first is used.
            var defaultId = orgAddressList.filter {
                it.communityId == orgInfoAddress.communityId && AS_Default ==it.isDefault
            }.map {
                it.houseId
            }
            var defaultis = ""
            if(defaultId.isNotEmpty()){
                defaultis = defaultId[0]
            }

            // Rebuilds the community's entries from the returned houses, marking a house default
            // only if its id matches the previous default. A removed default house leaves the
            // community with none.
            var firstList =  orgInfoAddress.houseList.map {
                OrgAddress(houseName = it.houseAddress, houseId = it.houseId,
                        communityName =  orgInfoAddress.communityName, communityId = orgInfoAddress.communityId,
                        isDefault = if (defaultis.isNullOrEmpty()){
                                    AS_NOT_Default
                                }else{
                                    if (defaultis == it.houseId)
                                        AS_Default
                                    else
                                        AS_NOT_Default
                                })
            }
            // Example: for [A1, A2, B1, C1] with B returned as B1 and B2, position is 2,
            // filterList is [A1, A2, C1], and the result is [A1, A2, B1, B2, C1].
            filterList.addAll(position,firstList)
            (context as MineOrgAddressActivity).updateAddress(filterList)

        }
    }

    /**
     * The first step of removal; the answer arrives on needRescindGFBankRespSuccess or
     * needRescindGFBankRespFailed.
     */
    private fun checkNeedRescindGFBank() {
        ProgressDialogUtils.showProgress(mContext)
        if (CommonUtils.isEmpty(orgId)) return
        frameWorkModel.checkNeedRescindGFBank(orgId)
    }

    /**
     * Routes removal: a true answer sends the user to rescind first, and a false one removes the
     * community at once.
     */
    private fun isNeedRescindGFBank(needRescind:Boolean?){
        ProgressDialogUtils.cancelProgress()
        if (needRescind!!){
            rescindGFBank()
        }else{
            move()
        }
    }

    /**
     * On a failed check the removal simply stops; the list is left unchanged.
     */
    private fun isNeedRescindGFBankFailed(resp: BaseResp?){
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * Confirming closes the dialog and asks FrameWorkModel for the account detail, which leads to
     * gfAccountDetailSuccess.
     */
    private fun rescindGFBank() {
        DialogBuilder.showDialog(mContext, getString(R.string.tips), "当前已签约科目待解约，请先解约，再进行解除房屋绑定操作", "去解约", DialogInterface.OnClickListener{ dialog, _ ->
            dialog.dismiss()
            frameWorkModel.getGFAccountDetail()
        }, getString(R.string.common_cancel), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    /**
     * Builds a new list without the chosen community and passes it to the activity. The redraw
     * then reflects orgAddressList as it stands after updateAddress.
     */
    private fun move(){
        val filterList = orgAddressList.filter {
            it.communityId != communityId
        }.toMutableList()
        (context as MineOrgAddressActivity).updateAddress(filterList)
        if(requireView().findViewById<RecyclerView>(R.id.recycler_view) != null){
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Opens the pre-deposit screen for the first returned account, passing its id and needClose;
     * an empty or null list does nothing.
     */
    private fun gfAccountDetailSuccess(accountDetailDto:List<AccountDetailDto>?){
        if (CollectionVerify.isEffective(accountDetailDto)){
            val id = accountDetailDto?.get(0)!!.id
            val bundle = Bundle()
            bundle.putString("id",id)
            bundle.putBoolean("needClose",true)
            ArouterUtils.startActivity("/guangfa_purse/MyPreDepositActivity",bundle)
        }
    }

    private fun gfAccountDetailFailed(baseResp: BaseResp?){

    }
}
