/*
 * Lists deposit refund rows as title and detail pairs. On the deduction-amount row it can show a
 * reason link that opens the deduction detail screen. The decorationId given at construction is
 * the only state the adapter keeps. It is put in a Bundle under the key "decorationId" and passed
 * through ArouterUtils to that screen's route.
 */
package com.wi.share.guangfa.furnish.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.DecorationFeeBean;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.belvabex.common.utils.ArouterUtils;
import com.wi.share.guangfa.furnish.R;

import org.jetbrains.annotations.NotNull;

public class RefundAdapter extends BaseRecyclerAdapter<DecorationFeeBean.DepositListBean,RefundAdapter.DecorationRefundHolder> {
    private String decorationId;
    public RefundAdapter(Context context, String decorationId) {
        super(context);
        this.decorationId=decorationId;
    }

    @NonNull
    @NotNull
    @Override
    public DecorationRefundHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        View view=inflater.inflate(R.layout.item_decoration_refund,parent,false);
        return new DecorationRefundHolder(view);

    }

    @Override
    public void onBindViewHolder(DecorationRefundHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        // getItem comes from the base adapter and supplies the DepositListBean shown in this row.
        DecorationFeeBean.DepositListBean item = getItem(position);
        holder.tv_key.setText(item.getTitle());
        holder.tv_value.setText(item.getDetail());
        // The reason link shows only when the title equals this exact label and checkDetail is the
        // string "1". Every other branch sets GONE, which also resets holders recycled from a row
        // that showed the link.
        if ("扣款金额".equals(item.getTitle())){
            if ("1".equals(item.getCheckDetail())){
                holder.layout_reason.setVisibility(View.VISIBLE);
            }else {
                holder.layout_reason.setVisibility(View.GONE);
            }
        }else {
            holder.layout_reason.setVisibility(View.GONE);
        }
        // Attached on every row, but a GONE link takes no clicks, so only rows passing the check
        // above can navigate. Each click builds a new Bundle carrying the same decorationId.
        holder.layout_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("decorationId",decorationId);
                ArouterUtils.startActivity("/guangfa_furnish/DeductionDetailActivity",bundle);
            }
        });
    }

    public class DecorationRefundHolder extends RecyclerView.ViewHolder{
        private TextView tv_key;
        private TextView tv_value;
        private LinearLayout layout_reason;
        public DecorationRefundHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_key=itemView.findViewById(R.id.tv_key);
            tv_value=itemView.findViewById(R.id.tv_value);
            layout_reason=itemView.findViewById(R.id.layout_reason);
        }
    }
}
