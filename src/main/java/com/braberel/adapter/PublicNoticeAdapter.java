/*
 * Shows notices as list rows with title, time and header content, reusing inflated rows through a
 * tag holder. The list comes from the constructor or setList and must be non-null, because
 * getCount and getView read it directly.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.NoticeInfo;

import java.util.List;

public class PublicNoticeAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private List<NoticeInfo> infos;

	public PublicNoticeAdapter(Context context, List<NoticeInfo> infos) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.infos = infos;
	}

	/**
	 * Swapping the list does not redraw the view; notifyDataSetChanged must follow.
	 */
	public void setList(List<NoticeInfo> infos){
		this.infos=infos;
	}

	@Override
	public int getCount() {
		return infos.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The item is read by position before the row is prepared; an index past the list size
		// throws.
		NoticeInfo info = infos.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.public_notice_item, null);
			viewHolder = new ViewHolder();
			viewHolder.neighbour_title = (TextView) convertView
					.findViewById(R.id.neighbour_title);
			viewHolder.neighbour_time = (TextView) convertView
					.findViewById(R.id.neighbour_time);
			viewHolder.neighbour_content1 = (TextView) convertView
					.findViewById(R.id.neighbour_content1);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All three fields are set on every bind, so recycled rows show only the current notice.
		viewHolder.neighbour_title.setText(info.getMsgTitle());
		viewHolder.neighbour_time.setText(info.getMsgTime());
		viewHolder.neighbour_content1.setText(info.getMsgHeadContent());
		return convertView;
	}

	class ViewHolder {
		TextView neighbour_title;
		TextView neighbour_time;
		TextView neighbour_content1;
	}
}
