/*
 * Feeds remote door records into a RecyclerView, showing each door's name in a door_list_item row.
 */
package com.belvabex.applet.remote_door;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.applet.R;
import com.belvabex.applet.remote_door.bean.RemoteDoorInfo;

import java.util.List;

public class DoorListAdapter extends BaseQuickAdapter<RemoteDoorInfo> {
    private List<RemoteDoorInfo> list;

    public DoorListAdapter(List<RemoteDoorInfo> list) {
        super(R.layout.door_list_item, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RemoteDoorInfo item) {
        baseViewHolder.setText(R.id.tv_door_info, item.getDoorName());
        // The divider is hidden only on the last row. With three doors, position 2 plus 1 equals
        // size 3, so that row gets no line.
        baseViewHolder.setVisible(R.id.line, baseViewHolder.getAdapterPosition() + 1 != list.size());
    }
}
