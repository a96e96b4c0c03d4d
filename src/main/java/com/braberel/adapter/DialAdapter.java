/*
 * Binds a list of PhoneInfo entries to rows of the dial_item layout, showing each entry's remark
 * and number. getView reuses recycled rows through a ViewHolder stored as the row tag, and hides
 * the on_line separator view on the last row only.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.PhoneInfo;

import java.util.List;

public class DialAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<PhoneInfo> Phones;

	public DialAdapter(Context context, List<PhoneInfo> Phones) {
		inflater = LayoutInflater.from(context);
		this.Phones = Phones;
	}

	public int getCount() {
		return Phones.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dial_item, null);
			holder.dial_tip = (TextView) convertView.findViewById(R.id.dial_tip);
			holder.dial_num = (TextView) convertView.findViewById(R.id.dial_num);
			holder.on_line = convertView.findViewById(R.id.on_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneInfo phoneInfo = Phones.get(position);
		if (phoneInfo != null ) {
			holder.dial_tip.setText(phoneInfo.getNumRemark());
			holder.dial_num.setText(phoneInfo.getNum());
		}
		// Both branches are needed because rows are recycled. With five entries, position 4 hides
		// the separator, and positions 0 to 3 must set it visible again even if their row was last
		// used at position 4.
		if (position == (Phones.size()-1)){
			holder.on_line.setVisibility(View.GONE);
		}else{
			holder.on_line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView dial_tip;
		TextView dial_num;
		View on_line;

	}
}
