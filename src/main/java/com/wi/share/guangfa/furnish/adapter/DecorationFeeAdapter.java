/*
 * Shows decoration fee entries as key and value rows, with each entry's title in tv_key and its
 * detail in tv_value. The detail turns red when it equals "退款中" and gray otherwise. Both colours
 * are set on every bind, so a recycled row never keeps the red of an earlier entry.
 */
package com.wi.share.guangfa.furnish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.DecorationFeeBean;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.guangfa.furnish.R;

import org.jetbrains.annotations.NotNull;

public class DecorationFeeAdapter extends BaseRecyclerAdapter<DecorationFeeBean.AmountListBean, DecorationFeeAdapter.DecorationFeeHolder> {

    public DecorationFeeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @NotNull
    @Override
    public DecorationFeeAdapter.DecorationFeeHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_decoration_fee, parent, false);
        return new DecorationFeeHolder(view);
    }

    @Override
    public void onBindViewHolder(DecorationFeeHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        DecorationFeeBean.AmountListBean dataBeans = getItem(position);
        viewHolder.tv_key.setText(dataBeans.getTitle());
        viewHolder.tv_value.setText(dataBeans.getDetail());

        // equals is called on the literal, so a null detail falls to the gray branch instead of
        // throwing.
        if ("退款中".equals(dataBeans.getDetail())) {
            viewHolder.tv_value.setTextColor(Color.parseColor("#FF4040"));
        } else {
            viewHolder.tv_value.setTextColor(Color.parseColor("#5E5F66"));
        }
    }

    /**
     * Holds the two text views found in item_decoration_fee.
     */
    public class DecorationFeeHolder extends RecyclerView.ViewHolder {

        private TextView tv_key;
        private TextView tv_value;

        public DecorationFeeHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_key = (TextView) itemView.findViewById(R.id.tv_key);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }

}
