package com.braberel.activity.location;

import android.content.Context;

import com.braberel.R;
import com.braberel.domain.Area;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The areas of one level of the region picker, one row each with the area's name.
 */
public class MineAddressSelectPopAdapter extends BaseQuickAdapter<Area> {

    public MineAddressSelectPopAdapter(Context context, List<Area> data) {
        super(R.layout.mine_address_select_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        helper.setText(R.id.tv_area_name, item.getName());
    }
}
