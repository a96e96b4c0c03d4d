/*
 * Shows a paged list of RuleBean items for a type and codewordId from the arguments, with
 * pull-to-refresh and load-more. Both paths call getData with curPage: a refresh first resets it
 * to 1 after a short delay, and each successful page is appended to ruleBeans and advances it.
 * Item clicks hand the item's skip data to the operate router, and a LoadView shows the loaded or
 * no-data state.
 */
package com.braberel.guest;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GuestFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {
    /**
     * Filled by GuestFragment_ViewBinding, so these bound fields must stay non-private.
     */
    @BindView(R.id.rcv_blueberry)
    RefreshRecyclerView rcvBlueberry;
    @BindView(R.id.uiv_blueberry_list)
    UamaRefreshView refreshView;
    @BindView(R.id.loadView)
    LoadView loadView;
    private LifeService lifeService;
    List<RuleBean> ruleBeans;
    String type;
    String codewordId;
    /**
     * Page to request next; 1 means the next response replaces the list.
     */
    private int curPage;

    public static GuestFragment newInstance(String type, String codewordId) {
        GuestFragment newFragment = new GuestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("codewordId", codewordId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.blueberry_list_fragment;
    }

    @Override
    protected void initialized() {
        lifeService = RetrofitManager.createService(LifeService.class);
        ruleBeans = new ArrayList<>();
        refreshView.addOnRefreshListener(this);
        // Requires arguments, as set by newInstance.
        codewordId = getArguments().getString("codewordId");
        type = getArguments().getString("type");
        rcvBlueberry.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        rcvBlueberry.setAdapter(new RecycleCommonAdapter<RuleBean>(getContext(), ruleBeans, R.layout.fragment_discover_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final RuleBean item, int position) {
                // The image view is hidden for items without a picture URL and shown again
                // otherwise, since row views are reused.
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge, false);
                } else {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    helper.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
                // The type text is wrapped in hashes, e.g. "Tips" shows as "#Tips#".
                helper.setText(R.id.ll_classroom_item_title, item.getTitle())
                        .setText(R.id.ll_classroom_item_time, String.format("#%s#", StringUtils.newString(item.getType())))
                        .setText(R.id.view_count, StringUtils.newString(item.getViewCount()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                OperateRouterUtils.goOperatePage(GuestFragment.this.getContext(), item.getSkipData());
                            }
                        });
            }
        });
        // Load-more fetches curPage, which the previous success already advanced.
        rcvBlueberry.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        onRefresh();

    }


    @Override
    public void onRefresh() {
        // The reset and fetch run after a 100 ms delay rather than at once.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                refreshView.setRefreshing(true);
                getData();
            }
        });
    }

    private void getData() {
        // Requests 20 items per page, with a fixed first argument plus the type and codewordId
        // from the arguments.
        AdvancedRetrofitHelper.enqueue(this, lifeService.getBlueberryList("fe38ad0a-beaa-11eb-bdca-005056b13afd", type, codewordId, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<RuleBean>> call, SimplePagedListResp<RuleBean> resp) {
                        super.onSuccess(call, resp);
                        if (resp != null) {
                            try {
                                // A response without a data object or list changes nothing, and
                                // curPage is not advanced.
                                if (resp.getData() != null && resp.getData().getResultList() != null) {
                                    // The old list is cleared only when the first page arrives, so
                                    // it stays on screen while a refresh loads.
                                    if (curPage == 1) {
                                        ruleBeans.clear();
                                    }
                                    ruleBeans.addAll(resp.getData().getResultList());
                                    ++curPage;
                                    // Load-more is enabled only when the page result exists and
                                    // reports more pages.
                                    rcvBlueberry.setCanLoadMore(resp.getData().getPageResult() != null && resp.getData().getPageResult().isHasMore());
                                    rcvBlueberry.notifyData();
                                    if (ruleBeans.size() == 0) {
                                        loadView.loadCompleteNoDataDef();
                                    } else {
                                        loadView.loadComplete();
                                    }
                                }
                            } catch (Exception e) {
                                loadView.loadCompleteNoDataDef();
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<RuleBean>> call) {
                        super.onEnd(call);
                        // Runs whatever the outcome, so both the refresh and the load-more
                        // indicators stop.
                        refreshView.refreshComplete();
                        rcvBlueberry.loadMoreComplete();
                    }
                });
    }
}
