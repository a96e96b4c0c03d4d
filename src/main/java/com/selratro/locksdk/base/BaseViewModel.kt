/*
 * ViewModel base that exposes two LiveData streams, mTip for toast text and mLoading for loading
 * state, which its protected helpers update.
 */
package com.selratro.locksdk.base

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.selratro.locksdk.vo.LoadingVo

open class BaseViewModel:ViewModel(){

    var mTip:MutableLiveData<String> = MutableLiveData()
    var mLoading:MutableLiveData<LoadingVo> = MutableLiveData()

    protected fun showToast(message:String?){
        if (message != null) {
            // setValue is the main-thread LiveData setter, so these helpers must be called on the
            // main thread.
            mTip.setValue(message)
        }
    }

    protected fun showLoading(loadingVo: LoadingVo) {
        mLoading.setValue(loadingVo)
    }

    protected fun hideLoading() {
        mLoading.setValue(LoadingVo.HIDE)
    }
}
