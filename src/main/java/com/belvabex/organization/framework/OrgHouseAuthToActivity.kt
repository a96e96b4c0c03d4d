/*
 * Lists the houses of one organization and lets the user tick several of them as targets for
 * moving a set of authorized assets. A caller starts it through the companion starter, which
 * passes the organization, assets, operator type and source house as extras. initialized reads
 * those extras, binds a list adapter, wires FrameWorkModel LiveData to the handlers below and
 * requests the organization's houses. Loaded houses skip the source house, and the confirm tap
 * sends the chosen house ids. A successful move returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorAuthUser
import com.braberel.uamautil.common.ToastUtil
import kotlinx.android.synthetic.main.org_auth_house_to_activity.*

class OrgHouseAuthToActivity : OrganizationBaseActivity() {

    companion object {

        const val Operator_Copy = "copy"
        const val Operator_Move = "move"

        /**
         * Request code for startActivityForResult, so the launching activity can match the
         * RESULT_OK set in operatorSuccess.
         */
        const val Code_OrgHouseAuthToActivity_Result = 101
        /**
         * operatorType is expected to be Operator_Copy or Operator_Move, and houseId is the source
         * house that getUserInfoList hides from the list.
         */
        fun startOrgHouseAuthToActivity(context: Activity, orgId: String, orgName: String, assetIds: ArrayList<String>, operatorType: String, houseId: String) {
            val intent = Intent(context, OrgHouseAuthToActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putStringArrayListExtra("assetIds", assetIds)
            intent.putExtra("operatorType", operatorType)
            intent.putExtra("houseId", houseId)
            context.startActivityForResult(intent, Code_OrgHouseAuthToActivity_Result)
        }
    }

    private lateinit var frameWorkModel: FrameWorkModel
    // The adapter keeps this same list instance, so it is only cleared and refilled, never
    // reassigned.
    private val authHouseList = arrayListOf<AuthHouseData>()
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var assetIds: ArrayList<String>
    private lateinit var houseId: String


    override fun getLayoutId() = R.layout.org_auth_house_to_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // Missing extras fall back to empty values, so every lateinit field is set before any
        // callback reads it.
        orgId = intent.getStringExtra("orgId") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        assetIds = intent.getStringArrayListExtra("assetIds") ?: arrayListOf()
        houseId = intent.getStringExtra("houseId") ?: ""
        title_bar.customStyleWithRightText(this, orgName, getString(R.string.org_cancel)) {
            finish()
        }
        title_bar.leftLayout.gone()
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthHouseData>(this, authHouseList, R.layout.org_auth_house_to_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthHouseData, position: Int) {
                helper.setText(R.id.tx_address, item.address)
                helper.setText(R.id.tx_link_number, String.format(this@OrgHouseAuthToActivity.getString(R.string.org_house_link_number), item.userCount))
                // Selection lives in each item's isChoose flag, so it survives redraws but is lost
                // when getUserInfoList reloads the list.
                helper.setImageResource(R.id.image, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon)
                helper.setOnItemClickListener {
                    // Toggling one row leaves the others as they are, so any number of houses can
                    // be chosen.
                    item.isChoose = !item.isChoose
                    this.notifyDataSetChanged()
                }
            }

        }
        val operatorType = intent.getStringExtra("operatorType")
        // Any other operator type leaves tx_operator with the text from the layout.
        when (operatorType) {
            Operator_Copy -> {
                tx_operator.text = getString(R.string.org_cope_to_current)
            }
            Operator_Move -> {
                tx_operator.text = getString(R.string.org_move_to_current)
            }
        }
        val frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        // Move responses go to moveSuccess, request failures to operatorError, the house list to
        // getUserInfoList and list failures to getUserInfoListError.
        observe(frameWorkModel.moveAuthHouseUserResp, ::moveSuccess)
        observe(frameWorkModel.defaultError, ::operatorError)
        observe(frameWorkModel.authHouseList, ::getUserInfoList)
        observe(frameWorkModel.getListError, ::getUserInfoListError)
        this.frameWorkModel = frameWorkModel
        // The progress dialog shown here is closed by getUserInfoList or getUserInfoListError.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHouse(orgId)
        tx_operator.setOnClickListener {
            // If rows two and three of three are ticked, this yields their two house ids, and a
            // null houseId becomes an empty string.
            val houseIds = authHouseList.filter { it.isChoose }.map { it.houseId ?: "" }
            if (houseIds.isNotEmpty()) {
                ProgressDialogUtils.showProgress(this)
                when (operatorType) {
                    Operator_Move -> {
                        // The request combines the asset ids and organization id from the intent
                        // with the chosen target houses.
                        frameWorkModel.moveAuthHouseUser(OperatorAuthUser(assetIds, orgId, houseIds))
                    }
                }
            } else {
                ToastUtil.show(this, R.string.org_move_house_hint)
            }
        }
    }

    private fun getUserInfoList(list: List<AuthHouseData>?) {
        ProgressDialogUtils.cancelProgress()
        // Clearing first makes each load replace the rows instead of appending to them.
        authHouseList.clear()
        if (list != null && list.isNotEmpty()) {
            // For houses A, B and C with source house B, only A and C are shown. If B was the only
            // house, the list is empty but the loaded state is still shown.
            authHouseList.addAll(list.filter {
                houseId != it.houseId
            })
            load_view.loadComplete()
        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        recycler_view.adapter?.notifyDataSetChanged()
    }

    // The server message is shown and the view falls back to the no-data state.
    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    private fun copeSuccess(baseResp: BaseResp?) = operatorSuccess()

    private fun moveSuccess(baseResp: BaseResp?) = operatorSuccess()

    // This is the shared success path: it closes the dialog, shows a toast, reports RESULT_OK and
    // finishes.
    private fun operatorSuccess() {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, getString(R.string.org_remove_success))
        setResult(Activity.RESULT_OK)
        finish()
    }

    // The screen stays open with the user's selection kept, so the confirm tap can be tried again.
    private fun operatorError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }

}
