/*
 * Shows a paged list of promotion images, and each item opens the promotion page with its H5 URL.
 * initialized builds an adapter over promotionListBeanList and wires pull-to-refresh to onRefresh
 * and load-more to getData, then starts the first load. onRefresh resets curPage to 1 before
 * calling getData, while load-more calls getData with whatever page comes next. getData asks for
 * 20 items per page. On success it clears the list for page 1, appends the results, advances
 * curPage and enables load-more from hasMore. After success or error, setLoadView shows either the
 * content or the empty state.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_life/BusinessRecommendThemeActivity")
public class BusinessRecommendThemeActivity extends NormalBigTitleActivity implements
		UamaRefreshView.OnRefreshListener {

	@BindView(R2.id.loadView)
	LoadView loadView;

	private LifeService lifeService;
	private UamaRefreshView uamaRefreshView;
	private RefreshRecyclerView rcvLifeClassroom;
	/**
	 * Next page number to request; it starts at 1 and rises by one after each successful page.
	 */
	private int curPage;
	/**
	 * Backing list shared with the adapter; it is changed in place and then
	 * rcvLifeClassroom.notifyData() redraws it.
	 */
	private List<BusinessCircleResp.PromotionListBean> promotionListBeanList;

	@Override
	public int getContentLayoutId() {
		return R.layout.business_simple_list_activity;
	}

	@Override
	public String getBigTitle() {
		return getString(R.string.business_recommend_theme);
	}

	@Override
	protected void initialized() {
		promotionListBeanList = new ArrayList<>();
		curPage = 1;
		lifeService = RetrofitManager.createService(LifeService.class);
		uamaRefreshView = findViewById(R.id.urv_life_simple);
		rcvLifeClassroom = findViewById(R.id.rcv_life_simple);
		rcvLifeClassroom.setLayoutManager(new RefreshLinearLayoutManager(this));
		// The adapter keeps this same list instance, so the later clear and addAll calls show up
		// without setting a new adapter.
		rcvLifeClassroom.setAdapter(new RecycleCommonAdapter<BusinessCircleResp.PromotionListBean>(this, promotionListBeanList, R.layout.only_uama_image_item) {

			@Override
			public void convert(RecycleCommonViewHolder helper, final BusinessCircleResp.PromotionListBean item, int position) {
				helper.setUamaImage(R.id.sdv_life_home_special, item.getPromotionImg())
						.setOnItemClickListener(new OnRecycleItemClickListener() {
							@Override
							public void itemClick() {
								Bundle bundle = new Bundle();
								bundle.putString("url", item.getH5url());
								// Passes the item's H5 URL to the promotion page under the key
								// "url".
								ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
							}
						});
			}
		});
		uamaRefreshView.addOnRefreshListener(this);
		rcvLifeClassroom.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
			@Override
			public void onLoadMore() {
				getData();
			}
		});
		// autoRefresh shows the spinner and asks for the first page (onRefresh).
		uamaRefreshView.autoRefresh();
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes getData's success handler clear the old items instead of appending
		// to them.
		curPage = 1;
		getData();
	}

	/**
	 * 分页获取活动列表
	 */
	private void getData(){
        // Requests page curPage with 20 items. For example, a refresh loads page 1 and sets
        // curPage to 2, so the next load-more asks for page 2.
        AdvancedRetrofitHelper.enqueue(this, lifeService.getRecommendList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<BusinessCircleResp.PromotionListBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> call, SimplePagedListResp<BusinessCircleResp.PromotionListBean> resp) {
            	// Both the load-more and the pull-to-refresh indicators are stopped before the
            	// data is checked, so they stop even when the response carries no data.
            	rcvLifeClassroom.loadMoreComplete();
            	uamaRefreshView.refreshComplete();
                // When the data or its page result is null, the list and curPage stay as they
                // were, and only the load view is updated.
                if (resp.getData() != null && resp.getData().getPageResult() != null) {
					// curPage is still the page just fetched here, because it is incremented only
					// after the append.
					if (curPage == 1) {
						promotionListBeanList.clear();
					}
                    promotionListBeanList.addAll(resp.getData().getResultList());
                    curPage++;
					// A false hasMore turns off load-more, so onLoadMore stops firing at the end
					// of the list.
					rcvLifeClassroom.setCanLoadMore(resp.getData().getPageResult().isHasMore());
					rcvLifeClassroom.notifyData();
                }
				setLoadView();
            }

            @Override
            public void onError(Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                // The list is left untouched on error, so the load view shows content if earlier
                // pages were loaded and the empty state otherwise.
                setLoadView();
            }
        });
	}

	private void setLoadView() {
		// loadView is filled by the binding; when it is null there is nothing to update.
		if (loadView == null) return;
		if (CollectionUtils.hasData(promotionListBeanList)) {
			loadView.loadComplete();
		} else {
			loadView.loadCompleteNoDataAttr();
		}
	}
}
