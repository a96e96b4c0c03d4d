/*
 * Looks up the title bar and the comment field in an activity's view tree and stores them in the
 * activity's fields, then clears those fields again in unbind(). The one-argument constructor
 * searches the window's decor view.
 */
package com.belvabex.neighbours.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class NeighbourCommentActivity_ViewBinding implements Unbinder {
    private NeighbourCommentActivity target;

    @UiThread
    public NeighbourCommentActivity_ViewBinding(NeighbourCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NeighbourCommentActivity_ViewBinding(NeighbourCommentActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted field
        // name is used in the error message.
        target.tbNeighbourComment = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_comment, "field 'tbNeighbourComment'", TitleBar.class);
        target.etNeighbourComment = Utils.findRequiredViewAsType(source, R.id.et_neighbour_comment, "field 'etNeighbourComment'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NeighbourCommentActivity target = this.target;
        // unbind() may run only once. target is set to null on the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbNeighbourComment = null;
        target.etNeighbourComment = null;
    }
}
