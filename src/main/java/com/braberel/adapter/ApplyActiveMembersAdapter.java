/*
 * Lists members who can be chosen for an activity application, each with an avatar, a name, a
 * check icon and a hidden tip. Tapping a row's select area does one of two things. If the member's
 * state is 0, it shakes the tip into view. Otherwise it flips the check icon and reports the
 * position to the registered MembersChangeListener. The icon drawn on each bind comes from
 * isSelect, while a tap only flips the icon and notifies the listener.
 */
package com.braberel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ActivityApplyMemberBean;
import com.braberel.listen.MembersChangeListener;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.AnimalUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ApplyActiveMembersAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	List<ActivityApplyMemberBean> infos;
	MembersChangeListener listener;

	public ApplyActiveMembersAdapter(Context context,
			List<ActivityApplyMemberBean> infos) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.infos = infos;
	}

	/**
	 * This swaps the reference only, so call notifyDataSetChanged afterwards to redraw.
	 */
	public void setList(List<ActivityApplyMemberBean> infos) {
		this.infos = infos;
	}

	public void regiestListener(MembersChangeListener dataListener) {
		removeListener();
		this.listener = dataListener;
	}

	public void removeListener() {
		if (listener != null) {
			listener = null;
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getItem then returns null.
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos == null ? null : infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_select_apply_members,
					null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.layout_icon_select = (LinearLayout) convertView
					.findViewById(R.id.layout_icon_select);
			holder.head_pho = (ImageView) convertView
					.findViewById(R.id.head_pho);
			holder.divide_line = (ImageView) convertView
					.findViewById(R.id.divide_line);
			holder.icon_select = (ImageView) convertView
					.findViewById(R.id.icon_select);
			holder.tips = (TextView) convertView.findViewById(R.id.tips);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The last row hides its divider and the others show it. With 3 members, positions 0 and 1
		// show a line and position 2 does not.
		if (position == infos.size() - 1) {
			holder.divide_line.setVisibility(View.GONE);
		} else {
			holder.divide_line.setVisibility(View.VISIBLE);
		}

		final ActivityApplyMemberBean info = infos.get(position);
		holder.name.setText(info.getUserName());
		// With no head picture the view is reset to the default portrait.
		if (!StringUtil.isNull(info.getHeadPic())) {
			Picasso.with(context).load(info.getHeadPic())
					.error(R.mipmap.default_portrait) // 设置错误图片
					.placeholder(R.mipmap.default_portrait)
					.into(holder.head_pho);
		} else {
			// Cancelling first stops an earlier Picasso load for a recycled row from landing after
			// the default portrait is set.
			Picasso.with(context).cancelRequest(holder.head_pho);
			holder.head_pho.setImageResource(R.mipmap.default_portrait);
		}

		info.getState();
		if (info.isSelect()) {
			holder.icon_select.setBackgroundResource(R.mipmap.checked_icon);
		} else {
			holder.icon_select.setBackgroundResource(R.mipmap.unchecked_icon);
		}
		// The tip is hidden on every bind, so a tip shown for one member does not carry over to
		// the next member that uses this recycled row.
		holder.tips.setVisibility(View.INVISIBLE);
		// This is captured as final so the click handler reaches this row's views, with info and
		// position fixed to this bind.
		final ViewHolder holder1 = holder;
		holder.layout_icon_select.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps that Tool.isFastDoubleClick reports as fast repeats are ignored.
				if (Tool.isFastDoubleClick())
					return;
				super.onClick(v);
				// State 0 blocks selection: the tip is shown and shaken, and the listener is not
				// told.
				if (info.getState() == 0) {
					holder1.tips.setVisibility(View.VISIBLE);
					AnimalUtils.shakeAnimal(holder1.tips);
					return;
				} else {
					// The icon is flipped from the bean's current isSelect. The bean is not
					// changed here, so the next bind draws whatever isSelect holds at that time.
					if (info.isSelect()) {
						holder1.icon_select
								.setBackgroundResource(R.mipmap.unchecked_icon);
					} else {
						holder1.icon_select
								.setBackgroundResource(R.mipmap.checked_icon);
					}
					listener.counts(position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		LinearLayout layout_icon_select;
		ImageView head_pho;
		ImageView divide_line;
		ImageView icon_select;
		TextView tips;
	}
}
