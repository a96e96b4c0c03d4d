package com.belvabex.applet.borrow.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvabex.applet.borrow.bean.TypeBean;
import com.braberel.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Left-hand list of the goods categories: the checked one is drawn white, each row carries its
 * category name as its tag and a badge with how many goods of it are chosen.
 */
public class TypeAdapter extends BaseQuickAdapter<TypeBean> {

    /** Whether the checked row was set by a tap (true) or follows the scrolled goods list (false). */
    public boolean fromClick;
    private String checkedType;
    private HashMap<String, Integer> badges = new HashMap<>();
    private final RecyclerView recyclerView;

    public TypeAdapter(List<TypeBean> data, RecyclerView recyclerView) {
        super(R.layout.butler_borrow_item_type, data);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        if (checkedType == null && getData().indexOf(item) == 0) {
            checkedType = item.getCategoryName();
        }
        boolean checked = item.getCategoryName() != null && item.getCategoryName().equals(checkedType);
        helper.itemView.setTag(item.getCategoryName());
        helper.setText(R.id.tv_type, item.getCategoryName())
                .setBackgroundColor(R.id.tv_type, checked ? Color.WHITE : Color.parseColor("#F5F5F5"));
        Integer count = badges.get(item.getCategoryName());
        TextView badge = helper.getView(R.id.tv_badge);
        badge.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(count));
    }

    /** Checks the row at this position (a tap). */
    public void setChecked(int position) {
        checkedType = getData().get(position).getCategoryName();
        notifyDataSetChanged();
    }

    /** Checks the row of this category (the goods list scrolled to it), unless a tap just chose one. */
    public void setType(String categoryName) {
        if (fromClick || categoryName == null || categoryName.equals(checkedType)) {
            return;
        }
        checkedType = categoryName;
        for (int i = 0; i < getData().size(); i++) {
            if (categoryName.equals(getData().get(i).getCategoryName())) {
                recyclerView.smoothScrollToPosition(i);
            }
        }
        notifyDataSetChanged();
    }

    /** The number of chosen goods per category. */
    public void updateBadge(HashMap<String, Integer> typeSelect) {
        badges = new HashMap<>(typeSelect);
        notifyDataSetChanged();
    }
}
