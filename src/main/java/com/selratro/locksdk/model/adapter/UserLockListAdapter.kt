/*
 * Lists String items in rows inflated from item_user_lock_list_layout unless the constructor is
 * given another layout id.
 */
package com.selratro.locksdk.model.adapter

import com.selratro.locksdk.R
import com.selratro.recycleradapter.BaseQuickAdapter
import com.selratro.recycleradapter.BaseViewHolder

class UserLockListAdapter(layoutResId: Int = R.layout.item_user_lock_list_layout) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: String) {

    }

}
