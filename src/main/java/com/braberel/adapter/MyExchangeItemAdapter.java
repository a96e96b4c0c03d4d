/*
 * Lists the items of an exchange order, one row per ExchangeProItem, with its name, score price,
 * booked count and picture. getView inflates a row and caches its views in a holder tag only when
 * no recycled view is given. Each call then overwrites all four views from the item at that
 * position.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ExchangeProItem;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class MyExchangeItemAdapter extends BaseAdapter {

    List<ExchangeProItem> orderItem;
    private LayoutInflater inflater;
    private Context context;

    public MyExchangeItemAdapter(Context context, List<ExchangeProItem> orderItem) {
        inflater = LayoutInflater.from(context);
        this.orderItem = orderItem;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position while the list is
        // null.
        return orderItem == null ? 0 : orderItem.size();
    }

    @Override
    public Object getItem(int position) {
        return orderItem == null ? null : orderItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_exchange_pro_item, null);
            holder.exchange_item_name = (TextView) convertView.findViewById(R.id.exchange_item_name);
            holder.exchange_item_price = (TextView) convertView.findViewById(R.id.exchange_item_price);
            holder.exchange_num = (TextView) convertView.findViewById(R.id.exchange_num);
            holder.imageView = (UamaImageView) convertView.findViewById(R.id.exchange_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        ExchangeProItem item = (ExchangeProItem) getItem(position);
        holder.exchange_item_name.setText(item.getName());
        // The price is the required score followed by the localized score suffix string.
        holder.exchange_item_price.setText(item.getRequiredScore() + context.getString(R.string.intergral));
        // The booked count is shown with an "x" prefix, for example a count of 2 shows as x2.
        holder.exchange_num.setText("x" + item.getBookedNumber());
        holder.imageView.setImage(item.getPicurl());


        return convertView;
    }

    class ViewHolder {
        TextView exchange_item_name;
        TextView exchange_item_price;
        TextView exchange_num;
        UamaImageView imageView;
    }

}
