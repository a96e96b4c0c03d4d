/*
 * RecyclerView adapter that shows one attribute's member values as text chips, styling each chip
 * from the member's status. A click reports only the adapter position to the registered
 * OnItemClickListener; the adapter never changes statuses or currentSelectedItem itself, so the
 * listener's owner must update them and refresh the adapter. SkuUiData holds one adapter per
 * attribute and reads currentSelectedItem from each to build the selection text. The member list
 * is kept by reference, not copied.
 */
package com.braberel.activity.business.product.sku.bean;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;

import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.ViewHolder> {
    private List<SkuProductModel.AttributesEntity.AttributeMembersEntity> mAttributeMembersEntities;
    private Context mContext;
    /**
     * Only stored and returned here; null means no member of this attribute is selected, and
     * SkuUiData then skips this adapter.
     */
    private SkuProductModel.AttributesEntity.AttributeMembersEntity currentSelectedItem;

    public SkuProductModel.AttributesEntity.AttributeMembersEntity getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    public void setCurrentSelectedItem(SkuProductModel.AttributesEntity.AttributeMembersEntity currentSelectedItem) {
        this.currentSelectedItem = currentSelectedItem;
    }

    public List<SkuProductModel.AttributesEntity.AttributeMembersEntity> getAttributeMembersEntities() {
        return mAttributeMembersEntities;
    }

    /**
     * Swaps the list reference without notifying, so the caller must call a notify method for the
     * change to show.
     */
    public void setmAttributeMembersEntities(List<SkuProductModel.AttributesEntity.AttributeMembersEntity> skuProductModels) {
        this.mAttributeMembersEntities = skuProductModels;
    }

    public SkuAdapter(Context context, List<SkuProductModel.AttributesEntity.AttributeMembersEntity> attributeMembersEntities) {
        mAttributeMembersEntities = attributeMembersEntities;
        mContext = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.sku_value_tv);
        }

        public void setData(SkuProductModel.AttributesEntity.AttributeMembersEntity skuProductModel) {
            textView.setText(skuProductModel.getName());
            // Status 0 gives the unselected background with black text, 1 the selected background
            // with white text, 2 the unselected background with the cannot-buy color. Any other
            // value changes no styling, so a recycled holder keeps the look of its previous
            // binding.
            switch (skuProductModel.getStatus()) {
                case 0: {
                    textView.setBackgroundResource(R.drawable.product_sku_unselect_bg);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_black));
                }
                break;
                case 1: {
                    textView.setBackgroundResource(R.drawable.product_sku_select_bg);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));
                }
                break;
                case 2: {
                    textView.setBackgroundResource(R.drawable.product_sku_unselect_bg);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.product_cannot_buy));
                }
                break;
                default:
                    break;
            }

        }

        /**
         * The listener field is read at click time, so one set after binding still gets clicks,
         * but the position is the one captured at bind time.
         */
        public void setOnItemClickListener(final int position) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }

                }
            });
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null until set; clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku_attribute, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mAttributeMembersEntities.get(position));
        holder.setOnItemClickListener(position);

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly here and its items in
        // onBindViewHolder.
        return mAttributeMembersEntities.size();
    }
}
