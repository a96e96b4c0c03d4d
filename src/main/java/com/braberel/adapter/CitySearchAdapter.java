/*
 * Lists the given cities by name only, reusing the city row layout with its letter header and
 * check mark hidden on every row. The list is held by reference, so changes the caller makes to it
 * show after the adapter is notified.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.CityInfo;

import java.util.List;

/**
 * The cities a search found, by name.
 */
public class CitySearchAdapter extends BaseAdapter {

	private final List<CityInfo> cities;
	private final LayoutInflater inflater;

	public CitySearchAdapter(Context context, List<CityInfo> cities) {
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay the same when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.service_city_item, parent, false);
		}
		// Both parts are hidden on each bind, because a recycled row must never show them in
		// search results.
		convertView.findViewById(R.id.city_catalog).setVisibility(View.GONE);
		convertView.findViewById(R.id.city_selected).setVisibility(View.GONE);
		((TextView) convertView.findViewById(R.id.city_name)).setText(cities.get(position).getCityName());
		return convertView;
	}
}
