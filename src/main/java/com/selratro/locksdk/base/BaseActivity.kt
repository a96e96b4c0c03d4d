/*
 * Base screen that inflates the layout from layoutResId in onCreate. Its protected helpers wrap
 * CustomToast and LoadingManager for subclasses.
 */
package com.selratro.locksdk.base

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.FragmentActivity

import com.selratro.locksdk.vo.CustomToast
import com.selratro.locksdk.vo.LoadingManager

abstract class BaseActivity : FragmentActivity() {

    @LayoutRes
    abstract fun layoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId())
    }

    protected fun showToast(message: String?) {
        // A null message is dropped without showing anything, so callers can pass nullable error
        // text directly.
        if (message != null) {
            CustomToast.toast(this, message)
        }
    }

    protected fun showLoading() {
        LoadingManager.showLoading(this, null)
    }

    protected fun showLoading(text: String) {
        LoadingManager.showLoading(this, text)
    }

    protected fun hideLoading() {
        LoadingManager.dismiss()
    }
}
