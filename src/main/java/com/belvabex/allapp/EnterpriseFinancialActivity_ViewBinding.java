package com.belvabex.allapp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.TitleBar;

/**
 * When bound, fills the activity's view fields; unbind clears them.
 */
public class EnterpriseFinancialActivity_ViewBinding implements Unbinder {
    private EnterpriseFinancialActivity target;

    /**
     * Without an explicit root view, lookups start from the window's decor view.
     */
    public EnterpriseFinancialActivity_ViewBinding(EnterpriseFinancialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the ID is missing from the layout or the view has a different type.
     */
    public EnterpriseFinancialActivity_ViewBinding(EnterpriseFinancialActivity target, View source) {
        this.target = target;

        target.srf = Utils.findRequiredViewAsType(source, R.id.srf_business_department, "field 'srf'", SwipeRefreshLayout.class);
        target.recycleParkBank = Utils.findRequiredViewAsType(source, R.id.recycle_park, "field 'recycleParkBank'", RecyclerView.class);
        target.recycleOtherBank = Utils.findRequiredViewAsType(source, R.id.recycle_other, "field 'recycleOtherBank'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    }

    /**
     * May run once. A second call throws because the target reference is already cleared.
     */
    @Override
    public void unbind() {
        EnterpriseFinancialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srf = null;
        target.recycleParkBank = null;
        target.recycleOtherBank = null;
        target.emptyView = null;
        target.titleBar = null;
    }
}
