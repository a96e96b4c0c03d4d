/*
 * Connects the activity's four view fields to the views with matching ids, searching the window's
 * decor view unless another root is given. unbind clears the same fields, and a second unbind
 * throws.
 */
package com.braberel.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.SeckillTabStrip;
import com.belvabex.common.view.UamaRefreshView;

public class SeckillAndGroupbuyActivity_ViewBinding implements Unbinder {
    private SeckillAndGroupbuyActivity target;

    public SeckillAndGroupbuyActivity_ViewBinding(SeckillAndGroupbuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SeckillAndGroupbuyActivity_ViewBinding(SeckillAndGroupbuyActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error that names the field if its id is missing or the view
        // has the wrong type.
        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", SeckillTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    }

    @Override
    public void unbind() {
        SeckillAndGroupbuyActivity target = this.target;
        // target is cleared before the fields are nulled, so the bindings can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabStrip = null;
        target.viewPager = null;
        target.emptyView = null;
        target.uamaRefreshView = null;
    }
}
