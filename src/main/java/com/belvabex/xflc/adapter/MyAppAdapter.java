/*
 * Feeds an icon grid that can be reordered by dragging: getView binds the name, the icon and a
 * delete badge shown only in edit mode, and hides the cell at hidePosition. A drag runs as
 * hideView on pick-up, then swapView each time the item passes another slot, then showHideView on
 * drop. swapView moves the item inside the list and moves hidePosition with it, so the hidden cell
 * stays hidden. The list is kept by reference and handed back by getMyApps, so the caller sees the
 * reordered order.
 */
package com.belvabex.xflc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class MyAppAdapter extends BaseAdapter {
    private Context context;
    public List<IconBean> infos;
    /**
     * A value of -1 means no cell is hidden. Positions start at 0, so -1 never matches one.
     */
    private int hidePosition = -1;
    private boolean isEdite = false;

    public MyAppAdapter(Context context, List<IconBean> infos) {
        this.context = context;
        this.infos = infos;
    }

    /**
     * Appends straight to the shared list without calling notifyDataSetChanged, so the caller must
     * refresh the view.
     */
    public void add(List<IconBean> list) {
        infos.addAll(list);
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public IconBean getItem(int position) {
        // Returns null for a null or empty list. Any other out-of-range position throws from
        // List.get.
        return infos == null || infos.size() == 0 ? null : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAppAdapter.MyAppViewHolder viewHolder;
        // Recycled views carry their holder in the tag, which avoids repeating the findViewById
        // lookups.
        if (convertView == null) {
            viewHolder = new MyAppAdapter.MyAppViewHolder();
            // Inflated without a parent, so the item root's layout params are not applied. The
            // lint warning for this is suppressed on the method.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_server_icon, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_server_name);
            viewHolder.icon = (UamaImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_add_or_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyAppAdapter.MyAppViewHolder) convertView.getTag();
        }

        IconBean channel = getItem(position);
        viewHolder.title.setText(channel.getCustomName());
        FrescoUtils.loadUrl(context, viewHolder.icon, channel.getIconUrl());
        if (isEdite) {
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivDelete.setVisibility(View.GONE);
        }
        // 隐藏positon位置的item
        if (position != hidePosition) {
            // Views are recycled, so visibility has to be reset to VISIBLE every time. Otherwise a
            // cell hidden earlier would stay blank.
            convertView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cell's space, so other cells do not shift while
            // the dragged copy stands in.
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class MyAppViewHolder {
        TextView title;
        UamaImageView icon;
        ImageView ivDelete;
    }

    // 隐藏拖动的item的view
    public void hideView(int pos) {
        hidePosition = pos;
        notifyDataSetChanged();
    }

    public void showHideView() {
        hidePosition = -1;
        notifyDataSetChanged();
    }

    // 交换item
    public void swapView(int draggedPos, int destPos) {
        // 从前向后拖动，其他item的position前移
        if (draggedPos < destPos) {
            // Insert after the target, then remove the original, which shifts everything back by
            // one. Example: [A,B,C,D,E] with 1→3 becomes [A,B,C,D,B,E] and then [A,C,D,B,E],
            // leaving B at 3.
            infos.add(destPos + 1, getItem(draggedPos));
            infos.remove(draggedPos);
        }
        // 从后向前拖动，其他item的position后移
        else if (draggedPos > destPos) {
            // Insert at the target first, which pushes the original one place right, so it is
            // removed at draggedPos+1. Example: [A,B,C,D,E] with 3→1 becomes [A,D,B,C,D,E] and
            // then [A,D,B,C,E]. Equal positions change nothing.
            infos.add(destPos, getItem(draggedPos));
            infos.remove(draggedPos + 1);
        }
        // The dragged item now sits at destPos, so the hidden slot follows it there.
        hidePosition = destPos;
        notifyDataSetChanged();
    }

    public void setEidtStatus(boolean isEdite) {
        this.isEdite = isEdite;
        notifyDataSetChanged();
    }

    public List<IconBean> getMyApps() {
        return infos;
    }

    /**
     * Swaps in a new list reference but leaves hidePosition as it was.
     */
    public void setMyApps(List<IconBean> myApps) {
        this.infos = myApps;
        notifyDataSetChanged();
    }
}
