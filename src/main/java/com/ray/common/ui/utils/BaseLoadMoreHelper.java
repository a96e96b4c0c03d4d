/*
 * Pages through a collection source: loadData() calls load(page, pageSize) with pageBegin,
 * loadDataMore() with curPage, and results arrive on the main thread. A first-page result replaces
 * the stored list while later pages are appended to it. curPage moves to page + 1 only when a
 * request completes, so a failed or unsubscribed page is asked for again by the next
 * loadDataMore(). hasMore comes from the size of the latest page, and each change to the list is
 * pushed to the view with showData followed by the empty-view check.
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseLoadMoreHelper<T> {
    ILoadProgressView<T> mView;
    IEmptyView mEmptyView;
    Subscription loadSub;
    List<T> data;

    /**
     * True when the latest page was non-empty and held at least pageSize items; e.g. pageSize 10
     * with 10 items gives true, with 7 gives false.
     */
    boolean hasMore;
    private int pageBegin = 1;
    int curPage = 1;
    int pageSize = 10;

    public static final int DEFAULT_PAGE_SIZE = 10;

    protected abstract Observable<? extends Collection<T>> load(int curPage, int pageSize);

    public BaseLoadMoreHelper(ILoadProgressView<T> view, IEmptyView emptyView, int pageBegin, int pageSize) {
        this.mView = view;
        mEmptyView = emptyView;
        // Negative values fall back to 1 for pageBegin and 10 for pageSize; zero is kept for both.
        this.pageBegin = pageBegin >= 0 ? pageBegin : 1;
        curPage = this.pageBegin;
        this.pageSize = pageSize >= 0 ? pageSize : 10;
    }

    public BaseLoadMoreHelper(ILoadProgressView<T> view, IEmptyView emptyView, int pageBegin) {
        this(view, emptyView, pageBegin, DEFAULT_PAGE_SIZE);
    }

    public BaseLoadMoreHelper(ILoadProgressView<T> view, IEmptyView emptyView) {
        this(view, emptyView, 1, DEFAULT_PAGE_SIZE);
    }

    /**
     * Only pageBegin and pageSize change; curPage keeps its value until a later load completes and
     * sets it to page + 1.
     */
    public void initPage(int pageBegin, int pageSize) {
        this.pageBegin = pageBegin;
        this.pageSize = pageSize;
    }

    public void loadData() {
        loadData(pageBegin);
    }

    public void loadDataMore() {
        loadData(curPage);
    }

    private void loadData(final int page) {
        // The refresh spinner is shown only for a first-page request; load-more requests pass
        // false.
        mView.showRefreshing(page == pageBegin);
        // Dropping the earlier subscription stops its callbacks, so an older page cannot be stored
        // or appended after a newer request starts.
        if (loadSub != null) loadSub.unsubscribe();
        loadSub = load(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Subscriber<Collection<T>>() {
                            @Override
                            public void onCompleted() {
                                // E.g. completing page 1 sets curPage to 2, so the next
                                // loadDataMore() requests page 2.
                                curPage = page + 1;
                                mView.showRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showMsg(ApiErrorMsgHelper.getMsg(e));
                                mView.showRefreshing(false);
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
                                // A first-page result replaces the list outright; the cast
                                // requires load() to emit a List.
                                if (page == pageBegin) {
                                    BaseLoadMoreHelper.this.data = (List<T>) data;
                                } else {
                                    // 加载更多
                                    if (CollectionVerify.isEffective(data)) BaseLoadMoreHelper.this.data.addAll(data);
                                }
                                // Judged from this page's collection, not the accumulated list.
                                hasMore = CollectionVerify.isEffective(data) && data.size() >= pageSize;
                                mView.showData(BaseLoadMoreHelper.this.data, hasMore);
                                tryShowEmpty((short) 1);
                            }
                        }
                );
    }

    /**
     * Removes the first equal element; the view and empty check are updated only when something
     * was actually removed.
     */
    public void removeItem(T item) {
        boolean removed = CollectionVerify.isEffective(data) && data.remove(item);
        if (removed) {
            mView.showData(data, hasMore);
            tryShowEmpty((short) 1);
        }
    }

    void tryShowEmpty(short type) {
        if (CollectionVerify.isEffective(data)) {
            mEmptyView.hideEmpty();
        } else {
            mEmptyView.showEmpty(type);
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Creates an empty ArrayList on first use so callers never get null; later first-page loads
     * replace this list with the loaded one.
     */
    public List<T> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public T getItem(int pos) {
        return (CollectionVerify.isEffective(data)) && pos < data.size() && pos >= 0 ? data.get(pos) : null;
    }

    /**
     * For callers that changed the list obtained from getData(): pushes it to the view and
     * rechecks emptiness.
     */
    public void notifyDataSetChange() {
        mView.showData(data, hasMore);
        tryShowEmpty((short) 1);
    }


    public void cancel() {
        if (loadSub != null) {
            loadSub.unsubscribe();
        }
    }
}
