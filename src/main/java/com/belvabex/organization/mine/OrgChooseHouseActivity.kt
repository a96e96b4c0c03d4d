/*
 * Lets the user pick houses in one project and returns the checked ones to the screen that opened
 * it. A caller starts it through the companion function with a project id and, optionally, houses
 * chosen earlier. initialized sets up the list with sticky headers, subscribes to the view model
 * and asks it for the project's houses. When the houses arrive, setHouseInfoList checks those
 * whose houseId matches a passed-in house and shows them. The search screen can replace the rows
 * through onActivityResult, and the title bar's right button sends back the checked rows.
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
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.setGroupId
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OrgHouseAdapter
import com.belvabex.organization.mine.di.MineOrgViewModel

import kotlinx.android.synthetic.main.org_choose_house_activity.*

import java.io.Serializable

@Route(path = "/uama_organization/OrgChooseHouseActivity")
class OrgChooseHouseActivity : OrganizationBaseActivity() {
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private val hoseInfoMList = mutableListOf<HouseInfo>()
    private lateinit var projectId: String
    private lateinit var orgHouseAdapter: OrgHouseAdapter
    /**
     * Stays empty when the caller passes no houses, so nothing is checked in advance.
     */
    private var intentHouseList: List<HouseInfo> = arrayListOf()

    companion object {
        const val Request_Code_House = 1013 //选择房屋
        // When houseInfoList is null the "houseInfoList" key is left out, and initialized then
        // leaves intentHouseList empty.
        fun startOrgChooseHouseActivityForResult(activity: Activity, projectId: String,
                                                            houseInfoList: List<HouseInfo>? = null) {
            val bundle = Bundle()
            bundle.putSerializable("projectId", projectId)
            if (houseInfoList != null) {
                bundle.putSerializable("houseInfoList", houseInfoList as Serializable)
            }
            // The path matches this class's @Route, so the caller gets the result in its own
            // onActivityResult with request code 1013.
            ArouterUtils.startActivityForResult("/uama_organization/OrgChooseHouseActivity", bundle, activity, Request_Code_House)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_choose_house_activity
    }

    override fun initMVP() {
        super.initMVP()
        getOrganizationComponent().inject(this)
    }

    override fun initialized() {
        title_bar.customStyleWithRightText(this, getString(R.string.org_choose_house), getString(R.string.org_sure)) {
            // The checked rows are collected when the button is tapped, so they reflect every
            // toggle and any list sent back by search.
            val checkedList = checkedHouseInfoList
            if (checkedList.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.org_choose_house_hint))
                return@customStyleWithRightText
            }
            val intent = Intent()
            // The caller reads the chosen houses under "infoList", which is a different key from
            // the "houseInfoList" key used on the way in.
            intent.putExtra("infoList", checkedList as Serializable)
            setResult(Activity.RESULT_OK, intent)
            this@OrgChooseHouseActivity.finish()
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        orgHouseAdapter = OrgHouseAdapter(this, hoseInfoMList)
        recycler_view.adapter = orgHouseAdapter
        recycler_view.addItemDecoration(StickyRecyclerHeadersDecoration(orgHouseAdapter))

        mineOrgViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(MineOrgViewModel::class.java)
        with(mineOrgViewModel) {
            observe(houseInfoList, ::setHouseInfoList)
            observe(defaultError, ::onError)
        }
        projectId = intent.getStringExtra("projectId")
        mineOrgViewModel.searchHouse(projectId)

        val bundle = intent.extras
        bundle?.getSerializable("houseInfoList")?.apply {
            intentHouseList = this as List<HouseInfo>
        }
        tx_search.setOnClickListener {
            // Search opens only after houses have loaded, and it receives every current row,
            // whether checked or not.
            if (hoseInfoMList.isNotEmpty()) {
                OrgSearchHouseActivity.startOrgSearchHouseActivityForResult(this, hoseInfoMList)
            }
        }
    }

    private fun setHouseInfoList(houseInfoList: List<HouseInfo>?) {
        load_view.loadComplete()
        if (!houseInfoList.isEmpty()) {
            // pre-check the houses that were passed in with the intent
            if (intentHouseList.isNotEmpty()) {
                // This loop only ever sets isCheck to true, never false. For example, passed-in
                // ids {A, C} and loaded houses [A, B, C] leave A and C checked and B as it came.
                val houseListIterator = houseInfoList!!.listIterator()
                while (houseListIterator.hasNext()) {
                    val houseInfo = houseListIterator.next()
                    for (intentHouse in intentHouseList) {
                        if (intentHouse.houseId == houseInfo.houseId) {
                            houseInfo.isCheck = true
                            break
                        }
                    }
                }
            }
            // Rows are replaced, not appended, so each delivery of houseInfoList shows its houses
            // only once.
            hoseInfoMList.clear()
            hoseInfoMList.addAll(houseInfoList!!)
            // setGroupId runs after addAll so that it covers every new row before the adapter
            // redraws.
            hoseInfoMList.setGroupId()
            orgHouseAdapter.notifyDataSetChanged()

        } else {
            // On an empty result the previous rows are kept in hoseInfoMList, and only the no-data
            // view is shown.
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }


    /**
     * A failed request shows the no-data view and a toast with the response message, which may be
     * null.
     */
    private fun onError(baseResp: BaseResp?) {
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * A new list is built on each read, in display order, so changing it does not touch the
     * adapter's rows.
     */
    private val checkedHouseInfoList: MutableList<HouseInfo>
        get() {
            val checkedHouseList = mutableListOf<HouseInfo>()
            for (houseInfo in hoseInfoMList) {
                if (houseInfo.isCheck) {
                    checkedHouseList.add(houseInfo)
                }
            }
            return checkedHouseList
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's OK result is handled; any other request code or a cancel leaves
        // the rows unchanged.
        if (requestCode == OrgSearchHouseActivity.Request_Code_Choose_House && resultCode == Activity.RESULT_OK && data != null) {
            val pInfo = data.getSerializableExtra("houseInfoList") as List<HouseInfo>
            // The returned list replaces all rows, so their checked state now comes from the
            // search screen.
            hoseInfoMList.clear()
            hoseInfoMList.addAll(pInfo)
            orgHouseAdapter.notifyDataSetChanged()
        }
    }
}
