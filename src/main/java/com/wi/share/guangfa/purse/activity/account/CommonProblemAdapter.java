/*
 * Feeds an expandable list of questions and answers from a list of QADto entries. Each entry is
 * one group whose text is the header, and each string in its value list is one child row, shown as
 * rich text. setList swaps the backing list and asks the view to redraw, and the count methods
 * return zero while no list is set. Group rows switch their arrow icon with the expanded state.
 */
package com.wi.share.guangfa.purse.activity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.QADto;
import com.orhanobut.logger.Logger;
import com.wi.share.guangfa.purse.R;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class CommonProblemAdapter extends BaseExpandableListAdapter {

    private List<QADto> list;
    private LayoutInflater inflater;
    private Context context;

    public CommonProblemAdapter(Context mcontext) {
        super();
        this.context = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list reach
     * the screen only after another setList or notify call.
     */
    public void setList(List<QADto> datas) {
        this.list = datas;
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns zero when the list, the entry or its value list is null; an entry whose value holds
     * three strings gives three children.
     */
    public int getChildrenCount(int groupPosition) {
        if (list == null)
            return 0;
        QADto qaDto = list.get(groupPosition);
        if (qaDto == null) {
            return 0;
        }
        return qaDto.getValue() == null ? 0 : qaDto.getValue().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition);
    }

    /**
     * Ids are plain positions, and because hasStableIds returns false the list view does not carry
     * them across data changes.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses convertView when one is passed and inflates the layout otherwise, but the views are
     * looked up again on each call because the holder is never stored on the row.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_common_problem_parent, null);
        }
        GroupViewHolder holder = new GroupViewHolder();
        holder.tv_parent = (TextView) convertView.findViewById(R.id.tv_parent);
        holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
        QADto qaDto = list.get(groupPosition);
        holder.tv_parent.setText(qaDto.getText());
        // The arrow points up while the group is open and down while it is closed.
        if (isExpanded) {
            holder.iv_arrow.setImageResource(R.mipmap.icon_arrow_up);
        } else {
            holder.iv_arrow.setImageResource(R.mipmap.icon_arrow_down);
        }
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_common_problem_child, null);
        }
        ChildViewHolder holder = new ChildViewHolder();
        holder.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
        Logger.e(list.get(groupPosition).getValue().get(childPosition));
        // The answer string at this child position is parsed by RichText, configured with autoPlay
        // and singleLoad off, and rendered into the child TextView.
        RichText.from(list.get(groupPosition).getValue().get(childPosition))
                .autoPlay(false)
                .singleLoad(false)
                .into(holder.tv_child);
        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders only gather the lookups of a single getView call and are discarded afterwards.
     */
    private class GroupViewHolder {
        TextView tv_parent;
        ImageView iv_arrow;
    }

    private class ChildViewHolder {
        TextView tv_child;
        ImageView iv_select;
    }
}
