/*
 * Binds education activity entries to rows that show a title, a publish time and a picture loaded
 * from the entry's URL. Each bind gives the picture view a fresh drawee hierarchy whose failure
 * image rotates through three local placeholders, so neighbouring rows that fail to load don't all
 * show the same image. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.braberel.R;
import com.braberel.domain.EduActiveInfo;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class EduActivityAdapter extends BaseAdapter {
	List<EduActiveInfo> hotList;
	Context context;
	/**
	 * Indexed by position modulo 3, so it must keep three entries; with fewer, drawables[position
	 * % 3] would go out of bounds.
	 */
	private int[] drawables = { R.drawable.image_empty_hot1, R.drawable.image_empty_hot2, R.drawable.image_empty_hot3 };

	public EduActivityAdapter(Context context, List<EduActiveInfo> hotList) {
		inflater = LayoutInflater.from(context);
		this.hotList = hotList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return hotList.size();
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
			convertView = inflater.inflate(R.layout.banking_infomation_item, null);
			// The publish time goes into the view with id date, and hot_content holds that view.
			holder.hot_content = (TextView) convertView.findViewById(R.id.date);
			holder.img_layout = (UamaImageView) convertView.findViewById(R.id.hot_pic_left);
			holder.hot_title=(TextView) convertView.findViewById(R.id.hot_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EduActiveInfo info = hotList.get(position);
		holder.hot_title.setText(info.getTitle());
		holder.hot_content.setText(info.getPublishTime());
		// the fallback image cycles through three placeholders by position
		GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
		// For example, position 4 gives 4 % 3 = 1 and so image_empty_hot2, while positions 0, 3
		// and 6 all get image_empty_hot1.
		GenericDraweeHierarchy hierarchy = builder.setFailureImage(drawables[position % 3]).build();
		holder.img_layout.setHierarchy(hierarchy);
		holder.img_layout.setImageURI(info.getPic_url());
		return convertView;
	}

	private LayoutInflater inflater;

	class ViewHolder {
		TextView hot_content;
		TextView hot_title;
		UamaImageView img_layout;
	}

}
