/*
 * Binds a list of bills to a RecyclerView, where each row shows the goods name, order time, a
 * signed amount and an icon chosen from the bill's trade type. Both view-holder callbacks go
 * through createClickableViewHolder and bindItemListeners, and the base adapter's binding runs
 * after each row is filled. createClickableViewHolder stores the parent's context, which
 * bindItemListeners then needs for resources.
 */
package com.selratro.qw.greencitysdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.greencitysdk.entity.Bill;
import com.selratro.qw.greencitysdk.utils.Utils;

import java.util.List;

public class BillListAdapter extends AbsRecyclerViewAdapter {

    private List<Bill> bills;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemListeners((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClickableViewHolder(parent, viewType);
    }

    /**
     * The list is kept by reference, not copied; bindItemListeners and getItemCount read it
     * directly.
     */
    public BillListAdapter(RecyclerView container, List<Bill> bills) {
        super(container);
        this.bills = bills;
    }

    private class BillViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {

        ImageView billIcon;

        TextView billName;

        TextView billTime;

        TextView billMoney;

        public BillViewHolder(View itemView) {
            super(itemView);
            billIcon = (ImageView) findChildView(R.id.iv_bill_pic);
            billName = (TextView) findChildView(R.id.tv_bill_name);
            billTime = (TextView) findChildView(R.id.tv_bill_time);
            billMoney = (TextView) findChildView(R.id.tv_bill_money);
        }
    }

    public ClickableViewHolder createClickableViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new BillViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_bills, parent, false));
    }

    @Override
    public void bindItemListeners(ClickableViewHolder holder, int position) {
        // Only BillViewHolder rows are filled; any other holder type goes straight to the base
        // binding.
        if (holder instanceof BillViewHolder) {
            BillViewHolder billViewHolder = (BillViewHolder) holder;
            Bill bill = bills.get(position);
            billViewHolder.billName.setText(bill.getGoodsName());
            billViewHolder.billTime.setText(bill.getOrderTime());

            // The parts are joined with no separators, so a direction of "-" and a unit of "元",
            // with Utils.formatMoney returning "5.00", would show "-5.00元".
            String money = bill.getDirection() + Utils.formatMoney(bill.getAmount()) + bill.getUnit();
            billViewHolder.billMoney.setText(money);
            //根据交易方式，显示不同的图片
            String tradeType = bill.getTradeType();
            // A null or empty trade type clears the icon, so a reused row does not keep its
            // earlier icon.
            if (!TextUtils.isEmpty(tradeType)) {
                //充值
                if (tradeType.equals(getContext().getResources().getString(R.string.chongzhi))) {
                    // The trade type is matched against string resources, not fixed literals, so
                    // the comparison follows the app's resource text; String.equals makes it exact
                    // and case-sensitive.
                    billViewHolder.billIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_icon));
                } else if (tradeType.equals(getContext().getResources().getString(R.string.fukuan))) {//消费
                    billViewHolder.billIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_fukaun));
                } else if (tradeType.equals(getContext().getResources().getString(R.string.tuikuan))) {//退款
                    billViewHolder.billIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_tuikuan));
                } else if (tradeType.equals(getContext().getResources().getString(R.string.withdraw))) {//提现
                    billViewHolder.billIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_tixian));
                } else {
                    // Any non-empty trade type that matches none of the four resource strings gets
                    // this general icon.
                    billViewHolder.billIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_tx));
                }
            } else {
                billViewHolder.billIcon.setImageDrawable(null);
            }

        }
        super.bindItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed in, so changes to that list show once the adapter
        // is notified.
        return bills.size();
    }

}
