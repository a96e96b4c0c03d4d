/*
 * Lists the user's storerooms under a header row for adding a new one. initialized registers on
 * EventBus and builds an adapter over infos whose rows show the address and open the edit screen
 * for that StoreRoomInfo. It then sets up pull-to-refresh, whose onRefresh calls requestData. Each
 * successful load replaces the contents of infos and refreshes the list. A warehouse-type
 * CompleteInfomationRefreshEvent, or the fragment becoming visible with an empty list, starts
 * another load. Success and error both end the refresh and load-more indicators.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.StoreRoomInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class WarehouseInfomationFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, View.OnClickListener {
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.rcv_family_members)
    RefreshRecyclerView rcvFamilyMembers;
    /**
     * Handed to the adapter once; requestData changes this same list in place with clear and
     * addAll instead of reassigning the field.
     */
    private List<StoreRoomInfo> infos = new ArrayList<>();
    private RecycleCommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_family_infomation;
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        RefreshLinearLayoutManager layoutManager = new RefreshLinearLayoutManager(getContext());
        rcvFamilyMembers.setLayoutManager(layoutManager);

        adapter = new RecycleCommonAdapter<StoreRoomInfo>(mContext, infos, R.layout.mine_ware_house_infomation_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final StoreRoomInfo item, int position) {
                // Only the address is shown per row; the item is final so the click can open
                // AddWarehouseInfomationActivity with that record under "storeRoomInfo".
                CommonMenuItem menuItemAddress = (CommonMenuItem) helper.getView(R.id.menu_item_address);
                menuItemAddress.setRightInfoTV(item.getStoreroomAddress());
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("storeRoomInfo", item);
                        ArouterUtils.startActivity("/uama_mine/AddWarehouseInfomationActivity", bundle);
                    }
                });
            }
        };
        rcvFamilyMembers.setAdapter(adapter);
        // Inflated with the RecyclerView as parent but not attached, so it gets the list's layout
        // params while the adapter places it as the header.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_family_add_members, rcvFamilyMembers, false);
        adapter.setHeaderView(headView);
        TextView tvAdd = headView.findViewById(R.id.tv_add);
        tvAdd.setText(mContext.getString(R.string.uama_mine_add_warehouse_info));
        headView.findViewById(R.id.layout_add).setOnClickListener(this);
        initRefresh();
    }

    private void initRefresh() {
        // Looks the view up again in rootView and overwrites the bound field, then registers this
        // fragment as its refresh listener before auto-refreshing.
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefresh();
    }

    private void requestData() {
        ApiService apiService = RetrofitManager.createService(ApiService.class);

        AdvancedRetrofitHelper.enqueue(this, apiService.getStoreroomInfo(), new SimpleRetrofitCallback<SimpleListResp<StoreRoomInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<StoreRoomInfo>> call, SimpleListResp<StoreRoomInfo> response) {
                super.onSuccess(call, response);
                // The indicator is stopped before the list is rebuilt; because of clear then
                // addAll, a reload never duplicates rows.
                uamaRefreshView.refreshComplete();
                infos.clear();
                infos.addAll(response.getData());
                loadComplete();
            }

            @Override
            public void onError(Call<SimpleListResp<StoreRoomInfo>> call, BaseResp response) {
                super.onError(call, response);
                uamaRefreshView.refreshComplete();
                // On error the old rows stay as they were and only the indicators are reset.
                rcvFamilyMembers.loadMoreComplete();
            }
        });
    }

    private void loadComplete() {
        rcvFamilyMembers.notifyData();
        rcvFamilyMembers.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads whenever the page becomes visible with an empty list, including after a load
        // that returned no storerooms.
        if (getUserVisibleHint() && !CollectionUtils.hasData(infos)) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_add) {
            // The header opens the add screen without a bundle, unlike row taps, which pass the
            // record to edit.
            ArouterUtils.startActivity("/uama_mine/AddWarehouseInfomationActivity");
        }
    }

    @Subscribe
    public void onRefreshEvent(CompleteInfomationRefreshEvent event) {
        // Only the warehouse refresh type reloads this list; events for other sections are
        // ignored.
        if (event != null && event.getRefreshType() == CompleteInfomationRefreshEvent.refresh_type_ware_house) {
            uamaRefreshView.autoRefresh();
            onRefresh();
        }
    }
}
