/*
 * Shows a paged, pull-to-refresh list of donation records below a full-width header. initialized
 * wires up the Retrofit service, adapter and listeners, then calls onRefresh, which resets curPage
 * to 1 and calls requestData. Scrolling to the end calls requestData again for the next page. Each
 * successful response appends its page to infos, the list passed to the adapter, and then calls
 * notifyData. onEnd stops both the refresh and the load-more indicators whether the call succeeded
 * or failed.
 */
package com.braberel.activity.donate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.donate.adapter.DonateAdapter;
import com.braberel.activity.donate.api.DonateApiService;
import com.braberel.activity.donate.bean.DonateBean;
import com.braberel.activity.donate.view.DonateLoadView;
import com.braberel.utils.CommonUtils;
import com.braberel.utils.ScreenUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DonateActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener,
		DonateAdapter.OnDonateClickListener {

	@BindView(R.id.rcv_talent)
	RefreshRecyclerView recyclerView;
	@BindView(R.id.load_view_talent)
	DonateLoadView loadView;
	@BindView(R.id.urv_talent)
	UamaRefreshView urv_talent;

	/**
	 * List handed to the adapter; it is cleared only when page 1 arrives, so on a refresh the old
	 * rows stay until the new data replaces them.
	 */
	private List<DonateBean> infos;
	private DonateAdapter adapter;
	/**
	 * Next page to request, counted from 1; it advances after each successful page. After a
	 * refresh loads page 1 it holds 2, so the next load-more asks for page 2.
	 */
	private int curPage = 1;

	private DonateApiService donateApiService;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_donate;
	}

	@Override
	protected void setupViews() {
		LinearLayout title_left_layout = findViewById(R.id.title_left_layout);
		title_left_layout.setVisibility(View.VISIBLE);
		ImageView title_left_icon = findViewById(R.id.title_left_icon);
		title_left_icon.setImageResource(R.drawable.common_back_icon);
		title_left_icon.setVisibility(View.VISIBLE);
		title_left_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title_tv = findViewById(R.id.title_tv);
		title_tv.setText("业主捐赠");
	}

	@Override
	protected void initialized() {
		infos = new ArrayList<>();
		donateApiService = RetrofitManager.createService(DonateApiService.class);
		urv_talent.addOnRefreshListener(this);
		recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
		adapter = new DonateAdapter(this, infos, this);
		View headerView = LayoutInflater.from(this).inflate(R.layout.layout_donate_header, null);
		// The header is given the screen width explicitly because it is inflated with no parent,
		// so it gets no layout params from its XML.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(layoutParams);
		adapter.setHeaderView(headerView);
		recyclerView.setAdapter(adapter);

		recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener(){

			@Override
			public void onLoadMore() {
				requestData();
			}
		});
		// Starts the first load; onRefresh also shows the refresh indicator.
		onRefresh();
	}

	/**
	 * Requests page curPage with a page size of 20, enqueued through AdvancedRetrofitHelper with
	 * this activity.
	 */
	private void requestData() {
		AdvancedRetrofitHelper.enqueue(this,
				donateApiService.getDonateList(curPage, 20),
				new SimpleRetrofitCallback<SimplePagedListResp<DonateBean>>() {
					@Override
					public void onSuccess(Call<SimplePagedListResp<DonateBean>> call, SimplePagedListResp<DonateBean> resp) {
						super.onSuccess(call, resp);
						PagedBean<DonateBean> data = resp.getData();
						if (data != null) {
							// A page-1 response replaces the list, which covers both the first
							// load and pull-to-refresh.
							if (curPage == 1) {
								infos.clear();
							}
							curPage++;
							infos.addAll(resp.getData().getResultList());
							if(resp.getData().getPageResult() != null){
								// Load-more stays enabled only while the server reports more
								// pages; when pageResult is null, the previous setting is kept.
								recyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
							}
							recyclerView.notifyData();
						}
						// The empty state is judged from the whole accumulated list, so an empty
						// later page still leaves the existing rows showing.
						if (!CollectionUtils.hasData(infos)) {
							loadView.loadCompleteNoData(R.mipmap.icon_donate_no_data, "爱心捐赠，期待您的加入～\n可随时联系您的生活管家！");
						} else {
							loadView.loadComplete();
						}
					}

					@Override
					public void onError(Call<SimplePagedListResp<DonateBean>> call, BaseResp baseResp) {
						super.onError(call, baseResp);
						// On error, the empty-state view is shown with the same image and hint as
						// an empty list.
						loadView.loadCompleteNoData(R.mipmap.icon_donate_no_data, "爱心捐赠，期待您的加入～\n可随时联系您的生活管家！");
					}

					@Override
					public void onEnd(Call<SimplePagedListResp<DonateBean>> call) {
						super.onEnd(call);
						recyclerView.loadMoreComplete();
						urv_talent.refreshComplete();
					}
				});
	}

	@Override
	public void onRefresh() {
		curPage = 1;
		// While the refresh view is not bound, the request is skipped and curPage is left at 1.
		if(urv_talent != null){
			urv_talent.setRefreshing(true);
			requestData();
		}
	}

	@Override
	public void onClickDisplayMore(int position) {
		List<DonateBean> dataList = adapter.getData();
		if (!CommonUtils.isEmpty(dataList)) {
			dataList.get(position).setExpend(!dataList.get(position).isExpend());
			recyclerView.notifyData();
		}
	}

	@Override
	public void onClickImage(int position, List<String> imageList) {
		ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(this, imageList,position);
		imagePreviewPopup.show();
	}
}
