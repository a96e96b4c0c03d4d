/*
 * Shows a paged, pull-to-refresh list of official rental listings, twenty per request, and opens
 * OfficialRentingDetailActivity with the tapped RentingBean. initialized builds the list, adapter
 * and load-more hook, then calls onRefresh. onRefresh resets curPage to 1 after a delay, and
 * getData fetches that page. The success callback clears dataList on page 1, appends the results,
 * advances curPage and switches the empty view, while setData fills each row.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.arraytype.ListUtils;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.RentingBean;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OfficialRentingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title_official_list)
    TitleBar titleBar;
    @BindView(R.id.sfl_official_renting)
    SwipeRefreshLayout sflOfficialRenting;
    @BindView(R.id.rcv_official_renting)
    RefreshRecyclerView rcvOfficialRenting;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    /**
     * Created in initialized before the adapter is built and passed to it; afterwards it is only
     * cleared and appended to.
     */
    private List<RentingBean> dataList;
    /**
     * Next page to fetch. It is 1 after a refresh and is incremented only when a response carries
     * data.
     */
    private int curPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_renting;
    }

    @Override
    protected void initialized() {
        // Optional "title" extra; a null or empty value falls back to the string resource.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.official_renting);
        }
        titleBar.customStyleWithLeft(this, title);
        dataList = new ArrayList<>();
        sflOfficialRenting.setOnRefreshListener(this);
        rcvOfficialRenting.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvOfficialRenting.setHasFixedSize(true);
        rcvOfficialRenting.setItemAnimator(new DefaultItemAnimator());
        rcvOfficialRenting.setAdapter(new RecycleCommonAdapter<RentingBean>(this, dataList, R.layout.official_renting_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, RentingBean item, int position) {
                setData(helper, item);
            }
        });
        rcvOfficialRenting.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        onRefresh();
    }

    /**
     * Fills one row from a RentingBean and sets the row's click handler.
     */
    private void setData(RecycleCommonViewHolder helper, final RentingBean item) {
        // The price text is lowerPrice passed through doubleToIntegerString, followed by the
        // price-unit string.
        helper.setSimpleDraweeView(R.id.sdv_official_item, item.getAnnex())
                .setText(R.id.official_renting_title, item.getTitle())
                .setText(R.id.tv_official_time, item.getCreatingTime())
                .setText(R.id.tv_official_renting_money, StringUtils.concatString(StringUtils.doubleToIntegerString(item.getLowerPrice()), getString(R.string.renting_price_unit)));
        // rentType 2 shows the whole-house label and hides the room count. rentType 1 shows the
        // shared-house label and shows the room count only when it is above zero. Any other value
        // touches neither view.
        if (item.getRentType() == 2) {
            helper.setViewVisible(R.id.tv_official_type, true)
                    .setText(R.id.tv_official_type, getString(R.string.rent_all_house));
            helper.setViewVisible(R.id.tv_official_room_num, false);
        } else if (item.getRentType() == 1) {
            helper.setViewVisible(R.id.tv_official_type, true)
                    .setText(R.id.tv_official_type, getString(R.string.rent_share_house));
            // The count is formatted into the room_count resource; with roomCount 0 the view is
            // hidden, but its text is still set.
            helper.setViewVisible(R.id.tv_official_room_num, item.getRoomCount() > 0)
                    .setText(R.id.tv_official_room_num, String.format(getString(R.string.room_count), item.getRoomCount()));
        }
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Intent intent = new Intent(OfficialRentingActivity.this, OfficialRentingDetailActivity.class);
                // The whole bean travels as the "RENTING" extra, so RentingBean must be a type
                // Intent extras accept.
                intent.putExtra("RENTING", item);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // After 100 ms, shows the spinner, resets to page 1 and fetches. Unlike the mentor list,
        // nothing here catches exceptions.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                sflOfficialRenting.setRefreshing(true);
                curPage = 1;
                getData();
            }
        });
    }

    private void getData() {
        // A new service instance is created on every call instead of being kept in a field.
        ServiceService serviceService = RetrofitManager.createService(ServiceService.class);
        // Requests page curPage with a page size of 20.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getOfficialRentingList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<RentingBean>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<RentingBean>> call, SimplePagedListResp<RentingBean> resp) {
                sflOfficialRenting.setRefreshing(false);
                rcvOfficialRenting.loadMoreComplete();
                if (resp.getData() != null) {
                    // Page 1 replaces the rows and later pages append. Example: after pages 1 and
                    // 2, curPage is 3; a swipe sets it to 1, and the result replaces all rows.
                    if (1 == curPage) {
                        dataList.clear();
                    }
                    // Missing page info disables load-more; otherwise hasMore decides.
                    if (resp.getData().getPageResult() == null) {
                        rcvOfficialRenting.setCanLoadMore(false);
                    } else {
                        rcvOfficialRenting.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                    }
                    dataList.addAll(resp.getData().getResultList());
                    curPage++;
                    rcvOfficialRenting.notifyData();
                }
                // Evaluated even when data is null, so a first load with no rows shows the
                // no-houses view.
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.not_houses);
                } else {
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<RentingBean>> call, String errorCode, String msg) {
                // Errors stop both spinners and keep curPage, so the next attempt requests the
                // same page.
                sflOfficialRenting.setRefreshing(false);
                rcvOfficialRenting.loadMoreComplete();
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.not_houses);
                } else {
                    emptyView.loadComplete();
                }
            }
        });
    }
}
