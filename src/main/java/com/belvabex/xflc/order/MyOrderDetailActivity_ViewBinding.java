/*
 * Binds three views of MyOrderDetailActivity by id into its fields: the two hint texts and the
 * reply grid. It throws if any of them is missing and nulls them on unbind. No click listeners are
 * attached, so unbind only has fields to clear.
 */
package com.belvabex.xflc.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyGridView;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
    private MyOrderDetailActivity target;
    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
        this.target = target;

        target.tvChooseTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_type_hint, "field 'tvChooseTypeHint'", TextView.class);
        target.tvChooseJoinedTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_joined_tip, "field 'tvChooseJoinedTip'", TextView.class);
        target.gvOrderReply = Utils.findRequiredViewAsType(source, R.id.gv_order_reply, "field 'gvOrderReply'", MyGridView.class);
    }

    @Override
    public void unbind() {
        MyOrderDetailActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail at once instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChooseTypeHint = null;
        target.tvChooseJoinedTip = null;
        target.gvOrderReply = null;
    }
}
