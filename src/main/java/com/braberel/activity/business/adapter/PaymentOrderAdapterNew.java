/*
 * Uses the same nested layout as PaymentOrderAdapter but with the _new layouts: each SubjectEntity
 * row shows its name and total with a nested list of houses, and each house row is rebuilt with
 * one line per bill. createItemView fills that line from a BillEntity, showing only the billing
 * start date, converted through DateFormats from one pattern to another, and sets fixed text
 * colors on the date, price and late-fee views.
 */
package com.braberel.activity.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.utils.StringUtils;
import com.selsatra.model.base.utils.DateFormats;
import com.belvabex.common.entity.BillEntity;
import com.belvabex.common.entity.HouseEntity;
import com.belvabex.common.entity.SubjectEntity;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.MyListView;

import java.util.List;

public class PaymentOrderAdapterNew extends ListCommonAdapter<SubjectEntity> {

    public PaymentOrderAdapterNew(Context context, List<SubjectEntity> mDatas) {
        super(context, mDatas, R.layout.payment_order_sure_item_new);
    }

    @Override
    public void convert(ListCommonViewHolder helper, SubjectEntity subjectEntity, int position) {
        helper.setText(R.id.tx_type, subjectEntity.getSubjectName());
        helper.setText(R.id.tx_total_money, ProductUtils.getShopCartPriceStyle(subjectEntity.getSubjectTotalMoney(), ""));

        MyListView addressList = helper.getView(R.id.list_items);
        // A new inner adapter is set on every bind, so a reused subject row never keeps another
        // subject's houses.
        addressList.setAdapter(new ListCommonAdapter<HouseEntity>(mContext, subjectEntity.getHouseList(),
                R.layout.payment_order_sure_address_item_new) {
            @Override
            public void convert(ListCommonViewHolder helper, HouseEntity houseEntity, int position) {
                helper.setText(com.lannelor.smartcommunityforlanlv.R.id.tx_address, houseEntity.getHouseAddRess());
                // The address is written and then hidden, so only the bill lines are visible in
                // each house row.
                helper.setViewVisible(com.lannelor.smartcommunityforlanlv.R.id.tx_address, false);

                ViewGroup group = helper.getView(R.id.linear_content);
                // The house row may be reused, so old bill lines are removed before the new ones
                // are added at indexes 0 to len - 1.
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
        TextView txTime = view.findViewById(R.id.tx_time);
        // The end time is not shown; only the start time string is converted from YMD_FORMAT3 to
        // YMD_FORMAT5 before display.
        String startTime = DateFormats.format(billEntity.getStrBillingStartTime(),DateFormats.YMD_FORMAT3,DateFormats.YMD_FORMAT5);
        txTime.setText(String.format("%s", startTime));
        // The bill line layout is also used by PaymentOrderAdapter, which keeps the layout's own
        // colors; the fixed colors here apply only to lines built by this adapter.
        txTime.setTextColor(Color.parseColor("#5E5E67"));

        TextView txPrice = view.findViewById(R.id.tx_price);
        // showMoney is parsed from its string form to a number before the price formatting.
        txPrice.setText(ProductUtils.getShopCartPriceStyle(Double.valueOf(StringUtils.stringToDouble(billEntity.getShowMoney())), ""));
        txPrice.setTextColor(Color.parseColor("#5E5E67"));

        TextView tx_overdue_money = view.findViewById(R.id.tx_overdue_money);
        // The late-fee view is visible only for a fee above zero, so a zero fee hides the line,
        // though its text is still set.
        tx_overdue_money.setVisibility(StringUtils.toFloat(billEntity.getLateFee()) > 0 ? View.VISIBLE : View.GONE);
        tx_overdue_money.setText(String.format("%s%s", mContext.getString(R.string.overdue_moner),
                StringUtils.stringToDoubleStr(billEntity.getLateFee())));
        // The late fee gets its own color, separate from the shared color set on the date and the
        // price.
        tx_overdue_money.setTextColor(Color.parseColor("#F74C02"));
        return view;
    }
}
