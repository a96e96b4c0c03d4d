/*
 * Shows a paged list of open group-buying offers for the group and goods ids passed in the intent.
 * Tapping one posts a GroupJoinEvent and closes the screen. `initialized` creates the service,
 * reads the ids, hooks up pull-to-refresh and load-more, binds an adapter over the shared `infos`
 * list and loads the first page. `getData` requests page `pageIndex` with 20 rows: page 1 replaces
 * the list, later pages append, and each success advances `pageIndex`. `onRefresh` resets the page
 * to 1 before fetching, while `onLoadMore` fetches whatever page comes next.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.os.PersistableBundle;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.GroupBookBean;
import com.braberel.net.BusinessCircleService;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class GroupBookingActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {

    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    @BindView(R.id.loadView)
    LoadView loadView;

    RecycleCommonAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so `getData` changes it in place and then
     * calls `notifyData`; replacing the reference would leave the adapter showing the old list.
     */
    List<GroupBookBean> infos = new ArrayList<>();
    BusinessCircleService apiService;
    /**
     * Overwritten in `initialized` by the intent extras; `getStringExtra` yields null when an
     * extra is absent, and that null is then sent in the request.
     */
    String groupId = "", goodsId = "";
    /**
     * The next page to request, starting at 1; it grows by one after each successful page and goes
     * back to 1 on refresh.
     */
    int pageIndex = 1;


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // EventBus registration here is paired with the unregister in `onDestroy`.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_refresh_and_loadmore_recycleview;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.business_wait_group);
    }

    @Override
    protected void initialized() {

        apiService = RetrofitManager.createService(BusinessCircleService.class);
        groupId = getIntent().getStringExtra("groupId");
        goodsId = getIntent().getStringExtra("goodsId");
        uamaRefreshView.addOnRefreshListener(this);
        RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(AppUtils.getAppContext());
        refreshRecyclerView.setLayoutManager(manager);
        // Each row shows the commander's avatar and nickname, a same-community badge only when
        // `isSameCommunity` is true, and the number of members still needed, formatted into the
        // string resource.
        refreshRecyclerView.setAdapter(mAdapter = new RecycleCommonAdapter<GroupBookBean>(AppUtils.getAppContext(), infos, R.layout.item_product_group_book) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final GroupBookBean item, int position) {
                UamaImageView header = ((UamaImageView) helper.getView(R.id.iv_commander_header));
                header.setImage(item.getCommanderBean().getHeadPicName());
                helper.setText(R.id.tv_commander_name, item.getCommanderBean().getNickname());
                helper.setViewVisible(R.id.tv_local_community, item.isSameCommunity());
                helper.setText(R.id.tv_short, String.format(GroupBookingActivity.this.getString(R.string.group_buy_short_people), item.getNeedMemberCount()));
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The chosen group id goes out as an event for whichever screen
                        // subscribes, and `finish` then closes this picker.
                        EventBus.getDefault().post(new GroupJoinEvent(item.getGroupBuyingId()));
                        finish();
                    }
                });
            }
        });
        refreshRecyclerView.setLoadDataListener(this);
        getData();

    }

    private void getData() {

        // Captures the page at send time for the stale check below. For example, a page-3 request
        // is pending when a refresh sets `pageIndex` to 1; the page-3 reply carries 3, which is
        // not 1, so it is dropped instead of being appended to the refreshed list.
        final int requestedPage = pageIndex;
        AdvancedRetrofitHelper.enqueue(this, apiService.getGroupBuyingList(groupId, goodsId, pageIndex, 20), new SimpleRetrofitCallback<SimplePagedListResp<GroupBookBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<GroupBookBean>> call, SimplePagedListResp<GroupBookBean> response) {
                super.onSuccess(call, response);
                // A reply for a page other than the one now expected belongs to an earlier load.
                if (requestedPage != pageIndex) {
                    return;
                }
                uamaRefreshView.refreshComplete();

                // With no data, the list, page counter and load state stay as they were; only the
                // refresh spinner has been stopped.
                if (response.getData() == null) {
                    return;
                }

                if (response.getData() != null && response.getData().getPageResult() != null) {

                    // Clearing only on page 1 makes a refresh replace the rows while load-more
                    // keeps adding to them.
                    if (pageIndex == 1) {
                        infos.clear();
                    }

                    // The server's `hasMore` flag decides whether scrolling to the end may call
                    // `onLoadMore` again.
                    refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    infos.addAll(response.getData().getResultList());
                    // Advanced only after the rows are added; after page 1 succeeds the next
                    // load-more asks for page 2.
                    pageIndex++;
                    // An empty list after the first page switches the load view to its no-data
                    // state.
                    if (CollectionUtils.hasData(infos)) {
                        loadView.loadComplete();
                    } else {
                        loadView.loadCompleteNoDataAttr();
                    }

                    refreshRecyclerView.notifyData();
                    refreshRecyclerView.loadMoreComplete();

                }


            }

            @Override
            public void onError(Call<SimplePagedListResp<GroupBookBean>> call, String code, String msg) {
                // Both spinners are stopped, and because `pageIndex` is not advanced, the next
                // refresh or load-more asks for the same page again.
                super.onError(call, code, msg);
                refreshRecyclerView.loadMoreComplete();
                uamaRefreshView.refreshComplete();
            }
        });
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

}
