package com.belvabex.common.kotlin.extension

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer

/** Calls body with each value of liveData while this owner is active. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T?) -> Unit) {
    liveData.observe(this, Observer { body(it) })
}

/** Calls body with each value of liveData while owner is active. */
@JvmName("observeOn")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T?) -> Unit) {
    liveData.observe(owner, Observer { body(it) })
}
