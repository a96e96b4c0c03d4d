/*
 * Shows a paged list of parking areas, marks the one whose id arrived in the launching intent, and
 * returns the tapped area to the caller as the activity result. `initialized` builds the adapter
 * and wires pull-to-refresh and load-more to `getParkingAddressList`, which requests pages of 20
 * from `carParkZone`. A refresh resets `pageIndex` to 1 and replaces the adapter data, while a
 * load-more appends to it. `pageIndex`, `parkingCarAreaList` and `mAdapter` are shared across
 * these callbacks. When `RolesUtil.hasAssociated()` is false, a separate count request fills and
 * shows the hint layout.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hangzhou.jin.customview.JRecyclerView;
import com.braberel.R;
import com.braberel.domain.ParkingCarAreaBean;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ParkingChooseAreaActivity extends BaseActivity {


    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    JRecyclerView recyclerView;
    @BindView(R.id.hint)
    RelativeLayout hintLayout;
    @BindView(R.id.go_link)
    TextView goLink;
    @BindView(R.id.parking_num)
    TextView parkingNum;
    BaseQuickAdapter mAdapter;
    /**
     * Holds every item loaded since the last refresh; it is cleared when a refresh response
     * arrives and grows with each non-empty page.
     */
    List<ParkingCarAreaBean> parkingCarAreaList;
    /**
     * Id of the currently chosen area from the intent; it is never null after `initialized`, so
     * the `equals` call in `convert` has a non-null receiver.
     */
    String id;
    /**
     * 1-based number of the next page to request; refresh sets it back to 1 and every successful
     * response, even an empty one, advances it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.park_choose_area_layout;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.select_area);
        parkingCarAreaList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        // A missing extra becomes "" so no item is checked unless some suit id is also "".
        if (id == null) {
            id = "";
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseQuickAdapter<ParkingCarAreaBean>(R.layout.park_car_area_item, new ArrayList<ParkingCarAreaBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, final ParkingCarAreaBean item) {
                final TextView tvDetailAddress = ((TextView) helper.getView(R.id.tv_detail_address));
                // The check mark appears only on the item whose `CarParkSuitV` id equals the
                // passed-in id; items without a `CarParkSuitV` are never checked.
                helper.setVisible(R.id.check, item.getCarParkSuitV() != null && id.equals(item.getCarParkSuitV().getId()));
                tvDetailAddress.setText(item.getCarParkSuitV() != null ? item.getCarParkSuitV().getZoneName() : "");
                tvDetailAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped bean goes back as a `Serializable` extra under key
                        // "ParkingCarAreaBean" with `RESULT_OK`, then the screen closes.
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putSerializable("ParkingCarAreaBean", item);
                        intent.putExtras(b);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        // The first load is treated as a refresh, so it starts from page 1.
        getParkingAddressList(true);
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getParkingAddressList(true);
            }
        });
        // The threshold 20 matches the page size passed to `carParkZone`.
        mAdapter.openLoadMore(20, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getParkingAddressList(false);
            }
        });
        // The area count is fetched only for users who are not associated.
        if(!RolesUtil.hasAssociated()){
            AdvancedRetrofitHelper.enqueue(
                    ParkingChooseAreaActivity.this, RetrofitManager.createService(ServiceService.class).carParkSuitNum("2"), new SimpleRetrofitCallback<SimpleResp<String>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                            super.onSuccess(call, resp);
                            if (resp == null || resp.getData() == null) {
                                return;
                            }
                            int num = 0;
                            // Data that is not a number leaves `num` at 0, which keeps the hint
                            // hidden.
                            try {
                                num = Integer.parseInt(resp.getData());
                            } catch (Exception e) {
                            }
                            parkingNum.setText(String.format(getString(R.string.need_contract_org_car_area), num));
                            // Association is checked again here because it may have changed while
                            // the request was running; the hint shows only for a positive count.
                            hintLayout.setVisibility(RolesUtil.hasAssociated() || num <= 0 ? View.GONE : View.VISIBLE);
                            goLink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RolesUtil.hasAssociated(mContext);
                                }
                            });
                        }
                    }
            );
        }
    }

    /**
     * Loads one page. If `isRefresh` is true it restarts at page 1 and replaces the list;
     * otherwise it appends the page at `pageIndex`.
     */
    private void getParkingAddressList(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // The dialog is shown on every call and cancelled in both `onSuccess` and `onError`.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(
                ParkingChooseAreaActivity.this, RetrofitManager.createService(ServiceService.class).carParkZone(pageIndex, 20), new SimpleRetrofitCallback<SimplePagedListResp<ParkingCarAreaBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ParkingCarAreaBean>> call, SimplePagedListResp<ParkingCarAreaBean> resp) {
                        super.onSuccess(call, resp);
                        recyclerView.setRefreshing(false);
                        ProgressDialogUtils.cancelProgress();
                        if (isRefresh) {
                            // The list is cleared before the null check, so a refresh with no data
                            // still empties it while the adapter keeps its old rows.
                            parkingCarAreaList.clear();
                        }
                        // On an empty response the method returns before `pageIndex++`, so the
                        // next load asks for the same page again.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        if (CollectionUtils.hasData(resp.getData().getResultList())) {
                            if (isRefresh) {
                                mAdapter.setNewData(resp.getData().getResultList());
                            } else {
                                // With no `pageResult`, `hasMore` is taken as false, so further
                                // load-more stops.
                                mAdapter.notifyDataChangedAfterLoadMore(resp.getData().getResultList(), resp.getData().getPageResult() != null ? resp.getData().getPageResult().isHasMore() : false);
                            }
                            parkingCarAreaList.addAll(resp.getData().getResultList());
                            recyclerView.loadComplete();
                        } else {
                            if (isRefresh) {
                                mAdapter.setNewData(new ArrayList());
                                // A refresh that returns no rows empties the adapter and shows the
                                // no-data image and text.
                                recyclerView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_parking);
                            } else {
                                mAdapter.notifyDataChangedAfterLoadMore(false);
                                recyclerView.loadComplete();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // For example, a refresh requests page 1 and then sets `pageIndex` to 2,
                        // so the next load-more asks for page 2.
                        pageIndex++;
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ParkingCarAreaBean>> call, BaseResp baseResp) {
                        // `pageIndex` is left unchanged on error, so a retry requests the same
                        // page; the null check covers views already unbound.
                        super.onError(call, baseResp);
                        ProgressDialogUtils.cancelProgress();
                        if (recyclerView != null) {
                            recyclerView.loadComplete();
                            recyclerView.setRefreshing(false);
                        }
                    }
                }
        );
    }
}
