/*
 * Binds the activity's tab layout, pager, title and back button by id, and nulls them in unbind.
 * The one-argument constructor searches from the window's decor view, so the content view must
 * already be set.
 */
package com.belvabex.life.home.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.life.R;

public class PartyInfoListActivity_ViewBinding implements Unbinder {
    private PartyInfoListActivity target;

    @UiThread
    public PartyInfoListActivity_ViewBinding(PartyInfoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartyInfoListActivity_ViewBinding(PartyInfoListActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or the view has another type, and the message
        // names the field.
        target.mUMTabLayout = Utils.findRequiredViewAsType(source, R.id.party_tab, "field 'mUMTabLayout'", UMTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_life_blueberry, "field 'viewpager'", ViewPager.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyInfoListActivity target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity release the views it was bound to.
        target.mUMTabLayout = null;
        target.viewpager = null;
        target.mTitle = null;
        target.mBack = null;
    }
}
