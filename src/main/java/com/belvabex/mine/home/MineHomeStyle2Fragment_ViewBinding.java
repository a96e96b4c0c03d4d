/*
 * Connects fourteen clickable views in the fragment's layout to its click handlers, and later
 * disconnects them. The constructor looks up each view by id in the given root view and keeps it
 * in a field. It then installs a debouncing listener that forwards the click to a method on the
 * fragment. Three of these views (the user name, the line below it and the head icon) all lead to
 * clickAccountLayout. unbind reverses all of this, so it must run after the constructor and at
 * most once.
 */
package com.belvabex.mine.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public final class MineHomeStyle2Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value is how unbind detects a second
     * call.
     */
    private MineHomeStyle2Fragment target;

    /**
     * Each view field holds one looked-up view only so that unbind can remove its listener later.
     * No other code in this class reads these fields.
     */
    private View viewCheckRedPointLayout;
    private View viewOrgLayout;
    private View viewScoreLayout;
    private View viewRedPacketLayout;
    private View viewWalletLayout;
    private View viewUserName;
    private View viewUserNameBelow;
    private View viewHeadIcon;
    private View viewOrderLayout;
    private View viewBillLayout;
    private View viewExpressLayout;
    private View viewInteractLayout;
    private View viewInvoice;
    private View viewAddressLayout;

    /**
     * Must run on the UI thread, as the annotation marks. Every lookup is required: if an id is
     * missing from source, findRequiredView throws, and the quoted method name in its third
     * argument tells which binding failed.
     */
    @UiThread
    public MineHomeStyle2Fragment_ViewBinding(final MineHomeStyle2Fragment target, View source) {
        this.target = target;

        // One reused local holds each looked-up view while its field is set and its listener is
        // installed.
        View view;
        view = Utils.findRequiredView(source, R.id.mCheckRedPointLayout, "method 'clickCheckOrganizationLayout'");
        viewCheckRedPointLayout = view;
        // The anonymous listener captures the constructor's target parameter, not the field.
        // Nulling the field therefore does not release the fragment, and only removing the
        // listener in unbind does. DebouncingOnClickListener calls doClick in place of onClick and
        // drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCheckOrganizationLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.mOrgLayout, "method 'clickOrganizationLayout'");
        viewOrgLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOrganizationLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.mScoreLayout, "method 'clickScoreLayout'");
        viewScoreLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickScoreLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.mRedPacketLayout, "method 'clickRedPacketLayout'");
        viewRedPacketLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRedPacketLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.mWalletLayout, "method 'clickWalletLayout'");
        viewWalletLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWalletLayout();
            }
        });
        // This binding and the next two, for the line below the name and for the head icon, all
        // forward to the same clickAccountLayout handler.
        view = Utils.findRequiredView(source, R.id.mUserName, "method 'clickAccountLayout'");
        viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAccountLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.mUserNameBelow, "method 'clickAccountLayout'");
        viewUserNameBelow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAccountLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.mHeadIcon, "method 'clickAccountLayout'");
        viewHeadIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAccountLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_layout, "method 'clickOrderLayout'");
        viewOrderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOrderLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_bill_layout, "method 'clickBillLayout'");
        viewBillLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBillLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_express_layout, "method 'clickExpressLayout'");
        viewExpressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExpressLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_interact_layout, "method 'clickInteractionLayout'");
        viewInteractLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInteractionLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_invoice, "method 'clickInvoiceLayout'");
        viewInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInvoiceLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_address_layout, "method 'clickAddressLayout'");
        viewAddressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddressLayout();
            }
        });
    }

    /**
     * Clears every binding made by the constructor. A second call throws instead of running again.
     */
    @Override
    public void unbind() {
        // On a second call, target is already null, so this throws IllegalStateException. That
        // stops setOnClickListener being called on view fields that the first call already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field drops only this object's own reference. The listeners still hold the
        // fragment until they are removed below.
        target = null;

        // Passing null removes the listener, and with it the captured fragment. The field is then
        // nulled so this object no longer keeps the view alive.
        viewCheckRedPointLayout.setOnClickListener(null);
        viewCheckRedPointLayout = null;
        viewOrgLayout.setOnClickListener(null);
        viewOrgLayout = null;
        viewScoreLayout.setOnClickListener(null);
        viewScoreLayout = null;
        viewRedPacketLayout.setOnClickListener(null);
        viewRedPacketLayout = null;
        viewWalletLayout.setOnClickListener(null);
        viewWalletLayout = null;
        viewUserName.setOnClickListener(null);
        viewUserName = null;
        viewUserNameBelow.setOnClickListener(null);
        viewUserNameBelow = null;
        viewHeadIcon.setOnClickListener(null);
        viewHeadIcon = null;
        viewOrderLayout.setOnClickListener(null);
        viewOrderLayout = null;
        viewBillLayout.setOnClickListener(null);
        viewBillLayout = null;
        viewExpressLayout.setOnClickListener(null);
        viewExpressLayout = null;
        viewInteractLayout.setOnClickListener(null);
        viewInteractLayout = null;
        viewInvoice.setOnClickListener(null);
        viewInvoice = null;
        viewAddressLayout.setOnClickListener(null);
        viewAddressLayout = null;
    }
}
