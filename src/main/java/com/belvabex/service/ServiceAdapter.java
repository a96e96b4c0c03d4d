/*
 * Binds each IconBean to a main_server_item cell with its title, its remote icon image and an
 * optional hot or new badge. A click records a "main_app_icon_click" analytics event with the
 * item's subCode and name, then opens the item's target through ServerJumpUtils.
 */
package com.belvabex.service;

import android.content.Context;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 我的服务的Adapter
 *
 */
public class ServiceAdapter extends RecycleCommonAdapter<IconBean> {

    private List<IconBean> iconBeans;

    private Context mContext;

    /**
     * The list is passed to the superclass and also kept in iconBeans; the context is reused by
     * click handlers for analytics and navigation.
     */
    public ServiceAdapter(Context context, List<IconBean> mDatas) {
        super(context, mDatas, R.layout.main_server_item);
        this.iconBeans = mDatas;
        mContext = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, final IconBean item, int position) {
        helper.setText(R.id.item_title, item.getCustomName());
        UamaImageView img = helper.getView(R.id.item_iv);
        // The badge shows when either flag is set, and hot takes priority over new, so an item
        // marked both shows the hot icon.
        helper.setViewVisible(R.id.img_label, item.isHot() || item.isNew());
        helper.setImageResource(R.id.img_label,
                item.isHot() ? R.mipmap.hot_icon_lifehome : R.mipmap.new_icon_lifehome);
        ImageLoader.getInstance().load(img, item.getIconUrl());
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                HashMap<String, String> lotuseeParams = MapUtils.getHashMap();
                // Concatenating with an empty string converts subCode to a String for the event
                // map.
                lotuseeParams.put("subCode", item.getSubCode()+"");
                lotuseeParams.put("subName", StringUtils.newString(item.getCustomName()));
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_app_icon_click",
                        lotuseeParams);
                ServerJumpUtils.qStartActivity(mContext, item);
            }
        });
    }
}
