/*
 * Lists the user's red packets of one type, loaded page by page from the JService red-packet
 * endpoint into a NestedListView. newInstance stores type and orgId as arguments, onCreate reads
 * them back, and onCreateView builds the views and starts the first load. requestData serves the
 * first load, pull-to-refresh and load-more alike, and isClear, set just before each call, tells
 * the success callback whether to replace or append rows. A non-empty orgId sends no request and
 * shows the empty view instead. In the type 0 list, tapping a packet whose showStatus is 0 opens a
 * screen chosen by its packet type.
 */
package com.braberel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.adapter.MyRedPacketAdapter;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.net.service.JService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/***
 * 我的红包切换链表
 */

public class MyRedPacketFragment extends BaseFragment implements
		LoadMoreListView.OnLoadMoreListener {
	/**
	 * Held per instance, so each fragment has its own flag; the flag that was set last
	 * decides whether the next response clears the list.
	 */
	private boolean isClear;
	private MyRedPacketAdapter adapter;
	private NestedListView listView;
	private View rootView;
	ArrayList<MyRedPacketInfo> infos;
	LinearLayout layout;
	FrameLayout all_layout;
	UamaRefreshView refreshView;
	/**
	 * Stays -1 only when the fragment has no arguments; newInstance always stores a type, which
	 * onCreate copies here.
	 */
	int type = -1;
	private Context mContext;
	private String orgId;

	public static MyRedPacketFragment newInstance(int type, String orgId){
		MyRedPacketFragment newFragment = new MyRedPacketFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putString("orgId", orgId);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		rootView = inflater.inflate(R.layout.fragment_my_red_packet, container,
				false);
		all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
		layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
		infos = new ArrayList<MyRedPacketInfo>();
		// onCreate runs before onCreateView, so the adapter receives the argument type. It shares
		// the infos list, so later clear and add calls only need notifyDataSetChanged to show up.
		adapter = new MyRedPacketAdapter(mContext, infos, type);
		// initRefresh must come before initRequest, which puts a listener on the refreshView found
		// here; both need rootView inflated above.
		initRefresh();
		initRequest();
		listView = (NestedListView) rootView.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps do nothing until a community id is set.
				if (TextUtils.isEmpty(DataConstants.getCommunityId())) {
					return;
				}

				MyRedPacketInfo info = infos.get(position);
				// Only the type 0 list navigates, and only for packets whose showStatus is 0.
				if (info != null && type == 0 && info.getShowStatus() == 0) {
					Bundle bundle = new Bundle();
					// Packet type "1" opens the main screen on tab 2, page 0; "2" and "3" open the
					// shopping list for the packet's store; "4" is passed to jumpGoodsSub; any
					// other value does nothing.
					if (("1").equals(info.getRedPacketType())) {
							bundle.putInt("TAB_SELECT", 2);
							bundle.putInt("PAGE_INDEX", 0);
						ArouterUtils.startActivity("/uama_main/MainActivity",bundle);
					} else if ("3".equals(info.getRedPacketType()) || "2".equals(info.getRedPacketType())) {
						//邻圈/玄关跳转到商品列表
						bundle.putString("subCommunityId", info.getStoreId());
						ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
					} else if ("4".equals(info.getRedPacketType())) {
						jumpGoodsSub(info.getSubType(), info.getSubName(), info.getSubRelationId());
					}
				}

			}
		});

		// The first load replaces the list, and the spinner is shown by hand because no swipe
		// started it.
		isClear = true;
		refreshView.setRefreshing(true);
		requestData(true);
		return rootView;
	}

	/**
	 * Routes by subType: "11" opens the category product list, "13" the tag product list, both
	 * with subRelationId and subName. Any other value, for example "12" or null, only shows the
	 * not-yet-open toast.
	 */
	public void jumpGoodsSub(String subType, String subName, String subRelationId) {
		if ("11".equals(subType)) {
			Bundle bundle = new Bundle();
			bundle.putString("subRelationId", subRelationId);
			bundle.putString("subName", subName);
			ArouterUtils.startActivity("/uama_main/CategoryProductListActivity", bundle);
		} else if ("13".equals(subType)) {
			Bundle bundle = new Bundle();
			bundle.putString("subRelationId", subRelationId);
			bundle.putString("subName", subName);
			ArouterUtils.startActivity("/uama_main/TagProductListActivity", bundle);
		} else {
			ToastUtil.show(mContext, R.string.common_wait_open);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getInt("type");
			orgId = bundle.getString("orgId");
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more appends, so the callback must not clear the rows already shown.
		isClear = false;
		requestData(false);
	}

	private void requestData(boolean isRefresh) {
		// With a non-empty orgId no call is made: the spinner stops and the no-red-packet view is
		// shown at once.
		if (!TextUtils.isEmpty(orgId)) {
			refreshView.setRefreshing(false);
			ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_red_view, R.string.no_money);
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "" + type);
		// The list view adds paging parameters from its own page counter, which resetPage rewinds
		// on refresh and addPage advances after each success.
		listView.addPageParams(map);
		AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).getMyRedPacketList(map), new SimpleRetrofitCallback<MyRedPacketInfoResp>() {
			@Override
			public void onSuccess(Call<MyRedPacketInfoResp> call, MyRedPacketInfoResp result) {
				// hasMore from the response decides whether scrolling to the end asks for another
				// page.
				listView.setCanLoadMore(result.getData().getPageResult().isHasMore());
				if (isClear) {
					infos.clear();
				}
				List<MyRedPacketInfo> list = result.getData().getResultList();
				MyRedPacketInfo info;
				for (int i = 0; i < list.size(); i++) {
					info = list.get(i);
					infos.add(info);
				}
				// The empty view depends on the whole list, not on this page. A short last page
				// after earlier pages keeps the rows visible.
				if (infos.size() == 0) {
					ViewUtils.addView(mContext, all_layout, layout,
							R.mipmap.no_red_view, R.string.no_money);
				} else {
					ViewUtils.removeView(all_layout, layout);
				}
				// The page counter only advances here, so a call that ends in onError leaves it
				// unchanged and the next request asks for the same page again.
				loadComplete();
			}

			@Override
			public void onError(Call<MyRedPacketInfoResp> call, String errorCode, String msg) {

			}

			@Override
			public void onEnd(Call<MyRedPacketInfoResp> call) {
				// onEnd stops the spinner, so onSuccess and onError both leave it alone.
				refreshView.setRefreshing(false);
			}
		});
	}

	private void initRefresh() {
		refreshView = (UamaRefreshView) rootView.findViewById(R.id.um_refresh_view);
	}

	private void initRequest() {
		refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isClear = true;
				// The page counter is rewound before the request so that it asks for the first
				// page again.
				listView.resetPage();
				requestData(false);
			}
		});
	}

	/**
	 * Advances the page counter, redraws the rows, then tells the list view the load-more is done
	 * so it can trigger again.
	 */
	private void loadComplete() {
		listView.addPage();
		adapter.notifyDataSetChanged();
		listView.onLoadMoreComplete();
	}
}
