/*
 * Assigns the activity's four view fields from views looked up by id under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.belvabex.bulter.tenement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

public class TenementRecordActivity_ViewBinding implements Unbinder {
    private TenementRecordActivity target;

    @UiThread
    public TenementRecordActivity_ViewBinding(TenementRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TenementRecordActivity_ViewBinding(TenementRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type, so binding fails at once.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", UamaRefreshView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TenementRecordActivity target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call is detected even if it happens
        // partway through.
        this.target = null;

        target.titleBar = null;
        target.lst = null;
        target.swipeRefresh = null;
        target.loadView = null;
    }
}
