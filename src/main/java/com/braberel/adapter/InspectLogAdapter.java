/*
 * Binds patrol inspection records to RecyclerView rows, one item layout per record. Each row shows
 * the finish time split into year, date and time, a normal or unusual status title, optional
 * images and, for unusual records, the patroller's name and head image. Tapping the patroller row
 * dials that record's mobile number. The holder finds every child view once in its constructor,
 * and onBindViewHolder sets both the shown and hidden states of each optional part. That way a
 * reused holder carries nothing over from the record it showed before.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.InspectBean;
import com.braberel.utils.DayUtils;
import com.braberel.view.NormalImageShowLayout;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * Description :巡更记录适配器
 * ProjectName : smartcommunityforlanlv
 */

public class InspectLogAdapter extends RecyclerView.Adapter<InspectLogAdapter.SimpleItemViewHolder> {

    /**
     * Records read by position in onBindViewHolder and counted by getItemCount; it must be
     * non-null.
     */
    List<InspectBean> infos;
    Context context;

    public InspectLogAdapter(Context context, List<InspectBean> infos) {
        this.infos = infos;
        this.context = context;
    }

    @Override
    public SimpleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the RecyclerView adds the row
        // itself while the parent's layout params still apply.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_inspect_log_content, parent, false);
        return new SimpleItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimpleItemViewHolder viewHolder, int position) {
        final InspectBean info = infos.get(position);
        // Only the first row shows the top margin; the GONE branch is needed because a holder
        // bound at position 0 may be reused further down.
        if (position == 0) {
            viewHolder.firstMargin.setVisibility(View.VISIBLE);
        } else {
            viewHolder.firstMargin.setVisibility(View.GONE);
        }
        // Three index ranges of the same finish-time text, 0–4, 5–10 and 11–16, fill the year,
        // date and time views.
        viewHolder.tvYear.setText(DayUtils.getWantString(info.getFinishTime(), 0, 4));
        viewHolder.tvDate.setText(DayUtils.getWantString(info.getFinishTime(), 5, 10));
        viewHolder.tvTime.setText(DayUtils.getWantString(info.getFinishTime(), 11, 16));
        viewHolder.imgHead.setImage(info.getHeadImgUrl());

        // Status "1" is normal and hides the patroller row. Any other value, including null, is
        // shown as unusual with the patroller's name.
        if ("1".equals(info.getInspectStatus())) {
            viewHolder.tvTitle.setText(R.string.normal);
            viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            viewHolder.rlPerson.setVisibility(View.GONE);
        } else {
            viewHolder.tvTitle.setText(R.string.unusual);
            viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            viewHolder.rlPerson.setVisibility(View.VISIBLE);
            viewHolder.tvPatriolName.setText(info.getInspectUsername());
            viewHolder.imgHead.setImage(info.getHeadImgUrl());
        }
        // The image strip is shown only for a non-null, non-empty URL list; otherwise it is hidden
        // so a reused holder does not keep the previous record's images.
        if(info.getImgUrls()!=null&&info.getImgUrls().size()>0){
            viewHolder.llImages.setImageUrls(info.getImgUrls());
            viewHolder.llImages.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llImages.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so it captures this row's record. A click dials
        // that record's mobile number, passing an empty string as the first argument.
        viewHolder.rlPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PhoneUtils(context).makeCall("", info.getInspectUserMobile());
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

    /**
     * Caches the row's child views, looked up once when the holder is created.
     */
    static class SimpleItemViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvDate;
        TextView tvYear;
        TextView tvTime;
        TextView tvTitle;
        RelativeLayout rlTitle;
        NormalImageShowLayout llImages;
        UamaImageView imgHead;
        TextView tvMobile;
        RelativeLayout rlSchedule1;
        RelativeLayout rlPerson;
        TextView tvPatriolName;
        TextView tvPatrolType;
        View firstMargin;

        protected SimpleItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            firstMargin = (View) itemView.findViewById(R.id.first_margin);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rlTitle = (RelativeLayout) itemView.findViewById(R.id.rl_title);
            llImages = (NormalImageShowLayout) itemView.findViewById(R.id.ll_images);
            // The head image id comes from a different R class than the other views, so it must
            // exist in that package's resources for the lookup to succeed.
            imgHead = (UamaImageView) itemView.findViewById(com.lannelor.smartcommunityforlanlv.R.id.img_head);
            tvMobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tvPatriolName = (TextView) itemView.findViewById(R.id.tv_patrol_name);
            tvPatrolType = (TextView) itemView.findViewById(R.id.tv_patrol_type);
            rlPerson = (RelativeLayout) itemView.findViewById(R.id.rl_person);
            rlSchedule1 = (RelativeLayout) itemView.findViewById(R.id.rl_schedule1);
        }
    }

}
