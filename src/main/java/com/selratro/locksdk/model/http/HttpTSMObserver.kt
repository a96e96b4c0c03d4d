/*
 * RxJava Observer base for responses of type BaseTSMResponse. Each item is routed by its isSuccess
 * flag to onSuccess or onFailure, which subclasses implement. Known network errors are turned into
 * a fixed user-facing message for onNetworkError, while any other throwable goes to onException,
 * which prints the stack trace by default. Subscription and completion are ignored.
 */
package com.selratro.locksdk.model.http

import com.selratro.locksdk.model.http.response.BaseTSMResponse

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * Description: TSM Observer封装
 */
abstract class HttpTSMObserver<T: BaseTSMResponse>: Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        if (t.isSuccess) {
            onSuccess(t)
        } else {
            onFailure(t)
        }
    }

    override fun onError(e: Throwable) {
        // ConnectException is a subclass of SocketException, so testing it first is what gives it
        // its own message.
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

    /**
     * Empty by default, so network errors are silently dropped unless a subclass overrides this.
     */
    open fun onNetworkError(message: String) {

    }
}
