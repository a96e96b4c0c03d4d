/*
 * Collects a party member's duty, join date, member type and organization, then submits them for
 * approval. When the page opens it registers with EventBus and fetches the duty and member-type
 * option lists. Tapping a row opens a list page or the organization search page. The choice comes
 * back as a PartyMemberInfoEvent, and onDataSynEvent stores its index, label and id in the
 * matching fields. Submit checks each choice in turn, sends the ids and date in a map, and on
 * success posts refresh events and opens the main page.
 */
package com.belvabex.organization.party

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.event.EventUtils
import com.belvabex.common.event.RefreshDataEvent
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.organization.R
import com.belvabex.organization.party.api.PartyService
import com.belvabex.organization.party.pickerview.popwindow.DatePickerPopWin
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.party_complete_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

@Route(path = "/uama_organization/PartyCompleteActivity")
class PartyCompleteActivity : BaseActivity() {
    /**
     * Options handed to the duty list page; kept empty if the request fails or returns no items.
     */
    private var dutyDataList: List<PartyString> = ArrayList()
    private var typeDataList: List<PartyString> = ArrayList()
    /**
     * Date text from the picker; an empty value means no date has been chosen, which submit
     * rejects.
     */
    private var checkDate: String = ""
    /**
     * -1 means nothing chosen yet; set by type 1 events and passed back to the list page so it can
     * mark the current choice.
     */
    private var selectDutyIndex = -1
    private var selectMemberTypeIndex = -1
    /**
     * Ids set only by onDataSynEvent and sent in submit; an empty orgId is how submit detects a
     * missing organization.
     */
    private var orgId = ""
    private var dutyId = ""
    private var typeId = ""

    override fun getLayoutId(): Int {
        return R.layout.party_complete_activity
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initialized() {
        // Picker choices only arrive as events, so registration must happen before any row can be
        // tapped; onDestroy undoes it.
        EventBus.getDefault().register(this)
        back.setOnClickListener {
            onBackPressed()
        }
        party_time_layout.setOnClickListener {
            chooseDate()
        }
        party_duty_layout.setOnClickListener {
            selectDuty()
        }
        party_type_layout.setOnClickListener {
            selectMemberTyp()
        }
        party_org_layout.setOnClickListener {
            selectOrg()
        }
        tx_submit.setOnClickListener {
            submit()
        }
        // Both lists load in parallel with no ordering; a tap before a response arrives opens the
        // list page with the empty initial list.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(PartyService::class.java).getPartyDutyList(),
                object : SimpleRetrofitCallback<SimpleListResp<PartyString>>() {
                    override fun onSuccess(call: Call<SimpleListResp<PartyString>>?, result: SimpleListResp<PartyString>?) {
                        super.onSuccess(call, result)
                        if (result!!.data != null && result.data.isNotEmpty()) {
                            dutyDataList = result.data
                        }
                    }
                })
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(PartyService::class.java).getPartyMemberTypeList(),
                object : SimpleRetrofitCallback<SimpleListResp<PartyString>>() {
                    override fun onSuccess(call: Call<SimpleListResp<PartyString>>?, result: SimpleListResp<PartyString>?) {
                        super.onSuccess(call, result)
                        if (result!!.data != null && result.data.isNotEmpty()) {
                            typeDataList = result.data
                        }
                    }
                })
    }

    private fun chooseDate() {
        val date = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd")
        // With no earlier choice the picker opens on today's date, for example 2024-03-05 in
        // yyyy-MM-dd; after a pick, reopening starts from that value.
        val currentDay: String = if (TextUtils.isEmpty(checkDate)) {
            format.format(date.time)
        } else {
            checkDate
        }

        // The separate year, month and day arguments are ignored; only the formatted text is kept,
        // shown, and later sent as partyTime.
        val pickerPopWin = DatePickerPopWin.Builder(mContext) { _, _, _, dateDesc ->
            run {
                checkDate = dateDesc
                party_time_view.text = checkDate
            }
        }.maxYear(2200).dateChose(currentDay).build()
        pickerPopWin.showPopWin(mContext as Activity)
    }

    // type 1: party duty, 2: member type, 3: party organization
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(actionEvent: PartyMemberInfoEvent) {
        // Events of any other type change nothing; type 3 carries no index, so the organization
        // has no stored selection position.
        if (actionEvent.type == 1) {
            selectDutyIndex = actionEvent.index
            party_duty_view.text = actionEvent.item
            dutyId = actionEvent.id

        } else if (actionEvent.type == 2) {
            selectMemberTypeIndex = actionEvent.index
            party_type_view.text = actionEvent.item
            typeId = actionEvent.id

        } else if (actionEvent.type == 3) {
            party_org_view.text = actionEvent.item
            orgId = actionEvent.id
        }
    }

    private fun selectDuty() {
        val bundle = Bundle()
        bundle.putString("title", "党内职务")
        bundle.putSerializable("dataList", dutyDataList as java.util.ArrayList<PartyString>)
        bundle.putInt(SelectListPageActivity.SELECT_INDEX, selectDutyIndex)
        // Type 1 matches the duty branch in onDataSynEvent; the member-type page below uses 2 the
        // same way.
        bundle.putInt("type", 1)
        ArouterUtils.startActivity("/uama_organization/SelectListPageActivity", bundle)
    }

    private fun selectMemberTyp() {
        val bundle = Bundle()
        bundle.putString("title", "党员类型")
        bundle.putSerializable("dataList", typeDataList as java.util.ArrayList<PartyString>)
        bundle.putInt(SelectListPageActivity.SELECT_INDEX, selectMemberTypeIndex)
        bundle.putInt("type", 2)
        ArouterUtils.startActivity("/uama_organization/SelectListPageActivity", bundle)
    }

    private fun selectOrg() {
        // Opens with no arguments; onDataSynEvent fills the organization fields from type 3
        // events.
        ArouterUtils.startActivity("/uama_organization/PartyOrgSearchActivity")
    }


    private fun submit() {
        // Checks run in the order duty, date, type, organization, and only the first missing one
        // is reported before returning.
        if (selectDutyIndex == -1) {
            ToastUtil.show(mContext, "请选择党内职务")
            return
        }
        if (TextUtils.isEmpty(checkDate)) {
            ToastUtil.show(mContext, "请选择入党时间")
            return
        }
        if (selectMemberTypeIndex == -1) {
            ToastUtil.show(mContext, "请选择党员类型")
            return
        }
        if (TextUtils.isEmpty(orgId)) {
            ToastUtil.show(mContext, "请选择所属党组织")
            return
        }
        // dutyId and typeId come from the same events that set the indexes checked above, so they
        // are filled whenever those checks pass.
        val map = LinkedHashMap<String, String>()
        map["partyDuty"] = dutyId
        map["partyTime"] = checkDate
        map["partyOrgId"] = orgId
        map["memberType"] = typeId
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(PartyService::class.java).commitPartyMemberAuthApprove(map),
                object : SimpleRetrofitCallback<SimpleResp<String>>() {
                    override fun onSuccess(call: Call<SimpleResp<String>>?, result: SimpleResp<String>?) {
                        super.onSuccess(call, result)
                        // Only a non-null data payload counts as success; otherwise the user stays
                        // on the form with no message from this callback.
                        if (result!!.data != null) {
                            ToastUtil.show(mContext, "提交成功，请等待认证")
                            val event = EventUtils.ChangeUserOrgAddress()
                            EventBus.getDefault().post(event)
                            val dataEvent = RefreshDataEvent(1)
                            EventBus.getDefault().post(dataEvent)
                            ArouterUtils.startActivity("/uama_main/MainActivity")
                        }
                    }
                })
    }
}
