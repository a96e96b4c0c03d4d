/*
 * Non-paged counterpart: each request fetches the whole list. It wires a SwipeRefreshLayout, a
 * plain RecyclerView with a vertical LinearLayoutManager, and an EmptyView to BaseLoadListHelper,
 * whose load step calls Callback.request. pullLoad builds everything on its first call, cancels
 * any running load, then starts a new one. Data reaches the adapter through generateLoadView,
 * where an optional Hook can take over display. showData lets callers push a list directly without
 * making a request.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.ray.empty_view.EmptyView;
import com.selsatra.common.utlis.Toasts;

import java.util.Collection;
import java.util.List;

import rx.Observable;

/**
 * 结合SwipeRefreshLayout、RecyclerView、EmptyView实现的帮助类 0.带item样式修改接口的参数Hook
 * 1.支持最基本单类型数据的显示
 *
 */
public class SwipeRecyclerLoadHelper<T> implements SwipeLoadUIHelper.LoadAction {
    /**
     * 加载列表的对各种动作的回调
     *
     * @param <T> 数据实体类型
     */
    public interface Callback<T> {
        /**
         * Takes no paging arguments; one request supplies the entire list.
         */
        Observable<? extends Collection<T>> request();

        /**
         * item点击事件
         *
         * @param view         View
         * @param position     索引
         * @param loadListHelp 加载帮助
         */
        void onItemClick(View view, int position, BaseLoadListHelper<T> loadListHelp);
    }

    /**
     * 定制化显示，可以支持内部一样的单高度、单样式修改
     *
     * @param <T> 显示实体
     */
    public interface Hook<T> {
        /**
         * 特定实体数据显示的操作
         *
         * @param datas 数据
         * @return 是否已处理
         */
        boolean showData(List<T> datas);
    }

    /**
     * Set at the end of init so pullLoad builds the wiring only once.
     */
    private boolean hasInit = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private BaseLoadListHelper<T> loadListHelper;
    private BaseRecyclerAdapter<T, ?> adapter;
    /**
     * Read only when init runs. generateLoadView captures the value at that moment, so changing
     * the hook later does not affect the existing progress view.
     */
    private Hook<T> hook;
    private Callback<T> callback;

    /**
     * 包含R.id.swipe_refresh_layout、R.id.recycler_view、R.id.empty_view组件的Activity实例生成Helper
     *
     * @param activity 同时包含swipe、recycler、empty的Activity
     * @param adapter  样式适配器
     * @param callback 操作回调
     */
    public SwipeRecyclerLoadHelper(Activity activity, BaseRecyclerAdapter<T, ?> adapter, Callback<T> callback) {
        // The activity must hold a RecyclerView under R.id.recycler_view, because a divider is
        // added to it right away.
        swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout);
        emptyView = (EmptyView) activity.findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) activity.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * 不同组件，生成对应的RecyclerView加载帮助类
     *
     * @param swipeRefreshLayout swipe
     * @param recyclerView       recycler
     * @param emptyView          empty
     * @param adapter            样式适配器
     * @param callback           操作回调
     */
    public SwipeRecyclerLoadHelper(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
                                   EmptyView emptyView, BaseRecyclerAdapter<T, ?> adapter, Callback<T> callback) {
        // Unlike the other constructors, this one adds no divider decoration.
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * 可以用包内含有R.id.swipe_refresh_layout、R.id.recycler_view、R.id.empty_view组件的View实例生成Helper
     *
     * @param v        加载组件的View
     * @param adapter  样式适配器
     * @param callback 操作回调
     */
    public SwipeRecyclerLoadHelper(View v, BaseRecyclerAdapter<T, ?> adapter, Callback<T> callback) {
        // v may be the swipe layout itself or a parent that contains it. The empty view and
        // recycler are always looked up under v.
        if (v.getId() == R.id.swipe_refresh_layout) {
            swipeRefreshLayout = (SwipeRefreshLayout) v;
        } else {
            swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        }
        emptyView = (EmptyView) v.findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(v.getContext(), DividerItemDecoration.VERTICAL));
        this.adapter = adapter;
        this.callback = callback;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    // 加载进度视图
    private ILoadProgressView<T> progressView;
    /**
     * Both views are created in init. Until then they are null and showData does nothing.
     */
    private IEmptyView iEmptyView;

    /**
     * 初始化组装
     */
    public void init() {
        // Registers this helper as the LoadAction, so a pull gesture calls pullLoad.
        SwipeLoadUIHelper.initUI(swipeRefreshLayout, this);

        // A null adapter gets no click listener, but it is still set on the recycler below.
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    if (callback != null) {
                        // The click listener reads loadListHelper when it fires, so it sees the
                        // helper assigned later in this method.
                        callback.onItemClick(itemView, position, loadListHelper);
                    }
                }
            });
        }

        recyclerView.setAdapter(adapter);
        // A new LinearLayoutManager is set each time init runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // 创建加载进度视图
        progressView = generateLoadView(swipeRefreshLayout, adapter, hook);
        // 创建空布局视图
        iEmptyView = SwipeLoadUIHelper.generateEmptyView(emptyView, this, -1);

        // 生成加载动作助手
        loadListHelper = new BaseLoadListHelper<T>(progressView, iEmptyView) {

            @Override
            protected Observable<? extends Collection<T>> load() {
                if (callback != null) {
                    return callback.request();
                } else {
                    // With no callback, an error Observable is returned instead of null.
                    return Observable.error(new Throwable("参数错误"));
                }
            }
        };
        hasInit = true;
    }

    @Override
    public void pullLoad() {
        // Lets the first pull, or the first retry from the empty view, build the wiring lazily.
        if (!hasInit) {
            init();
        }
        // A load already in progress is cancelled before the new one starts.
        cancel();
        loadListHelper.loadData();
    }

    public List<T> getData() {
        return loadListHelper != null ? loadListHelper.getData() : null;
    }

    /**
     * Shows a caller-supplied list without a request. The data goes through the progress view, so
     * a Hook can still take it over. The empty state then follows the list: a list with items
     * hides the empty view, while null or an empty list shows code 1 (no data).
     */
    public void showData(List<T> data) {
        if (progressView != null) {
            progressView.showData(data, false);
            if (iEmptyView != null) {
                if (data != null && data.size() > 0) {
                    iEmptyView.hideEmpty();
                } else {
                    iEmptyView.showEmpty((short) 1);
                }
            }
        }
    }


    /**
     * 生成加载数据视图
     *
     * @param refreshLayout SwipeRefreshLayout
     * @param hook          特定显示处理
     * @param <T>           实体类型
     * @return ILoadProgressView
     */
    public static <T> ILoadProgressView<T> generateLoadView(@NonNull final SwipeRefreshLayout refreshLayout,
                                                            final BaseRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> adapter,
                                                            final Hook<T> hook) {
        final Context context = refreshLayout.getContext();
        return new ILoadProgressView<T>() {
            @Override
            public void showRefreshing(final boolean active) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(active);
                    }
                }, 200);
            }

            @Override
            public void showMsg(String msg) {
                Toasts.show(msg, context);
            }

            @Override
            public void showData(List<T> datas, boolean isTop) {
                // A Hook returning true has displayed the data itself, so the adapter is left
                // unchanged. With no Hook, the list goes straight to the adapter. isTop is ignored
                // here.
                if (hook == null || !hook.showData(datas)) {
                    adapter.setData(datas);
                }
            }

            @Override
            public void showLoadError(Throwable e, boolean isApiError) {
            }
        };
    }

    /**
     * @param hook 更改显示接口Hook，实现自己想要的显示
     */
    public void setHook(Hook<T> hook) {
        // Takes effect only if called before init or the first pullLoad, since the hook is
        // captured when init runs.
        this.hook = hook;
    }

    public void cancel() {
        // Before init there is nothing to cancel, so the call is a no-op.
        if (loadListHelper != null) {
            loadListHelper.cancel();
        }
    }
}
