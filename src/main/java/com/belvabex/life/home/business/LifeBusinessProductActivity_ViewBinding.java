/*
 * Binds the title bar, view pager and refresh view of LifeBusinessProductActivity. Each view is
 * found by id and type, and the lookup fails naming the field if the view is missing. No listeners
 * are attached, so unbind only has to null the three fields, and a second unbind throws.
 */
package com.belvabex.life.home.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;

public class LifeBusinessProductActivity_ViewBinding implements Unbinder{
    private LifeBusinessProductActivity target;

    @UiThread
    public LifeBusinessProductActivity_ViewBinding(LifeBusinessProductActivity target) {
        // Searches from the decor view, so the ids can sit anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LifeBusinessProductActivity_ViewBinding(LifeBusinessProductActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.business_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mUamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mUamaRefreshView'", UamaRefreshView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        LifeBusinessProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind reaches the exception above.
        this.target = null;

        target.mTitleBar = null;
        target.mViewPager = null;
        target.mUamaRefreshView = null;
    }
}
