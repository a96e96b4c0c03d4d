/*
 * Binds the two list views of VoteListActivity by id into its fields, using the window decor view
 * as search root when no view is given; unbind clears both fields and throws if called a second
 * time.
 */
package com.belvabex.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class VoteListActivity_ViewBinding implements Unbinder {
    private VoteListActivity target;

    public VoteListActivity_ViewBinding(VoteListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VoteListActivity_ViewBinding(VoteListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.rrvVoteList = Utils.findRequiredViewAsType(source, R.id.rrv_vote_list, "field 'rrvVoteList'", RefreshRecyclerView.class);
        target.urvVoteList = Utils.findRequiredViewAsType(source, R.id.urv_vote_list, "field 'urvVoteList'", UamaRefreshView.class);
    }

    @Override
    public void unbind() {
        VoteListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rrvVoteList = null;
        target.urvVoteList = null;
    }
}
