/*
 * Connects a resume fragment to its layout: the constructor looks up the search box, the
 * refreshable list, the swipe-refresh container and the load-state view in the given root view and
 * stores them in the fragment's fields. It also makes taps on the search box call the fragment's
 * onViewClicked. unbind undoes both steps and may be called only once.
 */
package com.braberel.activity.server.headhunter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;

public class ResumeFragment_ViewBinding  implements Unbinder {
    private ResumeFragment target;

    private View flSearchView;

    public ResumeFragment_ViewBinding(final ResumeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field when the id is absent from the
        // layout, so a renamed id shows up as soon as the view is bound.
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
        target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", TextView.class);
        flSearchView = view;
        // The debouncing listener drops taps that come too close together, so a double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.rcvResume = Utils.findRequiredViewAsType(source, R.id.rcv_resume, "field 'rcvResume'", RefreshRecyclerView.class);
        target.swfResume = Utils.findRequiredViewAsType(source, R.id.swf_resume, "field 'swfResume'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    }

    @Override
    public void unbind() {
        ResumeFragment target = this.target;
        // A second unbind finds target already null and throws, which catches a double teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSearch = null;
        target.rcvResume = null;
        target.swfResume = null;
        target.emptyView = null;

        // The listener is cleared on the stored view because the fragment has no field that keeps
        // this listener.
        flSearchView.setOnClickListener(null);
        flSearchView = null;
    }
}
