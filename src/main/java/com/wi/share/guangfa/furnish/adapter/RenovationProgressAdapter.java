/*
 * Renders a list of decoration progress groups, each with a start time and a nested vertical list
 * of inspection logs. Each bind builds a new RenovationProgressAdapter1, wires it to the row's
 * inner RecyclerView, and hands it that group's log list, so the nested rows come entirely from
 * the item's logs. Load-more handling and item access come from BaseLoadMoreRecyclerAdapter, whose
 * custom create and bind hooks this class fills in.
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
import com.wi.share.guangfa.furnish.R;

import java.util.List;

public class RenovationProgressAdapter extends BaseLoadMoreRecyclerAdapter<DecorationProgressDto> {
    public RenovationProgressAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        View view=inflater.inflate(R.layout.item_renovation_progress,parent,false);
        return new RenovationProgressHolder(view);
    }

    @Override
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder viewHolder, final int position) {
        super.onBindViewHolderCustom(viewHolder, position);
        RenovationProgressHolder holder= (RenovationProgressHolder) viewHolder;
        // Only the first group gets 30 dp of top padding. All others are reset to zero, because a
        // recycled holder may have been the first row before.
        if (position==0) {
            holder.llRoot.setPadding(0, (int) Dimension.dp2px(30), 0, 0);
        }else {
            holder.llRoot.setPadding(0,0,0,0);
        }
        DecorationProgressDto item=getItem(position);
        String decorationTime=item.getDecorationTime();
        // A blank time hides the label, and the text step below is skipped.
        holder.tvDecorationTime.setVisibility(Strings.isBlank(decorationTime)?View.GONE:View.VISIBLE);
        if (!Strings.isBlank(decorationTime)) {
            // Shows only the part before the " ~ " separator, so "A ~ B" displays A. Without the
            // separator, split[0] is the whole string.
            String[] split = decorationTime.split(" ~ ");
            holder.tvDecorationTime.setText(context.getString(R.string.formart_string, split[0]));
        }
        List<DecorationProgressDto.LogListDTO> logList = item.getLogList();
        holder.rv.setVisibility(View.VISIBLE);
        // A fresh child adapter on every bind means a recycled holder never shows a previous
        // group's logs. The inner list is also handed to that adapter through setRecyclerView.
        RenovationProgressAdapter1 adapter=new RenovationProgressAdapter1(context);
        adapter.setRecyclerView(holder.rv);
        holder.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        holder.rv.setHasFixedSize(true);
        holder.rv.setAdapter(adapter);
        // The logs are set after the adapter is attached, so the inner list fills from this
        // group's data.
        adapter.setData(logList);



    }

    public static class RenovationProgressHolder extends RecyclerView.ViewHolder{
        private TextView tvDecorationTime;
        private TextView tvDecorationTime1;
        private RecyclerView rv;
        private TextView tv1;
        private LinearLayout llRoot;
        public RenovationProgressHolder(@NonNull View itemView) {
            super(itemView);
            tvDecorationTime=itemView.findViewById(R.id.tvDecorationTime);
            tvDecorationTime1=itemView.findViewById(R.id.tvDecorationTime1);
            rv=itemView.findViewById(R.id.rv);
            tv1=itemView.findViewById(R.id.tv1);
            llRoot=itemView.findViewById(R.id.llRoot);
        }
    }
}
