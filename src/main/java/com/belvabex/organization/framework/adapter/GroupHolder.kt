/*
 * Binds a group row of the organization tree in one of two modes. In edit mode the right icon is a
 * checkbox that selects all or none of the group's children, writes the change through
 * iTreeManager.updateNode and notifies InOnItemCheck; otherwise the icon is a grey arrow. In both
 * modes a row tap goes to onGoNextItem, and edit mode greys out nodes that cannot be read.
 */
package com.belvabex.organization.framework.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.iTreeManager

class GroupHolder(itemView: View, private val inOnItemCheck: InOnItemCheck) : RecyclerView.ViewHolder(itemView) {
    private val txName = itemView.findViewById<View>(R.id.tx_name) as TextView
    private val txNumber = itemView.findViewById<View>(R.id.tx_number) as TextView
    private val imgRight = itemView.findViewById<View>(R.id.img_right) as ImageView

    fun bind(iNode: INode, isEdit: Boolean) {
        val nodeInfo = iNode.nodeInfo
        txName.text = iNode.nodeInfo.name
        if (isEdit) {
            // Shows chosen over total children, e.g. chooseNumber 2 and childNumber 5 give （2/5）.
            txNumber.text = String.format("（%s/%s）", iNode.chooseNumber, nodeInfo.childNumber)
            val imgIcon = if (iNode.chooseState == 1) {
                R.mipmap.checked_icon
            } else {
                R.mipmap.unchecked_icon
            }
            imgRight.setImageResource(imgIcon)
            imgRight.isClickable = true
            // Toggling is all-or-nothing: checking sets chooseNumber to childNumber, unchecking
            // sets it to 0, and the tree manager is updated before the listener is told.
            imgRight.setOnClickListener {
                if (iNode.chooseState == 1) {
                    iNode.chooseState = 0
                    iNode.chooseNumber = 0
                } else {
                    iNode.chooseState = 1
                    iNode.chooseNumber = nodeInfo.childNumber
                }
                iTreeManager.updateNode(iNode)
                inOnItemCheck.onItemCheckStateChange()
            }

            if (iNode.chooseNumber == nodeInfo.childNumber) {
                itemView.isClickable = false
            } else {
                itemView.isClickable = true
            }
        } else {
            if (!isEdit) {
                txNumber.text = String.format("（%s）", nodeInfo.childNumber)

                imgRight.setImageResource(R.mipmap.arrow_icon_grey)
                imgRight.isClickable = false

                itemView.isClickable = true
            }
        }
        //编辑状态下不可读的节点置灰
        if (!iNode.canRead && isEdit) {
            itemView.isEnabled = false
            txName.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_gray))
            txNumber.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_gray))
        } else {
            // Enabled state and colors are reset in this branch because a holder can be recycled
            // from an unreadable node to a readable one.
            itemView.isEnabled = true
            txName.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_black))
            txNumber.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_black))
        }

        // A tap on a clickable row goes to onGoNextItem in both modes.
        itemView.setOnClickListener {
            inOnItemCheck.onGoNextItem(iNode)
        }
        // setOnClickListener makes the view clickable again, so a fully chosen group (e.g. 5/5)
        // has to be made unclickable here, after the listener is set.
        if (isEdit && iNode.chooseNumber == nodeInfo.childNumber) {
            itemView.isClickable = false
        }
    }
}
