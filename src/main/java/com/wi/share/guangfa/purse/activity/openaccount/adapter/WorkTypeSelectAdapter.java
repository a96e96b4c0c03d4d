/*
 * Presents the shared OccupationDto list in an ExpandableListView, with each OccupationDto as a
 * group and the entries of its getOccupationList as that group's children. Group rows show the
 * occupation name and an up or down arrow that follows isExpanded. Child rows show the name and a
 * selected or unselected icon that follows the child's select flag. The adapter keeps no selection
 * state of its own: the owning activity changes the flags and then calls notifyDataSetChanged.
 */
package com.wi.share.guangfa.purse.activity.openaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.OccupationDto;
import com.wi.share.guangfa.purse.R;

import java.util.List;

public class WorkTypeSelectAdapter extends BaseExpandableListAdapter {

    /**
     * Kept as the reference passed to the constructor, so items the caller adds later are shown
     * after notifyDataSetChanged.
     */
    private List<OccupationDto> list;
    private LayoutInflater inflater;
    private Context context;

    public WorkTypeSelectAdapter(Context context, List<OccupationDto> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list, a null group or a null occupation list each count as zero children, so no
        // child rows are requested for such a group.
        if (list == null) {
            return 0;
        } else {
            OccupationDto demoWorkTypeEntity = list.get(groupPosition);
            if (demoWorkTypeEntity == null) {
                return 0;
            } else {
                List<OccupationDto.OccupationListBean> demoWorkChildEntities = demoWorkTypeEntity.getOccupationList();
                return demoWorkChildEntities == null ? 0 : demoWorkChildEntities.size();
            }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group position serves as the id. Because hasStableIds returns false, the list does
        // not keep ids across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, and otherwise inflates the parent row layout
        // with no root.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_work_type_select_parent, null);
        }

        // The views are looked up again on every call, since the holder is not stored on the row.
        GroupViewHolder holder = new GroupViewHolder();
        holder.tv_work_type_parent = (TextView) convertView.findViewById(R.id.tv_work_type_parent);
        holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);

        OccupationDto demoWorkTypeEntity = list.get(groupPosition);
        holder.tv_work_type_parent.setText(demoWorkTypeEntity.getOccupation());

        // The list passes in the current expanded state, so the arrow is redrawn each time a group
        // is toggled.
        if (isExpanded) {
            holder.iv_arrow.setImageResource(R.mipmap.icon_arrow_up);
        } else {
            holder.iv_arrow.setImageResource(R.mipmap.icon_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_work_type_select_child, null);
        }

        ChildViewHolder holder = new ChildViewHolder();
        holder.tv_work_type_child = (TextView) convertView.findViewById(R.id.tv_work_type_child);
        holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);

        // Reads the child at (groupPosition, childPosition). This relies on getChildrenCount
        // having reported a non-null occupation list for the group.
        holder.tv_work_type_child.setText(list.get(groupPosition).getOccupationList().get(childPosition).getOccupation());

        // The icon comes from the select flag, which the activity sets and clears.
        if (list.get(groupPosition).getOccupationList().get(childPosition).isSelect()) {
            holder.iv_select.setImageResource(R.mipmap.icon_selected);
        } else {
            holder.iv_select.setImageResource(R.mipmap.icon_unselected);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true makes child rows clickable, so the activity's OnChildClickListener is
        // called.
        return true;
    }

    private class GroupViewHolder {
        TextView tv_work_type_parent;
        ImageView iv_arrow;
    }

    private class ChildViewHolder {
        TextView tv_work_type_child;
        ImageView iv_select;
    }

}
