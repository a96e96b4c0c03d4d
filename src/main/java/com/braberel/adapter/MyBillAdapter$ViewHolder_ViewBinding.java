/*
 * Binds the view fields of a MyBillAdapter row holder to the child views of an inflated row and
 * clears them again on unbind. The constructor looks up each view by its id in the given row view
 * and stores it straight into the holder. Each required lookup is passed a field description,
 * which ButterKnife uses in its error if that view is missing. unbind may run only once, because a
 * second call finds the target already cleared and throws.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class MyBillAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyBillAdapter.ViewHolder target;

    /**
     * Each lookup searches only within source, so every id must be present in the row layout that
     * the adapter inflates.
     */
    public MyBillAdapter$ViewHolder_ViewBinding(MyBillAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'ivTypeIcon'", ImageView.class);
        target.tvExchangeCounts = Utils.findRequiredViewAsType(source, R.id.tv_exchange_counts, "field 'tvExchangeCounts'", TextView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    public void unbind() {
        MyBillAdapter.ViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind fails fast
        // instead of clearing an already released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTypeIcon = null;
        target.tvExchangeCounts = null;
        target.tvTypeName = null;
        target.tvPayType = null;
        target.tvDate = null;
        target.tvMonth = null;
        target.view_line = null;
    }
}
