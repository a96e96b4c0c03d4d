/*
 * Provides a search bar built from org_search_layout that passes a trimmed, non-empty query to
 * inSearchListener.onSearch when the keyboard's search action fires. It calls cancelSearch when
 * tx_cancel is tapped. Optional styled attributes replace the hint and the cancel label.
 */
package com.belvabex.organization.mine

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.organization.R

class OrgSearchView : ConstraintLayout {
    /**
     * Receives search and cancel events; while it is null, both are dropped.
     */
    var inSearchListener: InSearchListener? = null
    /**
     * Does not call initData, so a view built with only a context has no inflated children or
     * listeners.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : this(context) {
        initData(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        initData(context, attributeSet)
    }

    private fun initData(context: Context, attributeSet: AttributeSet) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.org_search_layout, this)
        val editText: EditTextWithDel = view.findViewById(R.id.edit_search)
        editText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only a query with text left after trimming reaches onSearch, and that trimmed
                // text is what is passed.
                if (v.text.trim().toString().isNotEmpty()) {
                    if (inSearchListener != null) inSearchListener!!.onSearch(v.text.trim().toString())
                }
            }
            // Returns false in every case, so the editor action is never marked as consumed.
            return@OnEditorActionListener false
        })
        val txCancel: TextView = view.findViewById(R.id.tx_cancel)
        // Each attribute replaces the layout's text only when it is non-empty; recycle() releases
        // the TypedArray once both values are read.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.OrgSearchView)
        val hint = typedArray.getString(R.styleable.OrgSearchView_org_search_hint)
        val cancel = typedArray.getString(R.styleable.OrgSearchView_org_cancel_text)

        if (!TextUtils.isEmpty(hint)) editText.hint = hint
        if (!TextUtils.isEmpty(cancel)) txCancel.text = cancel
        typedArray.recycle()

        txCancel.setOnClickListener {
            if (inSearchListener != null) inSearchListener!!.cancelSearch()
        }
    }

    fun clearSearch() {

    }
}
