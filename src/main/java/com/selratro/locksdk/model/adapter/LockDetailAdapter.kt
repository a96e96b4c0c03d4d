/*
 * Shows each LockDetailBean as a row in item_lock_detail_layout that pairs its text label with its
 * icon.
 */
package com.selratro.locksdk.model.adapter

import com.selratro.locksdk.R
import com.selratro.locksdk.model.bean.LockDetailBean
import com.selratro.recycleradapter.BaseQuickAdapter
import com.selratro.recycleradapter.BaseViewHolder

class LockDetailAdapter(layoutResId: Int = R.layout.item_lock_detail_layout) : BaseQuickAdapter<LockDetailBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: LockDetailBean) {
        // item.icon goes straight to setImageResource, so it must be a drawable resource id.
        helper.setText(R.id.tvItemLD, item.text)
                .setImageResource(R.id.ivItemLD, item.icon)
    }
}
