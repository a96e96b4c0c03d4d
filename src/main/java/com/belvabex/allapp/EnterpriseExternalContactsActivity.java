/*
 * Shows one enterprise's external contacts as a paged pull-to-refresh list and calls a contact
 * when a row is tapped. initialized reads the id and title from the intent, wires the views and
 * the adapter, then calls onRefresh. onRefresh resets curPage to 1, and getData requests that
 * page. Each successful page either replaces the rows (page 1) or is appended, then advances
 * curPage and sets whether more pages can load. The load-more listener calls getData again for the
 * next page.
 */
package com.belvabex.allapp;

import android.support.v4.content.ContextCompat;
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
import com.belvabex.common.utils.PhoneUtils;
import com.braberel.utils.StringUtils;
import com.braberel.view.recyclerview.RecyclerDivider;
import com.belvabex.allapp.base.AppConfig;
import com.belvabex.allapp.resp.EnterpriseContactsResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The external contacts of one enterprise picked in the directory (extras ENTERPRISE_ID and
 * ENTERPRISE_NAME): a paged list like the directory's, a tap on a contact calls the contact.
 */
public class EnterpriseExternalContactsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The view binding fills these four fields and sets them to null on unbind, which is why the
     * error callback checks them for null.
     */
    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.srf_enterprise_directory)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.refresh_enterprise_directory)
    RefreshRecyclerView recycleContacts;
    private EnterpriseService apiService;
    private String enterpriseId;
    /**
     * The next page to request: 1 after a refresh, advanced after each page that arrives.
     */
    private int curPage = 1;
    /**
     * These are the rows mAdapter draws. The list is cleared only when page 1 arrives and is
     * otherwise only appended to.
     */
    List<EnterpriseContactsResp> dataList = new ArrayList<>();
    RecycleCommonAdapter<EnterpriseContactsResp> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_directory_with_title;
    }

    @Override
    protected void initialized() {
        enterpriseId = StringUtils.newString(getIntent().getStringExtra("ENTERPRISE_ID"));
        String title = getIntent().getStringExtra("ENTERPRISE_NAME");
        // A missing or empty enterprise name falls back to the generic directory title.
        if (TextUtils.isEmpty(title)) title = getString(R.string.enterprise_directory);
        titleBar.setTitle(title);
        apiService = RetrofitManager.createService(EnterpriseService.class);
        refreshLayout.setOnRefreshListener(this);
        recycleContacts.setLayoutManager(new RefreshLinearLayoutManager(this));
        recycleContacts.setHasFixedSize(true);
        recycleContacts.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecycleCommonAdapter<EnterpriseContactsResp>(mContext, dataList, R.layout.item_enterprise_directory) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final EnterpriseContactsResp item, int position) {
                // The row text joins name, position and phone: name "N", position "P" and phone
                // "T" give "N  P\nT", with two spaces and then a line break. An empty position or
                // phone is left out together with its separator.
                String name = StringUtils.newString(item.name);
                if (!TextUtils.isEmpty(item.position)) {
                    name = name + "  " + item.position;
                }
                if (!TextUtils.isEmpty(item.phone)) {
                    name = name + "\n" + item.phone;
                }
                helper.setSimpleDraweeView(R.id.iv_enterprise_icon, StringUtils.newString(item.headPic))
                        .setText(R.id.tv_name, name);
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Tapping a contact without a phone does nothing. Otherwise the contact's
                        // name and phone go to PhoneUtils.makeCall.
                        if (!TextUtils.isEmpty(item.phone)) {
                            new PhoneUtils(mContext).makeCall(StringUtils.newString(item.name), item.phone);
                        }
                    }
                });
            }
        };
        recycleContacts.setAdapter(mAdapter);
        recycleContacts.addItemDecoration(new RecyclerDivider(mContext, 1, 1, ContextCompat.getColor(mContext, R.color.shallow_divider)));
        // Load-more requests use curPage as the last success left it, so after the first page they
        // ask for page 2, then 3, and so on.
        recycleContacts.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first page loads at the end of setup, once the adapter and listeners exist, with the
        // refresh spinner shown.
        onRefresh();
    }

    /**
     * Serves both the swipe gesture and the first load. Page 1 is requested, so the next success
     * clears the old rows before adding the new ones.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        curPage = 1;
        getData();
    }

    /**
     * Requests page curPage of AppConfig.PagSize rows for enterpriseId. curPage advances only in
     * the success callback, not here.
     */
    private void getData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getEnterpriseExternalList(enterpriseId, curPage, AppConfig.PagSize), new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseContactsResp>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<EnterpriseContactsResp>> call, SimplePagedListResp<EnterpriseContactsResp> response) {
                refreshLayout.setRefreshing(false);
                recycleContacts.loadMoreComplete();
                // A null response or null data leaves the rows, curPage and the load-more flag
                // unchanged; only the empty view below is updated.
                if (response != null && response.getData() != null) {
                    if (curPage == 1) {
                        dataList.clear();
                    }
                    // More pages are allowed only if the server sends a page result with hasMore
                    // set. A missing page result stops load-more.
                    recycleContacts.setCanLoadMore(response.getData().getPageResult() != null
                            && response.getData().getPageResult().isHasMore());
                    if (response.getData().getResultList() != null) {
                        dataList.addAll(response.getData().getResultList());
                    }
                    // curPage advances even when resultList is null. Trace: refresh sets 1;
                    // success shows page 1 and sets 2; load-more fetches page 2, appends it and
                    // sets 3; another refresh goes back to 1.
                    curPage++;
                    recycleContacts.notifyData();
                }
                if (!CollectionUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                } else {
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<EnterpriseContactsResp>> call, String errno, String errMsg) {
                super.onError(call, errno, errMsg);
                // On failure curPage stays the same, so the next load-more asks for the same page
                // again. Rows already shown remain, and the placeholder appears only if there are
                // none.
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
                if (recycleContacts != null) recycleContacts.loadMoreComplete();
                if (emptyView != null && !CollectionUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                }
            }
        });
    }
}
