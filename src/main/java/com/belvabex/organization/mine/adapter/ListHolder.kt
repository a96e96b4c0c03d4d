/*
 * Holds the views of a list-attribute row and fills them from an OrgTypeOtherInfo, showing the
 * current value with a hint built from the attribute name. The views are looked up once in `init`,
 * so `bind` only sets text.
 */
package com.belvabex.organization.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.common.kotlin.extension.getFileName
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

class ListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tx_input: TextView
    private val tx_must: TextView
    val tx_file_choose: TextView

    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        tx_must.dealVisible("1" == otherType.required)
        tx_file_choose.text = getFileName(otherType.filePath)
        // The hint is the localized format string filled with the attribute name, and a TextView
        // shows it whenever its text is empty.
        tx_file_choose.hint = String.format(itemView.context.getString(R.string.org_other_list_hint), otherType.attributeName)
        // This assignment is the text that stays displayed; a null or empty attributeValue leaves
        // the hint from the line above visible.
        tx_file_choose.text = otherType.attributeValue
    }

    init {
        tx_input = itemView.findViewById(R.id.tx_input)
        tx_must = itemView.findViewById(R.id.tx_must)
        tx_file_choose = itemView.findViewById(R.id.tx_file_choose)
    }
}
