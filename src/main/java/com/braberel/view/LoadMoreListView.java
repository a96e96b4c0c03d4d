package com.braberel.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.utils.JSONHelper;
import com.belvabex.common.view.ProgressWheel;

import java.util.Map;

import org.json.JSONObject;

/**
 * ListView that adds a progress footer and asks its listener for the next page once the user
 * scrolls to the bottom. It also tracks the paging parameters sent to the server.
 */
public class LoadMoreListView extends ListView implements
        AbsListView.OnScrollListener {

    private static final String TAG = "LoadMoreListView";

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    private LayoutInflater mInflater;

    /**
     * listview 的底部布局
     */
    private RelativeLayout mFooterView;

    private AbsListView.OnScrollListener mOnScrollListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * 当前页数
     */
    private int curPage = 1;
    /**
     * 每页行数
     */
    private int row = 20;
    /**
     * 总行数
     */
    private int maxRow = 0;

    /**
     * 总页数
     */
    private int maxPage = 0;
    /**
     * 是否执行搜索
     */
    private String executeSearch = "1";

    /**
     * ListView 是否正在加载数据
     */
    private boolean mIsLoadingMore = false;
    /**
     * listView 是否可以加载数据
     */
    private boolean mCanLoadMore = true;

    /**
     * 滚动条状态
     */
    private int mCurrentScrollState;

    /**
     * 加载更多进度条
     */
    private ProgressWheel mProgressBarLoadMore;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 重置页码
     */
    public void resetPage() {
        // Puts back the same starting values as the field initializers, so a fresh search starts
        // from page 1 with executeSearch "1".
        curPage = 1;
        row = 20;
        maxRow = 0;
        maxPage = 0;
        executeSearch = "1";
    }

    /**
     * 添加当前页数 map
     *
     * @param params
     */
    public void addPageParams(Map<String, String> params) {
        params.put("curPage", curPage + "");
        // The map form always sends a page size of 20 and leaves out executeSearch and maxRow,
        // which only the RequestParams form sends.
        params.put("pageSize", 20 + "");
    }

    /**
     * 添加当前页数 post
     *
     * @param params
     */
    public void addPageParams(RequestParams params) {
        params.put("curPage", curPage + "");
        params.put("executeSearch", executeSearch);
        params.put("maxRow", maxRow + "");
        params.put("row", row + "");
    }

    /**
     * 改变当前页数
     *
     * @param obj
     */
    public void changePage(JSONObject obj) {
        // Takes the page and total row count the server reports, so the next request continues
        // from there.
        curPage = JSONHelper.getInt(obj, "curPage");
        maxRow = JSONHelper.getInt(obj, "maxRow");
    }

    /**
     * 改变当前页数
     *
     * @param page
     */
    public void changePage(int page) {
        curPage = page;
    }

    /**
     * 添加一页
     */
    public void addPage() {
        // A value of "2" marks every request after the first as paging, not a new search.
        executeSearch = "2";
        curPage++;
    }

    /**
     * 是否有下一页
     *
     * @param obj
     * @return
     */
    public boolean isNextPage(JSONObject obj) {
        // Before the first addPage, executeSearch is still "1", so this always reports another
        // page. After that, the current page is compared with the server's nextPage. For example,
        // curPage 3 and nextPage 3 gives true.
        return curPage <= JSONHelper.getInt(obj, "nextPage")
                || executeSearch.equals("1");
    }


    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFooterView = (RelativeLayout) mInflater.inflate(
                R.layout.load_more_footer, this, false);
        mProgressBarLoadMore = (ProgressWheel) mFooterView.findViewById(R.id.load_more_progressBar);

        this.addFooterView(mFooterView);
        // Registers on the superclass directly, because the override below only stores the
        // caller's listener; that keeps this view as the real scroll listener and lets it forward
        // events.
        super.setOnScrollListener(this);
    }


    public RelativeLayout getmFooterView() {
        return mFooterView;
    }

    public void setmFooterView(RelativeLayout mFooterView) {
        this.mFooterView = mFooterView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AbsListView#setOnScrollListener(android.widget.AbsListView.OnScrollListener)
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // The caller's listener is stored and called from onScroll and onScrollStateChanged, not
        // installed on the list.
        mOnScrollListener = l;
    }

    /**
     * Register a callback to be invoked when this list reaches the end (last
     * item be visible)
     * 
     * @param onLoadMoreListener
     *            The callback to run.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.widget.AbsListView.OnScrollListener#onScroll(android.widget.
     * AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }

        if (mOnLoadMoreListener != null) {

            // Everything fits on screen (footer included), so there is nothing more to page in and
            // the spinner is hidden.
            if (visibleItemCount == totalItemCount) {

                mProgressBarLoadMore.setVisibility(View.GONE);
                return;
            }

            // True once the last row, the footer, is at least partly visible. For example, first
            // 10 + visible 8 >= total 18.
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

            if (!mIsLoadingMore) {

                // Requiring a non-idle scroll state stops a load from firing on layout passes
                // alone; mIsLoadingMore blocks repeat calls until onLoadMoreComplete.
                if (loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
                    // loadMore for the first time.
                    if (mCanLoadMore) {

                        mProgressBarLoadMore.setVisibility(View.VISIBLE);
                        mIsLoadingMore = true;
                        onLoadMore();
                    }
                }

            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android
     * .widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.mCurrentScrollState = scrollState;

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * setCanLoadMore to control the LoadMoreListView can load more data or not
     * 
     * @param canLoadMore
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
    }



    public void onLoadMore() {
        Log.d("LoadMoreListView", "onLoadMore");

        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Notify the loading more operation has finished
     */
    public void onLoadMoreComplete() {

        // Callers must call this after each load, or no further load will ever start.
        mIsLoadingMore = false;
        // Below KITKAT_WATCH the spinner is made INVISIBLE, keeping its space, instead of GONE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            mProgressBarLoadMore.setVisibility(INVISIBLE);
        } else {
            mProgressBarLoadMore.setVisibility(View.GONE);
        }

    }

    /**
     * Interface definition for a callback to be invoked when list reaches the
     * last item (the last item is not beginning in the footer)
     */
    public interface OnLoadMoreListener {
        /**
         * Called when the list reaches the last item (the last item is not
         * beginning in the footer) the user load more data in the list.
         *
         */
        public void onLoadMore();
    }
}
