/*
 * Shows a chosen person row with the name, the phone number passed through
 * StringUtils.phoneAsterisk and a head image from imgUrl, and passes the node to InItemDelete when
 * the row is tapped.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.organization.R
import com.belvabex.organization.tree.NodeInfo

class ChoosePeopleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val txName = itemView.findViewById<View>(R.id.tx_name) as TextView
    private val txPeopleNumber = itemView.findViewById<View>(R.id.tx_phone_number) as TextView
    private val imgHead = itemView.findViewById<View>(R.id.img_head) as UamaImageView

    fun bind(nodeInfo: NodeInfo, inItemDelete: InItemDelete) {
        txName.text = nodeInfo.name
        txPeopleNumber.text = StringUtils.phoneAsterisk(nodeInfo.phoneNumber)
        imgHead.setImage(nodeInfo.imgUrl)
        // The listener is replaced on every bind, so a recycled holder reports the node it
        // currently shows.
        itemView.setOnClickListener {
            inItemDelete.onItemDelete(nodeInfo)
        }
    }
}
