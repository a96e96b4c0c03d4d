/*
 * Lists volunteer jobs for one typeId, loaded page by page through BaseFragment's post and
 * requestSuccess into a LoadMoreListView. requestData serves the first load, refresh and
 * load-more, and isClear decides whether the arriving JSON replaces or appends rows. The adapter
 * reports apply taps through applyClick, which remembers the row and opens VolunteerApplyUpload
 * for a result; RESULT_OK marks that row as registered. The adapter listener is registered in
 * onResume and removed in onPause.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.autonomy.VolunteerApplyUpload;
import com.braberel.adapter.VolunteerApplyAdapter;
import com.braberel.domain.VolunteerJobInfo;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerApplyFragment extends BaseFragment implements
		LoadMoreListView.OnLoadMoreListener, VolunteerApplyAdapter.VolunteerApplyListener {
	/**
	 * Held separately by every instance.
	 */
	private boolean isClear;
	private VolunteerApplyAdapter adapter;
	private LoadMoreListView listView;
	View rootView;
	List<VolunteerJobInfo> infos;
	LinearLayout layout;
	FrameLayout all_layout;
	UamaRefreshView uamaRefreshView;
	/**
	 * Stays "" when the fragment has no arguments.
	 */
	String typeId = "";
	/**
	 * The key used by both newInstance and onCreate.
	 */
	private static final String EXT_KEY_TYPE = "type";
	/**
	 * Is -1 until applyClick records the row that was tapped, and again after the list is cleared.
	 */
	private int applyPosition = -1;

	public static VolunteerApplyFragment newInstance(String typeId) {
		VolunteerApplyFragment newFragment = new VolunteerApplyFragment();
		Bundle bundle = new Bundle();
		bundle.putString(EXT_KEY_TYPE, typeId);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			typeId = bundle.getString(EXT_KEY_TYPE);
		}
	}

	/**
	 * showDialog is true only for the first load; refresh and load-more pass false.
	 */
	public void requestData(boolean showDialog) {
		RequestParams params = new RequestParams();
		addCommonParams(params);
		params.put("typeId", typeId);
		// Paging parameters come from the list view's counter, which resetPage and addPage keep
		// current.
		listView.addPageParams(params);
		post(UrlConstants
				.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerJobsList"),
				params, showDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.volunteers_apply_list, container,
				false);
		all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
		layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
		infos = new ArrayList<VolunteerJobInfo>();
		adapter = new VolunteerApplyAdapter(mActivity.getApplicationContext(), infos);
		initRefresh();
		listView = (LoadMoreListView) rootView.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long id) {
				if (id >= 0 && infos.size() != 0) {
					VolunteerJobInfo info = infos.get((int) id);
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", info);
					bundle.putInt("from", 1);
				}
			}
		});

		// The first load replaces the list.
		isClear = true;
		requestData(true);
		return rootView;
	}

	private void initRefresh() {
		uamaRefreshView = (UamaRefreshView) rootView
				.findViewById(R.id.material_style_ptr_frame);

		uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh clears the rows and restarts paging, without a dialog.
				isClear = true;
				listView.resetPage();
				requestData(false);
			}
		});

	}

	@Override
	protected boolean requestSuccess(JSONObject json, String url) {
		if (super.requestSuccess(json, url)) {
			String data = JSONHelper.getString(json, "data");
			// Only the job-list response is handled, matched by building the URL exactly as
			// requestData does.
			if (url.equals(UrlConstants
					.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerJobsList"))) {
				try {
					JSONObject obj = new JSONObject(data);
					// When isNextPage is true, rows are merged and more loading is allowed.
					// Otherwise updateData is skipped, so the current rows stay as they are.
					if (listView.isNextPage(obj)) {
						listView.setCanLoadMore(true);
						updateData(obj);
					} else {
						listView.setCanLoadMore(false);
					}
					// Runs on both branches above, so the page counter advances even when no rows
					// were merged.
					loadComplete();
				} catch (JSONException e) {
					// A parse failure keeps the rows and the page counter and only ends the
					// load-more state.
					adapter.notifyDataSetChanged();
					listView.onLoadMoreComplete();
				}
			}
		}
		// The refresh indicator stops after every response, and the method always returns false.
		uamaRefreshView.refreshComplete();
		return false;
	}

	private void updateData(JSONObject obj) throws JSONException {

		if (isClear) {
			infos.clear();
			// Clearing the rows makes the remembered row invalid, so the marker goes back to -1.
			applyPosition = -1;
		}
		listView.changePage(obj);
		JSONArray array = obj.getJSONArray("resultList");
		VolunteerJobInfo info = null;
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = (JSONObject) array.get(i);
			info = VolunteerJobInfo.buildBean(jo);
			infos.add(info);
		}
		// The empty view depends on the whole list, so an empty later page keeps earlier rows
		// visible.
		if (infos.size() == 0) {
			ViewUtils.addView(mActivity, all_layout, layout,
					R.mipmap.no_data_view, R.string.no_volunteer_job);
		} else {
			ViewUtils.removeView(all_layout, layout);
		}

	}

	private void loadComplete() {
		listView.addPage();
		adapter.notifyDataSetChanged();
		listView.onLoadMoreComplete();
	}

	@Override
	public void onLoadMore() {
		isClear = false;
		requestData(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 10 matches applyClick's request. The bounds check stops a stale row index from
		// being used after the list has shrunk.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK
				&& applyPosition >= 0 && applyPosition < infos.size()) {
			infos.get(applyPosition).setIsRegistered(1);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void requestFailure(String url) {
		super.requestFailure(url);
		// A failure ends both the load-more and refresh indicators.
		listView.onLoadMoreComplete();
		uamaRefreshView.refreshComplete();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Paired with onPause, so apply taps reach this fragment only while it is resumed.
			adapter.registerListener(this);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (adapter != null) {
			adapter.removeListener();
		}
	}

	@Override
	public void applyClick(int position) {
		Intent it;
		Bundle bundle;
		try {
			// Set before the upload screen opens, so onActivityResult can mark that row. For
			// example, tapping row 2 and getting RESULT_OK back sets row 2's isRegistered to 1.
			applyPosition = position;
			it = new Intent();
			it.setClass(mActivity, VolunteerApplyUpload.class);
			bundle = new Bundle();
			bundle.putSerializable("VolunteerJobInfo", infos.get(position));
			it.putExtras(bundle);
			startActivityForResult(it, 10);
			LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_voluteer_apply_sign_click");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
