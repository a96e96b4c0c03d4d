/*
 * Renders each InvalidKeyBean as a row with its lock name and authorization start time, rebuilt
 * from compact date and time strings into a readable stamp.
 */
package com.selratro.locksdk.model.adapter

import com.selratro.locksdk.R
import com.selratro.locksdk.model.http.response.ResponseInvalidKeyList.InvalidKeyBean
import com.selratro.recycleradapter.BaseQuickAdapter
import com.selratro.recycleradapter.BaseViewHolder

class InvalidKeyAdapter(layoutResId: Int = R.layout.lock_item_invalid_key_list_layout) : BaseQuickAdapter<InvalidKeyBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: InvalidKeyBean) {
        // startDt is cut as yyyyMMdd and startTm as HHmm, so the row reads yyyy/MM/dd HH:mm;
        // startDt needs at least 6 characters and startTm at least 4.
        helper.setText(R.id.tvItemInvalidName, item.lockName)
                .setText(R.id.tvItemInvalidTime,
                        "授权时间：" + item.startDt?.substring(0, 4) + "/"
                        + item.startDt?.substring(4, 6) + "/"
                        + item.startDt?.substring(6) + " "
                        + item.startTm?.substring(0, 2) + ":"
                        + item.startTm?.substring(2, 4))
    }


}
