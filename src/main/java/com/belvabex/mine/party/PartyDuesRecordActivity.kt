/*
 * Lists dues payment records. Initialization sets up a vertical list with PartyRecordAdapter, adds
 * a load-more listener that only ends paging, and sends one request through PartyDuesService.
 * dealData flags the returned records so the adapter shows a year header on the first record of
 * each run of one year. An empty result shows a no-data view instead.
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
import com.belvabex.common.view.LoadView
import com.belvabex.mine.R
import com.belvabex.mine.party.service.PartyDuesService
import com.belvabex.mine.party.service.PartyDuesUtils
import com.belvabex.mine.party.service.PartyRecordBean
import retrofit2.Call

@Route(path = "/uama_mine/PartyDuesRecordActivity")
class PartyDuesRecordActivity : BaseActivity() {

    private val mService = RetrofitManager.createService(PartyDuesService::class.java)

    override fun getLayoutId(): Int {
        return R.layout.party_dues_record_activity
    }

    override fun initialized() {
        findViewById<ImageView>(R.id.back_view).setOnClickListener {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        mAdapter = PartyRecordAdapter(R.layout.party_dues_record_item, arrayListOf())
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        // The record request is not paged, so load-more has nothing further to fetch and just ends.
        mAdapter.setOnLoadMoreListener {
            mAdapter.notifyDataChangedAfterLoadMore(false)
        }
        loadData()
    }

    private fun loadData() {
        AdvancedRetrofitHelper.enqueue(this, mService.partyDuesRecord(), object : SimpleRetrofitCallback<SimpleListResp<PartyRecordBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<PartyRecordBean>>?, resp: SimpleListResp<PartyRecordBean>?) {
                super.onSuccess(call, resp)
                // A null response, null data and an empty list all lead to the same no-data state
                // in the LoadView, with its image and message.
                if (resp == null || resp.data == null || resp.data.isEmpty()) {
                    findViewById<LoadView>(R.id.mLoadView).loadCompleteNoData(R.mipmap.no_order_view, "暂无缴纳记录")
                    return
                }
                mAdapter.setNewData(dealData(resp.data))
            }
        })
    }

    // Marks the first record of each year so its year header is shown
    private fun dealData(dataList: List<PartyRecordBean>): List<PartyRecordBean> {
        var title = ""
        for (bean in dataList) {
            // Flags are written into the beans themselves, and the same list is returned rather
            // than a copy. Each record is compared only with the one before it. After the first
            // record, years A, A, B, A give false, true, true. So a year that shows up again later
            // gets a second header.
            bean.isHasTitle = title != PartyDuesUtils.getYear(bean.payMonth)
            title = PartyDuesUtils.getYear(bean.payMonth)
        }
        return dataList
    }

    private lateinit var mAdapter: BaseQuickAdapter<PartyRecordBean>

}
