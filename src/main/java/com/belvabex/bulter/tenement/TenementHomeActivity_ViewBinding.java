/*
 * Links TenementHomeActivity's tx_in view to its onClick method and undoes that link on unbind.
 * The one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up tx_in, keeps it, and attaches a debouncing listener that forwards to target.onClick().
 */
package com.belvabex.bulter.tenement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TenementHomeActivity_ViewBinding implements Unbinder {
    private TenementHomeActivity target;

    private View txInView;

    @UiThread
    public TenementHomeActivity_ViewBinding(TenementHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TenementHomeActivity_ViewBinding(final TenementHomeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tx_in, "method 'onClick'");
        txInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once. The first call sets target to null, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        txInView.setOnClickListener(null);
        txInView = null;
    }
}
