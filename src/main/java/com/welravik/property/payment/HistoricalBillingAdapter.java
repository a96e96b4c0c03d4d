/*
 * Binds HistoricalBillsDto rows into item_historical_billing views. onCreateViewHolder inflates a
 * row, and HistoricalBillingHolder looks up its six text views once. onBindViewHolder then fills
 * them from the item at the given position. Text fields go through the formart_string and
 * formart_string_time resources, and the paid amount goes through PropertyPaymentHelper.getAmount
 * for sized currency text.
 */
package com.welravik.property.payment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.HistoricalBillsDto;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.selsatra.common.lang.Strings;

public class HistoricalBillingAdapter extends BaseRecyclerAdapter<HistoricalBillsDto, HistoricalBillingAdapter.HistoricalBillingHolder> {

    public HistoricalBillingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HistoricalBillingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the
        // parent's layout params still apply.
        View layout = inflater.inflate(R.layout.item_historical_billing, parent, false);
        return new HistoricalBillingHolder(layout);
    }

    @Override
    public void onBindViewHolder(HistoricalBillingHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HistoricalBillsDto item = getItem(position);
        holder.tvName.setText(context.getResources().getString(R.string.formart_string, item.getName()));
        holder.tvId.setText(context.getResources().getString(R.string.formart_string, item.getChargeMListNo()));
        // The period resource takes two arguments, start time then end time, in that order.
        holder.tvPeriod.setText(context.getResources().getString(R.string.formart_string_time, item.getStartTime(), item.getEndTime()));
        holder.tvPaymentTime.setText(context.getResources().getString(R.string.formart_string, item.getChargetime()));
        // Both the payment time view and the time view show getChargetime().
        holder.tvTime.setText(context.getResources().getString(R.string.formart_string, item.getChargetime()));
        // With a blank amount, tvAmount is cleared so a recycled holder shows no old text.
        if (!Strings.isBlank(item.getActualPayMoney())) {
            holder.tvAmount.setText(PropertyPaymentHelper.getAmount(item.getActualPayMoney()));
        } else {
            holder.tvAmount.setText("");
        }

    }

    /**
     * Keeps the row's text views so binding a recycled row does not repeat the findViewById
     * lookups.
     */
    public static class HistoricalBillingHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvId;
        public TextView tvPeriod;
        public TextView tvTime;
        public TextView tvAmount;
        public TextView tvPaymentTime;

        public HistoricalBillingHolder(@NonNull View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tvName);
            this.tvId = itemView.findViewById(R.id.tvId);
            this.tvPeriod = itemView.findViewById(R.id.tvPeriod);
            this.tvTime = itemView.findViewById(R.id.tvTime);
            this.tvAmount = itemView.findViewById(R.id.tvAmount);
            this.tvPaymentTime = itemView.findViewById(R.id.tvPaymentTime);
        }
    }
}
