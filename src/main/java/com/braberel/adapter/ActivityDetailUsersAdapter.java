/*
 * Lists the users of an activity with name and phone, plus a status look chosen from each user's
 * status code. Statuses 1 and 3 show a text label and hide the QR and arrow icons. Status 2 hides
 * the label and shows both icons. A null list counts as empty.
 */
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
import com.braberel.domain.ActivityDetailUsersBean;

import java.util.List;

public class ActivityDetailUsersAdapter extends BaseAdapter{

	
	private LayoutInflater inflater;
	private List<ActivityDetailUsersBean> users;
	private Context context;
	
	public ActivityDetailUsersAdapter(List<ActivityDetailUsersBean> users,
			Context context) {
		inflater = LayoutInflater.from(context);
		this.users = users;
		this.context=context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are only reached when the list is
		// non-null, since they index it directly.
		return users!=null?users.size():0;
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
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
			convertView = inflater.inflate(R.layout.activity_apply_user_item,
					null);
			viewHolder = new ViewHolder1();
			viewHolder.username = (TextView) convertView
					.findViewById(R.id.username);
			viewHolder.telphone = (TextView) convertView
					.findViewById(R.id.telphone);
			viewHolder.not_pass = (TextView) convertView
					.findViewById(R.id.not_pass);
            viewHolder.user_qr = (ImageView) convertView
                    .findViewById(R.id.user_qr);
            viewHolder.arraw = (ImageView) convertView
                    .findViewById(R.id.arraw);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder1) convertView.getTag();

		}
		ActivityDetailUsersBean info=users.get(position);
		viewHolder.username.setText(info.getUserName());
		viewHolder.telphone.setText(info.getTelephone());
		// The status is compared as a string and must be non-null. Any value besides 1, 2 or 3
		// changes no view, so a recycled row keeps the previous user's label and icons.
		if(info.getUserStatus().equals("1")){
			viewHolder.not_pass.setText(R.string.adapter_wait_confirmed);
			viewHolder.not_pass.setVisibility(View.VISIBLE);
			viewHolder.user_qr.setVisibility(View.GONE);
            viewHolder.arraw.setVisibility(View.GONE);
		}else if(info.getUserStatus().equals("2")){
			viewHolder.not_pass.setText(R.string.adapter_has_passed);
            // The label is hidden and both icons are shown, the reverse of statuses 1 and 3. Each
            // of the three branches sets all three views, so a recycled row is fully reset when
            // its status is one of them.
            viewHolder.not_pass.setVisibility(View.GONE);
            viewHolder.user_qr.setVisibility(View.VISIBLE);
            viewHolder.arraw.setVisibility(View.VISIBLE);
		}else if(info.getUserStatus().equals("3")){
			viewHolder.not_pass.setText(R.string.adapter_not_pass);
			viewHolder.not_pass.setVisibility(View.VISIBLE);
			viewHolder.user_qr.setVisibility(View.GONE);
            viewHolder.arraw.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder1 {
		public TextView username;
		public TextView telphone;
		public TextView not_pass;
		public ImageView user_qr;
		public ImageView arraw;
	}

}
