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
import com.braberel.domain.CommunityInfo;
import com.braberel.utils.StringUtils;

import java.util.List;

/**
 * Community list grouped under sticky headers by city (groupNo is the section). Select holds the
 * checked position, and -1 means none is checked; tapping the check mark of a row reports it.
 */
public class StickyComListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	public interface OnItemViewClickListener {
		void click(int position);
	}

	private List<CommunityInfo> mCommunities;
	private LayoutInflater inflater;
	private OnItemViewClickListener listener;
	private int select = -1;

	public StickyComListAdapter(Context context, List<CommunityInfo> mCommunities, OnItemViewClickListener listener) {
		inflater = LayoutInflater.from(context);
		this.mCommunities = mCommunities;
		this.listener = listener;
	}

	public void updateListView(List<CommunityInfo> mCommunities) {
		this.mCommunities = mCommunities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCommunities.size();
	}

	@Override
	public Object getItem(int position) {
		return mCommunities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelect(int position) {
		select = position;
		notifyDataSetChanged();
	}

	/** The first row of the section (a city's groupNo), or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < mCommunities.size(); i++) {
			if (StringUtils.String2Int(mCommunities.get(i).getGroupNo()) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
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
		holder.tvName.setText(mCommunities.get(position).getCommunityName());
		if (select == position) {
			holder.ivSelect.setBackgroundResource(R.mipmap.common_check_icon_white);
			holder.ivSelect.setVisibility(View.VISIBLE);
		} else {
			holder.ivSelect.setVisibility(View.GONE);
		}
		holder.ivSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.click(position);
				}
			}
		});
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
		holder.text.setText(StringUtils.newString(mCommunities.get(position).getCityName()));
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		return StringUtils.String2Int(mCommunities.get(position).getGroupNo());
	}

	class HeaderViewHolder {
		TextView text;
	}

	class ViewHolder {
		TextView tvName;
		ImageView ivSelect;
	}
}
