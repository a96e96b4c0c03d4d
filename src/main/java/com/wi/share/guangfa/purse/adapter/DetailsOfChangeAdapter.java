/*
 * Shows a wallet's account change history as a load-more list: each row has a description, month
 * and day, a signed amount colored by direction and a balance text. The class supplies only the
 * Custom create and bind hooks of its load-more base class, and binding reads each TradeListBean
 * straight from getData() at the given position.
 */
package com.wi.share.guangfa.purse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.AccountTradeListDto;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.wi.share.guangfa.purse.R;

import java.util.List;

public class DetailsOfChangeAdapter extends BaseLoadMoreRecyclerAdapter<AccountTradeListDto.TradeListBean> {

    public DetailsOfChangeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_details_of_change, parent, false);
        return new MyWalletHolder(view);
    }

    @Override
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolderCustom(holder, position);

        MyWalletHolder myHolder = (MyWalletHolder) holder;
        // The base class's data is cast to a list of TradeListBean and the position is used as a
        // direct index into it.
        List<AccountTradeListDto.TradeListBean> list = (List<AccountTradeListDto.TradeListBean>) getData();
        AccountTradeListDto.TradeListBean bean = list.get(position);
        myHolder.tvType.setText(bean.getHandAmount());
        // recordDate must be at least six characters: the first four are skipped, the next two
        // become the month and the rest the day, shown with the 月 and 日 suffixes; an
        // eight-character value therefore gives two month and two day digits.
        String yyyymmdd = bean.getRecordDate().substring(4);
        myHolder.tvTime.setText(String.format("%s月%s日", yyyymmdd.substring(0, 2), yyyymmdd.substring(2)));

        String opreat = "";
        // Type "D" prefixes "-" with dark text and "C" prefixes "+" with orange text; any other
        // type adds no sign and keeps whatever text color the recycled view already had.
        // getTradeType must not be null.
        if (bean.getTradeType().equals("D")) {
            opreat = "-";
            myHolder.tvAmount.setTextColor(Color.parseColor("#1B1C33"));
        } else if (bean.getTradeType().equals("C")) {
            opreat = "+";
            myHolder.tvAmount.setTextColor(Color.parseColor("#FF6C00"));
        }
        myHolder.tvAmount.setText(context.getString(R.string.formart_string, opreat + bean.getTransferAmt()));
        myHolder.tvBalance.setText(context.getString(R.string.formart_string_balance, bean.geteAccAmt()));
    }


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
