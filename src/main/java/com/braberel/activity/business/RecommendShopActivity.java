/*
 * Shows a paged list of recommended stores for the current province, city and area, requesting
 * twenty per page from the business API. initialized wires an adapter over the shared
 * recommendShopInfos list and triggers a refresh. onRefresh resets curPage to 1 after a short
 * delay and fetches, while the list's load-more callback fetches the next page. Each successful
 * response either replaces the list (page 1) or appends to it, then advances curPage and sets
 * whether more pages can load. The load view then shows content or an empty state, and tapping a
 * row opens the online shop screen for that store's id.
 */
package com.braberel.activity.business;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.domain.RecommendShopInfo;
import com.braberel.view.StarsLayout;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;

public class RecommendShopActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {

    @BindView(R.id.tb_activity_select_member_detail)
    TitleBar titleBar;
    @BindView(R.id.rcv_recommend_shop)
    RefreshRecyclerView rcvRecommendShop;
    @BindView(R.id.swf_recommend)
    UamaRefreshView swfRecommend;
    @BindView(R.id.loadView)
    LoadView loadView;
    private BusinessApiService businessApiService;
    /**
     * Backing list shared with the adapter; it is only mutated in place after initialized creates
     * it, so the adapter keeps seeing the same instance.
     */
    private ArrayList<RecommendShopInfo> recommendShopInfos;
    /**
     * Next page to request, starting at 1; advanced only after a response with data arrives, and
     * set back to 1 by onRefresh.
     */
    private int curPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_shop_activity;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.business_recommend_shop);
        recommendShopInfos = new ArrayList<>();
        businessApiService = RetrofitManager.createService(BusinessApiService.class);
        swfRecommend.addOnRefreshListener(this);
        rcvRecommendShop.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvRecommendShop.setAdapter(new RecycleCommonAdapter<RecommendShopInfo>(this, recommendShopInfos, R.layout.recommend_shop_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final RecommendShopInfo item, int position) {
                // The score text is shown with one decimal through stringToDoubleStr, so "4.56"
                // displays as "4.6".
                helper.setText(R.id.tv_recommend_shop_name, item.getStoreName())
                        .setText(R.id.tv_recommend_score, stringToDoubleStr(item.getStoreScore()))
                        .setText(R.id.tv_recommend_shop_desc, item.getStoreNotice())
                        .setSimpleDraweeView(R.id.uiv_recommend_shop, item.getStoreLogo());
                StarsLayout starsLayout = (StarsLayout) helper.getView(R.id.stars_layout);
                // The int cast truncates, so a parsed score of 4.9 lights 4 stars, not 5.
                starsLayout.setBlingStar((int) StringUtils.stringToDouble(item.getStoreScore()));
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("subCommunityId", item.getStoreId());
                        ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                    }
                });
            }
        });
        rcvRecommendShop.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getRecommendShopList();
            }
        });
        // Starts the first load as a pull does (the refresh view tells onRefresh), so page 1 is
        // requested once.
        swfRecommend.autoRefreshData();
    }

    private void getRecommendShopList() {
        // Location is read from DataConstants at request time, so each page uses whatever location
        // is current when it is asked for.
        AdvancedRetrofitHelper.enqueue(RecommendShopActivity.this,
                businessApiService.getRecommendShopList(DataConstants.getLocationInfo().province, DataConstants.getLocationInfo().city,
                        DataConstants.getLocationInfo().area, this.curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<RecommendShopInfo>>() {

                    @Override
                    public void onSuccess(Call<SimplePagedListResp<RecommendShopInfo>> call, SimplePagedListResp<RecommendShopInfo> response) {
                        super.onSuccess(call, response);
                        // If any link in this response chain is null, the list, the page counter
                        // and the load-more flag stay as they were; the load view is still updated
                        // below.
                        if (null != response && null != response.getData() && null != response.getData().getPageResult() && null != response.getData().getResultList()) {
                            // Old items are cleared only once page-1 data has actually arrived, so
                            // a refresh that returns nothing keeps the previous list on screen.
                            if (curPage == 1) {
                                recommendShopInfos.clear();
                            }
                            recommendShopInfos.addAll(response.getData().getResultList());
                            // This is the only place the page advances, so a request that yields
                            // no data asks for the same page again next time.
                            curPage++;
                            rcvRecommendShop.setCanLoadMore(response.getData().getPageResult().isHasMore());
                            rcvRecommendShop.notifyData();
                        }
                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<RecommendShopInfo>> call) {
                        super.onEnd(call);
                        // Both the load-more and the pull-to-refresh indicators are stopped here,
                        // whichever of them started this request.
                        rcvRecommendShop.loadMoreComplete();
                        swfRecommend.refreshComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The page reset and the fetch run only after a 100 ms delay, not inside the refresh
        // callback itself.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                swfRecommend.autoRefresh();
                getRecommendShopList();
            }
        });
    }

    private void setLoadView() {
        // loadView is set to null by the binding's unbind, so a response arriving after that must
        // not touch it.
        if (loadView == null) {
            return;
        }
        if (CollectionUtils.hasData(recommendShopInfos)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    /**
     * Parses the text and formats it with at least one integer digit and exactly one decimal, e.g.
     * "3" gives "3.0"; null or unparseable input such as "abc" gives "0.0".
     */
    public static String stringToDoubleStr(String string) {
        if (string == null) return "0.0";
        try {
            DecimalFormat df = new DecimalFormat("######0.0");
            return df.format(Double.parseDouble(string));
        } catch (Exception e) {
        }
        return "0.0";
    }
}
