/*
 * Shows work room tags as toggle buttons in a grid and mirrors the selection into the addInfos
 * list of the WriteRoomActivity2 passed in through setActivity. Selection lives in each
 * WorkRoomTagInfo as the string "1" or "0". A tap flips it, adds or removes the tag in addInfos,
 * and calls notifyDataSetChanged so every cell is restyled.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.neighbour.WriteRoomActivity2;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.WorkRoomTagInfo;

import java.util.ArrayList;

public class WriteRoomGridAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<WorkRoomTagInfo> infos;
	/**
	 * Shared holder field: getView assigns it before calling setSelect or setNoSelect, which style
	 * whatever cell it points to, so that order must be kept.
	 */
	ViewHolder holder = null;
	private WriteRoomActivity2 activity;

	public WriteRoomGridAdapter(Context context, ArrayList<WorkRoomTagInfo> entities) {
		this.mContext = context;
		this.infos = entities;
	}

	@Override
	public int getCount() {
		return infos.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.write_room_grid_item, null);
			holder = new ViewHolder();
			holder.tag_btn = (TextView) convertView.findViewById(R.id.tag_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String select = infos.get(position).getIsSelect();
		if (select != null && "1".equals(select)) {
			setSelect();
		} else {
			setNoSelect();
		}
		holder.tag_btn.setText(infos.get(position).getLabel());
		holder.tag_btn.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				if ("0".equals(infos.get(position).getIsSelect())) {
					// A new selection is refused with a toast once addInfos already holds more
					// than five tags, so at most six can be chosen: with six in the list, the
					// seventh tap is rejected.
					if(activity.addInfos!=null&&activity.addInfos.size()>5) {
						ToastUtil.show(mContext, R.string.label_limit_count);
						return;
					}
					infos.get(position).setIsSelect("1");
					if (activity != null)
						activity.addInfos.add(infos.get(position));
				} else {
					// Any state other than "0" counts as selected here, so the tap deselects it
					// and removes that tag instance from addInfos.
					infos.get(position).setIsSelect("0");
					if (activity != null && activity.addInfos.size() > 0)
						activity.addInfos.remove(infos.get(position));
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tag_btn;
	}

	public void setActivity(WriteRoomActivity2 activity) {
		this.activity = activity;
	}

	private void setSelect() {
		holder.tag_btn.setTextColor(mContext.getResources().getColor(
						R.color.common_color_back_white));
		holder.tag_btn.setBackgroundResource(
				R.drawable.common_bg_oval_theme);
	}

	private void setNoSelect() {
		holder.tag_btn.setTextColor(mContext.getResources().getColor(
				R.color.common_font_normal));
		holder.tag_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
	}
}
