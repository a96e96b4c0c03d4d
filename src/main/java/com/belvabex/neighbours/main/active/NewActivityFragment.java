/*
 * Shows a paged, pull-to-refresh list of neighbourhood activities and opens an activity's detail
 * page when a row is tapped. initialized builds the adapter over the shared infos list, wires
 * load-more and refresh to getActivityList, registers on the EventBus and starts the first load.
 * getActivityList picks one of two endpoints by the RECORD_TYPE argument and requests page curPage
 * with 20 items. On success it replaces or extends infos and advances curPage. onRefresh resets
 * curPage to 1, a publish-success event does the same, and onDestroy cancels calls and
 * unregisters.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityPublishSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Acts as the pull-down view's refresh listener; its onRefresh restarts paging at page one.
 */
public class NewActivityFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {
    @BindView(R2.id.rcv_talent)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.load_view_talent)
    LoadView loadView;
    @BindView(R2.id.urv_talent)
    UamaRefreshView urvTalent;
    /**
     * Backing list of the adapter; it is changed in place so the adapter sees each change after
     * notifyData.
     */
    private List<MyActivityInfo> infos;
    /**
     * Pixel height given to every row's picture, computed once in initialized.
     */
    private float ivHeight;
    /**
     * Next page to request, starting at 1; it grows by one only after a response carrying data, so
     * a failed or empty page is asked for again on the next load.
     */
    private int curPage;
    private NeighboursApiService apiService;
    /** Argument of a host that lists only the activities of one recordType (PartyActivity). */
    public static final String RECORD_TYPE = "recordType";

    public static NewActivityFragment newInstance() {
        return new NewActivityFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        infos = new ArrayList<>();
        urvTalent.addOnRefreshListener(this);
        // Image keeps a 345:200 aspect ratio at screen width minus 30dp of margins
        float ivWidth = AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(getContext(), 30);
        // For example, an image 990px wide gets about 990 * 200 / 345 ≈ 574px of height at that
        // ratio.
        ivHeight = LayoutUtils.getCompressHeight(200, 345, ivWidth);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecycleCommonAdapter<MyActivityInfo>(getContext(), infos, R.layout.neighbours_activity_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final MyActivityInfo item, int position) {
                // Forces each row's picture to the precomputed height so all rows keep the same
                // ratio whatever the image size.
                LayoutUtils.setLinearLayoutWH(helper.getView(R.id.uiv_activity_item), ViewGroup.LayoutParams.MATCH_PARENT, (int) ivHeight);
                // A missing user info yields empty avatar and name strings instead of
                // dereferencing null.
                String headPicName = item.getUserInfo() == null ? "" : StringUtils.newString(item.getUserInfo().getHeadPicName());
                String userName = item.getUserInfo() == null ? "" : StringUtils.newString(item.getUserInfo().getUserName());
                // Visibility is set on every bind, for shown and hidden views alike, so a recycled
                // holder never keeps another item's state; the fee line shows only when joinType
                // is 1, and "¥" is the first format argument of the fee string.
                helper.setUamaImage(R.id.user_img, headPicName)
                        .setText(R.id.user_name, userName)
                        .setText(R.id.neighbour_activity_end_tag, item.getEndTimeTag())
                        .setText(R.id.publish_time, item.getIntime())
                        .setText(R.id.neighbour_activity_content, StringUtils.newString(item.getActivityName()))
                        .setText(R.id.neighbour_time, String.format(getString(R.string.neighbours_activity_start_time),
                                item.getStartDate()))
                        .setText(R.id.neighbour_address, String.format(getString(R.string.neighbours_activity_place),
                                item.getActivityAddress()))
                        .setText(R.id.neighbour_money, String.format(getString(R.string.neighbours_activity_fee),
                                "¥", item.getJoinMoney()))
                        .setViewVisible(R.id.neighbour_content, false)
                        .setViewVisible(R.id.neighbour_activity_content, true)
                        .setViewVisible(R.id.neighbour_time, true)
                        .setViewVisible(R.id.neighbour_address, true)
                        .setViewVisible(R.id.neighbour_money, item.getJoinType() == 1)
                        .setUamaImage(R.id.uiv_activity_item, StringUtils.newString(item.getActivityPicture()))
                        .setText(R.id.tv_join, item.getApplyUserCount())
                        .setText(R.id.comment_count, item.getCommentCount())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // The detail page gets the activity id and the detail page URL;
                                // the route path must match the target's registered route.
                                Bundle bundle = new Bundle();
                                bundle.putString("ActivityId", item.getActivityId());
                                bundle.putString("URL", H5UrlConstant.ActivityDetail);
                                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                            }
                        });
            }
        });
        // Load-more reuses getActivityList with the current curPage, which the last success has
        // already advanced.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getActivityList();
            }
        });
        // Registration lets activityPublishSuccess receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The first load goes through onRefresh so curPage starts at 1 and the refresh indicator
        // shows.
        onRefresh();
    }

    private void getActivityList() {
        // With no arguments or no RECORD_TYPE the main list is loaded; otherwise the party list
        // filtered by that record type.
        String recordType = getArguments() == null ? null : getArguments().getString(RECORD_TYPE);
        Call<SimplePagedListResp<MyActivityInfo>> call = recordType == null ? apiService.getMainActivityList(curPage, 20)
                : apiService.getPartyActivityList(curPage, 20, recordType);
        // Enqueued under this fragment, which onDestroy later passes to cancelCalls.
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<MyActivityInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MyActivityInfo>> call, SimplePagedListResp<MyActivityInfo> response) {
                if (response.getData() != null) {
                    // Page 1 replaces the list, so a refresh drops old rows only once new data
                    // arrives; later pages append. Example: refresh sets curPage to 1, the
                    // response clears infos and curPage becomes 2, so the next load-more asks for
                    // page 2.
                    if (curPage == 1) {
                        infos.clear();
                    }
                    curPage++;
                    infos.addAll(response.getData().getResultList());
                    // Without page info the previous load-more setting is kept.
                    if (response.getData().getPageResult()!= null){
                        recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    recyclerView.notifyData();
                }
                // Runs even when getData is null, so an empty first response still shows the
                // no-content view.
                if (!CollectionUtils.hasData(infos)) {
                    loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
                } else {
                    loadView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<MyActivityInfo>> call, String errorCode, String msg) {
                // An error shows the no-content view only when no items from earlier pages are
                // loaded.
                if (!CollectionUtils.hasData(infos)) {
                    loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
                } else {
                    loadView.loadComplete();
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<MyActivityInfo>> call) {
                // Both indicators are stopped because the same request serves pull-to-refresh and
                // load-more, and which one started it is not tracked.
                super.onEnd(call);
                recyclerView.loadMoreComplete();
                urvTalent.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // curPage is reset even when the refresh view is not bound, but the request is sent only
        // when urvTalent is non-null.
        curPage = 1;
        if (urvTalent != null) {
            urvTalent.setRefreshing(true);
            getActivityList();
        }
    }

    /**
     * Reloads from page one after an activity is published, running on the posting thread as
     * EventBus does by default.
     */
    @Subscribe
    public void activityPublishSuccess(ActivityPublishSuccessEvent event) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels calls still in flight for this fragment before unregistering.
        AdvancedRetrofitHelper.cancelCalls(this);
        EventBus.getDefault().unregister(this);
    }
}
