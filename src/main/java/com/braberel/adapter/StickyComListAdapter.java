/*
 * Shows communities through the shared sticky-header adapter, with the community name as row text
 * and the city name as header text. Rows are grouped by the integer that StringUtils.String2Int
 * makes of groupNo. Each row's check mark is hooked to the listener given at construction, and
 * getPositionForSection lets a caller jump to the first row of a group.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braberel.R;
import com.braberel.domain.CommunityInfo;
import com.braberel.utils.StringUtils;

import java.util.List;

/**
 * Community list grouped under sticky headers by city (groupNo is the section); tapping the check
 * mark of a row reports it.
 */
public class StickyComListAdapter extends StickyHeaderListAdapter<CommunityInfo> {

	public interface OnItemViewClickListener {
		void click(int position);
	}

	private OnItemViewClickListener listener;

	public StickyComListAdapter(Context context, List<CommunityInfo> mCommunities, OnItemViewClickListener listener) {
		super(context, mCommunities);
		this.listener = listener;
	}

	/** The first row of the section (a city's groupNo), or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < items.size(); i++) {
			if (StringUtils.String2Int(items.get(i).getGroupNo()) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected String rowText(CommunityInfo item) {
		return item.getCommunityName();
	}

	@Override
	protected String headerText(CommunityInfo item) {
		return StringUtils.newString(item.getCityName());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// A new click listener is set on every bind and replaces the one from the row's previous
		// position, so a reused row reports its current position.
		row.findViewById(R.id.sticky_list_item_iv_selected).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.click(position);
				}
			}
		});
		return row;
	}

	@Override
	public long getHeaderId(int position) {
		return StringUtils.String2Int(items.get(position).getGroupNo());
	}
}
