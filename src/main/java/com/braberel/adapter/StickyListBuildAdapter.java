/*
 * Shows building names through the shared sticky-header adapter; a building with no gardenPin goes
 * under a '#' header.
 */
package com.braberel.adapter;

import android.content.Context;

import com.braberel.domain.GardenBuildInfo;
import com.braberel.utils.StringUtil;

import java.util.List;

/**
 * Building list grouped under sticky headers by the index letter (gardenPin).
 */
public class StickyListBuildAdapter extends StickyHeaderListAdapter<GardenBuildInfo> {

	public StickyListBuildAdapter(Context context, List<GardenBuildInfo> mBuilds) {
		super(context, mBuilds);
	}

	@Override
	protected String rowText(GardenBuildInfo item) {
		return item.getName();
	}

	@Override
	protected String headerText(GardenBuildInfo item) {
		return StringUtil.isNull(item.getGardenPin()) ? "#" : item.getGardenPin();
	}

	@Override
	public long getHeaderId(int position) {
		String pin = items.get(position).getGardenPin();
		// The id is the char code of the pin's first character, so pins "B" and "Bx" fall in one
		// group, and '#' gives 35.
		return StringUtil.isNull(pin) ? '#' : pin.charAt(0);
	}
}
