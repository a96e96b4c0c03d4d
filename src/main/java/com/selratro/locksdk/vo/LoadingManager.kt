/*
 * Shows one modal loading dialog at a time, held in a singleton reference. The dialog has an
 * optional label over the layout's default text and is sized to 125 dp square.
 */
package com.selratro.locksdk.vo

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.selratro.locksdk.R
import com.selratro.locksdk.utils.DPUtil

object LoadingManager {
    private var dialog: AlertDialog? = null

    /**
     * Null context does nothing. Each call dismisses an earlier dialog still showing, then creates
     * a new dialog and overwrites the reference.
     */
    fun showLoading(context: Context?, text: String?) {

        if (context != null) {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            var view = inflater.inflate(R.layout.lock_loading_layout, null, false)
            val textview = view.findViewById<TextView>(R.id.tvLDText)
            // Null or empty text keeps the label text the layout defines.
            if (!text.isNullOrEmpty()) {
                textview.text = text
            }
            builder.setView(view)
            // Dismissing before create stops a second call from leaving the earlier dialog on
            // screen with no reference left to close it.
            dismiss()
            dialog = builder.create()
            dialog?.show()
            var attr: WindowManager.LayoutParams? = null
            attr = dialog?.window?.attributes
            // The 125 dp size is applied after show(), to the shown dialog's window attributes.
            // DPUtil.dip2px converts it for this context.
            attr?.width = DPUtil.dip2px(context, 125f)
            attr?.height = DPUtil.dip2px(context, 125f)
            dialog?.window?.attributes = attr
        }
    }

    /**
     * Does nothing if there is no dialog or it is already hidden. The reference is kept until the
     * next showLoading replaces it.
     */
    fun dismiss() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }
}
