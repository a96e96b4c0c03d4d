/*
 * ButterKnife binder for OrderAppriseView. The constructor looks up the photo grid by id in the
 * source view, which defaults to the target itself, and casts it to MyGridView, failing if the
 * view is missing. unbind clears that field once and throws on a second call.
 */
package com.belvabex.xflc.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyGridView;

public class OrderAppriseView_ViewBinding implements Unbinder {
    private OrderAppriseView target;

    public OrderAppriseView_ViewBinding(OrderAppriseView target) {
        this(target, target);
    }

    public OrderAppriseView_ViewBinding(OrderAppriseView target, View source) {
        this.target = target;

        target.gvOrderReply = Utils.findRequiredViewAsType(source, R.id.gv_order_reply, "field 'gvOrderReply'", MyGridView.class);
    }

    @Override
    public void unbind() {
        OrderAppriseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvOrderReply = null;
    }
}
