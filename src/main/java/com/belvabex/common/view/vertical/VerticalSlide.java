/*
 * Stacks its children top to bottom and scrolls itself between the first two as pages.
 * onInterceptTouchEvent takes a gesture from a child only when the current page can't scroll any
 * further in the drag's direction. onTouchEvent then follows the finger at half speed, and on
 * release goPage picks a page by the distance moved and starts the Scroller, whose steps
 * computeScroll applies frame by frame. page, downY and lastY are shared by both touch methods.
 */
package com.belvabex.common.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages one above the other, each as tall as this view (the product detail on top, more
 * detail below). Pulling up past the end of the first page slides to the second and tells the
 * notifier; pulling down at the top of the second slides back.
 */
public class VerticalSlide extends ViewGroup {

    /**
     * Called only on a release that moves from the first page to the second.
     */
    public interface ShowNextPageNotifier {
        void onDragNext();
    }

    private final Scroller scroller;
    /**
     * How far the finger must move from downY before a move counts as a drag.
     */
    private final int touchSlop;
    /**
     * Index of the child shown: 0 or 1.
     */
    private int page;
    /**
     * downY marks where the gesture started, for the slop check; lastY is the previous event's
     * position, for the delta of each move.
     */
    private float downY;
    private float lastY;
    private ShowNextPageNotifier nextPageNotifier;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier notifier) {
        this.nextPageNotifier = notifier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured exactly as tall as this view, so each page fills it.
            getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are stacked, so child i starts at i times the height and a scrollY of one
            // height shows the second page.
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Below the slop, or with fewer than two children, touches stay with the child.
                if (Math.abs(dy) < touchSlop || getChildCount() < 2) {
                    return false;
                }
                View current = getChildAt(page);
                // On the first page, an upward drag (negative dy) that the child can no longer
                // scroll down is taken over.
                if (page == 0 && dy < 0 && !current.canScrollVertically(1)) {
                    return true;
                }
                // On the second page, a downward drag is taken only once its child is scrolled to
                // the top.
                if (page == 1 && dy > 0 && !current.canScrollVertically(-1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // Returning true on down makes the following events of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                // The scroll moves by half the finger's movement and stays within 0 and one
                // height: a 40 px drag upward scrolls 20 px.
                int target = Math.max(0, Math.min(getHeight(), getScrollY() + dy / 2));
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a height of 1200 the threshold is 200, so on page 0 a scrollY of 250 goes
                // to page 1 and 150 springs back.
                int threshold = getHeight() / 6;
                int moved = getScrollY() - page * getHeight();
                if (page == 0 && moved > threshold) {
                    goPage(1);
                    if (nextPageNotifier != null) {
                        nextPageNotifier.onDragNext();
                    }
                } else if (page == 1 && -moved > threshold) {
                    goPage(0);
                } else {
                    // Too short a drag springs back to the current page.
                    goPage(page);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void goPage(int page) {
        this.page = page;
        int target = page * getHeight();
        // Animates over 300 ms from the current scroll to the page's top; the scroll itself
        // happens in computeScroll.
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame applies its position and requests the next
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }
}
