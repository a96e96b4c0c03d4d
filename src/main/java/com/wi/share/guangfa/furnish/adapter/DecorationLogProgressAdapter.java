/*
 * Lists construction log days in a load-more list; each row has a month-day header, an optional
 * time and a nested list of that day's log entries. The header first comes from the start date in
 * decorationTime. If the first log entry has a realEndTime in "yyyy-MM-dd HH:mm" form, that
 * entry's month-day replaces the header and its hours and minutes fill tvDecorationTime1. Every
 * bind builds a fresh RenovationProgressAdapter1 for the nested RecyclerView and hands it the
 * day's log list. The first row also gets 14 dp of top padding and an invisible tv2.
 */
package com.wi.share.guangfa.furnish.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.DecorationProgressDto;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.utils.Dimension;
import com.selsatra.common.lang.Strings;
import com.belvabex.common.utils.CommonUtils;
import com.wi.share.guangfa.furnish.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 施工日志
 */
public class DecorationLogProgressAdapter extends BaseLoadMoreRecyclerAdapter<DecorationProgressDto> {

    public DecorationLogProgressAdapter(Context context) {
        super(context);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_decoration_renovation_progress, parent, false);
        return new RenovationProgressHolder(view);
    }

    @Override
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolderCustom(viewHolder, position);
        RenovationProgressHolder holder = (RenovationProgressHolder) viewHolder;
        // Both branches set the padding, and likewise tv2's visibility below, because holders are
        // reused between the first row and later rows.
        if (position == 0) {
            holder.llRoot.setPadding(0, (int) Dimension.dp2px(14), 0, 0);
        } else {
            holder.llRoot.setPadding(0, 0, 0, 0);
        }

        if (position == 0) {
            holder.tv2.setVisibility(View.INVISIBLE);
        } else {
            holder.tv2.setVisibility(View.VISIBLE);
        }
        DecorationProgressDto bean = getItem(position);

        try {
            // A blank or unparsable time hides the date header, unless realEndTime below gives one.
            String decorationTime = bean.getDecorationTime();
            holder.tvDecorationTime.setVisibility(Strings.isBlank(decorationTime) ? View.GONE : View.VISIBLE);

            // The start date is the part before " ~ " and must be in "yyyy-MM-dd" form. A null
            // time makes split throw and a bad format makes parse throw; both end in the catch.
            String[] split = decorationTime.split(" ~ ");
            String substring = split[0];
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date d = formatter.parse(substring);
            long time = d.getTime();
            // getTime gives milliseconds, so the value is divided by 1000 before formatUTC turns
            // it into month-day text.
            String yearAndMonth = CommonUtils.formatUTC(time / 1000, "MM-dd");

            holder.tvDecorationTime.setText(context.getString(R.string.formart_string, yearAndMonth));
        } catch (Exception e) {
            holder.tvDecorationTime.setVisibility(View.GONE);
        }

        List<DecorationProgressDto.LogListDTO> logList1 = bean.getLogList();
        // Only the first log entry is checked for a real end time.
        if (CommonUtils.isEmpty(logList1)) {
            holder.tvDecorationTime1.setVisibility(View.GONE);
        } else {
            DecorationProgressDto.LogListDTO logListDTO = logList1.get(0);
            String realEndTime = logListDTO.getRealEndTime();
            if (CommonUtils.isEmpty(realEndTime)) {
                holder.tvDecorationTime1.setVisibility(View.GONE);
            } else {
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date d = null;
                    d = formatter.parse(realEndTime);
                    long time = d.getTime();
                    String yearAndMonth = CommonUtils.formatUTC(time / 1000, "MM-dd");

                    // This overrides the header taken from decorationTime, and shows the header
                    // even if that earlier parse failed.
                    holder.tvDecorationTime.setVisibility(View.VISIBLE);
                    holder.tvDecorationTime.setText(context.getString(R.string.formart_string, yearAndMonth));

                    // The same instant, formatted as HH:mm, becomes the time text beside the
                    // header.
                    String timerStr = CommonUtils.formatUTC(time / 1000, "HH:mm");
                    holder.tvDecorationTime1.setVisibility(View.VISIBLE);
                    holder.tvDecorationTime1.setText(timerStr);
                } catch (Exception e) {
                    // Only the time is hidden here; the header keeps whatever the decorationTime
                    // step left.
                    holder.tvDecorationTime1.setVisibility(View.GONE);
                }
            }
        }

        List<DecorationProgressDto.LogListDTO> logList = bean.getLogList();
        holder.rv.setVisibility(View.VISIBLE);
        // A new nested adapter is created on every bind, so a recycled row never keeps a previous
        // day's log list.
        RenovationProgressAdapter1 adapter = new RenovationProgressAdapter1(context);
        adapter.setRecyclerView(holder.rv);
        holder.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.rv.setHasFixedSize(true);
        holder.rv.setAdapter(adapter);
        // The log list is handed over after the layout manager and adapter are attached to
        // holder.rv.
        adapter.setData(logList);
    }

    public static class RenovationProgressHolder extends RecyclerView.ViewHolder {
        private TextView tvDecorationTime;
        private TextView tvDecorationTime1;
        private RecyclerView rv;
        private TextView tv1;
        private TextView tv2;

        private LinearLayout llRoot;

        public RenovationProgressHolder(@NonNull View itemView) {
            super(itemView);
            tvDecorationTime = (TextView) itemView.findViewById(R.id.tvDecorationTime);
            tvDecorationTime1 = (TextView) itemView.findViewById(R.id.tvDecorationTime1);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
        }
    }
}
