/*
 * Shows a paged, pull-to-refresh list of BuildBean entries and opens SurroundingDetailActivity for
 * the tapped entry. initialized wires the views and adapter, then calls onRefresh, which resets
 * curPage to 1 and fetches. Scrolling to the end calls getSurroundingList again with the advanced
 * page. Both paths share curPage and dataList: each successful response with data appends to
 * dataList (clearing it first for page 1), advances curPage and redraws the list. The empty view
 * and both spinners are reset on success and on error alike.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;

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
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LayoutUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.BuildBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 周边列表Activity
 */
public class SurroundingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rcv_surrounding)
    RefreshRecyclerView rcvSurrounding;
    @BindView(R.id.srl_surrounding)
    SwipeRefreshLayout srlSurrounding;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.title_surrounding_list)
    TitleBar titleBar;

    /**
     * Next page to request. onRefresh sets it to 1, and it grows only after a success that carries
     * data, so a failed request leaves it unchanged and the next load asks for the same page
     * again.
     */
    private int curPage;
    /**
     * The adapter holds this same list, which is only ever filled and cleared in place.
     */
    private List<BuildBean> dataList;
    private float height;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_surrounding;
    }

    @Override
    protected void initialized() {
        srlSurrounding.setOnRefreshListener(this);
        dataList = new ArrayList<>();

        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.round_house);
        }
        titleBar.setTitle(title);

        rcvSurrounding.setLayoutManager(new RefreshLinearLayoutManager(this));

        // Derived from 280, 608 and the usable width, which is the AppUtils screen width minus
        // 16dp converted to pixels. It is computed once here and cast to int on every bind.
        height = LayoutUtils.getCompressHeight(280f, 608f,
                (AppUtils.getInstance().getWidth() - PixelUtils.dp2px(this, 16f)));
        rcvSurrounding.setAdapter(new RecycleCommonAdapter<BuildBean>(this, dataList, R.layout.surrounding_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final BuildBean item, int position) {
                // The height is applied on every bind because row views are recycled.
                LayoutUtils.setRelativeLayoutWH(helper.getView(R.id.img_icon), LayoutParams.MATCH_PARENT, (int) height);
                helper.setSimpleDraweeView(R.id.img_icon, item.getBuildingPic());
                helper.setText(R.id.tv_build_name, item.getBuildingName())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Intent intent = new Intent(SurroundingActivity.this, SurroundingDetailActivity.class);
                                // The whole BuildBean travels under the BUILD key, and the detail
                                // screen reads it back with getSerializableExtra.
                                intent.putExtra(SurroundingDetailActivity.BUILD, item);
                                startActivity(intent);
                            }
                        });
            }
        });

        rcvSurrounding.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getSurroundingList();
            }
        });

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The work runs later through DelayUtils with a delay of 100. The spinner is turned on
        // inside that action, so the first load and a user's pull take the same path.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                srlSurrounding.setRefreshing(true);
                // Because curPage is back at 1, the success handler clears dataList before adding,
                // so a refresh replaces the list instead of appending to it.
                curPage = 1;
                getSurroundingList();
            }
        });
    }

    private void getSurroundingList() {
        ServiceService service = RetrofitManager.createService(ServiceService.class);
        // Each request asks for page curPage with a page size of 20.
        AdvancedRetrofitHelper.enqueue(this,service.getSurroundingList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<BuildBean>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<BuildBean>> call, SimplePagedListResp<BuildBean> response) {
                // The spinners stop before the body is checked, so they stop even when getData()
                // is null.
                srlSurrounding.setRefreshing(false);
                rcvSurrounding.loadMoreComplete();
                // With null data the list stays as it was and curPage is not advanced.
                if (response.getData() != null) {
                    if (curPage == 1) {
                        dataList.clear();
                    }
                    // Without paging info, load-more is turned off; otherwise isHasMore decides
                    // whether reaching the end fetches again.
                    if (response.getData().getPageResult() == null) {
                        rcvSurrounding.setCanLoadMore(false);
                    } else {
                        rcvSurrounding.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    dataList.addAll(response.getData().getResultList());
                    // Example: a refresh loads page 1 and moves curPage to 2, so the next
                    // load-more asks for page 2 with a size of 20.
                    curPage++;
                    rcvSurrounding.notifyData();
                }
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                }else{
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<BuildBean>> call, String errCode, String errMsg) {
                // On error, entries already shown are kept, and only an empty list shows the
                // no-data placeholder.
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                }else{
                    emptyView.loadComplete();
                }
                srlSurrounding.setRefreshing(false);
                rcvSurrounding.loadMoreComplete();
            }
        });
    }
}
