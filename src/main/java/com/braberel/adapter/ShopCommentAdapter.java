/*
 * Shows a list of shop comments, each row with the commenter, time, text, star count and average
 * price. Row views are looked up once per inflated row and cached in a holder kept as the view
 * tag. setList swaps the backing list for later getView and getCount calls.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.DiscussInfo;
import com.belvabex.common.utils.AppUtils;

import java.util.List;

public class ShopCommentAdapter extends BaseAdapter {

	private List<DiscussInfo> dataList;

	private LayoutInflater inflater = null;

	/**
	 * @param context
	 *            上下文
	 */
	public ShopCommentAdapter(Context context, List<DiscussInfo> dataList) {
		inflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

	/**
	 * No notifyDataSetChanged call is made here, so the caller must trigger one for a visible list
	 * to redraw with the new data.
	 */
	public void setList(List<DiscussInfo> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shop_comment_item, null);
			holder.average = (TextView) convertView
					.findViewById(R.id.average);
			holder.comment_name = (TextView) convertView
					.findViewById(R.id.comment_name);
			holder.comment_time = (TextView) convertView
					.findViewById(R.id.comment_time);
			holder.comment_content = (TextView) convertView
					.findViewById(R.id.comment_content);
			holder.comment_ratingbar = (RatingBar) convertView
					.findViewById(R.id.comment_ratingbar);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DiscussInfo discussInfo = dataList.get(position);
		// The format string is read through the application context from AppUtils, since this
		// adapter keeps no context of its own. The price is turned into text by string
		// concatenation.
		holder.average.setText(String.format(
				AppUtils.getAppContext().getString(R.string.adapter_ADJ), "" + discussInfo.getAvgPrice()));
		holder.comment_name.setText(discussInfo.getInuser());
		holder.comment_time.setText(discussInfo.getIntime());
		holder.comment_content.setText(discussInfo.getDiscussContent());
		// The comment's star count is given straight to the rating bar as its rating.
		holder.comment_ratingbar.setRating(discussInfo.getStarCnt());

		return convertView;
	}

	class ViewHolder {
		TextView average;
		TextView comment_name;
		TextView comment_time;
		TextView comment_content;
		RatingBar comment_ratingbar;
		TextView tv_reply;

	}
}
