/*
 * Lists regions by name, one row per RegionBean, using the item_dialog_select_city layout. The
 * holder looks up its views once, and onBindViewHolder sets only the display name from the item at
 * the position.
 */
package com.wi.share.guangfa.purse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.ProvinceCityDto;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.guangfa.purse.R;

public class DialogSelectRegionAdapter
        extends BaseRecyclerAdapter<ProvinceCityDto.RegionBean,
        DialogSelectRegionAdapter.DialogSelectRegionHolder> {

    public DialogSelectRegionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DialogSelectRegionHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_dialog_select_city, parent, false);
        return new DialogSelectRegionHolder(view);
    }

    @Override
    public void onBindViewHolder(DialogSelectRegionHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ProvinceCityDto.RegionBean item = getItem(position);
        // Only tvDisplayName is written on bind, so each recycled row shows the name of the region
        // now at its position.
        holder.tvDisplayName.setText(item.getRegionName());
    }

    public static class DialogSelectRegionHolder extends RecyclerView.ViewHolder {
        private TextView tvLabel;
        private TextView tvDisplayName;

        public DialogSelectRegionHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so rows reused by the RecyclerView skip
            // the findViewById calls.
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvDisplayName = itemView.findViewById(R.id.tv_display_name);
        }
    }
}
