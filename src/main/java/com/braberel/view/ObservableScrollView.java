/*
 * A NestedScrollView that reports when scrolling comes to rest after the finger lifts, and when
 * over-scroll pins the content at the top or bottom. On ACTION_UP it posts a message to MyHandler,
 * which re-reads the scroll offset every 5 ms until two readings match and then calls IStopScroll.
 * Over-scroll at the edges drives OnBounceTopOrBottomListener. A bottom hit starts a page load and
 * blocks further notifications until loadMoreComplete is called.
 */
package com.braberel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class ObservableScrollView extends NestedScrollView {

    private GestureDetector mGestureDetector;
	View.OnTouchListener mGestureListener;

    private boolean isLoadingData = false;
    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;
    private boolean isPullTop = false;
    private boolean isPullBottom = false;
    private boolean isLastIndex = false;

    private int lastY = 0;
    private int touchEventId = -9983761;


    /**
     * Holds the view through a WeakReference so pending delayed messages do not keep it reachable;
     * if the view is gone, the message is dropped.
     */
    private MyHandler myHandler = new MyHandler(this);
    private static class MyHandler extends Handler {
        private WeakReference<ObservableScrollView> mWeakRef = null;
        private int refreshPeriod = 100;
        public MyHandler(ObservableScrollView host) {
            mWeakRef = new WeakReference<>(host);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View scroller = (View) msg.obj;
            if(mWeakRef.get() != null){
                if(msg.what == mWeakRef.get().touchEventId){
                    // Stop test example: the finger lifts at scrollY 300 while lastY is 0, so the
                    // handler reschedules and records 300. Readings of 340, 360 and 360 follow,
                    // and the matching pair ends the loop. lastY carries over between gestures,
                    // and a stop at offset 0 fires no callback.
                    if(mWeakRef.get().lastY == scroller.getScrollY()){
                        //handleStop
                        if(  mWeakRef.get().getIStopScroll() != null && scroller.getScrollY() > 0){
                            mWeakRef.get().getIStopScroll().onScrollStop(scroller.getScrollY());
                        }
                    } else {
                        sendMessageDelayed(obtainMessage(mWeakRef.get().touchEventId, scroller), 5);
                        mWeakRef.get().lastY = scroller.getScrollY();
                    }
                }
            }
        }
    }

    public interface IStopScroll{
        void onScrollStop(float scrollY);
    }

    private IStopScroll mStopScroll;

    public void setIStopScroll(IStopScroll iStopScroll) {
        this.mStopScroll = iStopScroll;
    }

    public IStopScroll getIStopScroll() {
        return mStopScroll;
    }

    public ObservableScrollView(Context context) {
        super(context);

    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Each ACTION_UP starts a new polling chain; chains that are still pending are not
                // removed.
                myHandler.sendMessageDelayed(myHandler.obtainMessage(touchEventId, this),5);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void addOnScrollListener(OnBounceTopOrBottomListener onRefreshListener){
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnBounceTopOrBottomListener {
        public void onPageIndexAdd();
        public void onPageIndexMinus();
        public void footViewVisible();
        public void footViewGone();
    }

    OnBounceTopOrBottomListener onRefreshListener;

    public boolean isLastIndex() {
        return isLastIndex;
    }

    public void setLastIndex(boolean lastIndex) {
        isLastIndex = lastIndex;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // An offset of 0 with clampedY means the content is pinned at the top; any other offset
        // with clampedY counts as pinned at the bottom.
        if (scrollY == 0) {
            isScrolledToTop = clampedY;
            isScrolledToBottom = false;
        } else {
            isScrolledToTop = false;
            isScrolledToBottom = clampedY;
        }
        if (!isLoadingData) {
            notifyScrollChangedListeners();
        }
    }


    /**
     * Notify our scroll listener that we're scrolled to the top or bottom
     */
    private void notifyScrollChangedListeners() {

        // The top edge fires onPageIndexMinus on every qualifying over-scroll. The bottom edge
        // either sets isLoadingData before onPageIndexAdd, so later over-scrolls are ignored, or
        // calls footViewGone when isLastIndex marks the final page.
        if (isScrolledToTop) {
            if(onRefreshListener != null){
                onRefreshListener.onPageIndexMinus();
            }
        } else if (isScrolledToBottom) {
            if(onRefreshListener != null){
                if(!isLastIndex){
                    isLoadingData = true;
                    onRefreshListener.onPageIndexAdd();
                }else{
                    onRefreshListener.footViewGone();
                }
            }
        }
    }
    
    /**
     * Must be called once the load started by onPageIndexAdd finishes; until then no edge
     * notification is sent.
     */
    public void loadMoreComplete(){
    	isLoadingData = false;
    }

}
