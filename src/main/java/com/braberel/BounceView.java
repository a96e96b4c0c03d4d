package com.braberel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that can be pulled past its ends: the content follows the finger at half speed and
 * springs back on release. A pull beyond a threshold at the top asks for the previous page
 * (onPageIndexMinus), at the bottom for the next one (onPageIndexAdd).
 */
public class BounceView extends ScrollView {

    private static final float PULL_FACTOR = 0.5f;

    private OnBounceTopOrBottomListener listener;
    private float lastY;
    private float pulled;
    private final int threshold;

    public BounceView(Context context) {
        this(context, null);
    }

    public BounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void addOnScrollListener(OnBounceTopOrBottomListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            pulled = 0;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                if (content != null && (pulled != 0 || (dy > 0 && atTop) || (dy < 0 && atBottom))) {
                    pulled += dy * PULL_FACTOR;
                    // the pull does not cross over to the other end
                    if ((pulled > 0 && !atTop) || (pulled < 0 && !atBottom)) {
                        pulled = 0;
                    }
                    content.setTranslationY(pulled);
                    if (pulled != 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && ev.getAction() == MotionEvent.ACTION_UP) {
                    listener.actionUp();
                }
                if (content != null && pulled != 0) {
                    content.animate().translationY(0).setDuration(200).start();
                    if (listener != null && ev.getAction() == MotionEvent.ACTION_UP) {
                        if (pulled > threshold) {
                            listener.onPageIndexMinus();
                        } else if (pulled < -threshold) {
                            listener.onPageIndexAdd();
                        }
                    }
                    pulled = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnBounceTopOrBottomListener {
        /** Pulled up past the bottom: the next page. */
        void onPageIndexAdd();

        /** Pulled down past the top: the previous page. */
        void onPageIndexMinus();

        /** The finger left the view (the end of any touch). */
        void actionUp();
    }
}
