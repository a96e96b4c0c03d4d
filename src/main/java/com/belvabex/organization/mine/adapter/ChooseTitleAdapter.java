/*
 * Shows each HourseTitleInfo as a row of the org_house_title_item layout, with its name text
 * colored by the item's check flag; BaseQuickAdapter calls convert for each row it binds.
 */
package com.belvabex.organization.mine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.entity.HourseTitleInfo;
import com.belvabex.organization.R;

import java.util.List;

public class ChooseTitleAdapter extends BaseQuickAdapter<HourseTitleInfo> {
    public ChooseTitleAdapter(List<HourseTitleInfo> data) {
        super(R.layout.org_house_title_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HourseTitleInfo item) {
        helper.setText(R.id.tv_title_name, item.getName());
        TextView titleName = helper.getView(R.id.tv_title_name);
        // The color is set in both branches because a reused row would otherwise keep the color of
        // the item it showed before.
        if (item.isCheck()) {
            titleName.setTextColor(Color.parseColor("#4086FE"));
        } else {
            titleName.setTextColor(Color.parseColor("#5E5E66"));
        }
    }
}
