/*
 * Assigns the activity's seven view fields and its submit and time-label click handlers from a
 * root view, then clears them all in unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup is required, so a missing id or a view of the wrong type fails
 * while binding rather than later.
 */
package com.belvabex.applet.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;
import com.belvabex.applet.visitor.keyboard.CarNumInputView;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.TitleBar;

public class PassCheckActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call then throws "Bindings already cleared."
     */
    private PassCheckActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View submitView;
    private View timeView;

    @UiThread
    public PassCheckActivity_ViewBinding(PassCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PassCheckActivity_ViewBinding(final PassCheckActivity target, View source) {
        this.target = target;

        View view;
        target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", AddressView.class);
        target.mPopLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'mPopLayout'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mScrollToLayout = Utils.findRequiredViewAsType(source, R.id.scroll_to_layout, "field 'mScrollToLayout'", LinearLayout.class);
        target.mCarNumInputView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'mCarNumInputView'", CarNumInputView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPlateEditText = Utils.findRequiredViewAsType(source, R.id.plate_edit_text, "field 'mPlateEditText'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_homerepair_submit, "method 'submit'");
        submitView = view;
        // DebouncingOnClickListener lets one of several rapid clicks through; submit also applies
        // its own Tool.isFastDoubleClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });


        view = Utils.findRequiredView(source, R.id.tx_time, "method 'txtTimeClick'");
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txtTimeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PassCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind is caught by the check above.
        this.target = null;

        target.mAddressView = null;
        target.mPopLayout = null;
        target.mScrollView = null;
        target.mScrollToLayout = null;
        target.mCarNumInputView = null;
        target.mTitleBar = null;
        target.mPlateEditText = null;

        // Removing the listeners drops their references to the activity held by the views.
        submitView.setOnClickListener(null);
        submitView = null;

        timeView.setOnClickListener(null);
        timeView = null;
    }
}
