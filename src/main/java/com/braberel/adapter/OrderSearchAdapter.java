/*
 * Lists order search results with the platform's simple_list_item_1 layout and writes each
 * result's getData text into its text1 view. The list passed in is used as it is, and a null one
 * shows no rows.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.domain.OrderSearchResult;

import java.util.List;

/**
 * The orders found by a search, one row each with the order's text.
 */
public class OrderSearchAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderSearchResult> list;

    public OrderSearchAdapter(Context context, List<OrderSearchResult> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated with attachToRoot false so the list adds the row itself;
            // reused rows skip inflation and only get new text.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getData());
        return convertView;
    }
}
