/*
 * Shows a row of INode names as tags, with the last tag styled as the current level. convert picks
 * the style by comparing the row position with the size of the adapter's own list, which setData
 * keeps in step with the data. A tap on any tag passes its node to the listener set through
 * setOnItemClick.
 */
package com.belvabex.organization.framework.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode

class OrgTagAdapter(val context: Context, private val nodeList: MutableList<INode> = mutableListOf()) :
        RecycleCommonAdapter<INode>(context, nodeList, R.layout.org_tag_item) {
    /**
     * lateinit, so setOnItemClick must be called before any tag is tapped, or the tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inItemClickListener: InItemClickListener

    override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
        val txName = helper.getView<TextView>(R.id.tx_name)
        txName.text = item.name
        // The last tag is the current level: shown in black without the trailing arrow
        if (position == nodeList.size - 1) {
            txName.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black))
            helper.setViewVisible(R.id.tx_right, false)
        } else {
            txName.setTextColor(ContextCompat.getColor(context, R.color.common_color_blue))
            helper.setViewVisible(R.id.tx_right, true)
        }
        helper.setOnItemClickListener {
            inItemClickListener.onItemClick(item)
        }
    }

    fun setOnItemClick(inItemClickListener: InItemClickListener) {
        this.inItemClickListener = inItemClickListener
    }

    /**
     * Mutates the list in place so the size check in convert sees the new count;
     * notifyDataSetChanged then rebinds every tag.
     */
    fun setData(nodeList: List<INode>) {
        this.nodeList.clear()
        this.nodeList.addAll(nodeList)
        notifyDataSetChanged()
    }
}
