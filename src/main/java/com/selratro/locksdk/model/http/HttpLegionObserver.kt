/*
 * RxJava Observer base for responses wrapped in a BaseLegionResponse envelope. A code of 0 means
 * success, and the envelope's message is then parsed with Gson into mClass and handed to
 * onSuccess. Any other code sends the envelope itself to onFailure. Known network errors become a
 * fixed user-facing message for onNetworkError, while any other throwable goes to onException,
 * which prints it by default.
 */
package com.selratro.locksdk.model.http

import com.google.gson.Gson
import com.selratro.locksdk.model.http.response.BaseLegionResponse

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * Description: Legion Observer封装
 */
abstract class HttpLegionObserver<T: BaseLegionResponse>(private val mClass: Class<T>): Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        // On success the message field carries the JSON of the actual response
        if (t.code == 0) {
            // Because the JSON is parsed into mClass, onSuccess receives a new object built from
            // message, not the envelope t, and malformed JSON throws here instead of reaching
            // onFailure.
            val result = Gson().fromJson(t.message, mClass)
            onSuccess(result)
        } else {
            onFailure(t)
        }
    }

    override fun onError(e: Throwable) {
        // ConnectException extends SocketException, so its branch must stay above the
        // SocketException branch.
        when (e) {
            is SocketTimeoutException -> {
                onNetworkError("请求超时，请稍后再试")
            }
            is HttpException -> {
                onNetworkError("服务器异常，请稍后再试")
            }
            is ConnectException -> {
                onNetworkError("请检查你的网络连接情况")
            }
            is SocketException -> {
                onNetworkError("网络连接异常，请重试")
            }
            is UnknownHostException -> {
                onNetworkError("网络断开，请检查你的网络连接")
            }
            else -> {
                onException(e)
            }
        }
    }

    override fun onComplete() {

    }

    abstract fun onSuccess(t: T)

    abstract fun onFailure(t: T)

    open fun onException(e: Throwable) {
        e.printStackTrace()
    }

    open fun onNetworkError(message: String) {

    }
}
