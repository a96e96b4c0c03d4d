/*
 * Lists the user's addresses as rows of community and address text with a choice icon, giving
 * default addresses a distinct text color and icon. A ReMoveLocListen can be registered or
 * cleared, though getView does not call it.
 */
package com.braberel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.AddressInfo;
import com.braberel.listen.ReMoveLocListen;

import java.util.List;

public class CannotOpenPayAdapter extends BaseAdapter {

	ReMoveLocListen dataListener;
	private LayoutInflater inflater;
	private Context context;
	List<AddressInfo> address;

	public CannotOpenPayAdapter(Context context, List<AddressInfo> passList) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		address = passList;
	}

	/**
	 * Any earlier listener is dropped first, so the adapter holds at most one.
	 */
	public void regiestListener(ReMoveLocListen dataListener) {
		removeListener();
		this.dataListener = dataListener;
	}

	public void removeListener() {
		if (dataListener != null) {
			dataListener = null;
		}
	}

	@Override
	public int getCount() {
		// The list must be non-null, because its size is read directly.
		return address.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_donot_open_pay, null);
			holder.my_address = (TextView) convertView.findViewById(R.id.my_address);
			holder.iv_choose = (ImageView) convertView.findViewById(R.id.iv_choose);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AddressInfo bean = address.get(position);
		// Community and address are joined with a hyphen: community "A" and address "B 12" give
		// "A-B 12".
		holder.my_address.setText(String.format("%s-%s", bean.getCommunityName(), bean.getAddress()));
		// Both branches set the icon and the text color, so a recycled row never keeps the
		// default-address styling of the address it showed before.
		if (bean.isDefault()) {
			holder.my_address.setTextColor(context.getResources().getColor(R.color.can_not_pay_text_color));
			holder.iv_choose.setBackgroundResource(R.drawable.choose_can_not_selected);
		} else {
			holder.iv_choose.setBackgroundResource(R.mipmap.unchecked_icon);
			holder.my_address.setTextColor(context.getResources().getColor(R.color.common_font_normal));
		}
		return convertView;
	}

	class ViewHolder {
		TextView my_address;
		ImageView iv_choose;
	}
}
