/*
 * Shows a city picker. It reads the current city, its code and the located city from the launching
 * intent, then loads cities through MineOrgViewModel, sorts and groups them, and lists them with
 * sticky headers and a letter sidebar. The success observer refills the shared cityInfoMList,
 * marks the current city checked, records the located city's row and scrolls. A city picked here,
 * or returned from OrgSearchCityActivity, goes back to the caller as a "cityInfo" extra with
 * RESULT_OK, and this screen finishes.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.isOEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OnCityAdapterItemClick
import com.belvabex.organization.mine.adapter.OrgCityAdapter
import com.belvabex.organization.mine.di.CityInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.getPositionForSection
import com.belvabex.organization.mine.di.setCityGroupInfo
import com.belvabex.organization.mine.di.setFirstStr

import kotlinx.android.synthetic.main.org_choose_city_activity.*

import java.util.Collections

class OrgChooseCityActivity : OrganizationBaseActivity(), OnCityAdapterItemClick {
    /**
     * Used both by the adapter for a tapped row and by onActivityResult for a pick made on the
     * search screen.
     */
    override fun onItemClick(item: CityInfo) {
        val intent = Intent()
        intent.putExtra("cityInfo", item)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.org_choose_city_activity
    }

    private lateinit var orgCityAdapter: OrgCityAdapter
    /**
     * Passed by reference to the adapter, so it is cleared and refilled in place rather than
     * replaced; otherwise the adapter would keep showing the old list.
     */
    private val cityInfoMList: MutableList<CityInfo> = arrayListOf()
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private var cityCode: String? = ""
    private var locationCity: String? = ""
    private var city: String? = ""
    /**
     * Stays -1 until the list loads, or when no entry matches locationCity, so tapping the
     * located-city label does nothing in those cases.
     */
    private var locationPosition = -1

    companion object {
        const val RequestCode_OrgCity = 1089

        /**
         * The defaults are empty strings, so all three extras are always put; the pick comes back
         * to the caller's onActivityResult under RequestCode_OrgCity.
         */
        fun startOrgChooseCityActivityForResult(activity: Activity, cityCode: String = "",
                                                locationCity: String = "", city: String = "") {
            val intent = Intent(activity, OrgChooseCityActivity::class.java)
            intent.putExtra("cityCode", cityCode)
            intent.putExtra("locationCity", locationCity)
            intent.putExtra("city", city)
            activity.startActivityForResult(intent, RequestCode_OrgCity)
        }
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)

    }

    override fun initialized() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_change_city))
        cityCode = intent.getStringExtra("cityCode")
        locationCity = intent.getStringExtra("locationCity")
        city = intent.getStringExtra("city")
        // The located-city label gets text and a click handler only when a located city was passed
        // in.
        if (!locationCity.isOEmpty()) {
            tx_location_city.text = locationCity
            tx_location_city.setOnClickListener {
                scrollToPosition(locationPosition)
            }
        }
        if (!city.isOEmpty()) {
            tx_city.text = city
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        orgCityAdapter = OrgCityAdapter(this, cityInfoMList, this)

        recycler_view.adapter = orgCityAdapter
        recycler_view.addItemDecoration(StickyRecyclerHeadersDecoration(orgCityAdapter))

        // The sidebar reports a letter, and getPositionForSection maps it to a row; -1 means no
        // match, so the list does not move.
        right_side.setOnTouchingLetterChangedListener {
            val position = cityInfoMList.getPositionForSection(it)
            if (position != -1) {
                (recycler_view.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(position, 0)
            }
        }
        tx_search.setOnClickListener {
            // Search opens only after the list has loaded, and it receives the whole list.
            if (cityInfoMList.isNotEmpty()) {
                OrgSearchCityActivity.startOrgSearchProjectActivityForResult(this, cityInfoMList)
            }
        }

        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)[MineOrgViewModel::class.java]
        observe(mineOrgViewModel.cityInfoList) { getCityInfoListSuccess(it as MutableList<CityInfo>?) }
        observe(mineOrgViewModel.defaultError) { onError(it) }
        // Either the success observer or the error observer cancels this dialog.
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getCityInfoList_2()
    }

    internal fun getCityInfoListSuccess(cityInfoList: MutableList<CityInfo>?) {
        ProgressDialogUtils.cancelProgress()
        var position = -1
        cityInfoMList.clear()
        // The calls run in order: setFirstStr before sorting with CityPinyinComparator, then
        // setCityGroupInfo on the sorted list.
        if (!cityInfoList.isEmpty()) {
            cityInfoList!!.setFirstStr()
            Collections.sort(cityInfoList, CityPinyinComparator())
            cityInfoList.setCityGroupInfo()
            cityInfoList.forEach {
                // A row is checked when its name equals city or its code equals cityCode; if
                // several rows match, position keeps the last matching index.
                if (it.value == city || it.code == cityCode) {
                    position = cityInfoList.indexOf(it)
                    it.isCheck = true
                }
                if (it.value == locationCity) {
                    locationPosition = cityInfoList.indexOf(it)
                }
            }
            cityInfoMList.addAll(cityInfoList)
        }

        // The adapter is notified even when the result is empty, so the list on screen is cleared
        // too.
        orgCityAdapter.notifyDataSetChanged()
        scrollToPosition(position)
    }

    private fun scrollToPosition(position: Int) {
        // Puts the row 40dp, converted to pixels, below the top of the list instead of flush with
        // it.
        if (position != -1) {
            (recycler_view.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, ConvertUtils.dip2px(this, 40f))
        }
    }

    internal fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // The message comes from the response and is null when baseResp is null.
        ToastUtil.show(mContext, baseResp?.msg)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful search pick that carries data is forwarded, so cancelling the search
        // leaves this screen open.
        if (requestCode == OrgSearchCityActivity.Request_Code_Choose_City && resultCode == Activity.RESULT_OK && data != null) {
            onItemClick(data.getSerializableExtra("cityInfo") as CityInfo)
        }
    }
}
