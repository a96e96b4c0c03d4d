/*
 * Shows a list of user entries, each row giving name, role, introduction and an avatar loaded
 * through FrescoUtils from the head picture name. Rows are inflated once and their child views
 * cached in a tag holder for reuse.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.entity.UserBean;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * 业主权限--成员model
 * 
 */
public class OwnerCommUsersAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    List<UserBean> infos;
    private Context context;
	public OwnerCommUsersAdapter(Context context, List<UserBean> infos) {
		this.inflater = LayoutInflater.from(context);
		this.infos = infos;
		this.context=context;
	}
	/**
	 * Replaces the backing list without notifying; the caller must call notifyDataSetChanged for
	 * the list view to redraw.
	 */
	public void setList(List<UserBean> infos){
		this.infos=infos;
	}
	public int getCount() {
		// The list must be non-null, from the constructor or setList, or this throws.
		return infos.size();
	}

	public Object getItem(int position) {
		// Always null; rows are reached only through getView.
		return null;
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.owner_members_item, null);
			holder.members_pic = (UamaImageView) convertView.findViewById(R.id.members_pic);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.job = (TextView) convertView.findViewById(R.id.job);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each bind, so recycled rows never keep another user's text.
		UserBean info = infos.get(position);
		holder.name.setText(StringUtils.newString(info.getUserName()));
		holder.job.setText(StringUtils.newString(info.getRole()));
		holder.introduce.setText(StringUtils.newString(info.getIntroduce()));
		FrescoUtils.loadUrl(context,holder.members_pic,info.getHeadPicName());
		return convertView;
	}
	class ViewHolder {
		UamaImageView members_pic;
		TextView name;
		TextView job;
		TextView introduce;
	}
}
