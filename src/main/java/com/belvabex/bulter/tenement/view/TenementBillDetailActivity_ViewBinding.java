/*
 * Binds the two annotated views of TenementBillDetailActivity from a root view and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup fails with the field's name if the id is missing or the view has the wrong type.
 */
package com.belvabex.bulter.tenement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.TitleBar;

public class TenementBillDetailActivity_ViewBinding implements Unbinder {
    private TenementBillDetailActivity target;

    @UiThread
    public TenementBillDetailActivity_ViewBinding(TenementBillDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TenementBillDetailActivity_ViewBinding(TenementBillDetailActivity target, View source) {
        this.target = target;

        target.listBillDetail = Utils.findRequiredViewAsType(source, R.id.list_bill_detail, "field 'listBillDetail'", ListView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TenementBillDetailActivity target = this.target;
        // Unbinding works once; target is nulled next, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to the views.
        target.listBillDetail = null;
        target.mTitleBar = null;
    }
}
