// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a layout around one content
// view; pulling the content down past the header height refreshes, pulling it up at its end loads
// more (and, unless turned off, reaching the end of a RecyclerView loads more by itself).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int mTouchSlop;
    private final int mIndicatorHeight;
    private Indicator mHeader;
    private Indicator mFooter;
    private View mContent;

    private int mState = STATE_NONE;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private OnRefreshLoadMoreListener mListener;

    private float mDownY;
    private float mLastY;
    /** +1 while the content is pulled down, -1 while it is pulled up, 0 otherwise. */
    private int mDragDirection;
    private float mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    /**
     * The library takes RefreshHeader and RefreshFooter children from the layout as its header and
     * footer, while this stub always adds its own indicator views and takes the first other child
     * as the content, so a header child declared in XML becomes the content here.
     */
    private void ensureParts() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) {
                    mContent = child;
                    break;
                }
            }
            if (mContent instanceof RecyclerView) {
                ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore && mState == STATE_NONE
                                && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        if (mHeader == null) {
            mHeader = new Indicator(getContext());
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight, Gravity.TOP));
            mFooter = new Indicator(getContext());
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight, Gravity.BOTTOM));
            applyOffset(0);
        }
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Shows the refresh header and refreshes; posted, so a listener set right after is called. */
    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE) {
                    ensureParts();
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            mNoMoreData = false;
            animateOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            animateOffset(0);
        }
        return this;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mHeader.show(true, "正在刷新...");
        animateOffset(mIndicatorHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /** With no more data, a pull up shows that and loads nothing, until a refresh ends. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.mNoMoreData = noMoreData;
        return this;
    }

    private void startLoadMore() {
        if (mNoMoreData) {
            mFooter.show(false, "没有更多数据了");
            animateOffset(0);
            return;
        }
        mState = STATE_LOADING;
        mFooter.show(true, "正在加载...");
        animateOffset(-mIndicatorHeight);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private boolean contentCanScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState != STATE_NONE || mContent == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !contentCanScroll(-1)) {
                    mDragDirection = 1;
                } else if (dy < -mTouchSlop && !contentCanScroll(1)) {
                    mDragDirection = -1;
                }
                if (mDragDirection != 0) {
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragDirection == 0 || mState != STATE_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float offset = mOffset + (y - mLastY) / 2f;
                mLastY = y;
                int max = mIndicatorHeight * 2;
                if (mDragDirection > 0) {
                    offset = Math.max(0, Math.min(offset, max));
                    mHeader.show(false, offset >= mIndicatorHeight ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    offset = Math.min(0, Math.max(offset, -max));
                    mFooter.show(false, -offset >= mIndicatorHeight ? "释放立即加载" : "上拉加载更多");
                }
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                mDragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= mIndicatorHeight) {
                    if (direction > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                } else {
                    animateOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateOffset(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** Moves the content by offset; the header follows above it, the footer below it. */
    private void applyOffset(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(offset - mIndicatorHeight);
            mFooter.setTranslationY(offset + mIndicatorHeight);
        }
    }

    /** The header or footer: a spinner and a line of text. */
    private static class Indicator extends LinearLayout {
        private final ProgressBar progressBar;
        private final TextView textView;

        Indicator(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView = new TextView(context);
            textView.setTextColor(0xFF666666);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, 0, 0, 0);
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(boolean busy, String text) {
            progressBar.setVisibility(busy ? VISIBLE : GONE);
            textView.setText(text);
        }
    }
}
