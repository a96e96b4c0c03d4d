/*
 * Fills two view fields of a WarehouseInfomationFragment from its inflated layout and clears them
 * again. The constructor looks up each view by id, checks its type and assigns it straight into
 * the fragment's field. unbind nulls those fields and the stored target, so it can succeed only
 * once.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class WarehouseInfomationFragment_ViewBinding implements Unbinder {
    private WarehouseInfomationFragment target;

    @UiThread
    public WarehouseInfomationFragment_ViewBinding(WarehouseInfomationFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails at bind time if the id is absent or the view is of
        // another type, so a layout change shows up here rather than as a later null.
        target.rcvFamilyMembers = Utils.findRequiredViewAsType(source, R.id.rcv_family_members, "field 'rcvFamilyMembers'", RefreshRecyclerView.class);
        target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarehouseInfomationFragment target = this.target;
        // A second unbind finds the target already cleared by the first and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvFamilyMembers = null;
        target.uamaRefreshView = null;
    }
}
