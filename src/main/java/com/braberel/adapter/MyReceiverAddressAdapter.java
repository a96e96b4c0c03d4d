/*
 * Shows receiver addresses as rows of mine_address_item, filling in the name, phone and formatted
 * address and hiding the row's check mark, grey label and extra layout. The list is the caller's
 * own and is held by reference, so changes to it show after notifyDataSetChanged.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.MyReceiverAddress;

import java.util.List;

/**
 * The receiver addresses: who receives, their phone and the address.
 */
public class MyReceiverAddressAdapter extends BaseAdapter {

    private final Context context;
    private final List<MyReceiverAddress> infos;

    public MyReceiverAddressAdapter(Context context, List<MyReceiverAddress> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back as convertView is reused; a fresh one is inflated only when none is
        // given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_address_item, parent, false);
        }
        MyReceiverAddress info = infos.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(info.getReceiveUser());
        ((TextView) convertView.findViewById(R.id.phone)).setText(info.getPhoneNum());
        ((TextView) convertView.findViewById(R.id.address)).setText(info.getFormatAddress());
        // These three views are hidden on every bind, so a reused row never keeps any of them
        // visible.
        convertView.findViewById(R.id.check).setVisibility(View.GONE);
        convertView.findViewById(R.id.grey_tv).setVisibility(View.GONE);
        convertView.findViewById(R.id.other_layout).setVisibility(View.GONE);
        return convertView;
    }
}
