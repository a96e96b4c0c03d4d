/*
 * Supplies the layout and the view ids for the loading, failed and ended states to the base
 * load-more view.
 */
package com.selratro.recycleradapter.loadmore;

import com.selratro.locksdk.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.lock_quick_view_load_more;
    }

    @Override protected int getLoadingViewId() {
        return R.id.lock_load_more_loading_view;
    }

    @Override protected int getLoadFailViewId() {
        return R.id.lock_load_more_load_fail_view;
    }

    @Override protected int getLoadEndViewId() {
        return R.id.lock_load_more_load_end_view;
    }
}
