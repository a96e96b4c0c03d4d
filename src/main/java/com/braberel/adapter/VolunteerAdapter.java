/*
 * Binds a list of VolunteerInfo records to rows of the volunteer_item layout for an AdapterView.
 * getView inflates a row once, caches its child views in a ViewHolder stored as the view tag, and
 * on every bind refills the name, business, adept line, like icon, counts and a small avatar
 * image. The list is held by reference, so after setList the caller must call notifyDataSetChanged
 * for the view to redraw.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.VolunteerInfo;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.List;

/**
 *  志愿者
 */
public class VolunteerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<VolunteerInfo> infos;
	Context context;

	public VolunteerAdapter(Context context, List<VolunteerInfo> infos) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.infos = infos;
	}

	/**
	 * Swaps the backing list reference only; nothing here notifies observers, so the row count and
	 * contents change on the next layout pass the caller triggers.
	 */
	public void setList(List<VolunteerInfo> infos) {
		this.infos = infos;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final VolunteerInfo info = infos.get(position);
		// Only a fresh row pays for inflation and findViewById; a recycled row reuses the holder
		// saved in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.volunteer_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.like_icon = (ImageView) convertView.findViewById(R.id.like_icon);
			viewHolder.job = (TextView) convertView.findViewById(R.id.job);
			viewHolder.members_pic = (UamaImageView) convertView.findViewById(R.id.members_pic);
			viewHolder.praise_count = (TextView) convertView.findViewById(R.id.praise_count);
			viewHolder.help_count = (TextView) convertView.findViewById(R.id.help_count);
			viewHolder.adept = (TextView) convertView.findViewById(R.id.adept);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(info.getVolunteerName());
		viewHolder.job.setText(info.getBusiness());
		// The adept text is set only when non-empty; otherwise it is cleared so a recycled row
		// does not keep the previous volunteer's adept line.
		if (!TextUtils.isEmpty(info.getAdept())) {
			viewHolder.adept.setText(String.format(context.getString(R.string.good_at), info.getAdept()));
		} else {
			viewHolder.adept.setText("");
		}
		// An isPraise of 1 picks the red liked icon; any other value, including 0, falls back to
		// the gray one, so every bind resets the icon.
		viewHolder.like_icon.setImageResource(info.getIsPraise() == 1 ? R.mipmap.liked_icon_32red : R.mipmap.like_icon_32gray);
		viewHolder.praise_count.setText(info.getPraiseCount());
		viewHolder.help_count.setText(info.getHelpCount());
		// The avatar is loaded through the small-image URL variant of the volunteer picture.
		FrescoUtils.loadUrl(context, viewHolder.members_pic, NeighboursImageUtils.getImageSmallUrl(info.getVolunteerPic()));

		return convertView;
	}

	class ViewHolder {
		TextView name, job, praise_count, help_count,adept;
		UamaImageView members_pic;
		ImageView like_icon;
	}
}
