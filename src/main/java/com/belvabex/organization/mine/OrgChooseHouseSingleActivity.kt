/*
 * Lists the houses that MineOrgViewModel.searchHomeHouse returns for one community as a
 * single-choice list, then finishes with the chosen house. A choice arrives either from the title
 * bar's right text or checked in the list that OrgSearchHouseActivity sends back. Both paths end
 * in onHouseChosen, which fills in a missing community id or name. It then either posts the house
 * on EventBus or stores it in preferences and opens ChooseFamilyActivity, and in both cases it
 * sets RESULT_OK with "houseInfo" and finishes. hoseInfoMList backs the adapter and holds the
 * check marks the confirm action reads.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.setGroupId
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel

import kotlinx.android.synthetic.main.org_choose_house_activity.*

import org.greenrobot.eventbus.EventBus

import java.io.Serializable

/**
 * Picks one house of the community passed as "communityId" (registration as a resident, or a
 * committee account). With "choose" the house goes back to the registration screen as a HouseInfo
 * event; otherwise the family choice follows with the house as "houseInfo".
 */
@Route(path = "/uama_organization/OrgChooseHouseSingleActivity")
class OrgChooseHouseSingleActivity : OrganizationBaseActivity() {
    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * The adapter holds this same instance, so the list is changed in place with clear/addAll and
     * is never reassigned.
     */
    private val hoseInfoMList = mutableListOf<HouseInfo>()
    private lateinit var orgHouseAdapter: RecycleCommonAdapter<HouseInfo>
    private var communityId = ""
    private var communityName = ""

    companion object {
        /**
         * Starts this screen by route with only communityId and communityName. Without "choose",
         * onHouseChosen takes the ChooseFamilyActivity branch.
         */
        fun startOrgChooseHouseSingleActivity(activity: Activity, communityId: String, communityName: String) {
            val bundle = Bundle()
            bundle.putString("communityId", communityId)
            bundle.putString("communityName", communityName)
            ArouterUtils.startActivity("/uama_organization/OrgChooseHouseSingleActivity", bundle)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_choose_house_activity
    }

    override fun initMVP() {
        super.initMVP()
        // Fills viewModelFactory, which getViewModelFactory() reads when the view model is
        // created.
        getOrganizationComponent().inject(this)
    }

    override fun initialized() {
        title_bar.customStyleWithRightText(this, getString(R.string.org_choose_house), getString(R.string.org_sure)) {
            // The item click rule leaves at most one house checked, so the first checked house is
            // the choice.
            val checked = hoseInfoMList.firstOrNull { it.isCheck }
            if (checked == null) {
                ToastUtil.show(mContext, getString(R.string.org_choose_house_hint))
                return@customStyleWithRightText
            }
            onHouseChosen(checked)
        }
        // Prefers "communityId" and falls back to "projectId", then to "". For example, a caller
        // passing only projectId "12" searches community "12". An empty id goes to searchHomeHouse
        // unchanged.
        communityId = intent.getStringExtra("communityId") ?: intent.getStringExtra("projectId") ?: ""
        communityName = intent.getStringExtra("communityName") ?: ""
        recycler_view.layoutManager = LinearLayoutManager(this)
        orgHouseAdapter = object : RecycleCommonAdapter<HouseInfo>(this, hoseInfoMList, R.layout.org_house_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: HouseInfo, position: Int) {
                helper.setText(R.id.tx_name, item.houseAddress)
                if (item.isCheck) {
                    helper.setImageResource(R.id.img_check, R.mipmap.checked_icon)
                } else {
                    helper.setImageResource(R.id.img_check, R.mipmap.unchecked_icon)
                }
                helper.setOnItemClickListener {
                    // one house only: the tapped row becomes the only checked one
                    val check = !item.isCheck
                    // All marks are cleared before the tapped row is set. Tapping the row that is
                    // already checked therefore leaves no house checked.
                    hoseInfoMList.forEach { it.isCheck = false }
                    item.isCheck = check
                    notifyDataSetChanged()
                }
                // The divider shows on the last row and where the next row has the same groupId,
                // which setGroupId assigns. For groupIds A, A, B, rows 0 and 2 show it and row 1,
                // the end of group A, hides it.
                helper.setViewVisible(R.id.view_line, position == mDatas.size - 1 || mDatas[position + 1].groupId == item.groupId)
            }
        }
        recycler_view.adapter = orgHouseAdapter

        mineOrgViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(MineOrgViewModel::class.java)
        with(mineOrgViewModel) {
            observe(houseInfoList, ::setHouseInfoList)
            observe(defaultError, ::onError)
        }
        // The request is sent after both observers are registered, so its answer reaches
        // setHouseInfoList or onError.
        mineOrgViewModel.searchHomeHouse(communityId)

        tx_search.setOnClickListener {
            // Search opens only when there is a list to search, and it receives the whole list.
            if (hoseInfoMList.isNotEmpty()) {
                OrgSearchHouseActivity.startOrgSearchHouseActivityForResult(this, hoseInfoMList)
            }
        }
    }

    private fun onHouseChosen(house: HouseInfo) {
        // Only blank fields are replaced, with the values this screen was started with.
        if (house.communityId.isEmpty()) house.communityId = communityId
        if (house.communityName.isEmpty()) house.communityName = communityName
        if (intent.getBooleanExtra("choose", false)) {
            // the registration screen that asked for a house listens for HouseInfo
            EventBus.getDefault().post(house)
        } else {
            PreferenceUtils.setCommunityId(house.communityId)
            PreferenceUtils.setCommunityName(house.communityName)
            // The incoming extras are reused, so whatever the caller passed travels on to
            // ChooseFamilyActivity, with three keys overwritten.
            val bundle = intent.extras ?: Bundle()
            bundle.putSerializable("houseInfo", house)
            bundle.putString("communityId", house.communityId)
            bundle.putString("communityName", house.communityName)
            ArouterUtils.startActivity("/uama_user/ChooseFamilyActivity", bundle)
        }
        // The result is set on both branches, so a caller waiting in onActivityResult always gets
        // the house.
        val data = Intent()
        data.putExtra("houseInfo", house)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun setHouseInfoList(houseInfoList: List<HouseInfo>?) {
        load_view.loadComplete()
        // A null or empty answer shows the no-data view and leaves the list as it was, with no
        // clear.
        if (houseInfoList != null && houseInfoList.isNotEmpty()) {
            hoseInfoMList.clear()
            hoseInfoMList.addAll(houseInfoList)
            hoseInfoMList.setGroupId()
            orgHouseAdapter.notifyDataSetChanged()
        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    private fun onError(baseResp: BaseResp?) {
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
        // Shows msg as it comes, which is null when baseResp or its msg is null.
        ToastUtil.show(mContext, baseResp?.msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the search screen returns the whole list with its check marks; the first checked house
        // is the choice
        if (requestCode == OrgSearchHouseActivity.Request_Code_Choose_House && resultCode == Activity.RESULT_OK && data != null) {
            val pInfo = data.getSerializableExtra("houseInfoList") as List<HouseInfo>
            // When no house in the returned list is checked, nothing happens and the screen stays
            // open.
            pInfo.firstOrNull { it.isCheck }?.let { onHouseChosen(it) }
        }
    }
}
