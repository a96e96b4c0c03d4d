/*
 * Shows a job list loaded from the server and returns the tapped entry to the caller with result
 * code 224. The incoming "jubId" extra is a list position, and once the list arrives that position
 * is marked selected. The tapped position is returned under the same key, with the entry's type
 * name under "cardName". The adapter's listener is removed on pause.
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
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.adapter.EtcJobAdapter;
import com.braberel.domain.EtcCardInfo;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.view.BigTitleContainer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseJubActivity extends BaseActivity {

	ListView lv_card_style;
	EtcJobAdapter adapter;
	List<EtcCardInfo> cardInfos = new ArrayList<EtcCardInfo>();
	/**
	 * Holds a row position, not an id from the data. It is 0 when the extra is absent, and then
	 * the first row is preselected.
	 */
	private int jubId;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected View getRootView() {
		BigTitleContainer mBigTitleContainer = new BigTitleContainer(this);
		SimpleBigTitleHelper bigTitleHelper = new SimpleBigTitleHelper(mBigTitleContainer, getString(R.string.job), R.layout.etc_choose_job);
		return mBigTitleContainer;
	}

	private void requestData() {
		ServiceService service = RetrofitManager.createService(ServiceService.class);
		AdvancedRetrofitHelper.enqueue(this, service.getJubList(), new SimpleRetrofitCallback<SimpleResp<List<EtcCardInfo>>>() {
			@Override
			public void onSuccess(Call<SimpleResp<List<EtcCardInfo>>> call, SimpleResp<List<EtcCardInfo>> response) {
				cardInfos.clear();
				// Each item of the response is copied into cardInfos, the list the adapter was
				// built on, so the adapter shows the new rows after notifyDataSetChanged.
				final int len = response.getData().size();
				for (int i = 0; i < len; i++) {
					EtcCardInfo bean = response.getData().get(i);
					cardInfos.add(bean);
				}
				updateCards();
			}
		});
	}

	@Override
	protected void initialized() {
		lv_card_style = (ListView) findViewById(R.id.lv_card_style);
		adapter = new EtcJobAdapter(this, cardInfos);
		adapter.setType(1);
		lv_card_style.setAdapter(adapter);
		lv_card_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				adapter.setSelect(position);
				adapter.notifyDataSetChanged();
				EtcCardInfo cardInfo = cardInfos.get(position);

				Bundle bundle = new Bundle();
				// The position itself is returned, matching how jubId is read back in initialized
				// and applied in updateCards.
				bundle.putInt("jubId", position);
				bundle.putString("cardName", cardInfo.getTypeName());

				Intent intent = new Intent();
				intent.putExtras(bundle);
				// Result code 224 is used instead of RESULT_OK, so the caller has to check for
				// that exact value.
				setResult(224, intent);
				finish();
			}
		});
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("jubId")) {
			jubId = bundle.getInt("jubId");
		}
		requestData();
	}

	private void updateCards() {
		// The stored selection is applied only after the list has loaded, since before that the
		// position has no row to mark.
		adapter.setSelect(jubId);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		adapter.removeListener();
		super.onPause();
	}

}
