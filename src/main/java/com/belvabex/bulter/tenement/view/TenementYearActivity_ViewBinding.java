/*
 * Looks up TenementYearActivity's views by id and stores them in its fields, then routes taps on
 * the check icon and the go-pay text to the activity's onClick. The constructor must run after the
 * layout is set. unbind must come exactly once, before the activity is dropped, to null the fields
 * and detach the two listeners.
 */
package com.belvabex.bulter.tenement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;

public class TenementYearActivity_ViewBinding implements Unbinder {
    private TenementYearActivity target;

    /**
     * Kept so unbind can remove the listener, because the anonymous listener holds the activity.
     */
    private View view_img_check;

    private View view_tx_goPay;

    @UiThread
    public TenementYearActivity_ViewBinding(TenementYearActivity target) {
        // Searches from the window's decor view, so every id below must already be in the content
        // set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TenementYearActivity_ViewBinding(final TenementYearActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.txAddress = Utils.findRequiredViewAsType(source, R.id.txAddress, "field 'txAddress'", TextView.class);
        target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
        target.txChooseChild = Utils.findRequiredViewAsType(source, R.id.tx_chooseChild, "field 'txChooseChild'", TextView.class);
        // The check icon is both a field and a click source, so it is found once, cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onClick'");
        target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
        view_img_check = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onClick, so the activity must tell the icon from
                // the pay button by the view it receives.
                target.onClick(p0);
            }
        });
        target.txNeedPay = Utils.findRequiredViewAsType(source, R.id.tx_needPay, "field 'txNeedPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tx_goPay, "field 'txGoPay' and method 'onClick'");
        target.txGoPay = Utils.castView(view, R.id.tx_goPay, "field 'txGoPay'", TextView.class);
        view_tx_goPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TenementYearActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_layout = null;
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.txAddress = null;
        target.no_data_layout = null;
        target.txChooseChild = null;
        target.imgCheck = null;
        target.txNeedPay = null;
        target.txGoPay = null;

        view_img_check.setOnClickListener(null);
        view_img_check = null;
        view_tx_goPay.setOnClickListener(null);
        view_tx_goPay = null;
    }
}
