package com.belvabex.common.kotlin.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

/** View model of the Kotlin screens; requests report their failures through handlerError. */
open class BaseViewModel : ViewModel() {

    /** The failures of the requests that have no error LiveData of their own. */
    val defaultError = MutableLiveData<BaseResp>()

    /** Error handler that posts the failed envelope to errorData for the screen to show. */
    protected fun handlerError(errorData: MutableLiveData<BaseResp>): ErrorConsumer = object : ErrorConsumer() {
        override fun onError(baseResp: BaseResp?) {
            errorData.value = baseResp
        }
    }

    /** Error handler for requests without an error LiveData: the failure goes to defaultError. */
    protected fun handlerError(): ErrorConsumer = handlerError(defaultError)
}
