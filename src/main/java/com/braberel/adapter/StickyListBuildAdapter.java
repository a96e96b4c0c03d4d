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
import com.braberel.domain.GardenBuildInfo;
import com.braberel.utils.StringUtil;

import java.util.List;

/**
 * Building list grouped under sticky headers by the index letter (gardenPin). Select holds the
 * checked position, and -1 means none is checked.
 */
public class StickyListBuildAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {
	private List<GardenBuildInfo> mBuilds;
	private LayoutInflater inflater;
	private int select = -1;

	public StickyListBuildAdapter(Context context, List<GardenBuildInfo> mBuilds) {
		inflater = LayoutInflater.from(context);
		this.mBuilds = mBuilds;
	}

	public void updateListView(List<GardenBuildInfo> mBuilds) {
		this.mBuilds = mBuilds;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mBuilds.size();
	}

	@Override
	public Object getItem(int position) {
		return mBuilds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelect(int position) {
		select = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.sticky_list_item_layout, parent, false);
			holder.tvName = (TextView) convertView.findViewById(R.id.sticky_list_item_title);
			holder.ivSelect = (ImageView) convertView.findViewById(R.id.sticky_list_item_iv_selected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(mBuilds.get(position).getName());
		if (select == position) {
			holder.ivSelect.setBackgroundResource(R.mipmap.common_check_icon_white);
			holder.ivSelect.setVisibility(View.VISIBLE);
		} else {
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
			holder.text = (TextView) convertView.findViewById(R.id.header_title);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.text.setText(StringUtil.isNull(mBuilds.get(position).getGardenPin()) ? "#" : mBuilds.get(position).getGardenPin());
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		String pin = mBuilds.get(position).getGardenPin();
		return StringUtil.isNull(pin) ? '#' : pin.charAt(0);
	}

	class HeaderViewHolder {
		TextView text;
	}

	class ViewHolder {
		TextView tvName;
		ImageView ivSelect;
	}
}
