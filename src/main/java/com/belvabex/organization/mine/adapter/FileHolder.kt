/*
 * Holds the views of a file-attribute row and fills them from an OrgTypeOtherInfo: the attribute
 * name as label, a required marker and a file name taken from `filePath`. `tx_file_choose` is left
 * public, unlike the other two views.
 */
package com.belvabex.organization.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.common.kotlin.extension.getFileName
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

class FileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tx_input: TextView = itemView.findViewById(R.id.tx_input)
    private val tx_must: TextView = itemView.findViewById(R.id.tx_must)
    val tx_file_choose: TextView = itemView.findViewById(R.id.tx_file_choose)
    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        // True only when `required` is exactly "1"; any other value, null included, passes false.
        tx_must.dealVisible("1" == otherType.required)
        tx_file_choose.text = getFileName(otherType.filePath)
    }
}
