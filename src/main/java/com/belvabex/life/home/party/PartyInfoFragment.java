/*
 * Shows one tab's paged list of items. initialized() reads the type and codeword id from the
 * arguments, binds an adapter over a shared list and starts a refresh. A refresh resets curPage to
 * 1 before fetching, and load-more fetches the next page with the same call. Each usable response
 * replaces the list on page 1 or appends to it, then advances curPage and updates load-more and
 * the empty view. The fragment registers on the EventBus in initialized() and unregisters in
 * onDestroy().
 */
package com.belvabex.life.home.party;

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
import com.belvabex.common.event.PartyInfoReadEvent;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PartyInfoFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {
	@BindView(R.id.rcv_blueberry)
	RefreshRecyclerView rcvBlueberry;
	/**
	 * The adapter holds this same list. getData changes it in place and then calls notifyData, so
	 * it must not be reassigned once the adapter exists.
	 */
	List<RuleBean> ruleBeans;
	private LifeService lifeService;
	@BindView(R.id.uiv_blueberry_list)
	UamaRefreshView refreshView;
	String codewordId;
	String type;
	/**
	 * Next page to request. The refresh action sets it to 1, and it grows by one after each page
	 * that arrives with a non-null list.
	 */
	private int curPage;
	@BindView(R.id.loadView)
	LoadView loadView;

	/**
	 * Both values go into the arguments bundle so that initialized() can read them back, including
	 * after the fragment is recreated.
	 */
	public static PartyInfoFragment newInstance(String type, String codewordId) {

		PartyInfoFragment newFragment = new PartyInfoFragment();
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
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override protected void initialized() {
		EventBus.getDefault().register(this);
		lifeService = RetrofitManager.createService(LifeService.class);
		ruleBeans = new ArrayList<>();
		refreshView.addOnRefreshListener(this);
		// Relies on newInstance having set the arguments, since getArguments() returns null
		// otherwise.
		codewordId=getArguments().getString("codewordId");
		type=getArguments().getString("type");
		rcvBlueberry.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
		rcvBlueberry.setAdapter(new RecycleCommonAdapter<RuleBean>(getContext(), ruleBeans, R.layout.fragment_party_info_item) {
			@Override public void convert(RecycleCommonViewHolder helper, final RuleBean item, int position) {
				// A null or empty picture URL hides the image view instead of loading it.
				if (TextUtils.isEmpty(item.getPicUrl())) {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge,false);
                } else {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge,true);
                    helper.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
				helper.setViewVisible(R.id.read_view,item.hasRead());
				helper.setText(R.id.ll_classroom_item_title, item.getTitle())
				      .setText(R.id.ll_classroom_item_time, String.format("#%s#", StringUtils.newString(item.getType())))
				      .setText(R.id.view_count, StringUtils.newString(item.getViewCount()))
				      .setOnItemClickListener(new OnRecycleItemClickListener() {
					      @Override public void itemClick() {
						      // Only an unread item posts the sticky read event, and the target
						      // page opens either way.
						      if (item.isNotReadState()){
							      EventBus.getDefault().postSticky(new PartyInfoReadEvent());
						      }
						      OperateRouterUtils.goOperatePage(getContext(), item.getSkipData());
					      }
				      });
			}
		});
		rcvBlueberry.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
			@Override public void onLoadMore() {
				getData();
			}
		});


		refreshView.autoRefreshData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(PartyInfoReadEvent.PartyInfoRefreshEvent event) {
		refreshView.autoRefresh();
	}

	@Override public void onRefresh() {
		// curPage is reset inside the 100 ms delayed action, so the request it starts is treated
		// as page 1 and clears the old rows.
		DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
			@Override public void doAction() {
				curPage = 1;
				refreshView.autoRefresh();
				getData();
			}
		});
	}

	private void getData() {
		AdvancedRetrofitHelper.enqueue(this,
				lifeService.getPartyBuildingList(type,codewordId,curPage , 20),
				new SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>(){
					@Override
					public void onSuccess(Call<SimplePagedListResp<RuleBean>> call, SimplePagedListResp<RuleBean> response) {
						super.onSuccess(call, response);
						try {
							if (response != null && response.getData() != null && response.getData().getResultList() != null) {
								// Example: after a refresh curPage is 1 and 20 rows arrive, so the
								// list holds those 20 and curPage becomes 2. A load-more then asks
								// for page 2 and appends to the list.
								if (curPage == 1) {
									ruleBeans.clear();
								}
								ruleBeans.addAll(response.getData().getResultList());
								curPage++;
								// A missing page result turns load-more off, as does a result that
								// reports no more pages.
								rcvBlueberry.setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
								rcvBlueberry.notifyData();
								if (ruleBeans.size()==0){
									loadView.loadCompleteNoData(R.mipmap.no_data_view , "暂无内容");
								}else {
									loadView.loadComplete();
								}
							} else {
								// A null response, data or result list leaves both the list and
								// curPage unchanged.
								loadView.loadCompleteNoData(R.mipmap.no_data_view , "暂无内容");
							}
						}catch (Exception e){
							// Any exception while applying the page falls back to the default
							// no-data view.
							loadView.loadCompleteNoDataDef();
							e.printStackTrace();
						}
					}

					@Override
					public void onEnd(Call<SimplePagedListResp<RuleBean>> call) {
						super.onEnd(call);
						// Stops both the refresh and the load-more indicators, whichever of them
						// started this request.
						refreshView.refreshComplete();
						rcvBlueberry.loadMoreComplete();
					}
				});
	}
}
