package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.CityInfo;

import java.util.List;

/**
 * Cities sorted by their letters: the first city of a letter shows the letter above it. Select
 * holds the checked position, and -1 means none is checked.
 */
public class CityAdapter extends BaseAdapter implements SectionIndexer {

	private final List<CityInfo> cities;
	private final LayoutInflater inflater;
	private int select = -1;

	public CityAdapter(Context context, List<CityInfo> cities) {
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	public void setSelect(int select) {
		this.select = select;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.service_city_item, parent, false);
		}
		CityInfo city = cities.get(position);
		TextView catalog = convertView.findViewById(R.id.city_catalog);
		if (position == getPositionForSection(getSectionForPosition(position))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(city.getSortLetters());
		} else {
			catalog.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.city_name)).setText(city.getCityName());
		convertView.findViewById(R.id.city_selected).setVisibility(position == select ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/** The letter of the city at this position, as a char. */
	@Override
	public int getSectionForPosition(int position) {
		String letters = cities.get(position).getSortLetters();
		return letters == null || letters.isEmpty() ? '#' : Character.toUpperCase(letters.charAt(0));
	}

	/** The first position of the cities under this letter; -1 when there is none. */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (getSectionForPosition(i) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
