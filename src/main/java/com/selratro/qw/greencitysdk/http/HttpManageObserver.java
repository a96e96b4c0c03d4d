/*
 * Base RxJava observer for BaseResponse results that routes each one by its head. onNext passes
 * the whole response to onSuccess or onFailure depending on getHead().isSuccessful(), and a null
 * response to onNetworkError with a fixed message. onError maps timeouts, HTTP errors and
 * connection problems to Chinese user messages and sends other errors to onException, which by
 * default prints the stack trace.
 */
package com.selratro.qw.greencitysdk.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class HttpManageObserver<T extends BaseResponse> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T response) {
        if (response != null) {
            // A response with a null head throws NullPointerException here instead of reaching
            // onFailure.
            if (response.getHead().isSuccessful()) {
                onSuccess(response);
            } else {
                onFailure(response);
            }
        } else {
            onNetworkError("数据异常，请稍后再试");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {//请求超时
            onNetworkError("请求超时，请稍后再试");
        } else if (e instanceof HttpException) {            //   HTTP错误
            onNetworkError("服务器异常，请稍后再试");
        } else if (e instanceof ConnectException) {   //   连接错误
            onNetworkError("请检查你的网络连接情况");
        } else if (e instanceof SocketException) {
            onNetworkError("网络连接异常，请重试");
        } else if (e instanceof UnknownHostException) {
            onNetworkError("网络断开，请检查你的网络连接");
        } else {
            onException(e);
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onNetworkError(String errorMessage);

    public abstract void onSuccess(T t);

    public abstract void onFailure(T t);

    /**
     * Subclasses can override this to report unmapped errors such as parsing failures; the default
     * only prints the stack trace.
     */
    public void onException(Throwable e) {
        e.printStackTrace();
    }
}
