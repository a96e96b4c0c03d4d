/*
 * Binds each PreStoredAccountListDto item into a single row layout that shows the business type, a
 * reformatted time and the amount. Only the Custom create and bind hooks are overridden, so every
 * data row shares the one MyWalletHolder layout.
 */
package com.wi.share.guangfa.purse.activity.predeposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.PreStoredAccountListDto;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.wi.share.guangfa.purse.R;

public class PreDepositDetailAdapter extends BaseLoadMoreRecyclerAdapter<PreStoredAccountListDto> {

    public PreDepositDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_details_of_change1, parent, false);
        return new MyWalletHolder(itemView);
    }

    @Override
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolderCustom(holder, position);
        // The cast holds because onCreateViewHolderCustom only ever builds MyWalletHolder.
        MyWalletHolder myWalletHolder = (MyWalletHolder) holder;
        PreStoredAccountListDto bean = getItem(position);
        String businessType = bean.getBusinessType();//业务类型
        myWalletHolder.tvType.setText(businessType);
        String intime = bean.getIntime();//时间(yyyy-MM-dd HH:mm:ss)
        // With an intime of "2024-03-05 10:20:30", substring(5) gives "03-05 10:20:30". Then
        // month is "03" and dayAndTime is "05 10:20:30", so the text reads "03月05 10:20:30日".
        // This assumes intime is non-null and at least 7 characters long.
        String substring = intime.substring(5);//截取 MM-dd HH:mm:ss
        String month = substring.substring(0, 2);//MM
        String dayAndTime = substring.substring(2).replace("-", "");//dd HH:mm:ss
        myWalletHolder.tvTime.setText(String.format("%s月%s日", month, dayAndTime));
        // The amount is passed as it is into the formart_string resource format, so how it looks
        // depends on that resource's pattern.
        myWalletHolder.tvAmount.setText(context.getString(R.string.formart_string, bean.getAccountAmount()));
    }

    /**
     * Holds the row's text views. They are found once when the row is inflated, so binding does
     * not search the layout again.
     */
    public static class MyWalletHolder extends RecyclerView.ViewHolder {
        private TextView tvType;
        private TextView tvTime;
        private TextView tvAmount;
        private TextView tvBalance;

        public MyWalletHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tv_type);
            tvTime = view.findViewById(R.id.tv_time);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvBalance = view.findViewById(R.id.tv_balance);
        }
    }
}
