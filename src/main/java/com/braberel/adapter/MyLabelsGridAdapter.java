/*
 * Shows selectable tag labels in a three-column grid and keeps the activity's list of chosen tags
 * in step with each tap. getView styles each cell from the tag's isSelect flag, with "1" meaning
 * selected, and sizes and aligns the cell from the screen width and its column. A click flips the
 * flag, adds the tag to or removes it from the activity's addInfos, and redraws the grid.
 * setActivity must be called before any cell is tapped, because the click handler reads the
 * activity's list.
 */
package com.braberel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.WorkRoomTagInfo;

import java.util.ArrayList;

/**
 * Describe: 我的标签   标签适配器
 */

public class MyLabelsGridAdapter extends BaseAdapter {
    /**
     * Kept by reference, so the isSelect changes made by clicks are written into the caller's tag
     * objects. Must be non-null for getCount.
     */
    private ArrayList<WorkRoomTagInfo> infos;
    private Context mContext;

    private MyLabelExchangeActivity activity;
    /**
     * Shared across calls: setSelect and setNoSelect style whichever holder was last assigned
     * here, so getView must assign it before calling them.
     */
    ViewHolder holder = null;

    public MyLabelsGridAdapter(Context context, ArrayList<WorkRoomTagInfo> entities) {
        mContext = context;
        infos = entities;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    public Object getItem(int position) {
        return infos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.write_room_grid_item, null);
            holder = new ViewHolder();
            holder.tag_btn = (TextView) convertView.findViewById(R.id.tag_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String select = infos.get(position).getIsSelect();
        // Only the exact value "1" counts as selected. Null or any other value is drawn
        // unselected, and the style is set on every bind because cells are recycled.
        if (select != null  && "1".equals(select)) {
            // 被选中时改变颜色
            setSelect();
        } else {
            // 正常时的颜色
            setNoSelect();
        }

        holder.tag_btn.setText(infos.get(position).getLabel());

        // Sizes come from the display width. For a 1080 px wide screen, height is 222, and the
        // cell is 278 wide and 92 tall (222 × 0.418, truncated).
        int height = (int) (DeviceUtils.getDisplayWidth(mContext) * 0.206);

        RelativeLayout.LayoutParams li = new RelativeLayout.LayoutParams(
                (int) (DeviceUtils.getDisplayWidth(mContext) * 0.258), (int) (height * 0.418));

        // 居中特殊处理
        if (position % 3 == 0) {
            li.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (position % 3 == 2) {
            li.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            li.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        holder.tag_btn.setLayoutParams(li);
        holder.tag_btn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Tool reports as a fast double click are ignored, so one tap does not
                // toggle twice.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // Only exactly "0" takes the select path. Any other value, including null, is
                // treated as selected and gets deselected.
                if ("0".equals(infos.get(position).getIsSelect())) {
                    //选中
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_label_select_label_click", "label", infos.get(position).getLabel());
                    // The check runs before adding and refuses only when more than five are
                    // already held, so a sixth tag can still be added.
                    if (activity.addInfos != null && activity.addInfos.size() > 5) {
                        ToastUtil.show(mContext, R.string.label_limit_count);
                        return;
                    }
                    infos.get(position).setIsSelect("1");
                    //将选中的数据存储到集合中
                    if (activity != null) {
                        activity.addInfos.add(infos.get(position));
                    }

                } else {
                    //变为取消
                    //不存在的话  不操作
                    infos.get(position).setIsSelect("0");
                    // Removes only the first entry whose label text matches, so tags are
                    // identified by label, not by object.
                    if (activity != null) {
                        if (activity.addInfos.size() > 0) {
                            for (int i = 0; i < activity.addInfos.size(); i++) {
                                if (activity.addInfos.get(i).getLabel().equals(infos.get(position).getLabel())) {
                                    activity.addInfos.remove(i);
                                    break;
                                }

                            }
                        }

                    }
                }

                // Redrawing reruns getView for every visible cell, which applies the new selected
                // or unselected style.
                MyLabelsGridAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;

    }

    class ViewHolder {
        TextView tag_btn;
    }

    private void setSelect() {
        holder.tag_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
        holder.tag_btn.setTextColor(Color.WHITE);
    }

    private void setNoSelect() {
        holder.tag_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
        holder.tag_btn.setTextColor(Color.parseColor("#333333"));
    }

    public void setActivity(MyLabelExchangeActivity activity) {
        this.activity = activity;

    }
}
