/*
 * Lists the user's signed bank cards, one row per CardSignInfo, showing bank name, the last four
 * account digits, single and daily limits and a bank icon. onCreateViewHolder inflates
 * item_bank_list and BankListHolder looks up the views once; onBindViewHolder then fills them from
 * the item at the position. The icon resource comes from BankIconHelper by bank code and is loaded
 * into the row with Glide.
 */
package com.wi.share.guangfa.purse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.communityforhkyn.model.domain.SignInfo;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.helper.BankIconHelper;

public class BankListAdapter extends BaseRecyclerAdapter<SignInfo.CardSignInfo, BankListAdapter.BankListHolder> {

    public BankListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BankListHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_bank_list, parent, false);
        return new BankListHolder(view);
    }

    @Override
    public void onBindViewHolder(BankListHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        SignInfo.CardSignInfo item = getItem(position);
        holder.tvBankNum.setText(context.getString(R.string.formart_string, item.getBindingCardBankName()));
        // Shows only the last four digits, for example "6222001234567890" becomes "**** 7890"; a
        // null payAccount shows no digits.
        String payAccount = item.getPayAccount() == null ? "" : item.getPayAccount();
        // Math.max keeps substring in range for accounts shorter than four characters, for example
        // "123" shows "**** 123".
        holder.tvBankName.setText(String.format("**** %s", payAccount.substring(Math.max(0, payAccount.length() - 4))));
        holder.tvSingLimit.setText(context.getString(R.string.formart_string_single_limit, item.getSingleLimit()));
        holder.tvDailyLimit.setText(context.getString(R.string.formart_string_days_limit, item.getDayNoLimit()));
        // The helper maps the bank code to a drawable resource id, which Glide loads into ivBank.
        int icon = BankIconHelper.getIcon(item.getBindingCardBankCode());
        Glide.with(context).load(icon).into(holder.ivBank);
    }

    public static class BankListHolder extends RecyclerView.ViewHolder {

        private ImageView ivBank;
        private TextView tvBankName;
        private TextView tvBankNum;
        private TextView tvSingLimit;
        private TextView tvDailyLimit;

        public BankListHolder(@NonNull View itemView) {
            super(itemView);
            ivBank = itemView.findViewById(R.id.iv_bank);
            // tvBankName is bound to R.id.tv_bank_num and receives the masked digits, while
            // tvBankNum is bound to R.id.tv_bank_name and receives the bank name.
            tvBankName = itemView.findViewById(R.id.tv_bank_num);
            tvBankNum = itemView.findViewById(R.id.tv_bank_name);
            tvSingLimit = itemView.findViewById(R.id.tv_single_limit);
            tvDailyLimit = itemView.findViewById(R.id.tv_daily_limit);
        }
    }
}
