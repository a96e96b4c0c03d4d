/*
 * Wires the views of a ChooseStudentActivity layout into the activity's fields with Butter Knife,
 * and attaches a debounced click handler to the bottom button that calls onViewClicked. The
 * constructor looks up each view by id in a source view and fails if one is absent. It keeps the
 * button view so that unbind can remove its listener. unbind may run only once: a second call
 * throws because the stored target is cleared first.
 */
package com.belvabex.xflc.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;

public class ChooseStudentActivity_ViewBinding implements Unbinder {
    private ChooseStudentActivity target;

    /**
     * Kept only so that unbind can detach the click listener after the activity's field has been
     * nulled.
     */
    private View tvSubmitView;

    public ChooseStudentActivity_ViewBinding(ChooseStudentActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseStudentActivity_ViewBinding(final ChooseStudentActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_select_member_detail, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_activity_submit_one, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_bottom_button_layout, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_bottom_button_layout, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    }

    @Override
    public void unbind() {
        ChooseStudentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.tvSubmit = null;
        target.loadView = null;

        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
