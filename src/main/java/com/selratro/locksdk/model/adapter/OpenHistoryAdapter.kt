/*
 * Lists unlock history, one row per OpenHistoryBean, with lock name, transaction time, unlock
 * method and an icon that shows whether the record was uploaded.
 */
package com.selratro.locksdk.model.adapter

import com.selratro.locksdk.R
import com.selratro.locksdk.constant.Constants
import com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean
import com.selratro.recycleradapter.BaseQuickAdapter
import com.selratro.recycleradapter.BaseViewHolder

class OpenHistoryAdapter(layoutResId: Int = R.layout.lock_item_open_history_layout) : BaseQuickAdapter<OpenHistoryBean, BaseViewHolder>(layoutResId) {

    /**
     * txnDt is split as yyyyMMdd and txnTm as HHmmss, which gives yyyy/MM/dd HH: mm:ss; txnDt
     * needs 8 characters and txnTm at least 4.
     */
    override fun convert(helper: BaseViewHolder, item: OpenHistoryBean) {
        // Any unLockType other than TYPE_UNLOCK_BLUETOOTH is labelled a password unlock, and
        // uploaded picks the light mark over the gray one.
        helper.setText(R.id.ivItemOHName, item.lockName)
                .setText(R.id.ivItemOHTime,
                        item.txnDt.substring(0, 4) + "/" +
                                item.txnDt.substring(4, 6) + "/" +
                                item.txnDt.substring(6, 8) + " " +
                                item.txnTm.substring(0, 2) + ": " +
                                item.txnTm.substring(2, 4) + ":" +
                                item.txnTm.substring(4))
                .setText(R.id.ivItemOHType, if (Constants.TYPE_UNLOCK_BLUETOOTH == item.unLockType) "蓝牙开门" else "密码开门")
                .setImageResource(R.id.ivItemOHState, if (item.uploaded) R.drawable.icon_mark_light1 else R.drawable.icon_mark_gray1)
    }
}
