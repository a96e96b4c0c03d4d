package com.ray.common.ui.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * The load-more footer row an adapter and its LoadMoreAdapterHelper share: whether it is shown,
 * the layout it is inflated from, and the view once inflated.
 */
public class FooterHelper {
    /** Whether the footer row is shown (the adapter counts one more item). */
    public boolean enable;
    @LayoutRes
    public int footerRes;
    public View footView;
}
