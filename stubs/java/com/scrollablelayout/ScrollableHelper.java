// Stand-in for ScrollableLayout (not served by any registry): knows which inner view scrolls the
// content now, and whether that view is at its top.
package com.scrollablelayout;

import android.view.View;

public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    View getScrollableView() {
        return currentContainer != null ? currentContainer.getScrollableView() : null;
    }

    /** True when the inner view can't scroll further up (or there is none). */
    boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
