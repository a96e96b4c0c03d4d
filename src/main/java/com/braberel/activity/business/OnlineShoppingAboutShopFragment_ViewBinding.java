/*
 * Connects OnlineShoppingAboutShopFragment to its inflated layout. The constructor looks up the
 * eight text views into the fragment's fields and hooks the three tappable views to its onClick,
 * and unbind undoes both. ButterKnife.bind in the fragment creates this object and returns it as
 * the unbinder.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

/**
 * Binds the about-shop tab's views and its three tappable rows (phone, licence, environment).
 */
public class OnlineShoppingAboutShopFragment_ViewBinding implements Unbinder {
    private OnlineShoppingAboutShopFragment target;
    private View[] clickViews;

    public OnlineShoppingAboutShopFragment_ViewBinding(final OnlineShoppingAboutShopFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is missing from the layout or its view has
        // another type, so a layout change must keep these ids.
        target.shopNameView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameView'", TextView.class);
        target.serviceTimeView = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'serviceTimeView'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressView'", TextView.class);
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneView'", TextView.class);
        target.serviceView = Utils.findRequiredViewAsType(source, R.id.tv_shop_service, "field 'serviceView'", TextView.class);
        target.remarksView = Utils.findRequiredViewAsType(source, R.id.tv_shop_remarks, "field 'remarksView'", TextView.class);
        target.licenseView = Utils.findRequiredViewAsType(source, R.id.tv_shop_license, "field 'licenseView'", TextView.class);
        target.environmentView = Utils.findRequiredViewAsType(source, R.id.tv_shop_environment, "field 'environmentView'", TextView.class);
        // The same ids as the fragment's @OnClick. Each view forwards to the one onClick, which
        // tells them apart by view id.
        int[] ids = {R.id.rl_phone, R.id.tv_shop_license, R.id.tv_shop_environment};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // DebouncingOnClickListener drops a tap that follows another too quickly, so a double
            // tap does not start two calls or screens.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        OnlineShoppingAboutShopFragment target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields is what the fragment's setupViews guard relies on to skip late
        // responses.
        target.shopNameView = null;
        target.serviceTimeView = null;
        target.addressView = null;
        target.phoneView = null;
        target.serviceView = null;
        target.remarksView = null;
        target.licenseView = null;
        target.environmentView = null;
        for (View v : clickViews) {
            v.setOnClickListener(null);
        }
        clickViews = null;
    }
}
