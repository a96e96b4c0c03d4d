/*
 * Builds a single-choice list under a big title, fills it from the net-point query for the cityId
 * and fromType extras, and ticks the row whose id matches the pointId extra. The names list feeds
 * the adapter and is rebuilt from branches in the same order, so a tapped position indexes
 * straight into branches when the result is built.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.domain.BranchInfo;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.view.BigTitleContainer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Lists the branches of the city the caller chose (cityId, cityName, fromType, the earlier pointId
 * checked) and returns the tapped one with its city: cityId, cityName, pointId, pointDesc, RESULT_OK.
 */
@Route(path = "/uama_bulter/ChooseBranchActivity")
public class ChooseBranchActivity extends BaseActivity {

	ListView lv_branch;
	/**
	 * Branches from the last successful query; kept index-aligned with names.
	 */
	List<BranchInfo> branches = new ArrayList<BranchInfo>();
	List<String> names = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	protected int getLayoutId() {
		// No layout id is given; the screen's view comes from getRootView.
		return 0;
	}

	@Override
	protected View getRootView() {
		BigTitleContainer mBigTitleContainer = new BigTitleContainer(this);
		// Wraps the choose_branch layout in a container titled with the choose_branch string;
		// lv_branch is looked up inside it in initialized.
		new SimpleBigTitleHelper(mBigTitleContainer, getString(R.string.choose_branch), R.layout.choose_branch);
		return mBigTitleContainer;
	}

	@Override
	protected void initialized() {
		lv_branch = (ListView) findViewById(R.id.lv_branch);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names);
		lv_branch.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv_branch.setAdapter(adapter);
		lv_branch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("cityId", getIntent().getStringExtra("cityId"));
				bundle.putString("cityName", getIntent().getStringExtra("cityName"));
				// position is the row index, which matches branches because names was filled from
				// it in order.
				bundle.putString("pointId", branches.get(position).getPointId());
				bundle.putString("pointDesc", branches.get(position).getPointDesc());
				Intent intent = new Intent();
				intent.putExtras(bundle);
				// The city extras are echoed back so the caller gets the city and the branch
				// together.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		requestData();
	}

	private void requestData() {
		ServiceService service = RetrofitManager.createService(ServiceService.class);
		AdvancedRetrofitHelper.enqueue(this, service.queryNetPoint(getIntent().getStringExtra("cityId"), getIntent().getStringExtra("fromType")),
				new SimpleRetrofitCallback<SimpleResp<List<BranchInfo>>>() {
			@Override
			public void onSuccess(Call<SimpleResp<List<BranchInfo>>> call, SimpleResp<List<BranchInfo>> response) {
				// Both lists are cleared first, so a repeated response replaces the rows instead
				// of appending to them.
				branches.clear();
				names.clear();
				branches.addAll(response.getData());
				for (BranchInfo branch : branches) {
					names.add(branch.getPointDesc());
				}
				adapter.notifyDataSetChanged();
				// Runs after notifyDataSetChanged so the rows exist; in single-choice mode each
				// setItemChecked clears the previous tick, so if several branches shared the
				// pointId only the last stays checked, and no match leaves nothing ticked.
				for (int i = 0; i < branches.size(); i++) {
					if (branches.get(i).getPointId().equals(getIntent().getStringExtra("pointId"))) {
						lv_branch.setItemChecked(i, true);
					}
				}
			}
		});
	}
}
