/*
 * Fills a list of neighbour rows for an AdapterView. Each row shows a head picture loaded by
 * Picasso, the user name, and a line built from the user type and a masked phone number. Every row
 * except the one whose user id equals the current user's also gets a report button. A tap on that
 * button, unless filtered as a fast double click, calls report on the LocationListen set through
 * regiestListener, passing the row position. The caller's list is read directly on each getCount
 * and getView call, so it has to be non-null.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.NeighbourOtherInfo;
import com.braberel.listen.LocationListen;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.squareup.picasso.Picasso;
import com.belvabex.common.constant.DataConstants;

import java.util.List;

public class MyLocationOtherAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<NeighbourOtherInfo> infos;
	LocationListen listener;
	Context context;
	public MyLocationOtherAdapter(Context context,List<NeighbourOtherInfo> infos) {
		inflater = LayoutInflater.from(context);
		this.infos =infos;
		this.context=context;
	}
	/**
	 * Holds a single listener, so a new registration replaces any earlier one.
	 */
	public void regiestListener(LocationListen listener) {
		removeListener();
		this.listener = listener;

	}

	public void removeListener() {
		if (listener != null) {
			listener = null;
		}
	}

	@Override
	public int getCount() {
		// The row count follows the live size of the caller's list, so changes to that list show
		// after a notifyDataSetChanged call.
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
		ViewHolder holder = null;
		// A row is inflated and its child views cached in a ViewHolder tag only when no recycled
		// view is offered. Otherwise the cached holder is reused, and every field below is rebound
		// for the new position.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_location_other_item,
					null);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.tvTel= (TextView) convertView.findViewById(R.id.tv_tel);
			holder.report = (TextView) convertView.findViewById(R.id.report);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NeighbourOtherInfo info = infos.get(position);
		// The default portrait appears while loading and stays if the load fails, so a recycled
		// row does not keep the previous user's picture.
		Picasso.with(context).load(info.getHeadPicName())
				.error(R.mipmap.default_portrait)
				.placeholder(R.mipmap.default_portrait).into(holder.pic);
		holder.name.setText(info.getUserName());
		// The format resource takes the user type first and then the number masked by
		// StringUtils.getUserInvisPhone, in that order.
		holder.tvTel.setText(
				String.format(context.getString(R.string.phone_user_type_mobileNum),
				info.getUserType(), StringUtils.getUserInvisPhone(info.getMobileNum())
				));
		// Both branches set the report button's visibility, so a recycled row never keeps the
		// state of its previous position.
		if(info.getUserId().equals(DataConstants.getCurrentUser().getUserId())){
			holder.report.setVisibility(View.GONE);
		}else{
			holder.report.setVisibility(View.VISIBLE);
			holder.report.setText(R.string.report);
			// A new listener is attached on every bind and captures this position. A recycled row
			// therefore reports the user it now shows.
			holder.report.setOnClickListener(new MyOnClickListener() {
				
				@Override
				public void onClick(View v) {
		            if(Tool.isFastDoubleClick()){
		                return;
		            }

					listener.report(position);
				}
			});
		}

		return convertView;
	}

	class ViewHolder {
		ImageView pic;
		TextView name;
		TextView report;
		TextView tvTel;
	}
}
