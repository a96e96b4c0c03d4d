/*
 * Butter Knife binding for the feedback-history screen. The one-argument constructor uses the
 * window's decor view as the root, and the two-argument one finds the title bar, list, refresh
 * view and load view by id and stores them on the activity. unbind sets all four fields to null
 * and throws if called twice.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.setting.R;

public class GiveOfferActivity_ViewBinding implements Unbinder {
    private GiveOfferActivity target;

    @UiThread
    public GiveOfferActivity_ViewBinding(GiveOfferActivity target) {
        // Because the lookups use the decor view, the layout must already be set, or the required
        // lookups will not find their views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiveOfferActivity_ViewBinding(GiveOfferActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveOfferActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mRefreshView = null;
        target.mLoadView = null;
    }
}
