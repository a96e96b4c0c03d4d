/*
 * Adds a ViewModel to BaseActivity: after the layout is set, onCreate asks provideVM for a class
 * and, if one is returned, obtains mViewModel from ViewModelProviders.
 */
package com.selratro.locksdk.base

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle

abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity() {

    /**
     * Stays uninitialized when provideVM returns null, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        var vmClass = provideVM()
        if (vmClass != null) {
            mViewModel = ViewModelProviders.of(this).get(vmClass)
        }
    }

    /**
     * 如果当前类关联ViewModel 就返回相应的Class对象，否则默认为null
     */
    open fun provideVM(): Class<VM>? {
        return null
    }
}
