/*
 * Butter Knife binding for ScreenshotActivity. It assigns the activity's imgScreenshot field to
 * the SimpleDraweeView from the layout. It sends clicks on the share and feedback views to the
 * same onViewClicked method, which receives the clicked view. unbind undoes both: it clears the
 * field and removes the listeners.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.setting.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScreenshotActivity_ViewBinding implements Unbinder {
    private ScreenshotActivity target;
    private View viewTv_share;
    private View viewTv_feedback;

    @UiThread
    public ScreenshotActivity_ViewBinding(ScreenshotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScreenshotActivity_ViewBinding(final ScreenshotActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also casts the view, and throws if it is missing or of another
        // type.
        target.imgScreenshot = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'imgScreenshot'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        viewTv_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The feedback view shares the share view's handler; only the view passed in differs.
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        viewTv_feedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the binding forget the activity first and still clear the activity's
        // field.
        ScreenshotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, imgScreenshot is null, so the activity must not use it again.
        target.imgScreenshot = null;

        // Removing the listeners drops their hold on the activity.
        viewTv_share.setOnClickListener(null);
        viewTv_share = null;
        viewTv_feedback.setOnClickListener(null);
        viewTv_feedback = null;
    }
}
