/*
 * Binds a list of MyRedPacketInfo records to rows of the my_red_packet_item layout. The mode
 * passed to the constructor affects two things in getView. Modes 0 and 100 color the amount and
 * type by each record's show status, and every other mode grays them. Only mode 100 shows the
 * choice icon. setCurrentRedPacketId marks which record's icon is checked, and rows pick up the
 * new mark the next time they are bound.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MyRedPacketInfo;

import java.util.ArrayList;

public class MyRedPacketAdapter extends BaseAdapter {
	/**
	 * Stored by reference, so getCount and getView always read the caller's current list.
	 */
	private ArrayList<MyRedPacketInfo> infos;
	/**
	 * Display mode: 0 and 100 allow colored amounts, only 100 shows the choice icon, and any other
	 * value grays every row.
	 */
	private int type;
	private Context mContext;
	/**
	 * Matched with equals against each record's id in getView. Null, or an id no record has,
	 * leaves every icon unchecked.
	 */
	String currentRedPacketId;

	public MyRedPacketAdapter(Context act, ArrayList<MyRedPacketInfo> info, int flag) {
		mContext = act;
		infos = info;
		type = flag;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Standard holder pattern: views are looked up once when a row is inflated and cached in
		// the tag, so recycled rows skip findViewById.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_red_packet_item, null);
			holder.red_packet_num = (TextView) convertView.findViewById(R.id.red_packet_num);
			holder.red_packet_exchange = (TextView) convertView.findViewById(R.id.red_packet_exchange);
			holder.red_packet_community = (TextView) convertView.findViewById(R.id.red_packet_community);
			holder.red_packet_type = (TextView) convertView.findViewById(R.id.red_packet_type);
			holder.valid_date = (TextView) convertView.findViewById(R.id.valid_date);
			holder.choose = (ImageView) convertView.findViewById(R.id.choose);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyRedPacketInfo info = infos.get(position);
		// Each branch sets both colors, so a recycled row never keeps the colors of the record it
		// showed before.
		if (type == 0 || type == 100) {
			if (info.getShowStatus() == 0) {
				holder.red_packet_num.setTextColor(mContext.getResources().getColor(R.color.common_color_money));
				holder.red_packet_type.setTextColor(mContext.getResources().getColor(R.color.common_font_normal));
			} else {
				holder.red_packet_num.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
				holder.red_packet_type.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
			}
		} else {
			holder.red_packet_num.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
			holder.red_packet_type.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
		}
		// The empty check means a record with a null or empty id never shows as checked, even when
		// currentRedPacketId is empty too.
		if (!TextUtils.isEmpty(info.getRedPacketId()) && info.getRedPacketId().equals(currentRedPacketId))
			holder.choose.setBackgroundResource(R.mipmap.checked_icon);
		else
			holder.choose.setBackgroundResource(R.mipmap.unchecked_icon);

		// The icon is visible only in mode 100; in other modes the checked state set above is
		// applied but hidden.
		if (type == 100) {
			holder.choose.setVisibility(View.VISIBLE);
		} else {
			holder.choose.setVisibility(View.GONE);
		}

		// Calls equals on the returned type, so it must not be null. Type 2 shows the shop name, 1
		// a fixed resource string, 3 the store name and 4 the sub name. Any other value clears the
		// text so a recycled row drops its old label.
		if (info.getRedPacketType().equals("2")) {
			holder.red_packet_community.setText(info.getShopName());
		} else if (info.getRedPacketType().equals("1")) {
			holder.red_packet_community.setText(R.string.all_platform_can_use);
		} else if (info.getRedPacketType().equals("3")) {
			holder.red_packet_community.setText(info.getStoreName());
		} else if (info.getRedPacketType().equals("4")) {
			holder.red_packet_community.setText(info.getSubName());
		} else {
			holder.red_packet_community.setText("");
		}

		// For a money value of "20" this builds "¥20". The span below covers only index 0 to 1, so
		// just the sign is drawn at 12 dip and the digits keep the view's own size.
		String money = "¥" + infos.get(position).getMoney();
		SpannableString spannableString = new SpannableString(money);
		// smaller currency sign
		spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.red_packet_num.setText(spannableString);
		// Raw exchange text straight from the record.
		String exchange = infos.get(position).getExchange();
		holder.red_packet_exchange.setText(exchange);
		holder.red_packet_type.setText(infos.get(position).getRedPacketTypeName());
		// Resource prefix, then the from and to values joined by a single hyphen.
		holder.valid_date.setText(mContext.getString(R.string.redpacket_indate) + infos.get(position).getFromDate() + "-"
				+ infos.get(position).getToDate());

		return convertView;
	}

	/**
	 * Caches one row's views; created once per inflated row and stored as its tag.
	 */
	class ViewHolder {
		TextView red_packet_num;
		TextView red_packet_exchange;
		TextView red_packet_community;
		TextView red_packet_type;
		TextView valid_date;
		ImageView choose;
	}

	/**
	 * Only stores the id and does not notify observers. The checked icon moves on the next getView
	 * pass.
	 */
	public void setCurrentRedPacketId(String currentRedPacketId) {
		this.currentRedPacketId = currentRedPacketId;
	}
}
