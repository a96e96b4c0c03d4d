package com.belvabex.common.base;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

/**
 * Presenter of an MVP screen: the screen attaches itself (as V) when created and detaches when
 * destroyed, which cancels the calls enqueued under the presenter.
 */
public abstract class BasePresenter<V> {
    protected Context mContext;
    protected V mView;

    public void attachView(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    public void detachView() {
        AdvancedRetrofitHelper.cancelCalls(this);
        this.mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
