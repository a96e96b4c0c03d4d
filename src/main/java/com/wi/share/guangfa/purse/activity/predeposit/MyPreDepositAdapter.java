/*
 * Renders the pre-deposit list as two row kinds chosen by each item's itemType: type 0 is an
 * address title with a bound label and a house or car icon, and any other type is a subject cell.
 * A subject cell shows its name, a grey or normal icon depending on isLocked, and an open/close
 * image chosen by signStatus. That image is visible only while the shared visibilityOpen flag, set
 * by the screen's edit buttons, is VISIBLE and the parent is not locked. Tapping it reports the
 * item's locked state and current adapter position to the registered listener.
 */
package com.wi.share.guangfa.purse.activity.predeposit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.orhanobut.logger.Logger;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.guangfa.purse.R;

public class MyPreDepositAdapter extends BaseRecyclerAdapter<OpenPreDepositDto, RecyclerView.ViewHolder> {

    /**
     * Field initializers run after super(context) returns, so context here is whatever the base
     * constructor set; both drawables are shared by every subject cell.
     */
    private final Drawable close = ContextCompat.getDrawable(context, R.mipmap.ic_pre_close);
    private final Drawable open = ContextCompat.getDrawable(context, R.mipmap.ic_pre_open);
    /**
     * Edit-mode flag for the toggle images; starts hidden.
     */
    private int visibilityOpen = View.GONE;

    public MyPreDepositAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws every row, because each subject cell reads visibilityOpen during binding.
     */
    public void setVisibilityOpen(int visibility) {
        visibilityOpen = visibility;
        Logger.e(visibility == View.VISIBLE ? "显示" : "隐藏");
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        OpenPreDepositDto item = getItem(position);
        // Type 0 means a title row; any other value is a subject row, matching the branch in
        // onCreateViewHolder.
        return item.getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_open_pre_deposit_, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_open_pre_deposit_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder1, position);
        OpenPreDepositDto item = getItem(position);
        if (holder1 instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) holder1;
            holder.tvName.setText(item.getDetailAddr());
            item.getIsDefault();
            holder.tvStatus.setVisibility(View.GONE);
            int isLocked = item.getIsLocked();
            // Only the value 1 shows the "(已被绑定)" label; every other value hides it.
            if (isLocked == 1) {
                holder.tvStatus.setText("(已被绑定)");
                holder.tvStatus.setVisibility(View.VISIBLE);
            } else{
                holder.tvStatus.setVisibility(View.GONE);
            }
            int houseType = item.getHouseType();
            // House types 0 through 6 get the house icon; any other value, including negatives,
            // gets the car icon.
            if (houseType == 0 || houseType == 1 || houseType == 2 || houseType == 3 || houseType == 4 || houseType == 5 || houseType == 6) {
                holder.iconImage.setImageResource(R.mipmap.ic_ktycjf_hourse);
            } else {
                holder.iconImage.setImageResource(R.mipmap.ic_yc_car);
            }
        } else {
            ContentViewHolder holder = (ContentViewHolder) holder1;
            int isLocked = item.getIsLocked();//1-不关闭或开通
            // A value of 1 draws the subject with a grey icon and grey text; any other value uses
            // the normal icon and dark text.
            if(isLocked == 1){
                holder.tvChargeName.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.ic_wy_no),null, null);
                holder.tvChargeName.setTextColor(Color.parseColor("#8F8F8F"));
            }else {
                holder.tvChargeName.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.ic_yc_wy),null, null);
                holder.tvChargeName.setTextColor(Color.parseColor("#1B1C33"));
            }
            int parentIsLocked = item.getParentIsLocked();
            int signStatus = item.getSignStatus();
            Logger.e("parentIsLocked："+parentIsLocked);
            Logger.e("visibilityOpen："+visibilityOpen);
            // The toggle appears only when the parent is unlocked (0) and edit mode is on; in
            // every other case it is GONE.
            if(parentIsLocked == 0 && visibilityOpen == View.VISIBLE){//父条件开通
                holder.ivSelect.setVisibility(visibilityOpen);
            }else {
                holder.ivSelect.setVisibility(View.GONE);
            }
            // signStatus 0 shows the open image and any other value shows the close image, set
            // even while the toggle is hidden.
            holder.ivSelect.setImageDrawable(signStatus == 0 ? open : close);
            holder.tvChargeName.setText(item.getName());

            // A fresh listener replaces the old one on each bind, so a recycled holder never
            // reports a previous item's isLocked value.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e(isLocked == 1 ? "开" : "关");
                    if (onItemClickListener != null) {
                        // Read at click time rather than using the bound position, so the index
                        // still matches after inserts or removals that did not rebind this row; it
                        // can be -1 if the row is no longer in the adapter.
                        int adapterPosition = holder.getAdapterPosition();
                        Logger.e("位置adapterPosition："+adapterPosition+";位置position："+position);
                        onItemClickListener.onItemClick(v,isLocked == 1,adapterPosition);
                    }
                }
            });
        }
    }

    /**
     * Receives a tapped subject's toggle view, whether its isLocked value equals 1, and its
     * adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, boolean isLocked,int position);
    }

    /**
     * While null, toggle taps are logged but not reported.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the icon, address and bound-label views of a title row.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage;
        private TextView tvName;
        private TextView tvStatus;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.iv);
            tvName = (TextView) itemView.findViewById(R.id.mUserName);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        }
    }

    /**
     * Holds the name text and the open/close toggle image of a subject cell.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChargeName;
        private ImageView ivSelect;
        private FrameLayout flRoot;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChargeName = (TextView) itemView.findViewById(R.id.tvChargeName);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            flRoot = (FrameLayout) itemView.findViewById(R.id.flRoot);
        }
    }
}
