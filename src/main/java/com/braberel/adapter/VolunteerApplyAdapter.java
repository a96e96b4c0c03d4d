/*
 * Shows volunteer job entries from the volunteer_apply_item layout, each with a status button and
 * a collapsible introduction. getView binds the job type, name and introduction, styles the button
 * by registration status, and wires two click handlers: the button forwards an apply request to
 * the registered VolunteerApplyListener, and the whole row toggles the introduction. Expansion is
 * recorded in expandedInfos, keyed by item, so it survives view recycling; the listener is
 * optional and may be swapped or cleared at any time.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.VolunteerJobInfo;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 *  志愿者申请
 */
public class VolunteerApplyAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<VolunteerJobInfo> infos;
	/**
	 * Identity-based set: an entry counts as expanded only while the same VolunteerJobInfo
	 * instance stays in the list. Replacing the list with fresh objects via setList therefore
	 * shows every row collapsed, and two equal but distinct items expand independently.
	 */
	private final Set<VolunteerJobInfo> expandedInfos = Collections.newSetFromMap(new IdentityHashMap<VolunteerJobInfo, Boolean>());
	Context context;

	/**
	 * Replaces any earlier listener, so only one receives applyClick calls.
	 */
	public void registerListener(VolunteerApplyListener listener) {
		removeListener();
		this.listener = listener;
	}

	public void removeListener() {
		if (listener != null) {
			listener = null;
		}
	}

	public VolunteerApplyAdapter(Context context, List<VolunteerJobInfo> infos) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.infos = infos;
	}

	public void setList(List<VolunteerJobInfo> infos) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final VolunteerJobInfo info = infos.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.volunteer_apply_item, null);
			viewHolder = new ViewHolder();
			viewHolder.type = (TextView) convertView.findViewById(R.id.type);
			viewHolder.apply = (TextView) convertView.findViewById(R.id.apply);
			viewHolder.divide_line = (ImageView) convertView.findViewById(R.id.divide_line);
			viewHolder.job = (TextView) convertView.findViewById(R.id.job);
			viewHolder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			viewHolder.all_item = (LinearLayout) convertView.findViewById(R.id.all_item);
			viewHolder.layout_introduce = (RelativeLayout) convertView.findViewById(R.id.layout_introduce);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Registration status drives the button: 2 shows the confirmed text and 1 the confirming
		// text, both on a gray background, while any other value shows the apply text on the theme
		// background.
		if (info.getIsRegistered() == 2) {
			viewHolder.apply.setText(R.string.neighbour_volunteer_confirmed);
			viewHolder.apply.setBackgroundResource(R.drawable.common_bg_oval_gray);
			viewHolder.apply.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
		} else if (info.getIsRegistered() == 1) {
			viewHolder.apply.setText(R.string.neighbour_volunteer_confirming);
			viewHolder.apply.setBackgroundResource(R.drawable.common_bg_oval_gray);
			viewHolder.apply.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
		} else {
			viewHolder.apply.setText(R.string.neighbour_volunteer_apply);
			viewHolder.apply.setBackgroundResource(R.drawable.common_bg_oval_theme);
			viewHolder.apply.setTextColor(ContextCompat.getColor(context, R.color.common_color_back_white));
		}
		// The type is wrapped in square brackets, e.g. "Clean" becomes "[Clean]".
		viewHolder.type.setText(String.format("[%s]", info.getType()));
		viewHolder.job.setText(info.getJobName());
		// The introduction heading and the item's text are joined by a newline into one TextView.
		viewHolder.introduce.setText(context.getString(R.string.neighbour_job_introduce) + "\n" + info.getIntroduce());

		// A new listener is set on each bind so the captured info and position match the row
		// currently shown; clicks on an item whose status is not 0 do nothing.
		viewHolder.apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.getIsRegistered() == 0 && listener != null) {
					listener.applyClick(position);
				}
			}
		});
		final ViewHolder holder = viewHolder;
		// Visibility is restored from the set on every bind, since a recycled row may still show
		// the previous item's expanded state.
		final boolean expanded = expandedInfos.contains(info);
		holder.layout_introduce.setVisibility(expanded ? View.VISIBLE : View.GONE);
		holder.divide_line.setVisibility(expanded ? View.GONE : View.VISIBLE);
		viewHolder.all_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row toggles the introduction, with the divider shown only while it
				// is collapsed; the expanded state is kept per item, not in the recycled view.
				if (expandedInfos.contains(info)) {
					expandedInfos.remove(info);
					holder.layout_introduce.setVisibility(View.GONE);
					holder.divide_line.setVisibility(View.VISIBLE);
				} else {
					expandedInfos.add(info);
					holder.layout_introduce.setVisibility(View.VISIBLE);
					holder.divide_line.setVisibility(View.GONE);
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView type, job, introduce, apply;
		ImageView divide_line;
		LinearLayout all_item;
		RelativeLayout layout_introduce;
	}

	public interface VolunteerApplyListener {
		public void applyClick(int index);
	}

	VolunteerApplyListener listener;
}
