/*
 * Base RxJava observer for responses of a BaseLegionResponse subtype. onNext sends a successful
 * response's message through Gson into a new object of the subclass's class and passes that to
 * onSuccess, a failed one unchanged to onFailure, and a null one to onNetworkError with a fixed
 * message. onError turns common network exceptions into Chinese user messages for onNetworkError
 * and sends anything else to onException, which by default prints the stack trace.
 */
package com.selratro.qw.greencitysdk.http;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class HttpLegionObserver<T extends BaseLegionResponse> implements Observer<T> {
    //子类定义一个Class，用于gson解析
    private Class<T> mClass;

    /**
     * clazz must be the concrete T, since Gson needs a runtime class to build the decoded object.
     */
    public HttpLegionObserver(Class<T> clazz) {
        this.mClass = clazz;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T response) {
        if (response != null) {
            if (response.isSuccess()) {
                Gson gson = new Gson();
                // The message is parsed again into a new object of mClass, so onSuccess gets the
                // decoded body, not the wrapper it arrived in.
                T data = gson.fromJson(response.getMessage(), mClass);
                onSuccess(data);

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

    public void onException(Throwable e) {
        e.printStackTrace();
    }
}
