/*
 * Lists the users attached to one post, whose id comes from the launching intent, and fetches them
 * 20 at a time. initialized wires an adapter to infoList and triggers autoRefresh. onRefresh
 * resets curPage to 1 and, after 100 ms, fetches that page with getData. A successful page
 * replaces the list when curPage is 1 and is appended otherwise, then curPage advances and
 * load-more and the title are updated from the paging info. Tapping another user's row opens a
 * chat once the login and identity checks pass.
 */
package com.belvabex.neighbours.main.detail;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The same path string the detail header uses to open this screen.
 */
@Route(path = "/uama_neighbour/NeighbourJoinActivity")
public class NeighbourJoinActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener{

    private NeighboursApiService apiService;
    private String neighbourId;
    /**
     * Intent extra key for the post id, written by NeighbourDetailHeader.
     */
    public static final String NeighbourID = "NeighbourID";
    private List<UserInfo> infoList;
    /**
     * Next page to request: set to 1 on refresh and advanced only after a non-empty page arrives.
     */
    private int curPage;

    @BindView(R.id.rcv_neighbour_join)
    RefreshRecyclerView rcvNeighbourJoin;

    @BindView(R.id.uiv_neighbour_join)
    UamaRefreshView uivNeighbourJoin;

    @Override
    public int getContentLayoutId() {
        return R.layout.neighbour_join_activity;
    }

    @Override
    public String getBigTitle() {
        return "";
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        neighbourId = getIntent().getStringExtra(NeighbourID);
        infoList = new ArrayList<>();
        uivNeighbourJoin.addOnRefreshListener(this);
        rcvNeighbourJoin.setLayoutManager(new RefreshLinearLayoutManager(this));
        // The adapter keeps the infoList reference, so the list is changed in place and notifyData
        // is called afterwards.
        rcvNeighbourJoin.setAdapter(new RecycleCommonAdapter<UserInfo>(this, infoList, R.layout.neighbour_join_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final UserInfo item, int position) {
                helper.setUamaImage(R.id.uiv_neighbour_join_item, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                .setText(R.id.tv_neighbour_join_name_item,item.getUserName())
                .setViewVisible(R.id.tv_neighbour_join_message, !DataConstants.getCurrentUser().getUserId().equals(item.getUserId()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Taps on the current user's own row are ignored.
                                if(DataConstants.getCurrentUser().getUserId().equals(item.getUserId())){
                                    return;
                                }
                                // The chat opens only when both the login and identity checks
                                // return true, with the name and id passed under the keys msgName
                                // and userId.
                                if (RolesUtil.loginInterceptor(mContext)) {
                                    if (RolesUtil.hasIdentity(mContext)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("msgName", item.getUserName());
                                        bundle.putSerializable("userId", item.getUserId());
                                        ArouterUtils.startActivity("/uama_main/ChatActivity",bundle);
                                    }
                                }
                            }
                        });
            }
        });
        // The first load starts as a pull does: the refresh view shows its spinner and tells onRefresh.
        uivNeighbourJoin.autoRefresh();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // After a 100 ms delay, this shows the refresh state and requests page curPage, which is 1
        // here.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                uivNeighbourJoin.autoRefresh();
                getData();
            }
        });

    }
    private void getData() {
        if(neighbourId.isEmpty()){
            return;
        }
        // Requests page curPage with a page size of 20 for this post.
        AdvancedRetrofitHelper.enqueue(this, apiService.getJoinList(neighbourId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<UserInfo>> call, SimplePagedListResp<UserInfo> response) {
                // Both loading indicators are stopped before the body is examined, so they also
                // end on an empty response.
                rcvNeighbourJoin.loadMoreComplete();
                uivNeighbourJoin.refreshComplete();
                // An empty page stops load-more. On page 1 it also clears the stale rows.
                if (response == null || response.getData() == null || !CollectionUtils.hasData(response.getData().getResultList())) {
                    if (curPage == 1){
                        infoList.clear();
                        rcvNeighbourJoin.notifyData();
                    }
                    rcvNeighbourJoin.setCanLoadMore(false);
                    return;
                }
                PageResult pagedBean = response.getData().getPageResult();
                if (curPage == 1){
                    infoList.clear();
                }
                // For example, after page 1 loads, the next request asks for page 2.
                curPage+=1;
                infoList.addAll(response.getData().getResultList());

                if(pagedBean != null) {
                    rcvNeighbourJoin.setCanLoadMore(pagedBean.isHasMore());
                    // The adapter is notified whether or not paging info is present.
                    rcvNeighbourJoin.notifyData();
                    // The title is the total followed by a string resource; for example, a total
                    // of 5 gives "5" plus that text.
                    mBigTitleContainer.setBigTitle(pagedBean.getTotal()+mContext.getString(R.string.neighbours_person_praise));
                }else{
                    rcvNeighbourJoin.setCanLoadMore(false);
                    rcvNeighbourJoin.notifyData();
                    mBigTitleContainer.setBigTitle("");
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<UserInfo>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                rcvNeighbourJoin.loadMoreComplete();
                uivNeighbourJoin.refreshComplete();
            }
        });
    }
}
