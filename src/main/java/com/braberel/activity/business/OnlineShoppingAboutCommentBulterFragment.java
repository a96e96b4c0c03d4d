/*
 * Shows a paged list of comments under a header that holds a rating summary, an empty-state view
 * and a checkbox filter. The paging state is curPage plus the shared data list. A pull-to-refresh
 * or a checkbox change resets curPage to 1 and calls requestData, and load-more calls requestData
 * at the current page. Each successful response replaces the list (page 1) or extends it, and then
 * curPage advances. buildRequestParams turns curPage, the id from the arguments and the checkbox
 * flag into the query map.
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
import com.braberel.adapter.OnlineShoppingCommentBulterAdapter;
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

public class OnlineShoppingAboutCommentBulterFragment extends BaseFragment
		implements  CompoundButton.OnCheckedChangeListener, UamaRefreshView.OnRefreshListener {

	/**
	 * Argument key for the id that initViews reads back into subCommunityId and that
	 * buildRequestParams then sends.
	 */
	private static final String BUS_ID = "bus_id";
	private static final String RATING = "stars";

	@BindView(R.id.recycler_view)
	RefreshRecyclerView recyclerView;

	@BindView(com.belvabex.base.R.id.refresh_layout)
	UamaRefreshView refreshLayout;
	/**
	 * ButterKnife does not bind this view; initViews looks it up in the list header, where it
	 * lives.
	 */
	LoadView emptyView;

	/**
	 * When true, requests carry includeContent=1. initViews sets it to true, and after that it
	 * follows the checkbox through onCheckedChanged.
	 */
	private boolean isCheckboxChecked;
	private String subCommunityId;

	private ArrayList<OnlineShoppingCommentBean> data;
	/**
	 * Next page to request, counted from 1. It is reset to 1 before each fresh load and advanced
	 * after each successful response, so a load-more after page 1 asks for page 2.
	 */
	int             curPage = 1;

	/**
	 * The id and rating go into the arguments bundle, which Android keeps when it recreates the
	 * fragment.
	 */
	public static OnlineShoppingAboutCommentBulterFragment newInstance(String id, float stars) {
		OnlineShoppingAboutCommentBulterFragment fragment = new OnlineShoppingAboutCommentBulterFragment();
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
		// initViews must run after binding because it dereferences the two bound views straight
		// away.
		unbinder = ButterKnife.bind(this, view);
		initViews();
		return view;
	}

	private void initViews() {
		recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
		// The adapter holds this same list instance, so requestData changes it in place and calls
		// notifyData instead of replacing the adapter.
		data = new ArrayList<>();
		OnlineShoppingCommentBulterAdapter adapter = new OnlineShoppingCommentBulterAdapter(getActivity(), data);
		recyclerView.setAdapter(adapter);
		// The RecyclerView is passed only to supply layout params; attachToRoot is false because
		// the adapter adds the view as its header row.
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
		// A request is started here only when a non-empty id was passed in the arguments.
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
	 * Truncates the rating to one decimal with ROUND_DOWN, then fills the circle with it as a
	 * fraction of 5, lights stars for the integer part and shows the truncated text. Example:
	 * "4.37" becomes 4.3, giving percent 0.86, 4 stars and the text "4.3". An empty string returns
	 * early. A non-numeric string makes the BigDecimal constructor throw before any view is
	 * touched.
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
	 * Fetches the page in curPage with the current filter. On success, page 1 replaces the items,
	 * later pages are appended, and load-more follows the server's hasMore flag. Both success and
	 * error stop the spinners and show the empty view only while the list has no items.
	 */
	public void requestData() {
		BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
		AdvancedRetrofitHelper.enqueue(this, businessCircleService.getShopCommentListBulter(buildRequestParams()), new SimpleRetrofitCallback<SimplePagedListResp<OnlineShoppingCommentBean>>() {
			@Override
			public void onSuccess(Call<SimplePagedListResp<OnlineShoppingCommentBean>> call, SimplePagedListResp<OnlineShoppingCommentBean> result) {
				super.onSuccess(call, result);
				// unbind sets refreshLayout to null, so a response that arrives after the view is
				// torn down skips all UI work, including the page increment.
				if (refreshLayout != null) {
					refreshLayout.refreshComplete();
					recyclerView.loadMoreComplete();
					List<OnlineShoppingCommentBean> resultList = result.getData().getResultList();
					// A null result list leaves the items and the load-more flag unchanged, but
					// curPage still advances below.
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
				super.onError(call, errorCode, msg);
				if (refreshLayout != null) {
					refreshLayout.refreshComplete();
				}
				recyclerView.loadMoreComplete();
				// Errors leave curPage unchanged, so the next load-more asks for the same page
				// again.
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
	 * The page size is fixed at 20. When the checkbox is unchecked, includeContent is left out
	 * rather than sent as 0. Example: page 3 with the box checked gives curPage=3, pageSize=20,
	 * subCommunityId=<id>, includeContent=1.
	 */
	private Map<String, String> buildRequestParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("curPage", "" + curPage);
		params.put("pageSize", "" + 20);
		params.put("subCommunityId", subCommunityId);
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
	 * Any toggle restarts from page 1 with the new filter and logs an analytics event first. The
	 * listener fires only on a change of state, which is why initViews seeds the flag itself.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		isCheckboxChecked = isChecked;
		curPage = 1;
		LotuseeAndUmengUtils.onEvent(getActivity(), "BusinessDetails_About_Reply_Click");
		requestData();
	}

	/**
	 * Pull-to-refresh reloads from page 1, and the page-1 response clears the old items before
	 * adding the new ones.
	 */
	@Override
	public void onRefresh() {
		curPage = 1;
		requestData();
	}
}
