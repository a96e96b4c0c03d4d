/*
 * Binds decoration-log entries to RecyclerView rows that show when a stage ended, the stage name
 * and an avatar. Three optional parts appear only when the data calls for them: a remark naming
 * the decoration worker, an inspector row that dials a phone when tapped, and an image strip. Each
 * optional part is filled and set to VISIBLE or GONE on every bind, because recycled holders keep
 * the visibility of the item they showed before.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.FitmentLogBean;
import com.braberel.utils.DayUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.view.NormalImageShowLayout;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class FitmentLogAdapter extends RecyclerView.Adapter<FitmentLogAdapter.SimpleItemViewHolder> {

	List<FitmentLogBean> infos;

	Context context;

	public FitmentLogAdapter(Context context, List<FitmentLogBean> infos) {
		this.infos = infos;
		this.context = context;
	}

	@Override
	public SimpleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_fitment_log_content, parent, false);
		return new SimpleItemViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(SimpleItemViewHolder viewHolder, int position) {
		final FitmentLogBean info = infos.get(position);
		// Date and time both come from the real end time, passed to DayUtils.getWantString with
		// bounds 5 to 10 and 11 to 16 respectively.
		viewHolder.tvDate.setText(DayUtils.getWantString(info.getRealEndTime(), 5, 10));
		viewHolder.tvTime.setText(DayUtils.getWantString(info.getRealEndTime(), 11, 16));
		viewHolder.tvTitle.setText(info.getStageName());
		viewHolder.imgHead.setImage(ImageUtil.getImageSmallUrl(info.getHeadImgUrl()));
		if (info.getDecorationStatus() == 1) {
			viewHolder.tvRemark.setVisibility(View.VISIBLE);
			String personBehind = context.getString(R.string.has_come_in_community);
			String PersonFront = context.getString(R.string.fitment_persons);
			SpannableStringBuilder spannable = new SpannableStringBuilder(PersonFront + info.getDecorationUsername()
					+ personBehind);
			// The colour span covers exactly the inserted name. With a 4-character front text and
			// a 3-character name, it spans indexes 4 to 7 and leaves the resource text around it
			// in its default colour.
			spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_font_normal)),
					PersonFront.length(), PersonFront.length() + info.getDecorationUsername().length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.tvRemark.setText(spannable);
		} else {
			viewHolder.tvRemark.setVisibility(View.GONE);
		}
		// The inspector row needs both a result other than 1 and a non-empty inspector phone,
		// since tapping it dials that phone.
		if (info.getResult() != 1 && !TextUtils.isEmpty(info.getInspectUserPhone())) {
			viewHolder.rlPerson.setVisibility(View.VISIBLE);
			viewHolder.tvPatriolName.setText(info.getInspectUsername());
		} else {
			viewHolder.rlPerson.setVisibility(View.GONE);
		}

		// A null or empty image list hides the strip, so setImageUrls is only called with at least
		// one URL.
		if (info.getImgUrls() != null && info.getImgUrls().size() > 0) {
			viewHolder.llImages.setImageUrls(info.getImgUrls());
			viewHolder.llImages.setVisibility(View.VISIBLE);
		} else {
			viewHolder.llImages.setVisibility(View.GONE);
		}
		// The listener is set on every bind so the captured info and its phone belong to the row's
		// current item. The tap passes an empty string as makeCall's first argument, then logs the
		// phone-click event.
		viewHolder.rlPerson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PhoneUtils(context).makeCall("", info.getInspectUserPhone());
				LotuseeAndUmengUtils.onV40Event(context, "remodel_information_phone_click");
			}
		});
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return infos.size();
	}

	static class SimpleItemViewHolder extends RecyclerView.ViewHolder {
		TextView tvDate;
		TextView tvTime;
		TextView tvTitle;
		TextView tvMobile;
		TextView tvRemark;
		TextView tvPatriolName;
		TextView tvPatrolType;
		NormalImageShowLayout llImages;
		RelativeLayout rlTitle;
		View vLineEnd;
		UamaImageView imgHead;
		RelativeLayout rlPerson;
		RelativeLayout rlSchedule1;

		protected SimpleItemViewHolder(View itemView) {
			super(itemView);
			tvDate = (TextView) itemView.findViewById(R.id.tv_date);
			tvTime = (TextView) itemView.findViewById(R.id.tv_time);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
			rlTitle = (RelativeLayout) itemView.findViewById(R.id.rl_title);
			tvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
			llImages = (NormalImageShowLayout) itemView.findViewById(R.id.ll_images);
			// img_head is resolved through the R class of com.lannelor.smartcommunityforlanlv, not
			// the com.braberel.R used for the other ids.
			imgHead = (UamaImageView) itemView.findViewById(com.lannelor.smartcommunityforlanlv.R.id.img_head);
			tvMobile = (TextView) itemView.findViewById(R.id.tv_mobile);
			tvPatriolName = (TextView) itemView.findViewById(R.id.tv_patrol_name);
			tvPatrolType = (TextView) itemView.findViewById(R.id.tv_patrol_type);
			vLineEnd = itemView.findViewById(R.id.v_line_end);
			rlPerson = (RelativeLayout) itemView.findViewById(R.id.rl_person);
			rlSchedule1 = (RelativeLayout) itemView.findViewById(R.id.rl_schedule1);
		}
	}

}
