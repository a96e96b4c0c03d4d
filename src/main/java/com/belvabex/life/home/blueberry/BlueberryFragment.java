/*
 * Shows one tab's paged list of RuleBean items, chosen by the type and codewordId set through
 * newInstance. A pull to refresh resets the page to 1, and a load-more request asks for the next
 * page. Both go through getData. getData writes into ruleBeans, the same list the adapter renders,
 * and then asks the view to refresh. Each request ends by stopping both the refresh and the
 * load-more indicators.
 */
package com.belvabex.life.home.blueberry;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BlueberryFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {

    @BindView(R2.id.rcv_blueberry)
    RefreshRecyclerView rcvBlueberry;
    @BindView(R2.id.uiv_blueberry_list)
    UamaRefreshView refreshView;
    @BindView(R2.id.loadView)
    LoadView loadView;

    /**
     * Both are read from the arguments in initialized and passed unchanged to every list request.
     */
    String codewordId;
    String type;

    private LifeService lifeService;

    /**
     * The adapter keeps this exact instance, so it is changed in place (clear, addAll) and never
     * reassigned.
     */
    List<RuleBean> ruleBeans;

    /**
     * Page number the next getData request asks for; it starts at 0, onRefresh sets it to 1, and
     * it goes up by one after each page is added.
     */
    private int curPage;

    /**
     * Values are stored in the arguments Bundle, which the fragment keeps when it is recreated,
     * rather than in fields.
     */
    public static BlueberryFragment newInstance(String type, String codewordId) {
        BlueberryFragment newFragment = new BlueberryFragment();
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
        // getArguments() is non-null only when the fragment was built through newInstance.
        codewordId = getArguments().getString("codewordId");
        type = getArguments().getString("type");
        rcvBlueberry.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        rcvBlueberry.setAdapter(new RecycleCommonAdapter<RuleBean>(getContext(), ruleBeans, R.layout.fragment_discover_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final RuleBean item, int position) {
                // TextUtils.isEmpty treats null like "", so items with no picture URL have the
                // image hidden.
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge, false);
                } else {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    helper.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
                helper.setText(R.id.ll_classroom_item_title, item.getTitle())
                        .setText(R.id.ll_classroom_item_time, String.format("#%s#", StringUtils.newString(item.getType())))
                        .setText(R.id.view_count, StringUtils.newString(item.getViewCount()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Navigation is driven entirely by the item's skipData.
                                OperateRouterUtils.goOperatePage(getContext(), item.getSkipData());
                            }
                        });

            }
        });
        rcvBlueberry.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load more reuses getData with the current curPage, which already points at the
                // next page.
                getData();
            }
        });
        refreshView.autoRefreshData();
    }

    @Override
    public void onRefresh() {
        // The page reset and the request run after a 100 ms delay. On success, page 1 clears the
        // list before adding results, so a refresh replaces the list rather than appending to it.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                refreshView.autoRefresh();
                getData();
            }
        });
    }

    private void getData() {
        // Requests pages of 20 items.
        AdvancedRetrofitHelper.enqueue(this, lifeService.getBlueberryList(type, codewordId, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<RuleBean>> call, SimplePagedListResp<RuleBean> resp) {
                        super.onSuccess(call, resp);
                        // A null response or a response without a result list leaves the list and
                        // curPage untouched.
                        if (resp != null) {
                            try {
                                if (resp.getData() != null && resp.getData().getResultList() != null) {
                                    // Only the first page clears old items. For example, page 1
                                    // adds 20 items and curPage becomes 2; a load more then
                                    // appends the next 20 and curPage becomes 3.
                                    if (curPage == 1) {
                                        ruleBeans.clear();
                                    }

                                    ruleBeans.addAll(resp.getData().getResultList());
                                    curPage ++;
                                    // Load more stays enabled only when a page result is present
                                    // and reports more pages.
                                    rcvBlueberry.setCanLoadMore(resp.getData().getPageResult() != null && resp.getData().getPageResult().isHasMore());
                                    rcvBlueberry.notifyData();
                                    // The empty-data view is shown only when the whole list is
                                    // empty after the merge, not when only this page was empty.
                                    if (ruleBeans.size() == 0) {
                                        loadView.loadCompleteNoDataDef();
                                    } else {
                                        loadView.loadComplete();
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while merging shows the empty-data view.
                                loadView.loadCompleteNoDataDef();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<RuleBean>> call) {
                        super.onEnd(call);
                        // Stops both indicators, whichever of the two started the request.
                        refreshView.refreshComplete();
                        rcvBlueberry.loadMoreComplete();
                    }
                });
    }
}
