/*
 * Shows imported owner records as a checkable list under sticky headers. The sticky header
 * decoration starts a new header wherever getHeaderId changes between neighboring rows, and
 * onBindHeaderViewHolder labels that header with the row's community name. convert copies mixed
 * into each item before reading its display text, and a tap on a row flips that item's check flag
 * and redraws the list.
 */
package com.belvabex.user.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.belvabex.common.entity.ImportedOwnersInfo;
import com.belvabex.user.R;

import java.util.List;

public class ChooseHouseAutoAdapter extends BaseQuickAdapter<ImportedOwnersInfo> implements StickyRecyclerHeadersAdapter<ChooseHouseAutoAdapter.ItemHeaderViewHolder> {
    /**
     * Kept so getHeaderId can index rows by adapter position; the constructor passes this same
     * list to the base adapter.
     */
    private List<ImportedOwnersInfo> list;
    /**
     * Pushed into every item in convert before the row text is read.
     */
    private String mixed;

    public ChooseHouseAutoAdapter(String mixed, List<ImportedOwnersInfo> list) {
        super(R.layout.user_choose_org_item, list);
        this.list = list;
        this.mixed = mixed;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose group ids are 5, 5 and 7 give two headers: one over the first two rows and
        // one over the third.
        return list.get(position).getGroupId();
    }

    @Override
    public ItemHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_org_head, parent, false);
        return new ItemHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ItemHeaderViewHolder holder, int position) {
        // The label comes from the row at the position the decoration asks about, not from a
        // separate group record.
        holder.header.setText(getItem(position).getCommunityName());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImportedOwnersInfo item) {
        // Must come before getItemStr, because the row text is read from the item after mixed is
        // set.
        item.setMixed(mixed);
        helper.setText(R.id.tx_name, item.getItemStr());
        if (item.isCheck()) {
            helper.setImageResource(R.id.img_check, R.mipmap.checked_icon);
        } else {
            helper.setImageResource(R.id.img_check, R.mipmap.unchecked_icon);
        }
        ConstraintLayout layout = (ConstraintLayout) helper.getView(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Several rows can be checked at once. notifyDataSetChanged rebinds every row, so
                // convert runs again and redraws each icon.
                boolean check = item.isCheck();
                item.setCheck(!check);
                notifyDataSetChanged();
            }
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
