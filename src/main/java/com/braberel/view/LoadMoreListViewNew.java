package com.braberel.view;

import android.content.Context;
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
import com.braberel.domain.PageInfo;
import com.belvabex.common.view.ProgressWheel;

import java.util.Map;

import org.json.JSONObject;

/**
 * Same load-more list as LoadMoreListView, but paging follows the server's pageInfo and hasMore
 * flag instead of row counts.
 */
public class LoadMoreListViewNew extends ListView implements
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

    private View topLine;

    private AbsListView.OnScrollListener mOnScrollListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * 当前页数
     */
    private int curPage = 1;
    /**
     * Defaults to false, so until changePage reads a response, onLoadMoreComplete hides the
     * footer's top line.
     */
    private boolean hasMore;
    /**
     * 每页行数
     */
    private int pageSize = 20;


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


    /**
     * 添加当前页数 post
     *
     * @param params
     */
    public void addPageParams(RequestParams params) {
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
    }

    /**
     * 添加当前页数 map
     *
     * @param params
     */
    public void addPageParams(Map<String, String> params) {
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
    }

    /**
     * 重置页码
     */
    public void resetPage() {
        curPage = 1;
    }

    /**
     * 改变当前页数
     *
     * @param obj
     */
    public void changePage(JSONObject obj) {
        // Any missing key or wrong type leaves curPage and hasMore unchanged, with no error shown.
        try {
            JSONObject info = obj.getJSONObject("pageInfo");
            curPage = info.getInt("curPage");
            hasMore = info.getBoolean("hasMore");
        } catch (Exception exp) {
        }
    }

    public void changePage(PageInfo info) {
        curPage = info.getCurPage();
        hasMore = info.isHasMore();
    }

    /**
     * 添加一页
     */
    public void addPage() {
        // Only the local page number moves; hasMore is refreshed only through changePage.
        curPage++;
    }


    public LoadMoreListViewNew(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFooterView = (RelativeLayout) mInflater.inflate(
                R.layout.load_more_footer, this, false);
        topLine = mFooterView.findViewById(R.id.top_line);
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

            // True once the footer row is at least partly visible. For example, first 10 + visible
            // 8 >= total 18.
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

            if (!mIsLoadingMore) {

                // A load starts only while the list is being scrolled and none is in progress.
                // mIsLoadingMore stays set until onLoadMoreComplete.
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
        // When no more pages exist, the footer's top line is hidden; it shows again once more
        // pages exist.
        topLine.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        mIsLoadingMore = false;
        mProgressBarLoadMore.setVisibility(View.GONE);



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
