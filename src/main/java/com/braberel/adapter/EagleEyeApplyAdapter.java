/*
 * Shows camera-apply entries as an expandable list. Each group row carries a name, an expand arrow
 * and a check icon, and its one child row shows the entry's description. Tapping the check icon
 * flips the entry's selected flag and adds the entry to, or removes it from, the selectedInfos
 * list the caller passed in, so the flags and that list change together. setList swaps the backing
 * list, and the caller must refresh the view afterwards.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;

import java.util.List;

public class EagleEyeApplyAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    Context context;
    List<EZCameraApplyInfo> infos;
    List<EZCameraApplyInfo> selectedInfos;

    /**
     * Replaces the backing list without notifying observers, so the list keeps showing the old
     * rows until notifyDataSetChanged is called.
     */
    public void setList(List<EZCameraApplyInfo> infos) {
        this.infos = infos;
    }

    public EagleEyeApplyAdapter(Context context, List<EZCameraApplyInfo> infos, List<EZCameraApplyInfo> selectedInfos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        this.selectedInfos = selectedInfos;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so nothing is shown before data is set.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group has exactly one child, the description row, and getChild returns the same
        // entry as its group.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return infos.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return infos.get(i);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean b, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.eagle_eye_apply_item, null);
        }
        final GroupViewHolder holder = new GroupViewHolder();
        holder.group_name = (TextView) convertView.findViewById(R.id.group_name);
        holder.arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
        holder.online_choose = (ImageView) convertView.findViewById(R.id.online_choose);
        final EZCameraApplyInfo info = 	infos.get(i);
        holder.group_name.setText(info.getGroupName());
        if (info.isSelected()){
            holder.online_choose.setImageResource(R.mipmap.checked_icon);
        }else{
            holder.online_choose.setImageResource(R.mipmap.unchecked_icon);
        }
        holder.online_choose.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when Tool.isFastDoubleClick reports a repeated tap, so one quick
                // double tap does not toggle the entry twice.
                if (Tool.isFastDoubleClick()){
                    return;
                }
                // The flag, the icon and selectedInfos are updated together. List.remove uses
                // equals, so it drops the first element equal to info.
                if (info.isSelected()){
                    info.setSelected(false);
                    holder.online_choose.setImageResource(R.mipmap.unchecked_icon);
                    selectedInfos.remove(info);
                }else{
                    holder.online_choose.setImageResource(R.mipmap.checked_icon);
                    info.setSelected(true);
                    selectedInfos.add(info);
                }
            }
        });
        // b is the expanded state passed in by the list: the up arrow shows when the group is
        // expanded and the down arrow when it is collapsed.
        if (b) {
            holder.arrow.setImageResource(R.drawable.arrow_up_grey);
        } else {
            holder.arrow.setImageResource(R.drawable.arrow_down_grey);
        }
        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.eagle_apply_child_item, null);
        }
        ChildViewHolder holder = new ChildViewHolder();
        holder.introduce = (TextView) convertView.findViewById(R.id.eagle_introduce);
        holder.introduce.setText(infos.get(i).getDescription());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    private class ChildViewHolder {
        TextView introduce;
    }

    private class GroupViewHolder {
        TextView group_name;
        ImageView arrow;
        ImageView online_choose;
    }
}
