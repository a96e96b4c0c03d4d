/*
 * Lists ActivityInfo records from getMyApplyDynamic in a pull-to-refresh RecyclerView, twenty per
 * page, and opens an H5 detail route when a row is tapped. initialized builds the list, adapter
 * and listeners. A pull calls onRefresh, which resets curPage to 1, and reaching the end calls
 * onLoadMore; both go through getMyApply. Its callback appends results into detailBeanList, the
 * list the adapter was built on, advances curPage and then lets setLoadView choose between the
 * rows and the no-data tip. The first load starts in initialized when the tab is already visible,
 * otherwise in setUserVisibleHint once the tab turns visible with an empty list.
 */
package com.belvabex.neighbours.main.interaction;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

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
import com.belvabex.common.entity.ActivityInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineInteractionApplyFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener{
    @BindView(R2.id.loadView)
    LoadView loadView;
    @BindView(R2.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.urv_interaction)
    UamaRefreshView urvInteraction;
    private NeighboursApiService service;
    /**
     * Next page to request: onRefresh sets it to 1 and each successful page adds one, so after the
     * first page a load-more asks for page 2.
     */
    private int curPage;
    /**
     * The adapter is built on this same list in initialized, and rows change by mutating it and
     * then calling recyclerView.notifyData.
     */
    private List<ActivityInfo> detailBeanList;

    public static MineInteractionApplyFragment newInstance(){
        return new MineInteractionApplyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        // Created before the adapter so that the adapter and the network callbacks all work on one
        // list.
        detailBeanList = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);

        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecycleCommonAdapter<ActivityInfo>(getContext(), detailBeanList, R.layout.mine_interaction_apply_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final ActivityInfo item, int position) {
                // Fills one row with the small image URL, the name, and the apply-end and start
                // dates formatted into string resources. The pay badge's visibility comes from
                // getPayStatus and the label text from getActivityStatus.
                helper.setUamaImage(R.id.interaction_image, ImageUtils.getImageSmallUrl(item.getActivityPicture()))
                        .setText(R.id.tv_interaction_name, item.getActivityName())
                        .setText(R.id.tv_interaction_apply_end_time, String.format(getString(R.string.interaction_activity_item_apply_end_time), item.getApplyEndDate()))
                        .setText(R.id.tv_interaction_start_time, String.format(getString(R.string.interaction_activity_item_start_time), item.getStartDate()))
                        .setViewVisible(R.id.tv_interaction_pay_status, getPayStatus(item.getActivityStatus(), item.getPayStatus()))
                        .setText(R.id.tv_interaction_status, getActivityStatus(item.getActivityStatus(), item.getPayStatus()));

                // Status 6 is the value getActivityStatus maps to the cancel string; those labels
                // get gray text and background, all others red. Both branches set the colors
                // because row views in a recycler are reused and would otherwise keep a previous
                // row's styling.
                if (item.getActivityStatus() == 6) {
                    ((TextView)helper.getView(R.id.tv_interaction_status)).setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_gray));
                    ((TextView)helper.getView(R.id.tv_interaction_status)).setBackgroundResource(R.drawable.common_bg_cancel_white_gray);
                } else {
                    ((TextView)helper.getView(R.id.tv_interaction_status)).setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                    ((TextView)helper.getView(R.id.tv_interaction_status)).setBackgroundResource(R.drawable.white_radius4dp_red);
                }

                // item is final, so the listener made at each bind captures the row it was bound
                // with.
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("ActivityJoinUserId", item.getActivityJoinUserId());
                        bundle.putString("URL", H5UrlConstant.ActivityApplyDetail);
                        ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                    }
                });
            }
        });
        // The fragment itself handles pulls through onRefresh; scrolling to the end calls
        // getMyApply with whatever curPage the last success left.
        urvInteraction.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyApply();
            }
        });
        // Two strings joined by a newline form the text LoadView shows when setLoadView finds the
        // list empty.
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_apply) + "\n" + getString(R.string.interaction_no_data_apply_hint));
        // Shown before its view was made, the tab loads now.
        if (getUserVisibleHint()) {
            urvInteraction.autoRefreshData();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next success clear the list before adding, so a refresh
        // replaces the rows instead of appending to them.
        curPage = 1;
        urvInteraction.autoRefresh();
        getMyApply();
    }

    @Override
    public void setUserVisibleHint(boolean hint) {
        super.setUserVisibleHint(hint);
        // Can run before initialized while the view fields are still null, hence the null check.
        // The empty-list test keeps a revisit to an already filled tab from reloading it.
        if(getUserVisibleHint() && urvInteraction != null && !CollectionUtils.hasData(detailBeanList)){
            urvInteraction.autoRefresh();
        }
    }

    private void getMyApply() {
        // Requests page curPage with 20 items; the fragment is passed to
        // AdvancedRetrofitHelper.enqueue along with the call.
        AdvancedRetrofitHelper.enqueue(this, service.getMyApplyDynamic(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ActivityInfo>>() {
            public void onSuccess(Call<SimplePagedListResp<ActivityInfo>> call, SimplePagedListResp<ActivityInfo> resp) {
                super.onSuccess(call, resp);
                // Only a body with data, page info and a result list changes the list or curPage;
                // anything else leaves them as they were but still updates the load view.
                if (resp != null && resp.getData() != null && resp.getData().getPageResult() != null && resp.getData().getResultList() != null) {
                    if (curPage == 1) {
                        detailBeanList.clear();
                    }
                    detailBeanList.addAll(resp.getData().getResultList());
                    curPage++;
                    // isHasMore from the page info decides whether reaching the end can trigger
                    // another onLoadMore.
                    recyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                    recyclerView.notifyData();
                }
                setLoadView();
            }

            @Override
            public void onError(Call<SimplePagedListResp<ActivityInfo>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                // On error the list is kept, so a failed load-more still shows the earlier rows;
                // only an empty list brings up the no-data tip.
                setLoadView();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ActivityInfo>> call) {
                super.onEnd(call);
                // Both spinners are stopped because the same callback serves pull-to-refresh and
                // load-more requests.
                urvInteraction.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    private void setLoadView() {
        // unbind sets loadView to null, so a response that arrives after the views are gone
        // returns here.
        if (loadView == null){
            return;
        }
        if (CollectionUtils.hasData(detailBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    /**
     * Status 6 picks the cancel string before payStatus is looked at. Otherwise payStatus 1 picks
     * applying and any other value picks applied. For example, status 6 with payStatus 1 still
     * shows the cancel label.
     */
    private String getActivityStatus(int activityStatus, int payStatus) {
        if (activityStatus == 6) {
            return getString(R.string.neighbours_activity_cancel);
        }
        if (payStatus == 1) {
            return getString(R.string.neighbours_activity_applying);
        }
        return getString(R.string.neighbours_activity_applied);
    }

    /**
     * The badge shows only for payStatus 1 on an activity whose status is neither 5 nor 6. For
     * example, payStatus 1 with status 5 gives false, and with status 3 gives true.
     */
    private boolean getPayStatus(int activityStatus, int payStatus) {
        if (payStatus != 1) {
            return false;
        }
        else if (activityStatus == 5 || activityStatus == 6) {
            return false;
        }
        else {
            return true;
        }
    }
}
