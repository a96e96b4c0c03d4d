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
import com.braberel.domain.ActivityApplyMemberBean;
import com.braberel.utils.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of at most five cells; with five or more members the fifth cell becomes a "more" entry.
 */
public class AddMembersAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ActivityApplyMemberBean> infos;
	private Context context;

	public AddMembersAdapter(List<ActivityApplyMemberBean> iconBeans,
			Context context) {
		inflater = LayoutInflater.from(context);
		this.infos = iconBeans;
		this.context = context;
	}

	@Override
	public int getCount() {
		// An empty list reports no cells; anything else reports 5
		// cells. For 3 members that gives 3 filled cells plus 2 blank ones.
		return infos != null ? infos.size() == 0 ? 0 : 5 : 0;
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.members_gridview_item, null);
			viewHolder = new ViewHolder1();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.item_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder1) convertView.getTag();
		}
		viewHolder.image.setVisibility(View.VISIBLE);
		// Sizes of 5 or more show four members and a "more" cell.
		if (infos.size() > 0 && infos.size() <= 4) {
			if (position < infos.size()) {
				viewHolder.title.setText(infos.get(position).getUserName());
				Picasso.with(context).load(infos.get(position).getHeadPic())
						.transform(new CropSquareTransformation())
						.error(R.mipmap.icon_service_loading_fail)
						.placeholder(R.drawable.icon_empty)
						.into(viewHolder.image);
			} else {
				viewHolder.title.setText("");
				// The image is hidden here and made visible again above for every cell, so
				// a recycled cell shows its image once bound.
				viewHolder.image.setVisibility(View.INVISIBLE);
			}
		}else if( infos.size() >= 5){
			if (position < 4) {
				viewHolder.title.setText(infos.get(position).getUserName());
				Picasso.with(context).load(infos.get(position).getHeadPic())
						.transform(new CropSquareTransformation())
						.error(R.mipmap.icon_service_loading_fail)
						.placeholder(R.drawable.icon_empty)
						.into(viewHolder.image);
			} else if (position == 4) {
				viewHolder.title.setText(context.getString(R.string.members_more));
				viewHolder.image.setImageResource(R.drawable.server_more);
			}
		}

		return convertView;
	}

	class ViewHolder1 {
		public TextView title;
		public ImageView image;
	}

}
