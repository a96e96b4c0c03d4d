/*
 * Binds one text field of the form: its label, a required marker, a length limit, and an editor
 * whose changes are copied back into the OrgTypeOtherInfo.
 */
package com.belvabex.organization.mine.adapter

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tx_input: TextView = itemView.findViewById(R.id.tx_input)
    private val tx_must: TextView = itemView.findViewById(R.id.tx_must)
    private val edit_input: EditText = itemView.findViewById(R.id.edit_input)

    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        // The marker shows only when required is exactly the string "1".
        tx_must.dealVisible("1" == otherType.required)
        edit_input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(otherType.attributeLength.toInt()))
        // Set before the watcher below is added, so loading the stored value does not trigger that
        // watcher.
        edit_input.setText(otherType.attributeValue)
        // Each bind adds another watcher. OrgInfoStepAdapter marks the holder as not recyclable,
        // so its watchers only ever write to the item it was bound with.
        edit_input.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                otherType.attributeValue = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }
}
