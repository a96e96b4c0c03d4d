/*
 * Reports a key use to the server for keyId through the Retrofit legion service. The response is
 * ignored and errors are only printed, so callers get no result.
 */
package com.selratro.locksdk.model.viewmodel

import com.selratro.locksdk.base.BaseViewModel
import com.selratro.locksdk.model.http.request.RequestOpenCount
import com.selratro.locksdk.vo.RxUtil
import com.selratro.smartlocker.model.http.RetrofitFactory

class OpenCountViewModel: BaseViewModel() {
    fun openCount(keyId: String){
        val request = RequestOpenCount(keyId)
        RetrofitFactory.legionService
                .openCount(request)
                .compose(RxUtil.applySchedulers())
                .subscribe({ response ->

                }) {
                    it.printStackTrace()
                }
    }
}
