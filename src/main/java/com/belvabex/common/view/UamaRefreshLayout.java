/*
 * Adds pull-to-refresh over one content child. The header is created and added as a child in the
 * constructor, and the first other child becomes the content. A shared offset moves both down.
 * Touch handling raises the offset while the user pulls, and a ValueAnimator drives it to the
 * header height or back to 0. Listeners are notified only when an animation towards the header
 * height ends uncancelled while the state is still refreshing; callers end the refresh with
 * refreshComplete.
 */
package com.belvabex.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新布局：包一个内容子 View，内容到顶后继续下拉拉出头部；
 * 下拉距离超过 头部高度 x ratioOfHeaderHeightToReach 时松手开始刷新并通知所有监听，
 * refreshComplete() 后头部收回。autoRefresh() 以动画拉出头部并开始刷新。
 */
public class UamaRefreshLayout extends ViewGroup {

    public interface OnVRefreshListener {
        void onRefresh();
    }

    /**
     * Three states: idle, being pulled by a finger, and refreshing until refreshComplete.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private final List<OnVRefreshListener> listeners = new ArrayList<>();
    private final LinearLayout headerView;
    private final TextView headerText;
    private final int headerHeight;
    private final int touchSlop;
    private View contentView;
    /**
     * Pixels by which the header and content are pushed down; 0 hides the header above the top
     * edge.
     */
    private int offset;
    private int state = STATE_IDLE;
    /**
     * Fraction of the header height that the pull must reach for a release to start a refresh.
     */
    private float ratioOfHeaderHeightToReach = 1f;
    private int autoRefreshDuration = 300;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public UamaRefreshLayout(Context context) {
        this(context, null);
    }

    public UamaRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = dp(60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        headerView.addView(progressBar, new LinearLayout.LayoutParams(dp(24), dp(24)));
        headerText = new TextView(context);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tp.leftMargin = dp(8);
        headerView.addView(headerText, tp);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setAutoRefreshDuration(int duration) {
        this.autoRefreshDuration = duration;
    }

    public void setRatioOfHeaderHeightToReach(float ratio) {
        this.ratioOfHeaderHeightToReach = ratio;
    }

    public void addOnVRefreshListener(OnVRefreshListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public void autoRefresh() {
        // Repeated calls while refreshing do nothing, so a running refresh is not restarted.
        if (state == STATE_REFRESHING) {
            return;
        }
        state = STATE_REFRESHING;
        updateHeaderText();
        animateOffsetTo(headerHeight, autoRefreshDuration, true);
    }

    public void refreshComplete() {
        // Runs in any state and animates back to 0; setting IDLE first also stops a notification
        // that is still pending.
        state = STATE_IDLE;
        animateOffsetTo(0, autoRefreshDuration, false);
    }

    private void notifyRefresh() {
        // Iterates over a copy, so a listener may add listeners during its callback without a
        // concurrent modification error.
        for (OnVRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    private View content() {
        // The result is cached after the first lookup; the header is skipped, so any other child
        // serves as content.
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerView) {
                    contentView = getChildAt(i);
                    break;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The header gets the padded width and exactly headerHeight; the content fills the whole
        // padded area.
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The header sits directly above the content: with a 180-pixel header and an offset of 30,
        // it spans from top - 150 to top + 30.
        headerView.layout(left, top + offset - headerHeight, left + headerView.getMeasuredWidth(), top + offset);
        View content = content();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
    }

    private boolean canContentScrollUp() {
        View content = content();
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Leaves the touch to children while the content can still scroll up or a refresh is
        // running.
        if (!isEnabled() || state == STATE_REFRESHING || canContentScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the touch slop starts a pull; lastY is reset there
                // so the offset does not jump by the slop distance.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger movement is halved as resistance, so a 40-pixel move adds 20 to the
                // offset; Math.max keeps the offset from going negative.
                float dy = (ev.getY() - lastY) / 2f;
                lastY = ev.getY();
                state = STATE_PULLING;
                setOffset(Math.max(0, offset + (int) dy));
                updateHeaderText();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a 180-pixel header and a ratio of 1, a release at an offset of 180 or more
                // refreshes; below that, the header springs back.
                if (offset >= headerHeight * ratioOfHeaderHeightToReach) {
                    state = STATE_REFRESHING;
                    updateHeaderText();
                    animateOffsetTo(headerHeight, autoRefreshDuration, true);
                } else {
                    state = STATE_IDLE;
                    animateOffsetTo(0, autoRefreshDuration, false);
                }
                return true;
            default:
                return false;
        }
    }

    private void updateHeaderText() {
        if (state == STATE_REFRESHING) {
            headerText.setText("正在刷新...");
        } else if (offset >= headerHeight * ratioOfHeaderHeightToReach) {
            headerText.setText("松开刷新");
        } else {
            headerText.setText("下拉刷新");
        }
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    private void animateOffsetTo(int target, int duration, final boolean refreshAtEnd) {
        // Any running animation is cancelled so that two animators never compete for the offset.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel, so this flag keeps a
            // cancelled run from notifying.
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The state is checked again in case it changed while the header was moving.
                if (!canceled && refreshAtEnd && state == STATE_REFRESHING) {
                    notifyRefresh();
                }
            }
        });
        animator.start();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
