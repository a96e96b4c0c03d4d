/*
 * Shows activity members as rows of name and avatar, loading each avatar through FrescoUtils into
 * a UamaImageView. The list can be swapped with setList, and a Neibourlisten can be registered or
 * cleared, though getView does not call it.
 */
package com.braberel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ActivityApplyMemberBean;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.StringUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class ActivityMembersAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<ActivityApplyMemberBean> infos;
	Neibourlisten dataListener;
	private Context context;
	
	public ActivityMembersAdapter(Context context,List<ActivityApplyMemberBean> invitePhotos) {
		inflater=LayoutInflater.from(context);
		infos=invitePhotos;
		this.context=context;
	}
	/**
	 * This only swaps the reference, so the caller must call notifyDataSetChanged for the list
	 * view to redraw.
	 */
	public void setList(List<ActivityApplyMemberBean> invitePhotos) {
		infos=invitePhotos;
	}
	/**
	 * Any earlier listener is dropped first, so the adapter holds at most one.
	 */
	public void regiestListener(Neibourlisten dataListener) {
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

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.activity_members_item, null);
			holder.members_pic=(UamaImageView) convertView.findViewById(R.id.members_pic);
			holder.name=(TextView) convertView.findViewById(R.id.username);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		ActivityApplyMemberBean info=infos.get(position);
		holder.name.setText(info.getUserName());
		// A member without a head picture still gets a load call, with a fixed string in place of
		// a URL, so every bound row issues one image request.
		if (!StringUtil.isNull(info.getHeadPic())) {
			FrescoUtils.loadUrl(context, holder.members_pic, info.getHeadPic());
		}else {
			FrescoUtils.loadUrl(context, holder.members_pic, "www.baidu.com");
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		UamaImageView members_pic;
	}
}
