/*
 * Shows charge bill items in a RecyclerView and tracks which ones the user has checked for
 * payment. Selection lives in selItems and is matched by bill item id, while each item's choose
 * flag is set alongside it. addSelect, removeSelect, selectAll and unSelAll update both and then
 * redraw every row. Two row layouts share one holder. The custom bind shows a toggleable check
 * icon whose click flips the selection and then calls OnCheckedChangeListener. The all-item bind
 * always shows the checked icon.
 */
package com.welravik.property.payment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.ChargeBillItemDto;
import com.ray.common.ui.adapter.BaseMultiSelectSpeedAdapterRV;
import com.selsatra.common.lang.Strings;

import java.util.ArrayList;
import java.util.List;

public class PropertyPaymentHomeAdapter extends BaseMultiSelectSpeedAdapterRV<ChargeBillItemDto> {
    /**
     * Optional; when null, row toggles still change the selection but nobody is told.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


    public PropertyPaymentHomeAdapter(Context context) {
        super(context);
    }

    public void unSelAll() {
        selItems.clear();

        for (int i = 0, size = data.size(); i < size; i++) {
            ChargeBillItemDto itemDto = data.get(i);
            itemDto.setChoose(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Clearing first keeps the list free of duplicates: with 4 loaded items, selItems ends with
     * exactly those 4 whatever was chosen before.
     */
    public void selectAll() {
        selItems.clear();

        for (int i = 0, size = data.size(); i < size; i++) {
            ChargeBillItemDto itemDto = data.get(i);
            itemDto.setChoose(true);
            selItems.add(itemDto);
        }
        notifyDataSetChanged();
    }

    /**
     * Compared by getBillItemId, so an item object from a later reload with the same id still
     * counts as selected.
     */
    protected List<ChargeBillItemDto> selItems = new ArrayList<>();

    @Override
    public void addSelect(ChargeBillItemDto item) {
        int containsIndex = -1;
        for (int i = 0; i < selItems.size(); i++) {
            ChargeBillItemDto itemDto = selItems.get(i);
            if (itemDto.getBillItemId().equals(item.getBillItemId())) {
                containsIndex = i;
                break;
            }
        }

        // The flag is set on the passed item. When an entry with the same id is already stored, it
        // is set on that entry too, since the two may be different objects.
        item.setChoose(true);
        //不存在
        if (containsIndex == -1) {
            selItems.add(item);
        } else {
            ChargeBillItemDto itemDto = selItems.get(containsIndex);
            itemDto.setChoose(true);
        }

        notifyDataSetChanged();
    }

    public void removeSelect(ChargeBillItemDto item) {
        int containsIndex = -1;
        for (int i = 0; i < selItems.size(); i++) {
            ChargeBillItemDto itemDto = selItems.get(i);
            if (itemDto.getBillItemId().equals(item.getBillItemId())) {
                itemDto.setChoose(false);
                containsIndex = i;
                break;
            }
        }
        // Clears the flag on both the stored entry and the passed item before dropping the stored
        // entry by its index.
        item.setChoose(false);
        selItems.remove(containsIndex);

        notifyDataSetChanged();
    }

    public boolean isSelect(ChargeBillItemDto item) {
        int containsIndex = -1;
        for (int i = 0; i < selItems.size(); i++) {
            ChargeBillItemDto itemDto = selItems.get(i);
            if (itemDto.getBillItemId().equals(item.getBillItemId())) {
                containsIndex = i;
                break;
            }
        }
        return containsIndex != -1 ? true : false;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the selection.
     */
    public List<ChargeBillItemDto> getSelectItem() {
        return selItems;
    }

    @Override
    public int getSelectCount() {
        // Counts stored entries, including any whose id no longer appears in the loaded data.
        return selItems.size();
    }

    /**
     * Checks each loaded item by id. With 3 loaded items and 3 selected it returns true. It returns false
     * when no data is loaded.
     */
    @Override
    public boolean isSelectAll() {
        if (data == null || data.isEmpty()) {
            return false;
        }
        // Each check scans selItems, so 50 items with 50 selected take up to 2,500 id comparisons.
        for (int i = 0, size = data.size(); i < size; i++) {
            if (!isSelect(data.get(i))) {
                return false;
            }
        }
        return true;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateAllItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Inflates the all-item layout; both layouts go into PropertyPaymentHomeHolder, so each
        // must contain all five of its ids.
        View view = mInflater.inflate(R.layout.item_property_payment_home, parent, false);
        return new PropertyPaymentHomeHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_property_payment_home_unselect, parent, false);
        return new PropertyPaymentHomeHolder(view);
    }

    @Override
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder viewHolder, int realPosition) {
        PropertyPaymentHomeHolder holder = (PropertyPaymentHomeHolder) viewHolder;
        ChargeBillItemDto item = getItem(realPosition);
        holder.tvName.setText(context.getResources().getString(R.string.formart_string, item.getItemname()));
        holder.tvTime.setText(context.getResources().getString(R.string.formart_string_time, item.getStarttime(), item.getEndtime()));
        getSelectItem();
        // The icon follows id membership in selItems, not the item's own choose flag.
        if (isSelect(item)) {
            holder.ivChecked.setImageResource(R.mipmap.ic_checked);
        } else {
            holder.ivChecked.setImageResource(R.mipmap.ic_unchecked);
        }
        // A fresh listener is set on every bind and captures this row's item, so a recycled holder
        // always toggles the item it now shows.
        holder.llChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect(item)) {
                    removeSelect(item);
                } else {
                    addSelect(item);
                }
                // Runs after the selection change and notifyDataSetChanged, so the listener can
                // read the updated count.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChange();
                }
            }
        });
        // The amount is set when it is not blank, and cleared otherwise.
        if (!Strings.isBlank(item.getActualAmount())) {
            String actualPayMoney = item.getActualAmount();
            CharSequence moneyCharSequenceSmall = PropertyPaymentHelper.getAmount(actualPayMoney);
            holder.tvAmount.setText(moneyCharSequenceSmall);
        } else {
            // Clearing is needed because holders are reused; without it a row with no amount would
            // show the previous row's figure.
            holder.tvAmount.setText("");
        }
    }

    @Override
    protected void onBindAllItemViewHolder(RecyclerView.ViewHolder viewHolder, int realPosition) {
        PropertyPaymentHomeHolder holder = (PropertyPaymentHomeHolder) viewHolder;
        ChargeBillItemDto item = getItem(realPosition);
        holder.tvName.setText(context.getResources().getString(R.string.formart_string, item.getItemname()));
        holder.tvTime.setText(context.getResources().getString(R.string.formart_string_time, item.getStarttime(), item.getEndtime()));
        // Rows bound here always show the checked icon and get no click listener, whatever
        // selItems holds.
        holder.ivChecked.setImageResource(R.mipmap.ic_checked);
        if (!Strings.isBlank(item.getActualAmount())) {
            String actualPayMoney = item.getActualAmount();
            CharSequence moneyCharSequenceSmall = PropertyPaymentHelper.getAmount(actualPayMoney);
            holder.tvAmount.setText(moneyCharSequenceSmall);
        }
    }

    public static class PropertyPaymentHomeHolder extends RecyclerView.ViewHolder {
        public LinearLayout llChecked;
        public ImageView ivChecked;
        public TextView tvName;
        public TextView tvTime;
        public TextView tvAmount;

        public PropertyPaymentHomeHolder(@NonNull View itemView) {
            super(itemView);
            llChecked = itemView.findViewById(R.id.llChecked);
            ivChecked = itemView.findViewById(R.id.ivChecked);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvAmount = itemView.findViewById(R.id.tvAmount);
        }
    }
}
