/*
 * Lets the user pick one city from a list the caller supplies as a Serializable extra. The search
 * runs locally, only when the keyboard search action fires. Matching cities are copied into the
 * list bound to the adapter. Tapping a row marks it checked, then returns that city under
 * "cityInfo" with RESULT_OK to the caller's request code 1014. Cancelling finishes without a
 * result, so the caller receives RESULT_CANCELED.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.CityInfo

import java.io.Serializable

import kotlinx.android.synthetic.main.org_search_common_activity.*

/**
 * Function: 搜索城市
 */

class OrgSearchCityActivity : OrganizationBaseActivity() {
    // Full city list from the intent; it is only filtered and never shown directly.
    private val cityInfoMList: MutableList<CityInfo> = mutableListOf()
    // Adapter-backed list; it stays empty until the first search, so the screen opens with no
    // rows.
    private val cityInfoSearchList: MutableList<CityInfo> = mutableListOf()
    private var searchStr = ""

    companion object {
        fun startOrgSearchProjectActivityForResult(activity: Activity, cityInfoMList: List<CityInfo>) {
            val intent = Intent(activity, OrgSearchCityActivity::class.java)
            intent.putExtra("cityInfoMList", cityInfoMList as Serializable)

            activity.startActivityForResult(intent, Request_Code_Choose_City)
        }

        /**
         * Callers match this code in onActivityResult to read the "cityInfo" extra.
         */
        const val Request_Code_Choose_City = 1014
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        cityInfoMList.addAll(intent.getSerializableExtra("cityInfoMList") as List<CityInfo>)

        tx_search.hint = getString(R.string.org_search_city)
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.setCanLoadMore(false)
        recycler_view.adapter = object : RecycleCommonAdapter<CityInfo>(this, cityInfoSearchList, R.layout.org_city_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: CityInfo, position: Int) {
                helper.setText(R.id.tx_name, item.value)

                if (item.isCheck) {
                    helper.setTextColor(mContext, R.id.tx_name, R.color.common_color_blue)
                } else {
                    helper.setTextColor(mContext, R.id.tx_name, R.color.common_color_font_black)
                }

                helper.setOnItemClickListener {
                    // Clears the flag on every item in the adapter's data so that only the tapped
                    // city is checked.
                    mDatas.forEach {
                        it.isCheck = false
                    }

                    item.isCheck = true
                    recycler_view.notifyData()

                    val intent = Intent()
                    intent.putExtra("cityInfo", item as Serializable)

                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        tx_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = v.text.toString().trim()

                // An empty or all-whitespace query shows a toast and returns false, leaving the
                // previous results on screen.
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }

                EditTextUtils.closeKeyboard(this)

                // Case-sensitive substring match because ignoreCase is false: "Ji" matches "Jinan"
                // but not "jilin".
                val searchList = cityInfoMList.filter { it.value.contains(searchStr, false) }
                // The list is cleared before refilling, so a search with no matches shows the
                // no-data view over an empty list.
                cityInfoSearchList.clear()

                if (searchList.isEmpty()) {
                    load_view.loadCompleteNoData(getString(R.string.org_no_data)) // 无数据
                } else {
                    load_view.loadComplete()
                    cityInfoSearchList.addAll(searchList)
                }

                recycler_view.notifyData()
            }

            // Returning false leaves the editor action unconsumed.
            false
        }

        tx_cancel.setOnClickListener { finish() }
    }
}
