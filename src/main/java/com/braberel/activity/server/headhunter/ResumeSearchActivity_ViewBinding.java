/*
 * Connects a resume search activity to its layout: the constructor finds the search hint image,
 * the search field, the refreshable list and the load-state view under a root view and stores them
 * in the activity's fields. Taps on the cancel text call the activity's onViewClicked. unbind
 * clears those fields and the click listener, and may be called only once.
 */
package com.braberel.activity.server.headhunter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;

public class ResumeSearchActivity_ViewBinding implements Unbinder {
    private ResumeSearchActivity target;

    private View cancelSearchView;

    /**
     * Uses the activity window's decor view as the root, so every lookup searches the activity's
     * whole view tree.
     */
    public ResumeSearchActivity_ViewBinding(ResumeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResumeSearchActivity_ViewBinding(final ResumeSearchActivity target, View source) {
        this.target = target;

        View view;
        target.ivSearchHint = Utils.findRequiredViewAsType(source,
                R.id.iv_search_hint, "field 'ivSearchHint'", ImageView.class);
        target.etJobSearch = Utils.findRequiredViewAsType(source,
                R.id.et_job_search, "field 'etJobSearch'", EditText.class);
        target.rcvJobSearch = Utils.findRequiredViewAsType(source,
                R.id.rcv_job_search, "field 'rcvJobSearch'", RefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view, "field 'emptyView'", LoadView.class);
        // The cancel view is not stored in the activity; only this class keeps it, so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'onViewClicked'");
        cancelSearchView = view;
        // Debouncing drops taps that come too close together, so leaving the page is not triggered
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ResumeSearchActivity target = this.target;
        // A second unbind throws because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearchHint = null;
        target.etJobSearch = null;
        target.rcvJobSearch = null;
        target.emptyView = null;

        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;
    }
}
