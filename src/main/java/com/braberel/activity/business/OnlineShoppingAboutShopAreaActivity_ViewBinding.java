/*
 * Copies the title bar, image view and list view from an activity's layout into that activity's
 * fields, and clears them again when unbind is called. The one-argument constructor delegates to
 * the two-argument one, using the window's decor view as the search root.
 */
package com.braberel.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.main.scan.SquareUamaImageView;

public class OnlineShoppingAboutShopAreaActivity_ViewBinding implements Unbinder {
    private OnlineShoppingAboutShopAreaActivity target;

    public OnlineShoppingAboutShopAreaActivity_ViewBinding(OnlineShoppingAboutShopAreaActivity target) {
        // The decor view is the root of the whole window, so each required id is searched from the
        // top of the activity's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public OnlineShoppingAboutShopAreaActivity_ViewBinding(OnlineShoppingAboutShopAreaActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, com.braberel.R.id.video_view, "field 'mVideoView'", SquareUamaImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OnlineShoppingAboutShopAreaActivity target = this.target;
        // Nulling target first makes a second unbind call throw here rather than clear the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mVideoView = null;
        target.mRecyclerView = null;
    }
}
