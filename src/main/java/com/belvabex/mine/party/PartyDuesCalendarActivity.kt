/*
 * Shows the dues calendar. Initialization builds a vertical list backed by PartyCalendarAdapter
 * and requests the calendar through PartyDuesService. dealData groups the returned month records
 * by year, and those groups go to the adapter. Picking a month closes this screen from inside the
 * adapter.
 */
package com.belvabex.mine.party

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belvabex.common.base.BaseActivity
import com.belvabex.mine.R
import com.belvabex.mine.party.service.PartyBean
import com.belvabex.mine.party.service.PartyCalendarBean
import com.belvabex.mine.party.service.PartyDuesService
import com.belvabex.mine.party.service.PartyDuesUtils
import retrofit2.Call

@Route(path = "/uama_mine/PartyDuesCalendarActivity")
class PartyDuesCalendarActivity : BaseActivity() {

    private val mService = RetrofitManager.createService(PartyDuesService::class.java)

    override fun getLayoutId(): Int {
        return R.layout.party_dues_calendar_activity
    }

    override fun initialized() {
        findViewById<ImageView>(R.id.back_view).setOnClickListener {
            onBackPressed()
        }
        // The adapter must be assigned before loadData() runs, because the callback writes to the
        // lateinit mAdapter, and reading it unassigned throws.
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        mAdapter = PartyCalendarAdapter(this, R.layout.party_dues_calendar_item, arrayListOf())
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        loadData()
    }

    private fun loadData() {
        AdvancedRetrofitHelper.enqueue(this, mService.partyDuesCalendar(), object : SimpleRetrofitCallback<SimpleListResp<PartyBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<PartyBean>>?, resp: SimpleListResp<PartyBean>?) {
                super.onSuccess(call, resp)
                // A null response, or a null or empty data list, returns early and leaves the list
                // empty with no placeholder shown.
                if (resp == null) {
                    return
                }
                val dataList: List<PartyBean>? = resp.data
                if (dataList == null || dataList.isEmpty()) {
                    return
                }
                mAdapter.setNewData(dealData(dataList))
            }
        })
    }

    // Groups consecutive months of the same year into one calendar entry
    private fun dealData(dataList: List<PartyBean>): List<PartyCalendarBean> {
        val resultList: ArrayList<PartyCalendarBean> = arrayListOf()
        var title = ""
        var index = -1
        for (bean in dataList) {
            // index is the position of the last entry in resultList, so -1 means there is none
            // yet, and the first bean opens an entry whatever title holds. Only neighbours are
            // compared. Years A, A, B, A give three entries: A with two months, B with one, then A
            // again with one. So the input must already be in month order to get one entry per
            // year.
            if (index == -1 || title != PartyDuesUtils.getYear(bean.payMonth)) {
                resultList.add(PartyCalendarBean(PartyDuesUtils.getYear(bean.payMonth), bean))
                title = PartyDuesUtils.getYear(bean.payMonth)
                index++
            } else {
                resultList[index].yearList.add(bean)
            }
        }
        return resultList
    }

    private lateinit var mAdapter: BaseQuickAdapter<PartyCalendarBean>
}
