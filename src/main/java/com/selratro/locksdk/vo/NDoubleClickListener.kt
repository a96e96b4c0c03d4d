/*
 * Drops clicks that arrive within one second of the last accepted click and passes the rest to
 * click().
 */
package com.selratro.locksdk.vo

import android.view.View

/**
 * 防止重复点击
 */
abstract class NDoubleClickListener : View.OnClickListener {

    private var lastClickTime = 0L
    private var interval = 1000L

    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // The comparison is strict, so a click exactly 1000 ms later is ignored. The first click
        // passes because lastClickTime starts at 0.
        if (nowTime - lastClickTime > interval) {
            lastClickTime = nowTime
            click(v)
        }
    }

    abstract fun click(v: View?)
}
