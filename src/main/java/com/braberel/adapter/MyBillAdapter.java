/*
 * Fills a ListView of bill records, one row per MyBillInfo, grouped under month headers. getView
 * reuses a recycled row and its ButterKnife-bound holder when it can. It then sets the icon and
 * pay text through helper utilities, picks a title from the record's type and special type, and
 * compares this record's date with its neighbours' dates. That comparison decides whether the
 * month header and the divider show. The list passed to the constructor is kept by reference and
 * read by every adapter method.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.MyBillInfo;
import com.braberel.utils.DayUtils;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.AppUtils;

import java.util.List;

public class MyBillAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Must be non-null, because getCount calls size() on it without a check. Neighbouring entries
     * are read to group rows by month, so the list must already be ordered so that records of the
     * same month sit next to each other.
     */
    private List<MyBillInfo> infos;

    public MyBillAdapter(Context context, List<MyBillInfo> infos) {
        this.infos = infos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and bound only when there is no recycled view. Otherwise the
        // holder stored in the tag is reused, so every view it holds must be reset below for each
        // position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_bill_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while filling the row is printed and swallowed. The row is then returned
        // with whatever fields were set before the failure, which includes a short date string
        // breaking a substring call.
        try {

            final MyBillInfo info = infos.get(position);
            holder.ivTypeIcon.setBackgroundResource(Utils.getResIdByType(info.getType(), info.getSpecialType()));
            holder.tvPayType.setText(OrderUtils.getBillPayStyle(info.getAccountType(), info.getMoneyType(), info.getType(), info.getSpecialType()));
            // The title comes first from the type and then from the special type. For example,
            // type 2 with special type 21 gives the consumption format string filled with the
            // store name, while type 2 with an unlisted special type falls back to the plain
            // consumption title. A type outside 1 to 6 leaves the title as the recycled row had
            // it.
            if (info.getType() == 1) {
                holder.tvTypeName.setText(R.string.adapter_recharge);
            } else if (info.getType() == 2) {
                if (info.getSpecialType() == 21) {
                    holder.tvTypeName.setText(String.format(AppUtils.getAppContext().getString(R.string.adapter_consumption_), info.getStoreName()));
                } else if (info.getSpecialType() == 22) {
                    holder.tvTypeName.setText(R.string.adapter_consumption_reward);
                } else if (info.getSpecialType() == 24) {
                    holder.tvTypeName.setText(R.string.adapter_consumption_property_payment);
                } else if (info.getSpecialType() == 27 || info.getSpecialType() == 28 || info.getSpecialType() == 29) {
                    holder.tvTypeName.setText(String.format(AppUtils.getAppContext().getString(R.string.adapter_consumption_), info.getSubName()));
                } else if (info.getSpecialType() == 23) {
                    holder.tvTypeName.setText(R.string.adapter_consumption_sharing_parking_spaces);
                } else if (info.getSpecialType() == 26) {
                    holder.tvTypeName.setText(R.string.adapter_consumption_activity);
                } else if (info.getSpecialType() == 65) {
                    holder.tvTypeName.setText(R.string.adapter_consumption_payment_new);
                } else if (info.getSpecialType() == 66) {
                    holder.tvTypeName.setText(R.string.adapter_consumption_payment_new_pre);
                } else if (info.getSpecialType() == 67) {
                    holder.tvTypeName.setText("消费-党费归集");
                } else {
                    holder.tvTypeName.setText(R.string.adapter_consumption);
                }
            } else if (info.getType() == 3) {
                if (info.getSpecialType() == 31) {
                    holder.tvTypeName.setText(String.format(AppUtils.getAppContext().getString(R.string.adapter_refund_), info.getStoreName()));
                } else if (info.getSpecialType() == 32) {
                    holder.tvTypeName.setText(R.string.adapter_refund_reward);
                } else if (info.getSpecialType() == 33) {
                    holder.tvTypeName.setText(R.string.adapter_refund_sharing_parking_spaces);
                } else if (info.getSpecialType() == 34) {
                    holder.tvTypeName.setText(R.string.adapter_refund_property_payment);
                } else if (info.getSpecialType() == 36) {
                    holder.tvTypeName.setText(R.string.adapter_refund_activity);
                }else if (info.getSpecialType() == 37) {
                    holder.tvTypeName.setText("退款-场地预订");
                } else if (info.getSpecialType() == 65) {
                    holder.tvTypeName.setText(R.string.adapter_refund_payment);
                } else if (info.getSpecialType() == 66) {
                    holder.tvTypeName.setText(R.string.adapter_refund_payment_pre);
                } else {
                    holder.tvTypeName.setText(R.string.adapter_refund);
                }
            } else if (info.getType() == 4) {
                holder.tvTypeName.setText(R.string.adapter_revenue_reward);
            } else if (info.getType() == 5) {
                if (info.getSpecialType() == 50) {
                    holder.tvTypeName.setText(R.string.adapter_refunds);
                } else {
                    holder.tvTypeName.setText(R.string.adapter_cash_withdrawal);
                }
            } else if (info.getType() == 6) {
                if (info.getSpecialType() == 61) {
                    holder.tvTypeName.setText(R.string.adapter_revenue_sharing_parking_space);
                } else if (info.getSpecialType() == 62) {
                    holder.tvTypeName.setText(R.string.adapter_revenue_reward);
                } else if (info.getSpecialType() == 63) {
                    holder.tvTypeName.setText(R.string.adapter_revenue_activity);
                } else if (info.getSpecialType() == 64) {
                    holder.tvTypeName.setText(R.string.adapter_revenue_park_recruitment);
                } else {
                    holder.tvTypeName.setText(R.string.adapter_profit);
                }
            }
            // The date must start with yyyy-MM-dd. Characters 0 to 7 give the year-month key used
            // for grouping, 0 to 4 give the year, 5 to 7 give the month and 5 to 10 give MM-dd.
            String month = info.getDate().substring(0, 7);// yyyy-MM
            // The month header shows only on the first row of each month: on row 0, or when the
            // previous record has a different yyyy-MM key.
            if (position > 0 && month.equals(infos.get(position - 1).getDate().substring(0, 7))) {
                holder.tvMonth.setVisibility(View.GONE);
            } else {
                holder.tvMonth.setVisibility(View.VISIBLE);
                // For the current year only the month number is shown. Integer.valueOf drops the
                // leading zero, so "03" prints as 3. Other years show the four-digit year and the
                // month.
                if (info.getDate().substring(0, 4).equals(DayUtils.getcurrentYear())) {

                    holder.tvMonth.setText(String.format("%d月", Integer.valueOf(info.getDate().substring(5, 7))));
                } else {

                    holder.tvMonth.setText(String.format("%s年%d月", info.getDate().substring(0, 4), Integer.valueOf(info.getDate().substring(5, 7))));
                }
            }

            // The divider is hidden on the last row of a month group when another month follows.
            // The last row of the whole list always shows it.
            if (position < infos.size() - 1 && !month.equals(infos.get(position + 1).getDate().substring(0, 7))) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
            holder.tvDate.setText(info.getDate().substring(5, 10));
            holder.tvExchangeCounts.setText(info.getMoneyChange());
            holder.tvMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching generated binding class, so they
     * stay package-visible and must keep their annotated ids in step with my_bill_item.
     */
    class ViewHolder {
        @BindView(R.id.iv_type_icon)
        ImageView ivTypeIcon;
        @BindView(R.id.tv_exchange_counts)
        TextView tvExchangeCounts;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.view_line)
        View view_line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
