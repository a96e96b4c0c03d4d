/*
 * Shows a searchable, paged list of parking spaces, marks the space already chosen and returns the
 * space the user taps to the calling screen. initialized reads the current selection from the
 * intent, builds the adapter and starts the first load. Search, pull-to-refresh and scroll-to-end
 * all call getParkingAddressList, which fetches 20 rows per page and keeps parkingCarAddressList
 * in step with the adapter. isBlockNameVisible reads that local list so a building name appears
 * only at the start of each run of rows from the same building. For users without an associated
 * organisation, a separate request fetches a count and may show a hint bar.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.braberel.domain.ParkingCarAddressBean;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 选择车位页面
 */
public class ParkingChooseAddressActivity extends BaseActivity {

    /**
     * id and roomNumId identify the currently chosen space and are compared in convert. key is the
     * search text sent with every page request, and it starts empty so the first load uses no
     * typed filter.
     */
    String id, roomNumId, key = "";

    /**
     * Holds the same rows as the adapter, in the same order, so an adapter position indexes it
     * directly. getParkingAddressList clears it on refresh and appends each page.
     */
    List<ParkingCarAddressBean> parkingCarAddressList;

    @BindView(R.id.tx_search)
    EditTextWithDel etSearch;
    @BindView(R.id.recycler_view)
    JRecyclerView recyclerView;
    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.hint)
    RelativeLayout hintLayout;
    @BindView(R.id.go_link)
    TextView goLink;
    @BindView(R.id.parking_num)
    TextView parkingNum;
    BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.park_choose_address_layout;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.select_carport);
        id = getIntent().getStringExtra("id");
        roomNumId = getIntent().getStringExtra("roomNumId");
        // A missing extra becomes an empty string, so the equals calls in convert never run on
        // null.
        if (id == null) {
            id = "";
        }
        if (roomNumId == null) {
            roomNumId = "";
        }

        parkingCarAddressList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BaseQuickAdapter<ParkingCarAddressBean>(
                R.layout.park_car_address_item, new ArrayList<ParkingCarAddressBean>()) {
            @Override
            protected void convert(final BaseViewHolder helper, final ParkingCarAddressBean item) {
                TextView tvBuildName = helper.getView(R.id.tv_build_name);
                TextView tvDetailAddress = helper.getView(R.id.tv_detail_address);
                //车位信息
                if (item.getCarParkSlotV() != null) {
                    tvBuildName.setText(item.getCarParkSlotV().getBlockName());
                    tvDetailAddress.setText(item.getCarParkSlotV().getRoomNumName());
                }
                // The check mark appears only when both the suit and the slot parts exist and both
                // match the ids passed in. For example, id "7" with roomNumId "12" marks only the
                // row whose suit id is "7" and whose slot roomNumId is "12".
                helper.setVisible(R.id.check, item.getCarParkSuitV() != null && item.getCarParkSlotV() != null && id.equals(item.getCarParkSuitV().getId()) && roomNumId.equals(item.getCarParkSlotV().getRoomNumId()));

                // The first row of each building shows the building name and hides the divider.
                // Later rows of the same building hide the name and show the divider instead.
                if (isBlockNameVisible(helper.getAdapterPosition())) {
                    tvBuildName.setVisibility(View.VISIBLE);
                    helper.getView(R.id.commonDividerView).setVisibility(View.GONE);
                } else {
                    tvBuildName.setVisibility(View.GONE);
                    helper.getView(R.id.commonDividerView).setVisibility(View.VISIBLE);
                }
                // Tapping the address text, not the whole row, returns the tapped bean under the
                // key ParkingCarAddressBean with RESULT_OK and closes the page.
                tvDetailAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ParkingCarAddressBean", item);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        getParkingAddressList(true);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query, starting again from page 1 with
                // the new key. Returning false leaves the event unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    EditTextUtils.closeKeyboard(ParkingChooseAddressActivity.this);
                    key = etSearch.getText().toString();
                    getParkingAddressList(true);
                }
                return false;
            }
        });
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getParkingAddressList(true);
            }
        });
        // The load-more page size of 20 matches the page size requested in getParkingAddressList.
        mAdapter.openLoadMore(20, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getParkingAddressList(false);
            }
        });

        //判断是否已认证组织
        if (!RolesUtil.hasAssociated()){
            // The count request is sent only for users who are not yet associated, and the result
            // is checked against association again when it arrives.
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class)
                    .carParkSuitNum("1"), new SimpleRetrofitCallback<SimpleResp<String>>(){
                @Override
                public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                    super.onSuccess(call, response);
                    if (response!=null && response.getData()!=null){
                        int num;
                        // A value that does not parse counts as zero, which keeps the hint bar
                        // hidden.
                        try {
                            num = Integer.parseInt(response.getData());
                        }catch (Exception e){
                            num = 0;
                        }
                        parkingNum.setText(String.format(getString(R.string.need_contract_org_carport), num));
                        // Example: data "3" for a user still unassociated shows the bar with 3 in
                        // the message. Data "0", or a user who became associated before the
                        // response arrived, keeps the bar hidden.
                        hintLayout.setVisibility(RolesUtil.hasAssociated() || num<=0?View.GONE: View.VISIBLE);
                        goLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //判断是否已认证组织
                                RolesUtil.hasAssociated(mContext);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Compares the row's block name with the previous row's. For names A, A, B at positions 0 to 2
     * it returns true, false, true, and a row with an empty name returns false. It reads
     * parkingCarAddressList, so that list must hold the adapter's row at the position asked for.
     */
    private boolean isBlockNameVisible(int position) {
        return (!TextUtils.isEmpty(parkingCarAddressList.get(position).getCarParkSlotV().getBlockName()) && (position == 0 || !parkingCarAddressList.get(position).getCarParkSlotV().getBlockName().equals(parkingCarAddressList.get(position - 1).getCarParkSlotV().getBlockName())));
    }

    /**
     * Next page to request, counted from 1. A refresh resets it to 1, and each response that
     * carries data advances it.
     */
    private int pageIndex = 1;

    /**
     * isRefresh true restarts from page 1 and replaces the rows, while false appends the next
     * page. A progress dialog is shown on every call and closed in both callbacks.
     */
    private void getParkingAddressList(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).carParkSlot(key,pageIndex,20), new SimpleRetrofitCallback<SimplePagedListResp<ParkingCarAddressBean>>(){
            @Override
            public void onSuccess(Call<SimplePagedListResp<ParkingCarAddressBean>> call, SimplePagedListResp<ParkingCarAddressBean> response) {
                super.onSuccess(call, response);
                recyclerView.setRefreshing(false);
                ProgressDialogUtils.cancelProgress();
                // On a refresh the old rows are cleared before the null check, so a refresh with
                // an empty response leaves the local list, and the adapter with it, empty.
                if (isRefresh) {
                    parkingCarAddressList.clear();
                }
                if (response == null || response.getData() == null) {
                    if (isRefresh) {
                        mAdapter.setNewData(new ArrayList<ParkingCarAddressBean>());
                    }
                    return;
                }
                if (CollectionUtils.hasData(response.getData().getResultList())) {
                    recyclerView.loadComplete();
                    parkingCarAddressList.addAll(response.getData().getResultList());
                    if (isRefresh) {
                        mAdapter.setNewData(response.getData().getResultList());
                    } else {
                        // A missing page result is passed on as no more pages.
                        boolean hasMore = response.getData().getPageResult()!=null && response.getData().getPageResult().isHasMore();
                        mAdapter.notifyDataChangedAfterLoadMore(response.getData().getResultList(), hasMore);
                    }
                } else {
                    if (isRefresh) {
                        mAdapter.setNewData(new ArrayList<ParkingCarAddressBean>());
                        recyclerView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_parking);
                    } else {
                        mAdapter.notifyDataChangedAfterLoadMore(false);
                        recyclerView.loadComplete();
                    }
                }
                // Rebinding every row recomputes each row's header and divider choice, which
                // depends on the row above it.
                mAdapter.notifyDataSetChanged();
                // The page number also advances after an empty page, so a later load-more asks for
                // the page after it.
                pageIndex++;
            }
            @Override
            public void onError(Call<SimplePagedListResp<ParkingCarAddressBean>> call, BaseResp errorResp) {
                super.onError(call, errorResp);
                ProgressDialogUtils.cancelProgress();
                // Guards against the view field having been cleared before the error arrives.
                if (recyclerView != null) {
                    recyclerView.setRefreshing(false);
                    recyclerView.loadComplete();
                }
            }
        });
    }
}
