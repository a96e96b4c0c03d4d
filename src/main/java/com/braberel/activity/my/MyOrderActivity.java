/*
 * Shows the user's orders as six swipeable pages under a tab strip, and puts a dot on the
 * awaiting-payment and awaiting-review tabs when the server reports counts above zero. setupViews
 * fills the tab titles, then builds the fragment pages, then binds the tab layout to the pager,
 * and finally fetches the counts; the count callback indexes typeInfos, so the titles must exist
 * by then. selectPosition is shared by the pager listener, the type popup and the result and
 * new-intent handlers, and it decides which page fragment gets refreshed. Counts are fetched again
 * on a new intent and on each MyOrderDetailEvent, which the activity registers for in setupViews
 * and unregisters from in onDestroy.
 */
package com.braberel.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.domain.resp.QueryOrderCountResp;
import com.braberel.fragment.MyOrderFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.OrderService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.TypePopupWindow;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout LLTypeSelect;
	UMTabLayout slidingTabLayout;
	private ViewPager mPager;// 页卡内容
	private MyFragmentPagerAdapter mPagerAdapter;

	private ArrayList<Fragment> fragmentsList;
	private List<String> orderTypes = new ArrayList<>();
	private String[] typeStrs;
	private List<SlidingTabInfo> typeInfos;

	OrderService apiService;

	/**
	 * Counts from the last successful queryOrderCount; they stay 0 until then, and a failed or
	 * empty response leaves them unchanged.
	 */
	int noPayCount = 0;
	int noAppraiseCount = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.my_order;
	}

	@Override
	public void onBackPressed() {
		close();
	}

	/**
	 * Both the system back key and the header back button end here, so leaving always opens the
	 * main activity with TAB_SELECT set to 4 before this activity finishes.
	 */
	private void close() {
		Bundle bundle = new Bundle();
		bundle.putInt("TAB_SELECT", 4);
		ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
		finish();
	}

	@Override
	protected void setupViews() {
		// The order of titles must match the page order in InitViewPager: requestOrderCount dots
		// indexes 1 and 4, and onPageSelected reads typeStrs[position], so the array needs exactly
		// six entries.
		typeStrs = new String[]{getString(R.string.all_type), getString(R.string.order_status_wait_pay_money), getString(R.string.order_status_wait_deal),getString(R.string.order_status_dealing), getString(R.string.order_status_wait_appraise),getString(R.string.my_sale_record)};
		EventBus.getDefault().register(this);
		apiService = RetrofitManager.createService(OrderService.class);
		StyleUtil.customStyleWithRight(this, getString(R.string.my_order), R.mipmap.search_icon_black, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				LotuseeAndUmengUtils.onV40Event(MyOrderActivity.this, "mine_order_search_btn");
				qStartActivity(OrderSearchActivity.class);
			}
		});
		LinearLayout ler_back = (LinearLayout) ((LinearLayout) findViewById(R.id.head_view)).findViewById(com.belvabex.base.R.id.ler_back);
		ler_back.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				close();
			}
		});
		// initTypeData must run before InitViewPager because the adapter takes orderTypes, and
		// InitViewPager must run before InitTabView because setViewPager needs mPager to be set.
		initTypeData();
		InitViewPager();
		InitTabView();
		requestOrderCount();
	}

	/**
	 * typeInfos feeds the tab strip and the type popup, and orderTypes gives the adapter its
	 * titles; orderTypes is appended to and never cleared, so a second call would duplicate every
	 * title.
	 */
	private void initTypeData() {
		typeInfos = new ArrayList<>();
		for (int i = 0; i < typeStrs.length; i++) {
			SlidingTabInfo info = new SlidingTabInfo();
			info.setTitle(typeStrs[i]);
			typeInfos.add(info);
			orderTypes.add(typeStrs[i]);
		}
	}

	private void InitTabView() {
		slidingTabLayout = (UMTabLayout) findViewById(R.id.sliding_tabs);
		slidingTabLayout.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type,R.id.iv_point);
		slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_main));
		slidingTabLayout.setDistributeEvenly(false);
		slidingTabLayout.setViewPager(mPager);
		ImageView ivMenuDown = (ImageView) findViewById(R.id.iv_menu_down);
		ivMenuDown.setOnClickListener(this);
		// Both views share this activity's onClick; tapping ll_type_select while the popup is open
		// closes it.
		LLTypeSelect = (LinearLayout) findViewById(R.id.ll_type_select);
		LLTypeSelect.setOnClickListener(this);
	}

	private void InitViewPager() {
		fragmentsList = new ArrayList<Fragment>();
		// Pages 0 to 4 pass their own index to MyOrderFragment.newInstance, but the last page
		// passes 100 instead of 5; for example, i = 5 gives newInstance(100).
		for (int i = 0; i < 6; i++) {
			Fragment fragment;
			if (i == 5) {
				fragment = MyOrderFragment.newInstance(100);
			} else {
				fragment = MyOrderFragment.newInstance(i);
			}
			fragmentsList.add(fragment);
		}
		mPager = (ViewPager) findViewById(R.id.vPager);
		mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), orderTypes, fragmentsList);
		mPager.setAdapter(mPagerAdapter);
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps selectPosition in step with swipes so that the result and new-intent
				// handlers act on the visible page.
				selectPosition = position;
				LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_order_tab_click", "tabName", typeStrs[position]);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
	}

	@Override
	protected void initialized() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_menu_down:
				// ll_type_select stays visible while the popup is open, and the popup's dismiss
				// callback hides it again.
				findViewById(R.id.ll_type_select).setVisibility(View.VISIBLE);
				// The popup receives the current selectPosition; choosing an entry updates it and
				// moves the pager, which also fires onPageSelected.
				TypePopupWindow.getInstance().showTabTypePopupWindow(slidingTabLayout, mContext, typeInfos, new TypePopupWindow.DataChangeListener() {
					@Override
					public void change(int position) {
						selectPosition = position;
						mPager.setCurrentItem(position);
					}

					@Override
					public void dismiss() {
						findViewById(R.id.ll_type_select).setVisibility(View.GONE);
					}
				}, selectPosition);
				break;
			case R.id.ll_type_select:
				TypePopupWindow.getInstance().dismissPop();
				break;
		}
	}

	public void requestOrderCount() {
		AdvancedRetrofitHelper.enqueue(this, apiService.queryOrderCount(), new SimpleRetrofitCallback<SimpleResp<QueryOrderCountResp>>() {
			@Override
			public void onSuccess(Call<SimpleResp<QueryOrderCountResp>> call, SimpleResp<QueryOrderCountResp> result) {
				super.onSuccess(call, result);
				// With counts of noPayCount 3 and noAppraiseCount 0, only tab 1 gets a dot;
				// setViewPager is then called again with typeInfos so the tabs are rebuilt with
				// the new dots.
				if (result.getData() != null) {
					noPayCount = result.getData().noPayCount;
					noAppraiseCount = result.getData().noAppraiseCount;
					typeInfos.get(1).setHasPoint(noPayCount > 0);
					typeInfos.get(4).setHasPoint(noAppraiseCount > 0);
					slidingTabLayout.setViewPager(mPager, typeInfos);
				}
			}

			@Override
			public void onError(Call<SimpleResp<QueryOrderCountResp>> call, String errorCode, String msg) {
				// Errors only go to the base callback, so the dots keep whatever state they had.
				super.onError(call, errorCode, msg);
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		((MyOrderFragment) fragmentsList.get(selectPosition)).refresh();
		// After the current page refreshes, the counts are fetched again so the dots match.
		requestOrderCount();
	}

	/**
	 * Starts at 0, which matches the pager's first page.
	 */
	public int selectPosition = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK, request 1001 calls paySuccess, 1002 calls onRefresh, and any other code
		// calls refresh, all on the page at selectPosition; any other result code does nothing.
		if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				((MyOrderFragment) fragmentsList.get(selectPosition)).paySuccess();
			}
		} else if (requestCode == 1002) {
			if (resultCode == Activity.RESULT_OK) {
				((MyOrderFragment) fragmentsList.get(selectPosition)).onRefresh();
			}
		}else {
			if (resultCode == Activity.RESULT_OK) {
				((MyOrderFragment) fragmentsList.get(selectPosition)).refresh();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * MAIN thread mode runs this on the UI thread; each detail event fetches the counts again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataEvent(EventUtils.MyOrderDetailEvent event) {
		requestOrderCount();
	}
}
