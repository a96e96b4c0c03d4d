/*
 * Binds a list of CommunityInfo to rows of sticky_list_item_layout and shows only each community's
 * name. getItem returns the typed CommunityInfo, so callers need no cast.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.CommunityInfo;

import java.util.List;

/**
 * Communities found by name on the search screen, one name a row.
 */
public class SearchAdapter extends BaseAdapter {
	private List<CommunityInfo> mCommunities;
	private LayoutInflater inflater;

	public SearchAdapter(Context context, List<CommunityInfo> mCommunities) {
		inflater = LayoutInflater.from(context);
		this.mCommunities = mCommunities;
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
		return mCommunities.size();
	}

	@Override
	public CommunityInfo getItem(int position) {
		return mCommunities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sticky_list_item_layout, parent, false);
			// The selection mark is hidden only when a row is first inflated. Nothing in this
			// adapter shows it again, so reused rows keep it hidden.
			convertView.findViewById(R.id.sticky_list_item_iv_selected).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.sticky_list_item_title)).setText(mCommunities.get(position).getCommunityName());
		return convertView;
	}
}
