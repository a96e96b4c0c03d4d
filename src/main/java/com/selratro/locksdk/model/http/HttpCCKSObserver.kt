/*
 * RxJava Observer base for requests that emit a Result. Each item goes to onSuccess or onFailure
 * according to its isSuccess flag, and subclasses must implement both. Known network errors become
 * a fixed user-facing message for onNetworkError, while any other throwable goes to onException,
 * which by default prints the stack trace.
 */
package com.selratro.locksdk.model.http

import com.selratro.virtualcard.Result

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * Description: 公共库生命周期Observer
 */
abstract class HttpCCKSObserver<T: Result>: Observer<T> {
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
        // ConnectException is a subclass of SocketException, so it has to be tested before the
        // SocketException branch or it would get the generic message.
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

    /**
     * Completion does nothing, so a subclass learns about results only through onNext and onError.
     */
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
