/*
 * Same load flow as the single-value helper, but for a collection: the emitted collection is
 * stored as a List and handed to ILoadProgressView.showData with hasMore always false, so there is
 * a single page. Emptiness is judged by CollectionVerify.isEffective on the stored list, so an
 * empty result leads to the empty view just like no result. getData and getItem read whatever list
 * the last successful load stored.
 */
package com.ray.common.ui.utils;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.model.base.response.HttpRespException;
import com.selsatra.model.base.response.ResultCodeHelper;
import com.selsatra.model.base.utils.ApiErrorMsgHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 基类Helper, 用于加载数据
 * 处理加载逻辑、跟IView相关交互
 */
public abstract class BaseLoadListHelper<T> {
    protected abstract Observable<? extends Collection<T>> load();

    ILoadProgressView<T> mView;
    IEmptyView mEmptyView;
    Subscription loadSub;
    List<T> data;

    public BaseLoadListHelper(ILoadProgressView<T> view, IEmptyView emptyView) {
        mView = view;
        mEmptyView = emptyView;
    }

    public void loadData() {
        cancel();
        mView.showRefreshing(true);
        loadSub = load().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Collection<T>>() {
                    @Override
                    public void onCompleted() {
                        mView.showRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMsg(ApiErrorMsgHelper.getMsg(e));
                        mView.showRefreshing(false);
                        // The second argument is true while no usable list is held, so the view
                        // can tell a failed first load from a failed reload.
                        mView.showLoadError(e, !CollectionVerify.isEffective(data));
                        if ((e instanceof ConnectException) || (e instanceof SocketTimeoutException)
                                || ((e instanceof HttpRespException) &&
                                ResultCodeHelper.isNetworkError((HttpRespException) e))) {
                            tryShowEmpty((short) 3);
                        } else {
                            tryShowEmpty((short) 4);
                        }
                    }

                    @Override
                    public void onNext(Collection<T> data) {
                        // The cast requires load() to emit a List; any other Collection type makes
                        // this line throw ClassCastException.
                        BaseLoadListHelper.this.data = (List<T>) data;
                        mView.showData(BaseLoadListHelper.this.data, false);
                        tryShowEmpty((short) 1);
                    }
                }
        );
    }

    void tryShowEmpty(short type) {
        if (CollectionVerify.isEffective(data)) {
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

    public List<T> getData() {
        return data;
    }

    /**
     * Returns null rather than throwing when the list is missing or pos is outside 0..size-1; e.g.
     * with 3 items, pos 3 or -1 gives null.
     */
    public T getItem(int pos) {
        return (CollectionVerify.isEffective(data)) && pos < data.size() && pos >= 0 ? data.get(pos) : null;
    }
}
