/*
 * Shows each item as an optional icon beside a line of text in one fixed layout. Subclasses supply
 * only the icon resource and the text for each item, and the view holder caches the two child
 * views.
 */
package com.ray.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ray.common.ui.R;

public abstract class BaseSimpleListAdapter<T> extends BaseAdapter<T> {

    public BaseSimpleListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getViewId(int position) {
        return R.layout.comui_item_simple_list_ic_text;
    }

    @Override
    protected IViewHolder onCreateViewHolder(int position, View convertView, ViewGroup parent) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindView(int position, IViewHolder iHolder, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = (ViewHolder) iHolder;
        final T po = getItem(position);
        int icRes = getIcRes(po);
        // A resource id of zero or below hides the icon.
        if (icRes <= 0) {
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setImageResource(icRes);
            // Visibility is set back explicitly because a recycled row may have had its icon
            // hidden.
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }

        viewHolder.textView.setText(getPopName(po));
    }

    protected abstract int getIcRes(T po);

    protected abstract String getPopName(T po);

    /**
     * Looks up both child views once per inflated row, so bindView does no id lookups.
     */
    private class ViewHolder implements IViewHolder {
        ImageView iconView;
        TextView textView;

        public ViewHolder(View itemView) {
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
