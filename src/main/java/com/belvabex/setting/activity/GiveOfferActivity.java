/*
 * Shows the user's feedback history. initialized sets the title, binds an empty list to the
 * adapter, loads data and registers the refresh and item-click handlers. loadData asks the server
 * for advice list type "1". On success with items it replaces both infoList and the adapter data;
 * otherwise, and on error, the load view shows an empty-state message. Tapping a row opens the
 * detail route with that row's sugId, for a result with request code 10.
 */
package com.belvabex.setting.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.adapter.MineSettingFeedbackAdapter;
import com.belvabex.setting.bean.FeedbackInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GiveOfferActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    @BindView(R2.id.load_view)
    LoadView mLoadView;

    /**
     * The click handler reads this list by position, and loadData reassigns it to the server list
     * so indices match what the adapter shows.
     */
    List<FeedbackInfo> infoList;
    private MineSettingFeedbackAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_feedback_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, getString(R.string.mine_setting_feedback_history));

        infoList = new ArrayList<>();
        mAdapter = new MineSettingFeedbackAdapter(mContext, infoList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        loadData();

        mRefreshView.setOnRefreshListener(() -> {
            loadData();
        });

        mAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("sugId", infoList.get(i).getSugId());
            ArouterUtils.startActivityForResult("/setting/GiveOfferInfoActivity", bundle, this, 10);
        });
    }

    private void loadData() {
        // Starts the refresh indicator; both callbacks below stop it.
        mRefreshView.autoRefresh();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(SettingService.class).getAdviceList("1"), new SimpleRetrofitCallback<SimpleListResp<FeedbackInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<FeedbackInfo>> call, SimpleListResp<FeedbackInfo> result) {
                super.onSuccess(call, result);
                mRefreshView.setRefreshing(false);
                // A missing or empty list leaves infoList and the adapter with their previous
                // content and only switches the load view to the no-data state.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    infoList = result.getData();
                    mAdapter.setNewData(infoList);
                    mLoadView.loadComplete();
                } else {
                    // The no_offer format string is filled with the app_nick_name string.
                    String noOffer = String.format(getResources().getString(R.string.no_offer), getResources().getString(R.string.app_nick_name));
                    mLoadView.loadCompleteNoData(R.mipmap.no_data_view, noOffer);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<FeedbackInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // The views may already be null here if the bindings were cleared before the reply
                // arrived.
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }
                if (mLoadView != null) {
                    String noOffer = String.format(getResources().getString(R.string.no_offer), getResources().getString(R.string.app_nick_name));
                    mLoadView.loadCompleteNoData(R.mipmap.no_data_view, noOffer);
                }
            }

        });
    }
}
