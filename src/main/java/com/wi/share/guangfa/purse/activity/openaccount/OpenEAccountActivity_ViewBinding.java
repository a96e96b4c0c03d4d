/*
 * Connects OpenEAccountActivity's option layout to the activity. The constructor looks up the
 * three option rows and four buttons, fills the activity's annotated fields, and routes taps on
 * the buttons to onOpen2Click or onOpen3Click. Each tapped view is kept privately so unbind can
 * remove its listener after the activity's fields are cleared. Construct once with the layout in
 * place, then unbind once; a second unbind throws.
 */
package com.wi.share.guangfa.purse.activity.openaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wi.share.guangfa.purse.R;

public class OpenEAccountActivity_ViewBinding implements Unbinder {
    private OpenEAccountActivity target;

    /**
     * Keeps each button that has a click listener, including tvOpen2 and tvOpen3, which have no
     * matching annotated field in the activity.
     */
    private View tvOpen21View;
    private View tvOpen31View;
    private View tvOpen2View;
    private View tvOpen3View;

    @UiThread
    public OpenEAccountActivity_ViewBinding(OpenEAccountActivity target) {
        // Uses the decor view as the lookup root, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenEAccountActivity_ViewBinding(final OpenEAccountActivity target, View source) {
        this.target = target;

        View view;
        // The rows get no listeners, so each is looked up and type-checked as a LinearLayout in
        // one step.
        target.llOpenAll = Utils.findRequiredViewAsType(source, R.id.llOpenAll, "field 'llOpenAll'", LinearLayout.class);
        target.llOpen31 = Utils.findRequiredViewAsType(source, R.id.llOpen31, "field 'llOpen31'", LinearLayout.class);
        target.llOpen21 = Utils.findRequiredViewAsType(source, R.id.llOpen21, "field 'llOpen21'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvOpen21, "field 'tvOpen21' and method 'onOpen2Click'");
        target.tvOpen21 = Utils.castView(view, R.id.tvOpen21, "field 'tvOpen21'", TextView.class);
        tvOpen21View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpen2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOpen31, "field 'tvOpen31' and method 'onOpen3Click'");
        target.tvOpen31 = Utils.castView(view, R.id.tvOpen31, "field 'tvOpen31'", TextView.class);
        tvOpen31View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpen3Click();
            }
        });
        // tvOpen2 and tvOpen3 are bound only for taps; the activity finds these views itself with
        // findViewById.
        view = Utils.findRequiredView(source, R.id.tvOpen2, "method 'onOpen2Click'");
        tvOpen2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpen2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOpen3, "method 'onOpen3Click'");
        tvOpen3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpen3Click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenEAccountActivity target = this.target;
        // A repeated unbind finds target already null and throws, instead of clearing the
        // listeners a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llOpenAll = null;
        target.llOpen31 = null;
        target.llOpen21 = null;
        target.tvOpen21 = null;
        target.tvOpen31 = null;

        // Removes the listeners through the private view copies, since the activity holds no
        // fields for tvOpen2 and tvOpen3.
        tvOpen21View.setOnClickListener(null);
        tvOpen21View = null;
        tvOpen31View.setOnClickListener(null);
        tvOpen31View = null;
        tvOpen2View.setOnClickListener(null);
        tvOpen2View = null;
        tvOpen3View.setOnClickListener(null);
        tvOpen3View = null;
    }
}
