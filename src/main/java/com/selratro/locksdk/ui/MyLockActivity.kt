/*
 * Shows a four-column grid of six lock actions built from string and drawable resources, and opens
 * OpenHistoryActivity when the cell at position 0 is tapped. onCreate sets the layout, then
 * creates the adapter and its click handler, then attaches it to the RecyclerView with a grid
 * layout manager, and finally fills it with the entries from createBeans, which are also kept in
 * mList.
 */
package com.selratro.locksdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.selratro.locksdk.R
import com.selratro.locksdk.model.adapter.LockDetailAdapter
import com.selratro.locksdk.model.bean.LockDetailBean
import kotlinx.android.synthetic.main.lock_activity_lock_detail.*

class MyLockActivity : Activity() {

    // Assigned only in initAdapter; because it is lateinit, reading it before that call throws.
    private lateinit var mAdapter: LockDetailAdapter
    // The initial capacity of 6 matches the six entries createBeans returns; this list is what
    // init hands to the adapter.
    private val mList = ArrayList<LockDetailBean>(6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lock_activity_lock_detail)
        // initAdapter must run before initView, which reads mAdapter and would throw otherwise;
        // init comes last so the adapter is already attached when data arrives.
        initAdapter()
        initView()
        init()
    }

    private fun initView() {
        rcvLockDetail.adapter = mAdapter
        // With four columns the six entries fill one full row of four and a second row of two.
        rcvLockDetail.layoutManager = GridLayoutManager(this, 4)
    }

    private fun initAdapter() {
        mAdapter = LockDetailAdapter()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == 0) {
                val intent = Intent(this@MyLockActivity, OpenHistoryActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun init() {
        val beans = createBeans()
        mList.addAll(beans)
        mAdapter.addData(mList)
    }

    // Ids run from 1 to 6 in the order the entries are added, and each entry pairs a label string
    // with an icon.
    private fun createBeans(): ArrayList<LockDetailBean> {
        val bean1 = LockDetailBean(1, resources.getString(R.string.lock_string_open_history),
                R.drawable.lock_icon_file1)
        val bean2 = LockDetailBean(2, resources.getString(R.string.lock_string_add_key),
                R.drawable.lock_icon_lock2)
        val bean3 = LockDetailBean(3, resources.getString(R.string.lock_string_key_detail_list),
                R.drawable.lock_item_file2)
        val bean4 = LockDetailBean(4, resources.getString(R.string.lock_string_async_electric),
                R.drawable.lock_icon_electric2)
        val bean5 = LockDetailBean(5, resources.getString(R.string.lock_string_async_time),
                R.drawable.lock_icon_time1)
        val bean6 = LockDetailBean(6, resources.getString(R.string.lock_string_device_unbind),
                R.drawable.lock_icon_unbind)
        val beans = ArrayList<LockDetailBean>()
        beans.add(bean1)
        beans.add(bean2)
        beans.add(bean3)
        beans.add(bean4)
        beans.add(bean5)
        beans.add(bean6)
        return beans
    }
}
