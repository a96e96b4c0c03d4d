/*
 * Fills fragment_discover_knowledge_item rows from RuleBean items through BaseQuickAdapter. It
 * shows the picture only when a URL is present, wraps the type in '#' marks and defaults the view
 * count to "0". A tap on the row's layout passes the item's skipData to OperateRouterUtils.
 */
package com.belvabex.discover.adapter

import android.content.Context
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.belvabex.common.utils.OperateRouterUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.life.home.finance.entity.RuleBean

class DiscoverMsgAdapter(private val context: Context?, mutableList: MutableList<RuleBean>) : BaseQuickAdapter<RuleBean>(R.layout.fragment_discover_knowledge_item, mutableList) {

    override fun convert(helper: BaseViewHolder?, item: RuleBean) {
        helper ?: return
        // Both branches set visibility because recycled rows may still carry the other state; an
        // empty picUrl hides the image instead of loading it.
        if (item.picUrl.isEmpty()) {
            helper.setVisible(R.id.uiv_classroom_knowledge, false)
        } else {
            helper.setVisible(R.id.uiv_classroom_knowledge, true)
            helper.getView<UamaImageView>(R.id.uiv_classroom_knowledge).setImage(item.picUrl)
        }
        // A type of "news" shows as "#news#", and a null type shows as "##".
        helper.setText(R.id.ll_classroom_item_title, item.title ?: "")
                .setText(R.id.ll_classroom_item_time, String.format("#%s#", item.type ?: ""))
                .setText(R.id.view_count, item.viewCount ?: "0")
        helper.getView<LinearLayout>(R.id.layout).setOnClickListener {
            // The adapter's context is nullable; when it is null, the click does nothing.
            context?.let { OperateRouterUtils.goOperatePage(it, item.skipData) }
        }
    }
}
