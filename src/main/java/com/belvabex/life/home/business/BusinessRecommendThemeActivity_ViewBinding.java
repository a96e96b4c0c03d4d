/*
 * Binds only the loadView field of BusinessRecommendThemeActivity; the activity looks up its
 * refresh and list views itself. The one-argument constructor searches the window's decor view,
 * and a missing view makes the lookup fail. unbind nulls the field and may be called only once.
 */
package com.belvabex.life.home.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.life.R;

public class BusinessRecommendThemeActivity_ViewBinding implements Unbinder {

    private BusinessRecommendThemeActivity target;

    @UiThread
    public BusinessRecommendThemeActivity_ViewBinding (
            BusinessRecommendThemeActivity target) {
        this(target , target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessRecommendThemeActivity_ViewBinding (
            BusinessRecommendThemeActivity target , View source) {
        this.target = target;

        target.loadView = Utils
                .findRequiredViewAsType(source , R.id.loadView , "field 'loadView'" , LoadView.class);
    }

    @Override
    @CallSuper
    public void unbind () {
        BusinessRecommendThemeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any repeated unbind throw instead of touching the activity
        // again.
        this.target = null;

        target.loadView = null;
    }
}
