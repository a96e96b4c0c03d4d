/*
 * Lists vote topics with a title and an end time, coloring the date and its icon by whether the
 * vote has finished. getView inflates a row or reuses a recycled one with its ButterKnife-bound
 * ViewHolder taken from the tag, then sets the text, color and icon for the topic at that
 * position.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.StringUtils;

import java.util.List;

public class SelfRulesVoteAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;

	private List<NeighbourInfo> ruleBeans;
	private Context context;


	public SelfRulesVoteAdapter(List<NeighbourInfo> onekeyBeans, Context context) {
		inflater = LayoutInflater.from(context);
		this.ruleBeans = onekeyBeans;
		this.context = context;
	}


	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		if (ruleBeans != null) {
			return ruleBeans.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int i) {
		return ruleBeans.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.self_rule_vote_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NeighbourInfo info = ruleBeans.get(i);
		viewHolder.tvTitle.setText(StringUtils.newString(info.getTopicTitle()));
		viewHolder.tvDate.setText(StringUtils.newString(info.getEntime()));
		// A finished vote is found only by comparing getEntime with the localized
		// neighbour_vote_finished string, so a closed vote must carry exactly that text. Any other
		// value, a date included, gets the red color and green icon. Both branches set the color
		// and icon, so a recycled row never keeps the other state.
		if(context.getString(R.string.neighbour_vote_finished).equals(info.getEntime())){
			viewHolder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
			viewHolder.tvDate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.neighbours_time_icon_grey, 0, 0, 0);
		}else {
			viewHolder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.common_color_red));
			viewHolder.tvDate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.neighbours_time_icon_green, 0, 0, 0);
		}

		return convertView;
	}


	/**
	 * Static, so a holder keeps no reference to the adapter; ButterKnife fills both fields in the
	 * constructor.
	 */
	static class ViewHolder {
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_date)
		TextView tvDate;
	}
}
