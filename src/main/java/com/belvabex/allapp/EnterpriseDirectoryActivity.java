/*
 * Shows a paged list of enterprises in the current community, each with a logo and name, and opens
 * EnterpriseExternalContactsActivity for a tapped row. initialized creates the service, configures
 * the list and triggers a refresh. onRefresh resets curPage to 1 before calling getData, and
 * scrolling to the end calls getData for the next page. curPage is shared between these paths:
 * each successful response with data appends its results and advances it, and a page-1 response
 * first clears the list. The empty view shows a no-content state whenever dataList is empty after
 * a response.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.StringUtils;
import com.braberel.view.recyclerview.RecyclerDivider;
import com.belvabex.allapp.base.AppConfig;
import com.belvabex.allapp.resp.EnterpriseDirResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EnterpriseDirectoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.srf_enterprise_directory)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.refresh_enterprise_directory)
    RefreshRecyclerView recycleEnterpriseDirectory;
    private EnterpriseService apiService;
    /**
     * Next page to request. A refresh resets it to 1, so after pages 1 and 2 have loaded it is 3.
     */
    private int curPage;
    /**
     * The adapter is built on this same list, so changes here appear after notifyData.
     */
    List<EnterpriseDirResp> dataList = new ArrayList<>();
    RecycleCommonAdapter<EnterpriseDirResp> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_directory_with_title;
    }

    @Override
    protected void initialized() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the enterprise directory string.
        if (TextUtils.isEmpty(title)) title = getString(R.string.enterprise_directory);
        titleBar.setTitle(title);
        apiService = RetrofitManager.createService(EnterpriseService.class);
        setData();
    }

    private void setData(){
        refreshLayout.setOnRefreshListener(this);
        recycleEnterpriseDirectory.setLayoutManager(new RefreshLinearLayoutManager(this));
        recycleEnterpriseDirectory.setHasFixedSize(true);
        recycleEnterpriseDirectory.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecycleCommonAdapter<EnterpriseDirResp>(mContext, dataList, R.layout.item_enterprise_directory) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final EnterpriseDirResp item, int position) {
                // The row's logo goes into the drawee view and its name into the text view.
                helper.setSimpleDraweeView(R.id.iv_enterprise_icon, StringUtils.newString(item.orgLogo))
                        .setText(R.id.tv_name, item.orgName);
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Passes the tapped enterprise's id and name as the ENTERPRISE_ID and
                        // ENTERPRISE_NAME extras.
                        Intent intent = new Intent(mContext, EnterpriseExternalContactsActivity.class);
                        intent.putExtra("ENTERPRISE_ID", StringUtils.newString(item.id));
                        intent.putExtra("ENTERPRISE_NAME", StringUtils.newString(item.orgName));
                        EnterpriseDirectoryActivity.this.startActivity(intent);
                    }
                });
            }
        };
        // An empty header view 8 dp tall adds spacing above the first row.
        View headerView = new View(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtils.dp2px(mContext, 8.0f));
        headerView.setLayoutParams(params);
        mAdapter.setHeaderView(headerView);
        recycleEnterpriseDirectory.setAdapter(mAdapter);
        recycleEnterpriseDirectory.addItemDecoration(new RecyclerDivider(mContext, 1, 1, ContextCompat.getColor(mContext, R.color.shallow_divider)));
        // Reaching the end of the list fetches curPage, which is the page after the last one
        // loaded.
        recycleEnterpriseDirectory.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first load goes through the same path as a pull-to-refresh.
        onRefresh();
    }
    @Override
    public void onRefresh() {
        // Runs after a 100 ms delay. Any exception inside is printed, not thrown.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    refreshLayout.setRefreshing(true);
                    // Reset before getData so the request asks for the first page and the response
                    // clears the old rows.
                    curPage = 1;
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void getData() {
        // Requests page curPage with AppConfig.PagSize rows for the community id kept in
        // preferences.
        AdvancedRetrofitHelper.enqueue(this, apiService.getEnterpriseDir(PreferenceUtils.getCommunityId(), curPage, AppConfig.PagSize), new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseDirResp>>() {
            @Override
            public void onSuccess(final Call<SimplePagedListResp<EnterpriseDirResp>> call, SimplePagedListResp<EnterpriseDirResp> response) {
                try {
                    // Both loading indicators stop first, whether or not data came back.
                    refreshLayout.setRefreshing(false);
                    recycleEnterpriseDirectory.loadMoreComplete();
                    if (response.getData() != null) {
                        if (curPage == 1) {
                            dataList.clear();
                        }
                        // Without page info, load-more is turned off; otherwise it follows
                        // isHasMore.
                        if (response.getData().getPageResult() == null) {
                            recycleEnterpriseDirectory.setCanLoadMore(false);
                        } else {
                            recycleEnterpriseDirectory.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        }
                        dataList.addAll(response.getData().getResultList());
                        // Advances only after a successful response with data, so a failed
                        // load-more retries the same page.
                        curPage++;
                        recycleEnterpriseDirectory.notifyData();
                    }

                    // The empty state depends on the whole list, not on this page alone.
                    if (!CollectionUtils.hasData(dataList)) {
                        emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                    } else {
                        emptyView.loadComplete();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call<SimplePagedListResp<EnterpriseDirResp>> call, String errno, String errMsg) {
                super.onError(call, errno, errMsg);
                // Each view is checked for null because the binding's unbind sets these fields to
                // null.
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
                if (recycleEnterpriseDirectory != null) recycleEnterpriseDirectory.loadMoreComplete();
                // Rows already shown stay after an error, and the no-content state appears only
                // when nothing has loaded.
                if (emptyView != null && !CollectionUtils.hasData(dataList)) emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);

            }


        });
    }
}
