/*
 * Shows a paged list of products that can be exchanged for score, together with the user's current
 * score balance. setupViews wires the views and then starts two independent requests: the first
 * product page and the user info. Pull-to-refresh and load-more both go through requestData, which
 * sends curPage and advances it only after a successful response. An "action.refreshScore"
 * broadcast reloads the balance, and updateInfo pushes it to the header, the adapter and the
 * activity result. Tapping a product opens ExchangeObjActivity, but only when the product is
 * available now, has stock left and the balance has already loaded.
 */
package com.braberel.activity.my.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ExchangeAdapter;
import com.braberel.domain.ExchangeProduct;
import com.braberel.domain.resp.IntegralProductListResp;
import com.braberel.net.service.HouseService;
import com.braberel.net.service.JService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ScoreExchangeActivity extends BaseActivity  implements LoadMoreListView.OnLoadMoreListener, View.OnClickListener  {

	UamaRefreshView refreshView;
	LoadMoreListView listView;
	TextView current_score;
	TextView scoreDetailTv;
	FrameLayout all_layout;

	ExchangeAdapter adapter;
	/**
	 * The adapter holds this same list, so requestData changes it in place and then notifies the
	 * adapter rather than handing over a new list.
	 */
	List<ExchangeProduct> infos = new ArrayList<ExchangeProduct>();
	LinearLayout layout;
	private TitleBar titleBar;

	/**
	 * Page number of the next request, starting at 1. A response that arrives while it is 1
	 * replaces the list, and any later page is appended.
	 */
	int curPage = 1;
	/**
	 * Stays null until queryInfo succeeds and is replaced on each later success, so the score
	 * passed to the exchange screen is the most recently loaded one.
	 */
	UserInfo userInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.score_exchange;
	}

	@Override
	protected void setupViews() {
		titleBar = (TitleBar) findViewById(com.belvabex.base.R.id.title_bar);
		scoreDetailTv = (TextView) findViewById(R.id.score_detail_tv);
		scoreDetailTv.setOnClickListener(this);
		current_score = (TextView) findViewById(R.id.current_score);
		all_layout = (FrameLayout) findViewById(R.id.all_layout);
		// Inflated once without a parent so the same view can be added to all_layout as the
		// empty-state overlay and removed again.
		layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
		initRefresh();
		listView = (LoadMoreListView) findViewById(R.id.listview);
		adapter = new ExchangeAdapter(this, infos);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if (id < 0 || infos.size() == 0) {
					return;
				}
				ExchangeProduct info = infos.get(position);
				// Availability times are compared in epoch seconds. With availableFrom 1000,
				// availableTo 2000 and 3 remaining, a tap at 1500 opens the exchange screen, while
				// a tap at 2000 or at 999 does nothing.
				long current = System.currentTimeMillis() / 1000;
				if (info.getAvailableTo() > current && info.getRemainingNumber() > 0 && current >= info.getAvailableFrom()) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// userInfo stays null until the score request succeeds, so a click that
					// arrives before then is ignored.
					if (userInfo == null) {
						return;
					}
					bundle.putString("score", userInfo.getIntCnt());
					bundle.putString("productId", info.getProductId());
					intent.putExtras(bundle);
					intent.setClass(ScoreExchangeActivity.this, ExchangeObjActivity.class);
					startActivity(intent);
					LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_product_click", "productId", info.getProductId(), "productName", info.getName());
				}

			}
		});
		initRequest();
		// Resets the page before the first load, so the first response replaces the list.
		curPage = 1;
		requestData();
		reuqestUserinfo(true);
	}

	private void initRefresh() {
		refreshView = (UamaRefreshView) this.findViewById(R.id.um_refresh_view);
	}

	/**
	 * 初始化网络请求数据
	 */
	private void initRequest() {
		refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Both page counters go back to the start so the refreshed first page replaces the
				// list instead of being appended. The balance is reloaded alongside it.
				listView.resetPage();
				curPage = 1;
				requestData();
				reuqestUserinfo(false);
			}
		});
	}

	/**
	 * On success stores the user info and refreshes the score display. Errors are ignored, so the
	 * previous balance and userInfo stay as they were.
	 */
	private void reuqestUserinfo(boolean refresh) {
		AdvancedRetrofitHelper.enqueue(
				this,
				RetrofitManager.createService(JService.class).queryInfo(),
				new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
					@Override
					public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> userInfoSimpleResp) {
						userInfo = userInfoSimpleResp.getData();
						updateInfo();
					}

					@Override
					public void onError(Call<SimpleResp<UserInfo>> call, String s, String msg) {
					}

					@Override
					public void onEnd(Call<SimpleResp<UserInfo>> call) {
					}
				});
	}

	@Override
	protected void initialized() {
		// The right-hand title text opens the score-tip web page in the shared web activity.
		titleBar.customStyleWithRightText(this, "", getString(R.string.user_score_tip),  new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("title", getString(R.string.user_score_tip));
				bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.SCORE_TIP, null));
				ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
				LotuseeAndUmengUtils.onV40Event(mContext, "mine_score_introduce_click");
			}
		});
	}

	/**
	 * 请求数据**
	 */
	public void requestData() {
		// Requests page curPage with a fixed size of 20, for example {curPage=3, pageSize=20}
		// after two successful loads.
		Map<String, String> params = new HashMap<>();
		params.put("curPage", String.valueOf(curPage));
		params.put("pageSize", String.valueOf(20));
		HouseService mJService = RetrofitManager.createService(HouseService.class);
		AdvancedRetrofitHelper.enqueue(
				this,
				mJService.getProductList(params),
				new SimpleRetrofitCallback<IntegralProductListResp>() {
					@Override
					public void onSuccess(Call<IntegralProductListResp> call, IntegralProductListResp result) {
						// The server's hasMore flag decides whether scrolling to the bottom may
						// trigger another onLoadMore.
						listView.setCanLoadMore(result.getData().getPageResult().isHasMore());
						if (curPage == 1) {
							infos.clear();
						}
						List<ExchangeProduct> resultList = result.getData().getResultList();
						for (int i = 0; i < resultList.size(); i++) {
							ExchangeProduct info = resultList.get(i);
							infos.add(info);
						}
						// An empty list after merging shows the no-data overlay on a white
						// background, and a non-empty one removes it.
						if (infos.size() == 0) {
							ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_data_view, R.string.no_exchange);
							layout.setBackgroundColor(getResources()
									.getColor(R.color.white_background));
						} else {
							ViewUtils.removeView(all_layout, layout);
						}
						loadComplete();
						refreshView.refreshComplete();
						// Advanced only on success. After an error curPage is unchanged, so the
						// next load-more or refresh asks for the same page again.
						curPage++;
					}

					@Override
					public void onError(Call<IntegralProductListResp> call, String s, String msg) {
						// On failure only the loading indicators are stopped, and the list keeps
						// its current contents.
						listView.onLoadMoreComplete();
						refreshView.refreshComplete();
					}

					@Override
					public void onEnd(Call<IntegralProductListResp> call) {
					}
				});
	}

	/**
	 * Reloads only the balance, not the product list, when another screen broadcasts
	 * "action.refreshScore".
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null && action.equals("action.refreshScore")) {
				reuqestUserinfo(true);
			}
		}
	};

	private void registBroad() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.refreshScore");
		registerReceiver(mRefreshBroadcastReceiver, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration happens on every resume, while unregistering happens only in onDestroy.
		registBroad();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRefreshBroadcastReceiver != null)
			unregisterReceiver(mRefreshBroadcastReceiver);
	}

	/**
	 * Also sets RESULT_OK with the "score" extra, so a caller that started this screen for a
	 * result receives the latest loaded balance when it finishes.
	 */
	private void updateInfo() {
		if (userInfo == null) {
			return;
		}
		current_score.setText(userInfo.getIntCnt());
		adapter.setScore(userInfo.getIntCnt());
		Intent intent = new Intent();
		intent.putExtra("score", userInfo.getIntCnt());
		setResult(RESULT_OK, intent);
	}

	private void loadComplete() {
		// The page counter is advanced and the adapter notified before the load-more state is
		// cleared, so the list shows the new rows as the footer finishes.
		listView.addPage();
		adapter.notifyDataSetChanged();
		listView.onLoadMoreComplete();
	}

	@Override
	public void onLoadMore() {
		requestData();
	}

	@Override
	public void onClick(View v) {
		// Drops rapid repeated taps so the score detail screen is not opened twice.
		if (Tool.isFastDoubleClick()) {
			return;
		}
		if (v.getId() == R.id.score_detail_tv){
			ArouterUtils.startActivity("/uama_mine/MyScoreActivity");
			LotuseeAndUmengUtils.onV40Event(mContext, "mine_score_detail_click");
		}
	}
}
