/*
 * Holds the views of one person row and fills them from an INode in bind. In edit mode a check
 * icon flips the node's chooseState between 1 and 0, passes the node to
 * iTreeManager.updateNodeParent and then tells inOnItemCheck. Outside edit mode a tap on the row
 * calls the person. Authorization mode runs after the edit step, so it can override the icon's
 * visibility: it hides the phone number and shows either the enabled icon or the txRealHave label,
 * depending on canOperator.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.iTreeManager

class PeopleHolder(itemView: View, private val inOnItemCheck: InOnItemCheck) : RecyclerView.ViewHolder(itemView) {
    private val txName: TextView = itemView.findViewById(R.id.tx_name)
    private val txPeopleNumber: TextView = itemView.findViewById(R.id.tx_phone_number)
    private val imgRight: ImageView = itemView.findViewById(R.id.img_right)
    private val imgHead: UamaImageView = itemView.findViewById(R.id.img_head)
    private val txRealHave: TextView = itemView.findViewById(R.id.tx_real_have)
    private val viewTop = itemView.findViewById<View>(R.id.view_top)

    fun setTopMarginVisible(isShow: Boolean) {
        when {
            isShow -> viewTop.visible()
            !isShow -> viewTop.gone()
        }
    }

    /**
     * Each bind replaces the earlier click listeners, so they always use the isEdit value and node
     * from the latest bind.
     */
    fun bind(iNode: INode, isEdit: Boolean, isAuthorization: Boolean) {
        val nodeInfo = iNode.nodeInfo
        txName.text = iNode.nodeInfo.name
        // Only the displayed number is masked; the call at the tap uses the raw
        // nodeInfo.phoneNumber.
        txPeopleNumber.text = StringUtils.phoneAsterisk(nodeInfo.phoneNumber)
        imgHead.setImage(nodeInfo.imgUrl)
        // Only chooseState 1 counts as checked, and any other value shows the unchecked icon.
        val imgIcon = if (iNode.chooseState == 1) R.mipmap.checked_icon else R.mipmap.unchecked_icon
        when {

            isEdit -> {
                imgRight.visible()
                imgRight.setImageResource(imgIcon)
                imgRight.setOnClickListener {
                    // Any value other than 1 becomes 1, so an unexpected state toggles to checked.
                    if (iNode.chooseState == 1) {
                        iNode.chooseState = 0
                    } else {
                        iNode.chooseState = 1
                    }
                    // The tree update runs before the callback, so the listener runs after the
                    // node's change has been passed on.
                    iTreeManager.updateNodeParent(iNode)
                    inOnItemCheck.onItemCheckStateChange()
                }
            }
            !isEdit -> {
                imgRight.gone()
            }
        }

        // Outside edit mode a tap on the row calls the person
        itemView.setOnClickListener {
            if (isEdit) {
                return@setOnClickListener
            }
            PhoneUtils(itemView.context).makeCall(nodeInfo.name, nodeInfo.phoneNumber)
        }
        when {
            isAuthorization -> {
                txPeopleNumber.gone()
                // Example: with isEdit false and canOperator true, the edit step hides imgRight
                // and this step shows and enables it again.
                val canOperator = iNode.canOperator
                when {
                    canOperator -> {
                        txRealHave.gone()
                        imgRight.visible()
                        imgRight.isEnabled = true
                    }
                    !canOperator -> {
                        txRealHave.visible()
                        imgRight.gone()
                        imgRight.isEnabled = false
                    }
                }
            }
            !isAuthorization -> {
                txPeopleNumber.visible()
                txRealHave.gone()
            }
        }
    }
}
