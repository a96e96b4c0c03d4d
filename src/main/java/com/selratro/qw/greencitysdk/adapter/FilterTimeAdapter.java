/*
 * Binds a list of time filters to a RecyclerView, showing each filter's time text in a color that
 * depends on whether the filter is checked. Views come from createClickableViewHolder and are
 * filled in bindItemListeners, after which the base adapter's binding runs. The checked state
 * lives in each TimeFilter, so a change only shows once the row is bound again.
 */
package com.selratro.qw.greencitysdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.greencitysdk.entity.TimeFilter;

import java.util.List;

public class FilterTimeAdapter extends AbsRecyclerViewAdapter {

    private List<TimeFilter> filters;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemListeners((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClickableViewHolder(parent, viewType);
    }

    public FilterTimeAdapter(RecyclerView container, List<TimeFilter> filters){
        super(container);
        // The list is held by reference, and its size is the item count.
        this.filters = filters;
    }

    private class FilterTimeViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {

        TextView timeText;

        public FilterTimeViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) findChildView(R.id.tv_filter_item);
        }
    }

    public ClickableViewHolder createClickableViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context for the color lookups in bindItemListeners.
        setContext(parent.getContext());
        return new FilterTimeViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_filter_time, parent, false));
    }

    @Override
    public void bindItemListeners(ClickableViewHolder holder, int position) {
        // Other holder types skip the filling and only get the base binding.
        if(holder instanceof FilterTimeViewHolder){
            FilterTimeViewHolder filterTimeViewHolder = (FilterTimeViewHolder)holder;
            TimeFilter filter = filters.get(position);
            filterTimeViewHolder.timeText.setText(filter.getTime());

            //设置选中状态
            if(filter.isCheck()){
                // Both branches set a color, so a recycled row never keeps the color of the filter
                // it showed before.
                filterTimeViewHolder.timeText
                        .setTextColor(getContext().getResources().getColor(R.color.text_03));
            }else {
                filterTimeViewHolder.timeText
                        .setTextColor(getContext().getResources().getColor(R.color.text_09));
            }
        }
        super.bindItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

}
