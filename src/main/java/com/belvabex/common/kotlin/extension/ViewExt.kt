package com.belvabex.common.kotlin.extension

import android.view.View

/** Hides the view (GONE). */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view (VISIBLE). */
fun View.visible() {
    visibility = View.VISIBLE
}

/** VISIBLE when show, else GONE. */
fun View.dealVisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** VISIBLE when show, else GONE. */
@JvmName("dealVisibleOf")
fun dealVisible(view: View, show: Boolean) = view.dealVisible(show)
