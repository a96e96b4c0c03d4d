package com.belvabex.mine.car.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.entity.AddressBean;
import com.belvabex.mine.R;

import java.util.List;

/**
 * The user's approved properties: community name and house; the car's current community carries
 * a check mark.
 */
public class MineCarChoseCommunityAdapter extends BaseQuickAdapter<AddressBean> {
    private String communityId;

    public MineCarChoseCommunityAdapter(String communityId, List<AddressBean> data) {
        super(0, data);
        this.communityId = communityId;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(MineCarBrandTypeAdapter.checkRow(parent.getContext()));
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(item.getCommunityName())) {
            text.append(item.getCommunityName());
        }
        String house = !TextUtils.isEmpty(item.getAddress()) ? item.getAddress()
                : join(item.getBuildNum(), item.getUnitNum(), item.getRoomNum());
        if (!TextUtils.isEmpty(house)) {
            text.append(text.length() > 0 ? " " : "").append(house);
        }
        helper.setText(R.id.name, text.toString());
        helper.setVisible(R.id.checkbox, !TextUtils.isEmpty(communityId) && communityId.equals(item.getCommunityId()));
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
