package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belvabex.weight.uama_webview.BridgeWebView;

/**
 * The web view of the lower page of a vertical two-page slide (the product detail): it keeps the
 * touches while it can scroll in the direction of the drag, and lets the parent take them when a
 * downward drag starts at its top, so the slide goes back to the upper page.
 */
public class VerticalWebView extends BridgeWebView {

    private float downY;

    public VerticalWebView(Context context) {
        super(context);
    }

    public VerticalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // a downward drag at the top belongs to the parent
                if (dy > 0 && !canScrollVertically(-1)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
