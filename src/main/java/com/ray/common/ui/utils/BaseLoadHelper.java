/*
 * Runs the Observable from load() on an IO thread, delivers results on the Android main thread,
 * and reports progress, messages and the data to the IView while toggling the IEmptyView. The last
 * emitted value is kept in mData, so once any load has succeeded the empty view stays hidden even
 * after later failures. loadData() and cancel() share loadSub, so only the newest subscription
 * stays live.
 */
package com.ray.common.ui.utils;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.IView;
import com.selsatra.model.base.response.HttpRespException;
import com.selsatra.model.base.response.ResultCodeHelper;
import com.selsatra.model.base.utils.ApiErrorMsgHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 基类Helper, 用于加载数据
 * 处理加载逻辑、跟IView相关交互
 */
public abstract class BaseLoadHelper<T> {
    protected abstract Observable<T> load();

    IView mView;
    IEmptyView mEmptyView;
    Subscription loadSub;
    /**
     * Last value from onNext; it is not cleared on error, which is what lets tryShowEmpty hide the
     * empty view after a failed reload.
     */
    T mData;

    public BaseLoadHelper(IView view, IEmptyView emptyView) {
        mView = view;
        mEmptyView = emptyView;
    }

    /**
     * Each call unsubscribes the previous subscription and starts a new one in loadSub.
     */
    public void loadData() {
        cancel();
        // Turned off again in onCompleted or onError, whichever ends the stream.
        mView.showRefreshing(true);
        loadSub = load().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        mView.showRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMsg(ApiErrorMsgHelper.getMsg(e));
                        mView.showRefreshing(false);
                        // Connection failures, timeouts and any HttpRespException that
                        // ResultCodeHelper classes as a network error pass type 3; every other
                        // error passes 4.
                        if ((e instanceof ConnectException) || (e instanceof SocketTimeoutException)
                                || ((e instanceof HttpRespException) &&
                                ResultCodeHelper.isNetworkError((HttpRespException) e))) {
                            tryShowEmpty((short) 3);
                        } else {
                            tryShowEmpty((short) 4);
                        }
                    }

                    @Override
                    public void onNext(T data) {
                        mData = data;
                        mView.showData(data);
                        tryShowEmpty((short) 1);
                    }
                }
        );
    }

    /**
     * The type only matters when no data has arrived yet; with data present the empty view is
     * hidden whatever type is passed.
     */
    void tryShowEmpty(short type) {
        if (mData != null) {
            mEmptyView.hideEmpty();
        } else {
            mEmptyView.showEmpty(type);
        }
    }


    public void cancel() {
        if (loadSub != null) {
            loadSub.unsubscribe();
        }
    }
}
