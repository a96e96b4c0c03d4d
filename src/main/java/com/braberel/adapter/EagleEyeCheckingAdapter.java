/*
 * Feeds a possibly null list of camera application records to a list view, one row per record
 * showing a group name and an application time. Callers can swap the list with setList and attach
 * or clear a MembersChangeListener. A null list makes the adapter report zero rows. Rows are
 * inflated once and then recycled, with a ViewHolder kept in each row's tag so later binds skip
 * the view lookups.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.listen.MembersChangeListener;

import java.util.List;

public class EagleEyeCheckingAdapter extends BaseAdapter {

	
	List<EZCameraApplyInfo> infos;
	Context context;
	MembersChangeListener listener;
	
	/**
	 * Clears any earlier listener first, so at most one MembersChangeListener is held at a time.
	 */
	public void regiestListener(MembersChangeListener dataListener){
		removeListener();
		this.listener = dataListener;
	}
	
	public void removeListener(){
		if(listener!=null){
			this.listener  = null;
		}
	}
	
	public EagleEyeCheckingAdapter(Context context, List<EZCameraApplyInfo> infos) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.infos = infos;
	}
	
	/**
	 * Only the reference is replaced; the caller must call notifyDataSetChanged for the list view
	 * to redraw.
	 */
	public void setList(List<EZCameraApplyInfo> infos){
		this.infos=infos;
	}

	@Override
	public int getCount() {
		return infos==null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos==null? null:infos.get(position);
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
			convertView = inflater.inflate(R.layout.eagle_eye_checking_item, null);
			
			holder.group_name = (TextView) convertView.findViewById(R.id.group_name);
			holder.apply_time = (TextView) convertView.findViewById(R.id.apply_time);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EZCameraApplyInfo info = infos.get(position);
		holder.group_name.setText(info.getGroupName());
		holder.apply_time.setText(info.getApplyTime());
		return convertView;
	}

	private LayoutInflater inflater;

	class ViewHolder {
		TextView group_name;
		TextView apply_time;
	}

}
