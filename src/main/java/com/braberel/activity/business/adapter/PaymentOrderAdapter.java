/*
 * Fills a payment confirmation list in which each SubjectEntity row shows its name and total and
 * contains a nested list of its houses, and each house row contains one inflated line per bill.
 * convert sets a new nested adapter for each subject, and that adapter's convert rebuilds the bill
 * lines of each house. createItemView turns one BillEntity into a line with its billing period,
 * its amount and, when above zero, its late fee.
 */
package com.braberel.activity.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.BillEntity;
import com.belvabex.common.entity.HouseEntity;
import com.belvabex.common.entity.SubjectEntity;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.MyListView;

import java.util.List;

public class PaymentOrderAdapter extends ListCommonAdapter<SubjectEntity> {

    public PaymentOrderAdapter(Context context, List<SubjectEntity> mDatas) {
        super(context, mDatas, R.layout.payment_order_sure_item);
    }

    @Override
    public void convert(ListCommonViewHolder helper, SubjectEntity subjectEntity, int position) {
        helper.setText(R.id.tx_type, subjectEntity.getSubjectName());
        helper.setText(R.id.tx_total_money, ProductUtils.getShopCartPriceStyle(subjectEntity.getSubjectTotalMoney(), ""));

        MyListView addressList = helper.getView(R.id.list_items);
        // A new inner adapter is set on every bind, so a reused row never shows another subject's
        // houses.
        addressList.setAdapter(new ListCommonAdapter<HouseEntity>(mContext, subjectEntity.getHouseList(),
                R.layout.payment_order_sure_address_item) {
            @Override
            public void convert(ListCommonViewHolder helper, HouseEntity houseEntity, int position) {
                helper.setText(com.lannelor.smartcommunityforlanlv.R.id.tx_address, houseEntity.getHouseAddRess());
                // The address text is set and then hidden, so each house row shows only its bill
                // lines.
                helper.setViewVisible(com.lannelor.smartcommunityforlanlv.R.id.tx_address, false);

                ViewGroup group = helper.getView(R.id.linear_content);
                // Clearing first is needed because the row view may be reused; without it, bill
                // lines from an earlier house would remain and the indexed addView calls would mix
                // with them.
                group.removeAllViews();
                int len = houseEntity.getBillList().size();
                for (int i = 0; i < len; i++) {
                    group.addView(createItemView(houseEntity.getBillList().get(i)), i);
                }
            }
        });

    }

    /**
     * create the last items
     */
    private View createItemView(BillEntity billEntity) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.payment_order_sure_last_item,
                null);
        TextView tx_time = (TextView) view.findViewById(R.id.tx_time);
        // The period is shown as the start and end strings as given, joined by a dash.
        tx_time.setText(String.format("%s—%s", billEntity.getStrBillingStartTime(),
                billEntity.getStrBillingEndTime()));

        TextView txPrice = (TextView) view.findViewById(R.id.tx_price);
        // showMoney is a string, so it is parsed to a number before price formatting.
        txPrice.setText(ProductUtils.getShopCartPriceStyle(Double.valueOf(StringUtils.stringToDouble(billEntity.getShowMoney())), ""));

        TextView tx_overdue_money = (TextView) view.findViewById(R.id.tx_overdue_money);
        // The late-fee line is shown only for a fee above zero, so "0" hides it and "3.5" shows it
        // with the overdue label followed by the formatted fee.
        tx_overdue_money.setVisibility(StringUtils.toFloat(billEntity.getLateFee()) > 0 ? View.VISIBLE : View.GONE);
        tx_overdue_money.setText(String.format("%s%s", mContext.getString(R.string.overdue_moner),
                StringUtils.stringToDoubleStr(billEntity.getLateFee())));
        return view;
    }
}
