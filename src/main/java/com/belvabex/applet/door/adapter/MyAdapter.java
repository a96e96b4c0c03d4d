package com.belvabex.applet.door.adapter;

import android.content.Context;
import android.view.View;

import com.belvabex.applet.R;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.entity.BleDoorInfo;

import java.util.List;

/**
 * Rows of the door popup on the Bluetooth open-door screen: one door name a row, the divider
 * hidden under the last row. It keeps the list it was given, so the screen refills that list and
 * calls notifyDataSetChanged.
 */
public class MyAdapter extends ListCommonAdapter<BleDoorInfo> {

    public MyAdapter(Context context, List<BleDoorInfo> list) {
        super(context, list, R.layout.door_list_item);
    }

    @Override
    public void convert(ListCommonViewHolder helper, BleDoorInfo item, int position) {
        helper.setText(R.id.tv_door_info, item.getDoorName());
        helper.getView(R.id.line).setVisibility(position + 1 != getCount() ? View.VISIBLE : View.INVISIBLE);
    }
}
