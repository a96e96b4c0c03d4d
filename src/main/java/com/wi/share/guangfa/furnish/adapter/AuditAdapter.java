/*
 * Binds staff check records to rows of an audit progress list. The first row is styled as the
 * current step: orange time, tv1 hidden, an orange oval behind tv2, and a status text, colour and
 * icon picked from the record's check status. Every other row gets gray time and content colours,
 * a gray oval and a visible tv1. The last row also hides tv3. Holders are made non-recyclable, so
 * the one-way changes made for the first and last rows never carry over to other positions.
 */
package com.wi.share.guangfa.furnish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.StaffCheckInfoDto;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.ray.common.ui.utils.Dimension;
import com.wi.share.guangfa.furnish.R;

import org.jetbrains.annotations.NotNull;

/**
 * 审核进度
 */
public class AuditAdapter extends BaseRecyclerAdapter<StaffCheckInfoDto, AuditAdapter.AuditHolder> {

    public AuditAdapter(Context context) {
        super(context);
    }

    @NonNull
    @NotNull
    @Override
    public AuditAdapter.AuditHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_audit, parent, false);
        return new AuditHolder(view);
    }

    @Override
    public void onBindViewHolder(AuditAdapter.AuditHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        StaffCheckInfoDto dataBean = getItem(position);
        // Without this, a reused holder would keep changes from the row it last showed, because
        // the else branch never resets iv_icon or the tvContent text and tv3 is never made visible
        // again.
        viewHolder.setIsRecyclable(false);

        // May be null; the switch then takes the default branch.
        Integer checkStatus = dataBean.getCheckStatus();

        // Both texts go through the formart_string resource, with the record's update date and
        // check content as the argument.
        viewHolder.tvTime.setText(context.getString(R.string.formart_string, dataBean.getUpdateDate()));

        viewHolder.tv_reason.setText(context.getString(R.string.formart_string, dataBean.getCheckContent()));

        if (position == 0) {
            viewHolder.tvTime.setTextColor(Color.parseColor("#ff9a3c"));
            viewHolder.tvTime.setTextColor(Color.parseColor("#ff9a3c"));
            viewHolder.tv1.setVisibility(View.INVISIBLE);
            viewHolder.tv2.setBackgroundResource(R.drawable.shape_oval_orange);
            // The icon starts hidden, so status 4 and any unmatched status show no icon; the other
            // cases turn it back on.
            viewHolder.iv_icon.setVisibility(View.GONE);
//            0 审核通过
//            1 审核不通过
//            2 审核中
//            3 待查验
//            4 资料核查中
//            5 查验未通过
            switch (checkStatus == null ? -1 : checkStatus) {
                case 0:
                    viewHolder.tvContent.setText("审核通过，请支付装修保证金");
                    viewHolder.tvContent.setTextColor(Color.parseColor("#1DBF6E"));
                    viewHolder.iv_icon.setImageResource(R.mipmap.ic_3);
                    viewHolder.iv_icon.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    viewHolder.tvContent.setText("审核不通过");
                    viewHolder.tvContent.setTextColor(Color.parseColor("#FF4040"));
                    viewHolder.iv_icon.setImageResource(R.mipmap.ic_1);
                    viewHolder.iv_icon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    viewHolder.tvContent.setText("审核中");
                    viewHolder.tvContent.setTextColor(Color.parseColor("#FF6C00"));
                    viewHolder.iv_icon.setImageResource(R.mipmap.ic_2);
                    viewHolder.iv_icon.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    viewHolder.tvContent.setText("待查验");
                    viewHolder.tvContent.setTextColor(Color.parseColor("#FF6C00"));
                    viewHolder.iv_icon.setImageResource(R.mipmap.ic_2);
                    viewHolder.iv_icon.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    viewHolder.tvContent.setText("资料核查中");
                    viewHolder.tvContent.setTextColor(Color.parseColor("#1B1D33"));
                    viewHolder.iv_icon.setVisibility(View.GONE);
                    break;
                case 5:
                    viewHolder.tvContent.setText("查验未通过");
                    viewHolder.tvContent.setTextColor(Color.parseColor("#FF4040"));
                    viewHolder.iv_icon.setImageResource(R.mipmap.ic_1);
                    viewHolder.iv_icon.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // tvContent's text is not set here, so rows after the first show the layout's own
            // content text next to the record's time and reason.
            viewHolder.tvTime.setTextColor(Color.parseColor("#8d8e99"));
            viewHolder.tvContent.setCompoundDrawablePadding((int) Dimension.dp2px(0f));
            viewHolder.tv1.setVisibility(View.VISIBLE);
            viewHolder.tv2.setBackgroundResource(R.drawable.shape_oval_gray);
            viewHolder.tvContent.setTextColor(Color.parseColor("#5e5e66"));
        }

        // With a single record, row 0 is also the last row, so it gets both the first-row styling
        // and the hidden tv3.
        if (position == (getItemCount() - 1)) {
            viewHolder.tv3.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the seven child views once for each inflated row.
     */
    public class AuditHolder extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private ImageView iv_icon;
        private TextView tvContent;
        private TextView tv_reason;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;

        public AuditHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
        }
    }
}
