/*
 * Static factories that adapt a SwipeRefreshLayout and an EmptyView to the ILoadProgressView and
 * IEmptyView interfaces used by the loading helpers. initUI sets the refresh colours and routes
 * the pull gesture to a LoadAction. generateLoadView returns a view that switches the refresh
 * indicator after a short delay, shows messages as toasts, and passes data and errors on to a
 * LoadComplete callback. generateEmptyView maps numeric state codes onto EmptyView screens, and
 * its error screens carry retry buttons that call the same LoadAction as the pull gesture.
 */
package com.ray.common.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.empty_view.EmptyView;
import com.selsatra.common.utlis.Toasts;

import java.util.List;

/**
 * 下拉刷新加载的UI工具类
 *
 */
public class SwipeLoadUIHelper {
    /**
     * 加载数据任务
     */
    public interface LoadAction {
        /**
         * Called both by the pull-to-refresh gesture and by the retry buttons on the empty view's
         * error screens.
         */
        void pullLoad();
    }

    /**
     * 加载操作的回调
     *
     * @param <T> 数据实体类型
     */
    public interface LoadComplete<T> {
        /**
         * isTop is passed through unchanged from whoever calls the progress view's showData.
         */
        void showData(List<T> datas, boolean isTop);

        void showLoadError(Throwable e, boolean isApiError);
    }

    /**
     * 初始化下拉刷新（swipe）
     *
     * @param swipeRefreshLayout swipe
     * @param action             动作
     */
    public static void initUI(SwipeRefreshLayout swipeRefreshLayout, final LoadAction action) {
        // A null layout gets neither colours nor a refresh listener.
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.comui_swipe_refresh_color1, R.color
                .comui_swipe_refresh_color2, R.color.comui_swipe_refresh_color3, R.color.comui_swipe_refresh_color4);
        // With a null action the colours are still set, but pulling triggers no load.
        if (action != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    action.pullLoad();
                }
            });
        }
    }

    /**
     * 生成加载数据视图
     *
     * @param refreshLayout SwipeRefreshLayout
     * @param callBack      加载回调
     * @param <T>           实体类型
     * @return ILoadProgressView
     */
    public static <T> ILoadProgressView<T> generateLoadView(@NonNull final SwipeRefreshLayout refreshLayout,
                                                            final LoadComplete<T> callBack) {
        final Context context = refreshLayout.getContext();
        return new ILoadProgressView<T>() {
            @Override
            public void showRefreshing(final boolean active) {
                // The indicator change is posted to run 200 ms later instead of at once. Because
                // each call uses the same delay, calls made close together are applied in the
                // order they were made.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(active);
                    }
                }, 200);
            }

            @Override
            public void showMsg(String msg) {
                // The toast uses the layout's context, captured once when the view is created.
                Toasts.show(msg, context);
            }

            @Override
            public void showData(List<T> datas, boolean isTop) {
                // With a null callBack, data passed here is dropped.
                if (callBack != null) {
                    callBack.showData(datas, isTop);
                }
            }

            @Override
            public void showLoadError(Throwable e, boolean isApiError) {
                // Errors are likewise dropped when no callBack was given.
                if (callBack != null) {
                    callBack.showLoadError(e, isApiError);
                }
            }
        };
    }

    /**
     * 生成显示加载状态空布局
     *
     * @param emptyView 空布局
     * @param action    操作回调
     * @return 空界面接口
     */
    public static IEmptyView generateEmptyView(@NonNull final EmptyView emptyView, final LoadAction action,
                                               final int emptyNodataIconRes) {
        emptyView.getContext();
        return new IEmptyView() {
            @Override
            public void showEmpty(short type) {
                // Any code outside 1–4 falls to default and shows the plain no-record screen.
                switch (type) {
                    case 1:
                        // 无数据
                        if (emptyNodataIconRes > 0) {
                            // Only a positive resource id counts as a custom icon. Callers pass -1
                            // to get showNoRecord instead.
                            emptyView.showEmpty(emptyNodataIconRes);
                        } else {
                            emptyView.showNoRecord();
                        }
                        break;
                    case 2:
                        // 加载中
                        emptyView.showLoading();
                        break;
                    case 3:
                        // 网络错误
                        emptyView.showNetworkError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry button reloads through the LoadAction; with a null
                                // action it does nothing.
                                if (action != null) {
                                    action.pullLoad();
                                }
                            }
                        });
                        break;
                    case 4:
                        // 请求错误
                        emptyView.showRequestError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same retry behaviour as the network-error screen.
                                if (action != null) {
                                    action.pullLoad();
                                }
                            }
                        });
                        break;
                    default:
                        emptyView.showNoRecord();
                }
            }

            @Override
            public void hideEmpty() {
                // Hiding the empty state is delegated to EmptyView.hideAbove.
                emptyView.hideAbove();
            }
        };
    }

}
