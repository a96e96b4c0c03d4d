package com.belvabex.neighbours.main.party;

import android.os.Bundle;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 党员责任区：本区的党建活动（社区活动列表按 recordType 筛出的党建活动），点开进活动详情 H5。
 */
@Route(path = "/uama_neighbour/PartyActivity")
public class PartyActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {

    /** The recordType of the activity list that selects party-building activities. */
    public static final String PARTY_RECORD_TYPE = "2";

    private RefreshRecyclerView recyclerView;
    private LoadView loadView;
    private UamaRefreshView refreshView;
    private final List<MyActivityInfo> infos = new ArrayList<>();
    private int curPage;
    private NeighboursApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.party_activity;
    }

    @Override
    protected void initialized() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.customStyleWithLeft(this, StringUtils.newString(getIntent().getStringExtra("title")));
        recyclerView = findViewById(R.id.rcv_party_activity);
        loadView = findViewById(R.id.load_view_party_activity);
        refreshView = findViewById(R.id.urv_party_activity);
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        refreshView.addOnRefreshListener(this);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setAdapter(new RecycleCommonAdapter<MyActivityInfo>(this, infos, R.layout.neighbours_activity_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final MyActivityInfo item, int position) {
                helper.setText(R.id.neighbour_activity_end_tag, item.getEndTimeTag())
                        .setText(R.id.publish_time, item.getIntime())
                        .setText(R.id.neighbour_activity_content, StringUtils.newString(item.getActivityName()))
                        .setText(R.id.neighbour_time, String.format(getString(R.string.neighbours_activity_start_time),
                                item.getStartDate()))
                        .setText(R.id.neighbour_address, String.format(getString(R.string.neighbours_activity_place),
                                item.getActivityAddress()))
                        .setViewVisible(R.id.neighbour_content, false)
                        .setViewVisible(R.id.neighbour_money, false)
                        .setUamaImage(R.id.uiv_activity_item, StringUtils.newString(item.getActivityPicture()))
                        .setText(R.id.tv_join, item.getApplyUserCount())
                        .setText(R.id.comment_count, item.getCommentCount())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Bundle bundle = new Bundle();
                                bundle.putString("ActivityId", item.getActivityId());
                                bundle.putString("URL", H5UrlConstant.ActivityDetail);
                                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                            }
                        });
            }
        });
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getActivityList();
            }
        });
        onRefresh();
    }

    private void getActivityList() {
        Call<SimplePagedListResp<MyActivityInfo>> call = apiService.getPartyActivityList(curPage, 20, PARTY_RECORD_TYPE);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<MyActivityInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MyActivityInfo>> call, SimplePagedListResp<MyActivityInfo> response) {
                if (response.getData() != null) {
                    if (curPage == 1) {
                        infos.clear();
                    }
                    curPage++;
                    infos.addAll(response.getData().getResultList());
                    if (response.getData().getPageResult() != null) {
                        recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    recyclerView.notifyData();
                }
                if (!CollectionUtils.hasData(infos)) {
                    loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
                } else {
                    loadView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<MyActivityInfo>> call, String errorCode, String msg) {
                loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<MyActivityInfo>> call) {
                super.onEnd(call);
                recyclerView.loadMoreComplete();
                refreshView.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        refreshView.setRefreshing(true);
        getActivityList();
    }
}
