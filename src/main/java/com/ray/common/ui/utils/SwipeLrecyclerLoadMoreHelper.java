/*
 * Joins a SwipeRefreshLayout, a LuRecyclerView and an EmptyView into a paged list. A pull or an
 * empty-view retry calls pullLoad, which builds the wiring on first use and asks
 * BaseLoadMoreHelper to load. The recycler's load-more and network-error reload call loadDataMore.
 * Pages come from Callback.request with a page index and size, and results and states flow back
 * through the progress view and empty view created in init. The load-more and reload listeners use
 * loadMoreHelper, which exists only after init.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.ray.empty_view.EmptyView;

import java.util.Collection;
import java.util.List;

import rx.Observable;

/**
 * 结合SwipeRefreshLayout、RecyclerView、EmptyView实现的帮助类
 *
 */
public class SwipeLrecyclerLoadMoreHelper<T> implements SwipeLoadUIHelper.LoadAction {
    /**
     * 加载列表的对各种动作的回调
     *
     * @param <T> 数据实体类型
     */
    public interface Callback<T> {
        /**
         * 请求
         *
         * @param pageIndex 第几页
         * @param pageSize  大小
         * @return 可观察对象
         */
        Observable<? extends Collection<T>> request(int pageIndex, int pageSize);

        /**
         * item点击事件
         *
         * @param view         View
         * @param position     索引
         * @param loadListHelp 加载帮助
         */
        void onItemClick(View view, int position, BaseLoadMoreHelper<T> loadListHelp);
    }

    /**
     * Set at the end of init so pullLoad builds the wiring only once.
     */
    private boolean hasInit = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LuRecyclerView recyclerView;
    private EmptyView emptyView;
    /**
     * Assigned near the end of init. The click, load-more and reload listeners read it when they
     * fire, not when they are registered.
     */
    private BaseLoadMoreHelper<T> loadMoreHelper;
    private BaseRecyclerAdapter<T, ?> adapter;
    private Callback<T> callback;
    /**
     * Stays -1 until initPage is called. The value held at init time becomes the helper's default
     * page.
     */
    private int pageIndex = -1;
    private int pageSize = -1;
    /**
     * -1 means the default no-record screen, because generateEmptyView treats only positive ids as
     * icons. Only the View constructor sets this field.
     */
    private int emptyNodataIconRes = -1;

    /**
     * 用包内含有R.id.swipe_refresh_layout、R.id.recycler_view、R
     * .id_2.empty_view组件的Activity实例生成Helper
     *
     * @param activity 同时包含swipe、recycler、empty的Activity
     * @param adapter  样式适配器
     * @param callback 操作回调
     */
    public SwipeLrecyclerLoadMoreHelper(Activity activity, BaseRecyclerAdapter<T, ?> adapter, Callback<T> callback) {
        // The activity must hold a LuRecyclerView under R.id.recycler_view, because a divider is
        // added to it right away.
        swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout);
        emptyView = (EmptyView) activity.findViewById(R.id.empty_view);
        recyclerView = (LuRecyclerView) activity.findViewById(R.id.recycler_view);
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
    public SwipeLrecyclerLoadMoreHelper(SwipeRefreshLayout swipeRefreshLayout,
                                        LuRecyclerView recyclerView,
                                        EmptyView emptyView,
                                        BaseRecyclerAdapter<T, ?> adapter,
                                        Callback<T> callback) {
        // Unlike the other constructors, this one adds no divider decoration.
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * 可以用包内含有R.id.swipe_refresh_layout、R.id.recycler_view、R
     * .id_2.empty_view组件的View实例生成Helper
     *
     * @param v                  加载组件的View
     * @param adapter            样式适配器
     * @param callback           操作回调
     * @param emptyNodataIconRes 空布局显示图标
     */
    public SwipeLrecyclerLoadMoreHelper(View v, BaseRecyclerAdapter<T, ?> adapter,
                                        Callback<T> callback, int emptyNodataIconRes) {
        // v may be the swipe layout itself or a parent that contains it. The empty view and
        // recycler are always looked up under v.
        if (v.getId() == R.id.swipe_refresh_layout) {
            swipeRefreshLayout = (SwipeRefreshLayout) v;
        } else {
            swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        }
        emptyView = (EmptyView) v.findViewById(R.id.empty_view);
        recyclerView = (LuRecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(v.getContext(), DividerItemDecoration.VERTICAL));
        this.adapter = adapter;
        this.callback = callback;
        this.emptyNodataIconRes = emptyNodataIconRes;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public LuRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    /**
     * 初始化组装
     */
    public void init() {
        // Registers this helper as the LoadAction, so a pull gesture calls pullLoad.
        SwipeLoadUIHelper.initUI(swipeRefreshLayout, this);

        LRecyclerViewUIHelper.build(recyclerView)
                .adapter(adapter)
                .itemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        if (callback != null) {
                            // Passes loadMoreHelper so the callback can read or reload the list
                            // that was clicked.
                            callback.onItemClick(itemView, position, loadMoreHelper);
                        }
                    }
                })
                .loadMoreClickListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Load-more reads loadMoreHelper when it fires, so scrolling before init
                        // has run would hit a null helper.
                        loadMoreHelper.loadDataMore();
                    }
                })
                .build();

        // 创建加载进度视图
        ILoadProgressView<T> progressView =
                LRecyclerViewUIHelper.generateLoadView(swipeRefreshLayout, recyclerView, adapter, 10, new
                        OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                // Reload after a network error continues with loadDataMore rather
                                // than starting over with loadData.
                                loadMoreHelper.loadDataMore();
                            }
                        });
        // 创建空布局视图
        IEmptyView iEmptyView = SwipeLoadUIHelper.generateEmptyView(emptyView, this, emptyNodataIconRes);

        // 生成加载动作助手
        loadMoreHelper = new BaseLoadMoreHelper<T>(progressView, iEmptyView, pageIndex, pageSize) {
            @Override
            protected Observable<? extends Collection<T>> load(int pageIndex, int pageSize) {
                // With no callback, an error Observable is returned instead of null, so the helper
                // still gets a stream to subscribe to.
                if (callback != null) {
                    return callback.request(pageIndex, pageSize);

                } else {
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
        loadMoreHelper.loadData();
    }

    /**
     * 默认分页大小
     *
     * @param defPageIndex 默认页码
     * @param defPageSize  默认大小
     */
    public void initPage(int defPageIndex, int defPageSize) {
        // The values are kept for a later init and also pushed into a helper that already exists.
        pageIndex = defPageIndex;
        pageSize = defPageSize;
        if (loadMoreHelper != null) {
            loadMoreHelper.initPage(defPageIndex, defPageSize);
        }
    }

    public List<T> getData() {
        // Returns null before init has run.
        return loadMoreHelper != null ? loadMoreHelper.getData() : null;
    }

    public void cancel() {
        if (loadMoreHelper != null) {
            // Before init there is nothing to cancel, so the call is a no-op.
            loadMoreHelper.cancel();
        }
    }
}
