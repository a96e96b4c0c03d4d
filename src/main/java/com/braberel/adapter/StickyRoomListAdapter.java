/*
 * Feeds a sticky-header list of rooms, where each row shows the entrance and room number and one
 * row at a time can carry a check mark. Headers come from getHeaderView and getHeaderId: rows with
 * the same header id are grouped under one header, whose text is the entrance number of the row
 * asked for. updateListView and setSelect change state and then call notifyDataSetChanged so the
 * list redraws.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.braberel.R;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.utils.StringUtil;

import java.util.List;

public class StickyRoomListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {
	private List<UnitRoomInfo> mPlanDetails;
	private LayoutInflater inflater;
	/**
	 * Position of the checked row. The starting -1 matches no position, so no row is checked.
	 */
	private int select = -1;

	public StickyRoomListAdapter(Context context, List<UnitRoomInfo> mPlanDetails) {
		inflater = LayoutInflater.from(context);
		this.mPlanDetails = mPlanDetails;
	}

	public void updateListView(List<UnitRoomInfo> mPlanDetails) {
		this.mPlanDetails = mPlanDetails;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mPlanDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlanDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelect(int position){
		select = position;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.sticky_list_item_layout,
					parent, false);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.sticky_list_item_title);
			holder.ivSelect = (ImageView) convertView.findViewById(R.id.sticky_list_item_iv_selected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UnitRoomInfo planDetail = mPlanDetails.get(position);
		if(planDetail!=null) {
			// A null entry leaves the recycled row's previous text in place; only the check mark
			// below is reset.
			holder.tvName.setText(planDetail.getEntranceNumber() + " "+ planDetail.getRoomNumber());
		}
		if(select == position){
			holder.ivSelect.setBackgroundResource(R.mipmap.common_check_icon_white);
			holder.ivSelect.setVisibility(View.VISIBLE);
		}else {
			holder.ivSelect.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.header, parent, false);
			holder.text = (TextView) convertView
					.findViewById(R.id.header_title);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// An entrance number that StringUtil.isNull rejects is shown as a "#" header.
		if( StringUtil.isNull(mPlanDetails.get(position).getEntranceNumber()) ){
			holder.text.setText("#");
		}else{
			holder.text.setText(mPlanDetails.get(position).getEntranceNumber());
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The header id is the character code of the first character of the room detail, so rows
		// whose detail strings start with the same character share a header. An empty or null
		// detail makes this call throw.
		return mPlanDetails.get(position).getUnitRoomDetail().charAt(0);
	}

	class HeaderViewHolder {
		TextView text;
	}

	class ViewHolder {
		TextView tvName;
		ImageView ivSelect;
	}
}
