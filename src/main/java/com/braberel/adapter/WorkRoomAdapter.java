/*
 * Renders work room entries in the wrok_room_item layout for a list view, in two modes picked by
 * the from value given at construction. When from is 1, the tag line is hidden and the relation
 * button reads as a join action. Otherwise tags are shown and the button shows a follow label with
 * the fan count. Button and row clicks are debounced with Tool.isFastDoubleClick and forwarded by
 * position to the Neibourlisten set through setDataListener; when type is "1", a row click first
 * clears the item's unread count.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

public class WorkRoomAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * A value of 1 selects the join mode described above; any other value selects the follow mode.
	 */
	private int from;
	Neibourlisten dataListener;
	private ArrayList<WorkRoomInfo> wrEntities;

	public WorkRoomAdapter(Context context, ArrayList<WorkRoomInfo> entities,
                           int from) {
		this.mContext = context;
		this.wrEntities = entities;
		this.from = from;
	}

	@Override
	public int getCount() {
		return wrEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return wrEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Compared against "1" on row clicks to decide whether opening a room resets its unread count;
	 * null leaves the count untouched.
	 */
	private String type;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.wrok_room_item, null);
			viewHolder.img_layout = (UamaImageView) convertView
					.findViewById(R.id.img_layout);
			viewHolder.user_name = (TextView) convertView
					.findViewById(R.id.user_name);
			viewHolder.user_tag = (TextView) convertView
					.findViewById(R.id.user_tag);
			viewHolder.user_com = (TextView) convertView
					.findViewById(R.id.user_com);
			viewHolder.relation_btn = (TextView) convertView
					.findViewById(R.id.relation_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final WorkRoomInfo entity = wrEntities.get(position);

		viewHolder.user_name.setText(entity.getWorkRoomName());
		viewHolder.user_com.setText(entity.getFirstContent());
		if (from == 1) {
			viewHolder.user_tag.setVisibility(View.GONE);
		} else {
			viewHolder.user_tag.setVisibility(View.VISIBLE);
			// Comma-separated tags are shown space-separated, e.g. "a,b" becomes "a b".
			viewHolder.user_tag.setText(entity.getWorkRoomTag().replace(",", " "));
		}

		// isFocus is 0 for not joined, 1 for joined, and any other value for under review; in that
		// last case the button is restyled only in join mode.
		int relation = entity.getIsFocus();

		if (relation == 0) { // 0 未加入 1 已加入 2 审核中
			if (from == 1) {
				viewHolder.relation_btn.setText(mContext
						.getString(R.string.neighbour_jion_in));
			} else {
				// In follow mode the fan count passes through StringUtils.newString and is
				// formatted into the focus_count string.
				viewHolder.relation_btn.setText(String.format(
						mContext.getString(R.string.focus_count),
						StringUtils.newString(entity.getFansCount())));
			}
			viewHolder.relation_btn
					.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
			viewHolder.relation_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
		} else if (relation == 1) {
			if (from == 1) {
				viewHolder.relation_btn.setText(R.string.has_jion_in);
			} else {
				viewHolder.relation_btn.setText(String.format(
						mContext.getString(R.string.has_focus_count),
						StringUtils.newString(entity.getFansCount())));
			}
			viewHolder.relation_btn
					.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
			viewHolder.relation_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
		} else {
			if (from == 1) {
				viewHolder.relation_btn.setText(R.string.verifying);
				viewHolder.relation_btn
						.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
				viewHolder.relation_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
			}

		}
		FrescoUtils.loadUrl(mContext, viewHolder.img_layout, entity.getWorkRoomIcon());

		// Listeners are replaced on every bind so the captured position and entity belong to the
		// row now shown.
		viewHolder.relation_btn.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				if (dataListener != null) {
					dataListener.prised(position);
				}
			}
		});

		convertView.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				if (dataListener != null) {
					// The unread count is set to 0 on the stored item before sendMsg is called;
					// the list is not redrawn here, so the row shows the change on its next bind.
					if(entity.getUnread()>0&&type!=null&&("1".equals(type))){
						wrEntities.get(position).setUnread(0);
					}
					dataListener.sendMsg(position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView user_name, user_tag, user_com, relation_btn;
		UamaImageView img_layout;
	}

	public void setDataListener(Neibourlisten dataListener) {
		this.dataListener = dataListener;
	}

	public void setType(String type) {
		this.type = type;
	}
}
