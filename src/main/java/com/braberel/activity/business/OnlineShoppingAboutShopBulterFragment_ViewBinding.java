/*
 * Wires the fragment's layout into its annotated fields and routes clicks on the phone row to the
 * fragment's onClick, then undoes both in unbind. Each required lookup throws if its id is absent
 * or the view has the wrong type. unbind clears the fields before detaching the phone row's
 * listener.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class OnlineShoppingAboutShopBulterFragment_ViewBinding implements Unbinder {
    private OnlineShoppingAboutShopBulterFragment target;

    /**
     * Kept so that unbind can detach the click listener, because the fragment has no field for
     * this row.
     */
    private View rlPhoneView;

    /**
     * source is the inflated view that the fragment passes to ButterKnife.bind. Unlike the
     * activity binding, there is no one-argument constructor.
     */
    public OnlineShoppingAboutShopBulterFragment_ViewBinding(final OnlineShoppingAboutShopBulterFragment target, View source) {
        this.target = target;

        target.shopNameView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameView'", TextView.class);
        target.serviceTimeView = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'serviceTimeView'", TextView.class);
        // This address id comes from the app's R class rather than com.braberel.R, matching the
        // fragment's annotation.
        target.addressView = Utils.findRequiredViewAsType(source, com.lannelor.smartcommunityforlanlv.R.id.tv_address, "field 'addressView'", TextView.class);
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneView'", TextView.class);
        target.startPriceView = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'startPriceView'", TextView.class);
        target.freeLimitView = Utils.findRequiredViewAsType(source, R.id.tv_free_limit, "field 'freeLimitView'", TextView.class);
        target.serviceFeeView = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'serviceFeeView'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        target.serviceIntroView = Utils.findRequiredViewAsType(source, R.id.sub_introduce, "field 'serviceIntroView'", BridgeWebView.class);
        target.rl_address = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address'");

        View view;
        view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
        rlPhoneView = view;
        // ButterKnife's debouncing listener ignores a second click arriving in the same dispatch
        // window, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OnlineShoppingAboutShopBulterFragment target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopNameView = null;
        target.serviceTimeView = null;
        target.addressView = null;
        target.phoneView = null;
        target.startPriceView = null;
        target.freeLimitView = null;
        target.serviceFeeView = null;
        target.priceLayout = null;
        target.serviceIntroView = null;
        target.rl_address = null;

        rlPhoneView.setOnClickListener(null);
        rlPhoneView = null;
    }
}
