/*
 * Shows organizations as a single-choice list under one sticky header. Every row reports header id
 * 1, so the decoration draws a single header labeled with the community name of the row it binds.
 * Tapping a row unchecks all items, checks the tapped one, redraws the list and passes the
 * organization to the host activity.
 */
package com.belvabex.user.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.belvabex.common.entity.Organization;
import com.belvabex.user.R;

import java.util.List;

public class ChooseOrgAutoAdapter extends BaseQuickAdapter<Organization> implements StickyRecyclerHeadersAdapter<ChooseOrgAutoAdapter.ItemHeaderViewHolder> {
    /**
     * The same list handed to the base adapter; the click handler walks it to clear earlier
     * selections.
     */
    private List<Organization> list;

    public ChooseOrgAutoAdapter(List<Organization> list) {
        super(R.layout.user_choose_org_item, list);
        this.list = list;
    }

    @Override
    public long getHeaderId(int position) {
        // A constant id puts all rows in one group, so only one header is drawn.
        return 1;
    }

    @Override
    public ItemHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_org_head, parent, false);
        return new ItemHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ItemHeaderViewHolder holder, int position) {
        holder.header.setText(getItem(position).getCommunityName());
    }

    @Override
    protected void convert(BaseViewHolder helper, final Organization item) {
        helper.setText(R.id.tx_name, item.getOrgName());
        // The check mark shows or hides according to the item's check flag.
        helper.setVisible(R.id.img_check, item.isCheck());
        // The click handler casts the adapter's context to ChooseOrgAutoActivity, so this adapter
        // must be hosted by that activity.
        helper.setOnClickListener(R.id.layout, v -> {
            // Clearing every flag before setting the tapped one keeps at most one organization
            // checked.
            for (Organization organization : list) {
                organization.setCheck(false);
            }
            item.setCheck(true);
            notifyDataSetChanged();
            ((ChooseOrgAutoActivity)mContext).chooseHouse(item);
        });
    }

    class ItemHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView header;

        public ItemHeaderViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.tx_org_head);
        }
    }
}
