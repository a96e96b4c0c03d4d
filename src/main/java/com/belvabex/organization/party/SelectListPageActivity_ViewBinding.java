/*
 * Connects SelectListPageActivity's selectList and activityTitle fields to views found by id under
 * a source view, by default the window's decor view, and clears them again in unbind. Each lookup
 * through findRequiredViewAsType requires the view to exist with the given type.
 */
package com.belvabex.organization.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.organization.R;

public class SelectListPageActivity_ViewBinding implements Unbinder {
    private SelectListPageActivity target;

    @UiThread
    public SelectListPageActivity_ViewBinding(SelectListPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectListPageActivity_ViewBinding(SelectListPageActivity target, View source) {
        this.target = target;

        target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
        target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectListPageActivity target = this.target;
        // target is nulled just below, so a second unbind call throws here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectList = null;
        target.activityTitle = null;
    }
}
