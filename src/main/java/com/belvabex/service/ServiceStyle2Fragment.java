/*
 * Lays out hot-service icons as a one-column list on the left beside a two-column grid on the
 * right, both served by the inner adapter class with different item layouts. initHotServerApp must
 * run first, because it creates both adapters with empty lists. updateHotServerData then splits
 * each incoming list by position between them. Each bound item shows a title, an icon and an
 * optional hot or new badge, and a tap logs an analytics event before opening the item's target
 * screen.
 */
package com.belvabex.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceStyle2Fragment extends ServiceFragment {
    @BindView(R.id.mHotServerLeftRecyclerView)
    RecyclerView mHotServerLeftRecyclerView;
    @BindView(R.id.mHotServerRightRecyclerView)
    RecyclerView mHotServerRightRecyclerView;
    private HotAdapter mAdapterLeft;
    private HotAdapter mAdapterRight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_index2;
    }


    @Override
    void initHotServerApp() {
        mHotServerLeftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterLeft = new HotAdapter(R.layout.main_server_item_left, new ArrayList<>());
        mHotServerLeftRecyclerView.addItemDecoration(new ServiceLeftSpaceDecoration(mContext));
        mHotServerLeftRecyclerView.setAdapter(mAdapterLeft);

        mHotServerRightRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapterRight = new HotAdapter(R.layout.main_server_item_right, new ArrayList<>());
        mHotServerRightRecyclerView.addItemDecoration(new ServiceRightSpaceDecoration(mContext));
        mHotServerRightRecyclerView.setAdapter(mAdapterRight);
    }

    @Override
    void updateHotServerData(List<IconBean> data) {
        // A null or empty list returns without touching either adapter, so whatever they showed
        // before stays on screen.
        if (data != null && data.size() > 0) {
            List<IconBean> dataLeft = new ArrayList<>();
            List<IconBean> dataRight = new ArrayList<>();
            // every fifth item goes to the left column, the rest to the right grid
            for (int i = 0; i < data.size(); i++) {
                // For seven items, indices 0 and 5 land on the left and indices 1–4 and 6 land on
                // the right.
                if (i % 5 == 0) {
                    dataLeft.add(data.get(i));
                } else {
                    dataRight.add(data.get(i));
                }
            }
            mAdapterLeft.setNewData(dataLeft);
            mAdapterRight.setNewData(dataRight);
        }
    }


    class HotAdapter extends BaseQuickAdapter<IconBean> {

        public HotAdapter(int layoutResId, List<IconBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IconBean item) {
            helper.setText(R.id.item_title, item.getCustomName());
            UamaImageView img = helper.getView(R.id.item_iv);
            // The badge shows when the item is hot or new, and the image line below picks the hot
            // icon whenever isHot is true, so an item that is both gets the hot badge.
            helper.setVisible(R.id.img_label, item.isHot() || item.isNew());
            helper.setImageResource(R.id.img_label, item.isHot() ? R.mipmap.hot_icon_lifehome : R.mipmap.new_icon_lifehome);

            ImageLoader.getInstance().load(img, item.getIconUrl());


            // The listener logs subCode and the custom name under one event name, then jumps using
            // the item itself. It is set again on every bind, so a recycled row acts on the item
            // it currently shows.
            helper.getView(R.id.parent).setOnClickListener(v -> {
                HashMap<String, String> lotuseeParams = MapUtils.getHashMap();
                lotuseeParams.put("subCode", "" + item.getSubCode());
                lotuseeParams.put("subName", StringUtils.newString(item.getCustomName()));
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_app_icon_click", lotuseeParams);

                ServerJumpUtils.qStartActivity(mContext, item);
            });

        }
    }
}
