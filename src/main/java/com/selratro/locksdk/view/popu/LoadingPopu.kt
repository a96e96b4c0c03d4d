package com.selratro.locksdk.view.popu

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.selratro.locksdk.R

class LoadingPopu : BasePopuwindow {

    private lateinit var textView: TextView
    val context: Activity

    constructor(activity: Activity) : super(activity) {
        context  = activity
        val view = LayoutInflater.from(context).inflate(R.layout.lock_loading_layout, null, false)
        contentView = view
        initView(view)
    }

    private fun initView(view: View) {
        textView = view.findViewById(R.id.tvLDText)
    }

    companion object{
        /**
         * Builds a new popup on every call and returns it, so the caller can dismiss it once the
         * operation ends or before the activity closes.
         */
        fun showLoading(activity: Activity): LoadingPopu {
            val loading = LoadingPopu(activity)
            val window = activity.window
            val decorview = window.decorView
            // Centred on the activity's decor view with no offset, so the activity's window must
            // already be attached.
            loading.showAtLocation(decorview,Gravity.CENTER,0,0)
            return loading
        }
    }
}
