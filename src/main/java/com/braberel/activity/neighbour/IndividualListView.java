/*
 * ListView with a stretchable header background and footer-driven paging. dispatchTouchEvent gets
 * the header from the activity set through setmActivity, or else from the one set through
 * setActivity. It stretches the header's bg_img as the finger drags down and, on release, starts a
 * Scroller bounce back to the height recorded at press. computeScroll applies that bounce frame by
 * frame and can fire ListViewListener.onRefresh. onScroll shows the footer spinner and calls
 * onLoadMore when the last row comes into view during a scroll; callers must call
 * onLoadMoreComplete before it fires again. The paging fields are kept here for callers to add to
 * requests and to advance.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.utils.JSONHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.ProgressWheel;

import java.util.Map;

import org.json.JSONObject;

public class IndividualListView extends ListView implements AbsListView.OnScrollListener {

	private OnScrollListener mOnScrollListener = null;
	private LayoutInflater mInflater;
	private int count_hintHeigh=0;
	private boolean mIsLoadingMore = false;
	private ProgressWheel mProgressBarLoadMore;
	private boolean mCanLoadMore = true;
	private RelativeLayout mFooterView;
	private ListViewListener mListViewListener;
	private int mCurrentScrollState;
	private View headView;

	private MyWorkRoomActivity activity;
	private View bgView;
	private float currentY;
	private int top;
	private Scroller mScroller;
	private boolean scrollerType;
	private boolean refreshSent;
	private TouchTool tool;
	private Context mContext;
	private float startY;
	private float standrad;
	private int bgViewH;
	/**
	 * Extra pixels the background may stretch past its bottom; it bounds both the TouchTool target
	 * and the heights accepted on move.
	 */
	private static final int EXTRA_SCROLL_HEIGHT = 200;
	private MuNeighInfoActivity mActivity;

	/**
	 * Paging state that callers read through addPageParams and change through addPage, changePage
	 * and resetPage.
	 */
	private int curPage = 1;
	private int row = 20;
	private int maxRow = 0;
	private int maxPage = 0;
	private String executeSearch = "1";

	/**
	 * Refresh threshold as a fraction of the screen height; on a 1920 px screen it is 300 px.
	 */
	private int yAxlsScroll = (int)(AppUtils.getInstance().getHeight()*0.15625);

	public IndividualListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The list listens to its own scrolling; the overridden setOnScrollListener keeps an
		// outside listener in mOnScrollListener, so both get events.
		super.setOnScrollListener(this);
		mContext = context;
		this.init(mContext);
		mScroller = new Scroller(mContext);

	}

	/**
	 * Chains to the three-argument constructor, which already runs init.
	 */
	public IndividualListView(Context context) {
		this(context, null);
		mContext = context;
		mScroller = new Scroller(mContext);

	}

	public IndividualListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
		mContext = context;
		mScroller = new Scroller(mContext);

	}

	//下拉动作的触发（下拉后滚动到恰当的位置，上拉自有ListView自己处理）
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any exception, for example when no header is available, is caught and the event still
		// reaches the ListView.
		try{

			int act = ev.getAction();
			if (mActivity != null){
				headView = mActivity.getHeadview();
			}else if(activity != null){
				headView = activity.getHeadview();
			}

			bgView = (ImageView) headView.findViewById(R.id.bg_img);
			
			currentY = ev.getY();
			// While a bounce is running, touches pass straight through without resizing.
			if (!mScroller.isFinished()) {    //回弹滑动没有停止时不处理触摸事件
				return super.dispatchTouchEvent(ev);
			}
			switch (act) {
			case MotionEvent.ACTION_DOWN:
				// Bottom and height at press are the baseline for the drag and the bounce target.
				top = bgView.getBottom();
				bgViewH = bgView.getHeight();
				startY = currentY;
				tool = new TouchTool(bgView.getLeft(), bgView.getBottom(), bgView.getLeft(), bgView.getBottom() + EXTRA_SCROLL_HEIGHT);
				break;
			case MotionEvent.ACTION_MOVE:

				// No stretching once the header has scrolled partly off the top.
				if(headView.getTop() < 0) {//如果顶部上去了，就不使用touch
					break;
				}
				// The drag distance is capped at the full screen height.
				int topToMove = (int) (AppUtils.getInstance().getHeight() * 1.0f);
				standrad = topToMove;
				if (tool != null) {
					float temp = currentY - startY;
					if (temp > standrad) {
						temp = standrad;
					}
					int scrollY = tool.getScrollY(temp);
					// Only heights between the pressed bottom and the header bottom plus 200 are
					// applied.
					if (scrollY >= top && scrollY <= headView.getBottom() + EXTRA_SCROLL_HEIGHT) {
						RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(bgView.getWidth(), scrollY);
						bgView.setLayoutParams(param);
					}
				}
				// Marks the drag phase so computeScroll does not resize while the finger is down.
				scrollerType = false;
				break;
			case MotionEvent.ACTION_UP:

				scrollerType = true;
				refreshSent = false;
				int startX = bgView.getLeft();
				// Animates over 400 ms from the current bottom back to bgViewH; a bottom of 700
				// with bgViewH 500 gives dy = -200.
				mScroller.startScroll( startX, bgView.getBottom(), 0 - startX, bgViewH - bgView.getBottom(), 400);
				invalidate();
				break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// Always forwards to super so ordinary list scrolling and clicks keep working.
		return super.dispatchTouchEvent(ev);                     //继续分发没处理的事件
	}


	@Override
   public void computeScroll() {                  //回弹滑动过程中的后续处理
		if (mScroller.computeScrollOffset()) {         //判断滑动是否结束
			int startX = mScroller.getCurrX();
			int startY = mScroller.getCurrY();          //获取当前点坐标
			IndividualListView.this.bgView.layout(0, 0, IndividualListView.this.bgView.getWidth() + startX, startY);
			invalidate();
			if(!mScroller.isFinished() && scrollerType){
				// Resizing and refresh happen only while the bouncing edge is still below
				// yAxlsScroll.
				if (startY > yAxlsScroll) {
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(bgView.getWidth(), startY);
					bgView.setLayoutParams(param);
					if (this.mListViewListener != null) {

						// Refreshes when the image is still more than yAxlsScroll taller than its
						// resting height; onRefresh is called once per release.
						if (!refreshSent && bgView.getHeight() - bgViewH > yAxlsScroll) {
							refreshSent = true;
							mListViewListener.onRefresh();
						}
					}
				}
			}


		}
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		// 判断滚动到底部
		if (mListViewListener != null) {
			// When every item fits on screen, the spinner stays hidden and no page is requested.
			if(visibleItemCount == totalItemCount){
				mProgressBarLoadMore.setVisibility(View.GONE);
				return;

			}

			// The footer counts in totalItemCount; with first 15, visible 6 and total 21, 21 >= 21
			// triggers.
			boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount; // 滑动到最后一条
			// Loads only during an active scroll, with no load in progress and paging still
			// allowed through setCanLoadMore.
			if (loadMore && !mIsLoadingMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
				if(!mCanLoadMore){
					return;
				}
				mProgressBarLoadMore.setVisibility(View.VISIBLE);
				mIsLoadingMore = true;
				onLoadMore();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		this.mCurrentScrollState = scrollState;
		if (this.mOnScrollListener != null) {
			this.mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	private void init(final Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFooterView = (RelativeLayout) mInflater.inflate(R.layout.load_more_footer,this, false);
		mProgressBarLoadMore = (ProgressWheel) mFooterView.findViewById(R.id.load_more_progressBar);
		// The footer is added as a non-selectable view holding the load-more spinner.
		this.addFooterView(mFooterView, null, false);
		super.setOnScrollListener(this);
	}

	public interface ListViewListener {
		public void onLoadMore();
		public void onRefresh();
	}

	public void setmListViewListener(ListViewListener mListViewListener) {
		this.mListViewListener = mListViewListener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.mOnScrollListener = onScrollListener;
	}

	public void setHeadView(View headView) {
		this.headView = headView;
	}

	public int getCount_hintHeigh() {
		return count_hintHeigh;
	}

	public void setActivity(MyWorkRoomActivity activity) {
		this.activity = activity;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
	}

	public void onLoadMore(){
		if(mListViewListener !=null){
			mListViewListener.onLoadMore();
		}
	}
	/**
	 * Must be called after each page arrives; otherwise mIsLoadingMore stays true and no further
	 * load fires.
	 */
	public void onLoadMoreComplete(){
		mIsLoadingMore = false;
		mProgressBarLoadMore.setVisibility(View.GONE);
	}

	public void resetPage(){
		curPage = 1;
		row = 20;
		maxRow = 0;
		maxPage = 0;
		executeSearch = "1";
	}

	/**
	 * This variant sends maxRow; the Map variant below sends a fixed pageSize of 20 instead.
	 */
	public void addPageParams(RequestParams params) {
		params.put("curPage", curPage+"");
		params.put("executeSearch", executeSearch);
		params.put("maxRow", maxRow+"");
		params.put("row", row+"");
	}

	public void addPageParams(Map<String, String> params) {
		params.put("curPage", curPage+"");
		params.put("executeSearch", executeSearch);
		params.put("pageSize", 20+"");
		params.put("row", row+"");
	}

	/**
	 * Takes curPage and maxRow from the server's reply.
	 */
	public void changePage(JSONObject json) {
		curPage = JSONHelper.getInt(json, "curPage");
		maxRow = JSONHelper.getInt(json, "maxRow");
	}

	/**
	 * Later requests are marked with executeSearch "2" and ask for the next page.
	 */
	public void addPage(){
		executeSearch = "2";
		curPage++;
	}

	/**
	 * True on the first search, or while curPage is not past nextPage; with curPage 3, nextPage 3
	 * gives true and nextPage 2 gives false.
	 */
	public boolean isNextPage(JSONObject json) {
		if (curPage <= JSONHelper.getInt(json, "nextPage") || executeSearch.equals("1")) {
			return true;
		} else {
			return false;
		}
	}
	public void setmActivity(MuNeighInfoActivity mActivity) {
		this.mActivity = mActivity;
	}
}
