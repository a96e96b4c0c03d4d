/*
 * Shows a list of card types fetched from the server and returns the tapped type's id and name to
 * the caller as the activity result. On start, an incoming "cardId" extra is kept so that, once
 * the list arrives, the matching row is marked selected. While the activity is resumed, the
 * adapter holds it as its EtcListen, so the adapter's detail callback opens CardInfoActivity. The
 * listener is removed again on pause.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.EtcCardAdapter;
import com.braberel.domain.EtcCardInfo;
import com.braberel.listen.EtcListen;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseCardActivity extends BaseActivity implements EtcListen {

	ListView lv_card_style;
	EtcCardAdapter adapter;
	List<EtcCardInfo> cardInfos = new ArrayList<>();
	/**
	 * Type id passed in by the caller. It stays null when the extra is absent, and then
	 * updateCards selects no row.
	 */
	String cardId;

	@Override
	protected int getLayoutId() {
		return R.layout.etc_choose_card;
	}

	@Override
	protected void setupViews() {
		StyleUtil.customStyleWithLeft(this, getString(R.string.card_choose));
		lv_card_style = (ListView) findViewById(R.id.lv_card_style);
		adapter = new EtcCardAdapter(this, cardInfos);
		lv_card_style.setAdapter(adapter);
		lv_card_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Highlights the tapped row before the activity finishes. The result carries the
				// row's type id under "cardId" and its name under "cardName", the same "cardId"
				// key this screen reads to preselect a row.
				adapter.setSelect(position);
				adapter.notifyDataSetChanged();
				EtcCardInfo cardInfo = cardInfos.get(position);

				Bundle bundle = new Bundle();
				bundle.putString("cardId", cardInfo.getTypeId());
				bundle.putString("cardName", cardInfo.getTypeName());

				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void requestData() {

		ServiceService service = RetrofitManager.createService(ServiceService.class);
		AdvancedRetrofitHelper.enqueue(this, service.queryCardType(), new SimpleRetrofitCallback<SimpleListResp<EtcCardInfo>>() {
			@Override
			public void onSuccess(Call<SimpleListResp<EtcCardInfo>> call, SimpleListResp<EtcCardInfo> response) {
				super.onSuccess(call, response);
				List<EtcCardInfo> etcCardInfos = response.getData();
				// An empty or missing list leaves the rows already shown untouched instead of
				// clearing them.
				if (CollectionUtils.hasData(etcCardInfos)) {
					cardInfos.clear();
					cardInfos.addAll(etcCardInfos);
					updateCards();
				}
			}

			@Override
			public void onError(Call<SimpleListResp<EtcCardInfo>> call, BaseResp resp) {
				super.onError(call, resp);
			}
		});
	}

	@Override
	protected void initialized() {
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("cardId")) {
			cardId = bundle.getString("cardId");
		}
		requestData();
	}

	private void updateCards() {
		final int len = cardInfos.size();
		// setSelect is called for every row whose type id equals cardId, so with duplicate ids the
		// last matching index is the final call. A null cardId never matches.
		for (int i = 0; i < len; i++) {
			if (cardInfos.get(i).getTypeId().equals(cardId)) {
				adapter.setSelect(i);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		// Registering here and removing in onPause means queryCardInfo callbacks arrive only while
		// the activity is in the foreground.
		if (adapter != null) {
			adapter.regiestListener(this);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		adapter.removeListener();
		super.onPause();
	}

	@Override
	public void queryCardInfo(String cardId, String cardName) {
		Bundle bundle = new Bundle();
		bundle.putString("content", cardId);
		bundle.putString("cardName", cardName);
		qStartActivity(CardInfoActivity.class, bundle);
	}

}
