/*
 * Builds a confirm popup with a title, body text and two buttons whose labels the caller sets. The
 * init block inflates the layout and binds all four views, so the setters can be used right after
 * construction. Each button notifies OnTabClickListener through its own method and then dismisses
 * the popup.
 */
package com.selratro.locksdk.view.popu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.selratro.locksdk.R

class TwoButtonPopuwindow(activity: Activity) : BasePopuwindow(activity), View.OnClickListener {

    /**
     * These need no lateinit because init assigns all four before construction ends.
     */
    private var tvTitle: TextView
    private var tvContent: TextView
    private var tvCancel: TextView
    private var tvOk: TextView

    private var onTabClickListener :OnTabClickListener ?=null
    fun setOnTabClickListener(listener: OnTabClickListener?) { onTabClickListener = listener }

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.two_button_popu_layout,null,false)
        contentView = view
        tvTitle = view.findViewById(R.id.tvTBPTitle)
        tvContent = view.findViewById(R.id.tvTBPContent)
        tvCancel = view.findViewById(R.id.tvTBPCancel)
        tvCancel.setOnClickListener(this)
        tvOk = view.findViewById(R.id.tvTBPOk)
        tvOk.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when(v?.id){
            R.id.tvTBPOk->{
                // The listener runs before dismiss. A null listener means either button only
                // closes the popup.
                onTabClickListener?.positiveClick()
                dismiss()
            }
            R.id.tvTBPCancel->{
                onTabClickListener?.nagativeClick()
                dismiss()
            }
        }
    }

    interface OnTabClickListener{
        fun positiveClick()
        fun nagativeClick()

    }

    /**
     * Each setter replaces only the text from the layout and leaves click handling unchanged.
     */
    fun setTitle(title:String){
        tvTitle.setText(title)
    }

    fun setContent(content:String){
        tvContent.setText(content)
    }

    fun setPositiveText(text :String){
        tvOk.setText(text)
    }

    fun setNagativeText(text:String){
        tvCancel.setText(text)
    }
}
