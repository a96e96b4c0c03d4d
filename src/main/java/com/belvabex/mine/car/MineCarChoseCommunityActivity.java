/*
 * Lets the user pick one of their property addresses for a car. The user's addresses are fetched
 * with no parameters, and the response's passList fills the list. Tapping a row posts a CarEvent
 * with that row's community name, community id and room id, then closes the screen. It reuses the
 * model screen's layout, and pull to refresh repeats the fetch.
 */
package com.belvabex.mine.car;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.AddressBean;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.UserAddressCarResp;
import com.belvabex.mine.car.adapter.MineCarChoseCommunityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_mine/MineCarChoseCommunityActivity")
public class MineCarChoseCommunityActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mRefreshView;

    private MineCarChoseCommunityAdapter mAdapter;
    /**
     * Rows from the latest response. The click handler reads from it by position, so it must be
     * the list last handed to the adapter.
     */
    private List<AddressBean> passList;
    /**
     * Passed to the adapter along with the rows; this screen does not read it again.
     */
    private String communityId;
    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_chose_brand_type;
    }

    @Override
    protected void initialized() {
        communityId = getIntent().getStringExtra("communityId");
        passList = new ArrayList<>();
        mTitleBar.setTitle("选择房产信息");
        apiService = RetrofitManager.createService(ApiService.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts the adapter on its own empty list, not passList; the two become the same list
        // only after the first successful load.
        mAdapter = new MineCarChoseCommunityAdapter(communityId, new ArrayList<AddressBean>());
        mRecyclerView.setAdapter(mAdapter);
        loadData();
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                EventBus.getDefault().post(new CarEvent(passList.get(i).getCommunityName(), passList.get(i).getCommunityId(), passList.get(i).getRoomId()));
                finish();
            }
        });
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryUserAddress(), new SimpleRetrofitCallback<UserAddressCarResp>() {
            @Override
            public void onSuccess(Call<UserAddressCarResp> call, UserAddressCarResp result) {
                if (result != null) {
                    // Replaces the field before the adapter update, so clicks and visible rows
                    // refer to the same data.
                    passList = result.data.passList;
                    if (passList != null)
                        mAdapter.setNewData(passList);
                }
            }

            @Override
            public void onError(Call<UserAddressCarResp> call, String code, String msg) {

            }

            @Override
            public void onEnd(Call<UserAddressCarResp> call) {
                // Runs after success and after error alike, so the progress dialog is always
                // closed and the refresh spinner is always stopped here.
                ProgressDialogUtils.cancelProgress();
                mRefreshView.setRefreshing(false);
            }
        });
    }
}
