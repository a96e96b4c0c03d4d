/*
 * Shows a paged list of comments under a header with a rating summary, an empty-state view and a
 * checkbox filter. The paging state is curPage plus the shared data list. Refresh and checkbox
 * changes reset curPage to 1, bump requestGeneration and call requestData, while load-more calls
 * requestData at the current page. Each request records the page and generation it was sent with,
 * and a success is applied only if both still match. This way a response from an abandoned load
 * never mixes into the current list.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.OnlineShoppingCommentAdapter;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.view.RatingCircleView;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class OnlineShoppingAboutCommentFragment extends BaseFragment
		implements  CompoundButton.OnCheckedChangeListener, UamaRefreshView.OnRefreshListener {

	private static final String BUS_ID = "bus_id";
	private static final String RATING = "stars";

	@BindView(R.id.recycler_view)
	RefreshRecyclerView recyclerView;

	@BindView(com.belvabex.base.R.id.refresh_layout)
	UamaRefreshView refreshLayout;
	/**
	 * ButterKnife does not bind this view; initViews looks it up in the list header.
	 */
	LoadView emptyView;

	/**
	 * When true, requests carry includeContent=1. It starts true and afterwards follows the
	 * checkbox.
	 */
	private boolean isCheckboxChecked;
	private String subCommunityId;

	private ArrayList<OnlineShoppingCommentBean> data;
	/**
	 * Next page to request, counted from 1. It is reset on refresh or filter change and advanced
	 * after each applied success.
	 */
	int             curPage = 1;
	/**
	 * Incremented on every reset so that replies to requests sent before the reset can be
	 * recognised and dropped.
	 */
	private int requestGeneration;

	/**
	 * The id and rating go into the arguments bundle, which Android keeps when it recreates the
	 * fragment.
	 */
	public static OnlineShoppingAboutCommentFragment newInstance(String id, float stars) {
		OnlineShoppingAboutCommentFragment fragment = new OnlineShoppingAboutCommentFragment();
		Bundle bundle = new Bundle();
		bundle.putString(BUS_ID, id);
		bundle.putFloat(RATING, stars);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ols_about_comment, container, false);
		unbinder = ButterKnife.bind(this, view);
		initViews();
		return view;
	}

	private void initViews() {
		recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
		// The adapter shares this list instance, so responses change it in place and then call
		// notifyData.
		data = new ArrayList<>();
		OnlineShoppingCommentAdapter adapter = new OnlineShoppingCommentAdapter(getActivity(), data);
		recyclerView.setAdapter(adapter);
		// The RecyclerView is passed only for layout params; the adapter adds the view as its
		// header row.
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.ols_about_comment_header, recyclerView, false);
		ratingCircle = (RatingCircleView) headerView.findViewById(R.id.rating_circle);
		tvScore = (TextView) headerView.findViewById(R.id.tv_score);
		starsLayout = (StarsLayout) headerView.findViewById(R.id.stars_layout);
		emptyView = (LoadView) headerView.findViewById(R.id.empty_view);
		CheckBox checkBox = (CheckBox) headerView.findViewById(R.id.checkbox);
		checkBox.setOnCheckedChangeListener(this);
		isCheckboxChecked = true;
		adapter.setHeaderView(headerView);
		refreshLayout.addOnRefreshListener(this);
		recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
			@Override
			public void onLoadMore() {
				requestData();
			}
		});
		// A first load is started only when a non-empty id was passed in.
		Bundle arguments = getArguments();
		if (arguments != null) {
			subCommunityId = arguments.getString(BUS_ID);
		}
		if (!TextUtils.isEmpty(subCommunityId)) {
			curPage = 1;
			refreshLayout.autoRefresh();
		}
	}

	RatingCircleView ratingCircle;
	StarsLayout starsLayout;
	TextView tvScore;

	/**
	 * Truncates to one decimal with ROUND_DOWN, then fills the circle with it as a fraction of 5,
	 * lights stars for the integer part and shows the text. Example: "3.95" becomes 3.9, giving
	 * percent 0.78, 3 stars and the text "3.9". A non-numeric string throws in the BigDecimal
	 * constructor before any view is changed.
	 */
	public void initHeaderView(String ratStr) {
		float rat;
		if (TextUtils.isEmpty(ratStr)) {
			return;
		}
		try {
			BigDecimal bigDecimal = new BigDecimal(ratStr);
			rat = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
			String rating = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).toString();
			ratingCircle.setPercent(rat / 5);
			ratingCircle.setRatingText(rating);
			starsLayout.setBlingStar((int) rat);
			tvScore.setText(rating);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the page in curPage with the current filter. A success that passes the staleness check
	 * replaces the items (page 1) or appends to them, sets load-more from hasMore and advances
	 * curPage.
	 */
	public void requestData() {
		BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
		final int requestPage = curPage;
		// The page and generation are captured at send time so the callback can compare them with
		// the live fields.
		final int generation = requestGeneration;
		AdvancedRetrofitHelper.enqueue(this, businessCircleService.getShopCommentList(buildRequestParams()), new SimpleRetrofitCallback<SimplePagedListResp<OnlineShoppingCommentBean>>() {
			@Override
			public void onSuccess(Call<SimplePagedListResp<OnlineShoppingCommentBean>> call, SimplePagedListResp<OnlineShoppingCommentBean> result) {
				super.onSuccess(call, result);
				// Example: page 2 is loading when the checkbox toggles, which sets curPage to 1
				// and requestGeneration from 0 to 1. The page-2 reply then sees 0 != 1 and is
				// ignored. A second reply for a page that was already applied is dropped too,
				// because curPage has moved on.
				if (requestPage != curPage || generation != requestGeneration) {
					return;
				}
				// After unbind, refreshLayout is null, so no view work or page increment happens
				// once the view is gone.
				if (refreshLayout != null) {
					refreshLayout.refreshComplete();
					recyclerView.loadMoreComplete();
					List<OnlineShoppingCommentBean> resultList = result.getData().getResultList();
					// A null result list keeps the current items and load-more state, but curPage
					// still advances.
					if (resultList != null) {
						if (curPage == 1) {
							data.clear();
						}
						data.addAll(resultList);
						recyclerView.notifyData();
						recyclerView.setCanLoadMore(result.getData().getPageResult().isHasMore());
					}
					if (ListUtils.isNull(data)) {
						emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_default_message);
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.loadComplete();
						emptyView.setVisibility(View.GONE);
					}
					curPage++;
				}
			}

			@Override
			public void onError(Call<SimplePagedListResp<OnlineShoppingCommentBean>> call, String errorCode, String msg) {
				// Errors skip the staleness check. They only stop the spinners and update the
				// empty view, and they leave curPage unchanged so a later load-more retries that
				// page.
				super.onError(call, errorCode, msg);
				if (refreshLayout != null) {
					refreshLayout.refreshComplete();
					recyclerView.loadMoreComplete();
				}
				if (ListUtils.isNull(data)) {
					emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_default_message);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.loadComplete();
					emptyView.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * The page size is fixed at 20 and the id is sent as storeId. includeContent=1 is added only
	 * while the box is checked, and otherwise it is left out.
	 */
	private Map<String, String> buildRequestParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("curPage", "" + curPage);
		params.put("pageSize", "" + 20);
		params.put("storeId", subCommunityId);
		if (isCheckboxChecked) {
			params.put("includeContent", "1");
		}
		return params;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Restarts from page 1 with the new filter. Bumping the generation first makes any in-flight
	 * reply stale.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		isCheckboxChecked = isChecked;
		curPage = 1;
		requestGeneration++;
		LotuseeAndUmengUtils.onEvent(getActivity(), "BusinessDetails_About_Reply_Click");
		requestData();
	}

	/**
	 * Pull-to-refresh reloads from page 1 and invalidates replies that are still in flight.
	 */
	@Override
	public void onRefresh() {
		curPage = 1;
		requestGeneration++;
		requestData();
	}
}
