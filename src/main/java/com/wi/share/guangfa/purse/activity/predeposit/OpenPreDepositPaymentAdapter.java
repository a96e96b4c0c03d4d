/*
 * Turns the flat OpenPreDepositDto list into two row kinds. Items whose getItemType is 0 become
 * title rows showing an address, a lock tag and an icon, and every other type becomes a charge row
 * with a tick. Unlocked charge rows report clicks through OnItemClickListener. The adapter never
 * changes a tick itself; it only draws isChecked from the DTO. The activity's grid span lookup
 * depends on getItemViewType keeping this same split between 0 and non-zero.
 */
package com.wi.share.guangfa.purse.activity.predeposit;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.OpenPreDepositDto;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.guangfa.purse.R;

public class OpenPreDepositPaymentAdapter extends BaseRecyclerAdapter<OpenPreDepositDto, RecyclerView.ViewHolder> {


    /**
     * May stay null, in which case the null check in the row listener simply ignores clicks.
     */
    public OnItemClickListener onItemClickListener;

    public OpenPreDepositPaymentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the DTO, so both the layout choice and the grid span sizing come from the
        // data: 0 means title, anything else means content.
        return getItem(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_open_pre_deposit_, parent, false);
            return new TitleViewHolder(layout);
        } else {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_open_pre_deposit_content, parent, false);
            return new ContentViewHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OpenPreDepositDto bean = getItem(position);
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.tvName.setText(bean.getDetailAddr());
            int isLocked = bean.getIsLocked();
            // Only the value 1 shows the bound tag. Any other value hides it, which also resets a
            // recycled title row.
            if (isLocked == 1) {
                viewHolder.tvStatus.setText("(已被绑定)");
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvStatus.setVisibility(View.GONE);
            }
            int houseType = bean.getHouseType();
            // houseType values 0 through 6 all get one icon. Any other value, negative ones
            // included, gets the second icon.
            switch (houseType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    viewHolder.iconImage.setImageResource(R.mipmap.ic_ktycjf_hourse);
                    break;
                default:
                    viewHolder.iconImage.setImageResource(R.mipmap.ic_yc_car);
                    break;
            }
        } else {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.tvChargeName.setText(bean.getName());
            // A locked charge shows no tick, has a different icon above the name and grey text,
            // and cannot be clicked.
            if (bean.getIsLocked() == 1) {
                viewHolder.ivSelect.setVisibility(View.GONE);
                viewHolder.tvChargeName.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.ic_wy_no), null, null);
                viewHolder.tvChargeName.setTextColor(Color.parseColor("#8F8F8F"));
                // recycled views may still carry a listener from an unlocked item
                viewHolder.flRoot.setOnClickListener(null);
            } else {
                viewHolder.tvChargeName.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.ic_yc_wy), null, null);
                viewHolder.tvChargeName.setTextColor(Color.parseColor("#1B1C33"));
                viewHolder.ivSelect.setVisibility(View.VISIBLE);
                boolean checked = bean.isChecked();
                viewHolder.ivSelect.setImageResource(checked ? R.mipmap.icon_ktycjf_common_icon_multiselect_selected : R.mipmap.icon_ktycjf_common_icon_multiselect_unselected);
                // The listener is replaced on every bind, so a recycled row only ever reports its
                // current item.
                viewHolder.flRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not when the row is bound, so
                        // it stays correct if rows shift before the user taps.
                        int adapterPosition = viewHolder.getLayoutPosition();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, adapterPosition);
                        }
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }


    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChargeName;
        private ImageView ivSelect;
        private FrameLayout flRoot;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChargeName = itemView.findViewById(R.id.tvChargeName);//收费项目名称
            ivSelect = itemView.findViewById(R.id.ivSelect);
            flRoot = itemView.findViewById(R.id.flRoot);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        //title
        private ImageView iconImage;
        private TextView tvName, tvStatus;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv);//图标
            tvName = itemView.findViewById(R.id.mUserName);//名称
            tvStatus = itemView.findViewById(R.id.tvStatus);//标签状态
        }
    }
}
