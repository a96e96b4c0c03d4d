/*
 * Shows a one-button tip popup. Tapping OK calls the registered OnOkListener.ok and then
 * dismisses.
 */
package com.selratro.locksdk.view.popu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.selratro.locksdk.R

class LockShortcutTipPopuwindow : BasePopuwindow,View.OnClickListener{
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvLSTPOk->{
                // The callback runs before dismiss. If no listener is set, the tap only closes the
                // popup.
                onOkListener?.ok()
                dismiss()
            }
        }
    }

    private lateinit var tvOk: TextView
    private var onOkListener :OnOkListener ?= null
    /**
     * Set this before the user can tap OK. Passing null removes the callback.
     */
    fun setOnOkListener(listener: OnOkListener?) { onOkListener = listener }

    constructor(context: Activity) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.lock_shortcut_tip_pop_layout, null, false)
        contentView = view
        initView(view)
    }

    private fun initView(view: View) {
        tvOk = view.findViewById(R.id.tvLSTPOk)
        tvOk.setOnClickListener(this)
    }

    interface OnOkListener{
        fun ok()
    }
}
