/*
 * Adapter that binds a list of INode items to org_move_to_item rows through RecycleCommonAdapter;
 * setData replaces the whole list in place and redraws every row.
 */
package com.belvabex.organization.framework.adapter

import android.content.Context
import android.widget.TextView

import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode

class OrgMoveToAdapter(val context: Context, private val nodeList: MutableList<INode> = mutableListOf()) :
        RecycleCommonAdapter<INode>(context, nodeList, R.layout.org_move_to_item) {
    private lateinit var inItemClickListener: InItemClickListener

    override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
        val txName = helper.getView<TextView>(R.id.tx_name)
    }

    fun setOnItemClick(inItemClickListener: InItemClickListener) {
        this.inItemClickListener = inItemClickListener
    }

    /**
     * Clears and refills the same list object instead of reassigning it, then notifyDataSetChanged
     * redraws all rows; an empty input leaves an empty list.
     */
    fun setData(nodeList: List<INode>) {
        this.nodeList.clear()
        this.nodeList.addAll(nodeList)
        notifyDataSetChanged()
    }
}
