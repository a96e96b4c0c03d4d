/*
 * Lists the user's activities from getMyActivity as a paged, pull-to-refresh list. Each row can
 * open the activity page or its applicant list through the router. initialized sets up an inline
 * adapter over a shared list, and onRefresh resets to page 1. getMyApply fetches pages of 20,
 * clearing the list on page 1 and appending otherwise. setUserVisibleHint loads a tab that becomes
 * visible with no rows, and setLoadView switches between the rows and the no-data tip after each
 * request.
 */
package com.belvabex.neighbours.main.interaction;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineInteractionActivityFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {

    public static MineInteractionActivityFragment newInstance() {
        return new MineInteractionActivityFragment();
    }

    @BindView(R.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.urv_interaction)
    UamaRefreshView urvInteraction;
    @BindView(R.id.loadView)
    LoadView loadView;
    private List<MyActivityInfo> detailBeanList;
    private int curPage;
    private NeighboursApiService service;

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        detailBeanList = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        // The adapter wraps the same list the callbacks fill, so notifyData is enough to show new
        // rows.
        recyclerView.setAdapter(new RecycleCommonAdapter<MyActivityInfo>(getContext(), detailBeanList, R.layout.mine_interaction_activity_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final MyActivityInfo item, int position) {
                // Each string resource is a format pattern filled with one or two values. The
                // price line gets a ¥ sign and the join money, and it is visible only when the
                // join type is 1.
                helper.setText(R.id.tv_interaction_activity_name, item.getActivityName())
                        .setUamaImage(R.id.interaction_image, item.getActivityPicture())
                        .setText(R.id.tv_interaction_start_time, String.format(getString(R.string.neighbours_activity_time), item.getStartDate()))
                        .setText(R.id.tv_interaction_address, String.format(getString(R.string.neighbours_activity_place), item.getActivityAddress()))
                        .setText(R.id.tv_interaction_price, String.format(getString(R.string.neighbours_activity_fee), "¥", item.getJoinMoney()))
                        .setViewVisible(R.id.tv_interaction_price, item.getJoinType()==1)
                        .setText(R.id.tv_interaction_apply_end_time, item.getEndTimeTag());
                // Tapping the row opens the H5 list activity with the activity id under ActivityId
                // and the activity detail address.
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("ActivityId", item.getActivityId());
                        bundle.putString("URL", H5UrlConstant.ActivityDetail);
                        ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                    }
                });
                // The applicant button opens the same activity but passes the id under ID with the
                // member-detail address, so the two key names differ.
                helper.getView(R.id.tv_interaction_check_applyer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", item.getActivityId());
                        bundle.putString("URL",  H5UrlConstant.ActivityJoinMemberDetail);
                        ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                    }
                });
            }
        });
        urvInteraction.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more sends curPage as the last success left it.
                getMyApply();
            }
        });
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_default));
        // A tab that is already visible when its views are made loads at once.
        if (getUserVisibleHint()) {
            urvInteraction.autoRefreshData();
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the next success replace the list instead of adding to it.
        curPage = 1;
        urvInteraction.autoRefresh();
        getMyApply();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && urvInteraction != null && !CollectionUtils.hasData(detailBeanList)) {
            // This calls onRefresh directly, resetting to page 1 and sending the request, when a
            // visible tab has no rows. The null check covers calls made before initialized.
            onRefresh();
        }
    }

    private void getMyApply() {
        AdvancedRetrofitHelper.enqueue(this, service.getMyActivity(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<MyActivityInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MyActivityInfo>> call, SimplePagedListResp<MyActivityInfo> resp) {
                super.onSuccess(call, resp);
                // Without data, page info and a result list, the rows and curPage stay unchanged,
                // but the load view below still updates.
                if (resp != null && resp.getData() != null && resp.getData().getPageResult() != null
                        && resp.getData().getResultList() != null) {
                    if (curPage == 1) detailBeanList.clear();
                    detailBeanList.addAll(resp.getData().getResultList());
                    // curPage goes from 1 to 2 after the first page, so the next load-more asks
                    // for page 2.
                    curPage++;
                    recyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                    recyclerView.notifyData();
                }
                setLoadView();
            }

            @Override
            public void onError(Call<SimplePagedListResp<MyActivityInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                setLoadView();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<MyActivityInfo>> call) {
                super.onEnd(call);
                // Runs after both success and error, so both loading indicators always stop.
                urvInteraction.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    private void setLoadView(){
        // unbind sets loadView to null; the guard makes this a no-op after that.
        if(loadView == null) return;
        if(CollectionUtils.hasData(detailBeanList)){
            loadView.loadComplete();
        }else{
            loadView.loadCompleteNoDataAttr();
        }
    }
}
