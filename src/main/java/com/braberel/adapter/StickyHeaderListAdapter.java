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

import java.util.List;

/**
 * A list of the older address picker under sticky headers, laid out as StickyRoomListAdapter lays out
 * its rooms: a row (sticky_list_item_layout) per item with the check mark on the selected one, and a
 * header (header) per group. Select holds the checked position, and -1 means none is checked.
 */
public abstract class StickyHeaderListAdapter<T> extends BaseAdapter implements StickyListHeadersAdapter {
	protected List<T> items;
	private LayoutInflater inflater;
	private int select = -1;

	protected StickyHeaderListAdapter(Context context, List<T> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/** The row's text. */
	protected abstract String rowText(T item);

	/** The text of the item's header. */
	protected abstract String headerText(T item);

	public void updateListView(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sticky_list_item_layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.sticky_list_item_title)).setText(rowText(items.get(position)));
		ImageView ivSelect = (ImageView) convertView.findViewById(R.id.sticky_list_item_iv_selected);
		if (select == position) {
			ivSelect.setBackgroundResource(R.mipmap.common_check_icon_white);
			ivSelect.setVisibility(View.VISIBLE);
		} else {
			ivSelect.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.header, parent, false);
		}
		((TextView) convertView.findViewById(R.id.header_title)).setText(headerText(items.get(position)));
		return convertView;
	}
}
