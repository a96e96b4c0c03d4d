/*
 * Shows a chosen group row with the node's name and its child count in full-width brackets
 * (childNumber 5 gives （5）), and passes the node to InItemDelete when the row is tapped.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.belvabex.organization.R
import com.belvabex.organization.tree.NodeInfo

class ChooseGroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val txName = itemView.findViewById<View>(R.id.tx_name) as TextView
    private val txNumber = itemView.findViewById<View>(R.id.tx_number) as TextView

    fun bind(nodeInfo: NodeInfo, inItemDelete: InItemDelete) {
        txName.text = nodeInfo.name
        txNumber.text = String.format("（%s）", nodeInfo.childNumber)
        itemView.setOnClickListener {
            inItemDelete.onItemDelete(nodeInfo)
        }
    }
}
