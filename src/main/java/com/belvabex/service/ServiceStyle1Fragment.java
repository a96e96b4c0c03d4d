/*
 * Shows the hot-service icons as one five-column grid. initHotServerApp puts an empty
 * ServiceAdapter into the bound RecyclerView, and updateHotServerData later swaps in the full
 * list, so init must run before any update.
 */
package com.belvabex.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.entity.IconBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceStyle1Fragment extends ServiceFragment {

    @BindView(R.id.recyclerView_hot_server)
    RecyclerView recyclerViewHotServer;
    private ServiceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_index;
    }

    @Override
    void initHotServerApp() {
        // Five columns, so ten icons fill exactly two rows.
        recyclerViewHotServer.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter = new ServiceAdapter(mContext, new ArrayList<>());
        recyclerViewHotServer.setAdapter(adapter);
    }

    @Override
    void updateHotServerData(List<IconBean> data) {
        adapter.setNewData(data);
    }

}
