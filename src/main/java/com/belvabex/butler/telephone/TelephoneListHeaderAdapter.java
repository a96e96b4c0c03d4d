/*
 * Fills rows and sticky section headers from a phone list. Each row shows an entry's remark and
 * number and places a call when tapped, and each header shows the entry's class name. A row's
 * header id is its class id, so rows of one class form a single section only where they sit next
 * to each other in the list. Item storage and getItem come from TelephoneListItemAdapter.
 */
package com.belvabex.butler.telephone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.belvabex.butler.R;
import com.belvabex.common.utils.PhoneUtils;

/**
 * Desc : 常用电话列表数据 带滚动条头的布局
 */
public class TelephoneListHeaderAdapter extends TelephoneListItemAdapter<TelephoneListHeaderAdapter.TelephoneItemViewHolder>
        implements StickyRecyclerHeadersAdapter<TelephoneListHeaderAdapter.TelephoneHeaderViewHolder> {

    /**
     * Used only to build PhoneUtils on click; inflation uses the parent's context instead.
     */
    Context context;

    public TelephoneListHeaderAdapter(Context context) {
        super();
        this.context = context;
    }

    // RecyclerView.Adapter方法
    @Override
    public TelephoneItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.butler_telephone_activity_list_item, parent, false);
        return new TelephoneItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TelephoneItemViewHolder holder, final int position) {
        final TextView name = holder.name;
        final TextView phone = holder.phone;

        name.setText(getItem(position).getNumRemark());
        phone.setText(getItem(position).getNum());

        // Each bind sets a new listener, replacing the one left from the row's previous item.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the call goes to the item at that
                // index when tapped; the remark is passed along with the number.
                new PhoneUtils(context).makeCall(getItem(position).getNumRemark(), getItem(position).getNum());
            }
        });

    }

    // StickyRecyclerHeadersAdapter方法
    @Override
    public long getHeaderId(int position) {
        return getItem(position).getClassId();
    }

    @Override
    public TelephoneHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.butler_telephone_activity_list_header, parent, false);
        return new TelephoneHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(TelephoneHeaderViewHolder viewHolder, int position) {
        final TextView header = viewHolder.header;
        // Any row of the section may be passed here; the header text is the same for every row
        // only if class id and class name correspond one to one.
        header.setText(getItem(position).getClassName());
    }

    // 自定义viewholder

    class TelephoneHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView header;

        public TelephoneHeaderViewHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.header);
        }
    }

    class TelephoneItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        LinearLayout layout;

        public TelephoneItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

}
