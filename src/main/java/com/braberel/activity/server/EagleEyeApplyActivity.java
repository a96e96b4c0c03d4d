/*
 * Shows the camera groups the user can apply for, received as the "applyingList" extra, in an
 * expandable list. The adapter for that list is given selectedInfos. Pressing apply first checks
 * that at least one group is selected. It then checks that the current user's profile has sex,
 * birthday and labels; an incomplete profile gets a dialog that leads to the profile screen
 * instead. Otherwise openEagleEyeServer posts the selected group ids, and requestSuccess answers a
 * successful reply for that URL with a toast and a jump to EagleEyeServiceActivity.
 */
package com.braberel.activity.server;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.adapter.EagleEyeApplyAdapter;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.MyExpandableListView;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EagleEyeApplyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Replaced in setupViews by the intent extra, which becomes null here if the extra is missing.
	 */
	private ArrayList<EZCameraApplyInfo> cameraGroupInfos = new ArrayList<EZCameraApplyInfo>();
	private MyExpandableListView myListView;
	EagleEyeApplyAdapter mAdapter;
	private TextView btn_apply;
	private TextView agree;
	private TextView currentCommunity;
	private String subjectId;
	/**
	 * Passed to the adapter; this class only reads it, to check for an empty selection and to
	 * build the request.
	 */
	List<EZCameraApplyInfo> selectedInfos = new ArrayList<>();
	LinearLayout all_layout;
	View popView;
	PopupWindow popWindow;

	@Override
	protected int getLayoutId() {
		return R.layout.eagle_eye_apply_activity;
	}

	@Override
	protected void setupViews() {
		subjectId = getIntent().getStringExtra("subjectId");
		cameraGroupInfos = (ArrayList<EZCameraApplyInfo>) getIntent().getSerializableExtra("applyingList");
		StyleUtil.customStyleWithRight(this, getString(R.string.egale_eye_service), R.drawable.head_info, new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick())
					return;
				Bundle bundle = new Bundle();
				bundle.putString("subCommunityId", subjectId);
				bundle.putBoolean("isButler", true);
				ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
			}
		});
		btn_apply = (TextView) findViewById(R.id.btn_apply);
		agree = (TextView) findViewById(R.id.tv_agree);
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("title", getString(R.string.eagle_protocol));
				bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.EAGLE_EYE_PEOTOCOL, null));
				ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
			}
		});

		currentCommunity = (TextView) findViewById(R.id.current_community);
		btn_apply.setOnClickListener(new MyOnClickListener(this));
		mAdapter = new EagleEyeApplyAdapter(mContext, cameraGroupInfos, selectedInfos);
		myListView = (MyExpandableListView) findViewById(R.id.eagle_apply_listview);
		// No group indicator is drawn; expanding and collapsing is handled only by the group click
		// listener below.
		myListView.setGroupIndicator(null);
		myListView.setAdapter(mAdapter);
		myListView.setFocusable(false);
		myListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Toggles the group and returns true so the list's own click handling does not
				// toggle it a second time; false asks for expansion without animation.
				if (parent.isGroupExpanded(groupPosition)) {
					parent.collapseGroup(groupPosition);
				} else
					parent.expandGroup(groupPosition, false);
				return true;
			}
		});
		all_layout = (LinearLayout) findViewById(R.id.all_layout);
		currentCommunity.setText(DataConstants.getCommunityName());
		// Moving focus onto the header text keeps the initial focus away from the list, which is
		// also set non-focusable above.
		currentCommunity.setFocusable(true);
		currentCommunity.setFocusableInTouchMode(true);
		currentCommunity.requestFocus();
	}

	@Override
	protected void initialized() {
	}
	
	/**
	 * Builds the ids and the descriptions as two comma-joined strings in the same order. Example:
	 * selected groups with ids 3 and 7 give groupIds "3,7". Only the ids go to the server; the
	 * descriptions are used only in the analytics event.
	 */
	private void openEagleEyeServer(boolean isCancle){
		RequestParams params = new RequestParams();
		addCommonParams(params);
		params.put("subid", subjectId);
		params.put("addressId", DataConstants.getCurrentAssetBean().getOwnerAssetId());
		StringBuilder sb = new StringBuilder();
		StringBuilder sbName = new StringBuilder();
		for (int i = 0; i < selectedInfos.size(); i++) {
			sb.append(selectedInfos.get(i).getId());
			sbName.append(selectedInfos.get(i).getDescription());
			// The separator goes only between items, so there is no trailing comma.
			if (i < selectedInfos.size() - 1) {
				sb.append(",");
				sbName.append(",");
			}
		}
		params.put("groupIds", sb.toString());

		post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!openEagleEyeServer"), params, isCancle);
		HashMap<String, String> maps = new HashMap<>();
		maps.put("eagleId", sb.toString());
		maps.put("eagleName", sbName.toString());
		// Logged whenever the request is issued, whatever the server later answers.
		LotuseeAndUmengUtils.onV40MapEvent(this, "eagle_apply_click", maps);
	}
	
	 /**
	  * Acts only when the base class reports success and the URL equals the same fomatUrl string
	  * that openEagleEyeServer posted to. Returns false on every path.
	  */
	 @Override  
	    protected boolean requestSuccess(JSONObject json, String url) {  
		 if(super.requestSuccess(json,url)) {
			 JSONHelper.getString(json, "data");
			 if (url.equals(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!openEagleEyeServer"))) {
				 ToastUtil.show(mContext, R.string.open_success);
				 Intent intent = new Intent(this, EagleEyeServiceActivity.class);
				 intent.putExtra("fromApply", true);
				 intent.putExtra("subjectId", subjectId);
				 // With CLEAR_TOP, if an EagleEyeServiceActivity is already in the task, the
				 // activities above it, this one included, are removed; this screen also finishes
				 // itself explicitly.
				 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 startActivity(intent);
				 finish();
			 }
		 }
		 return false;  
	    } 

	private void updateData(JSONObject obj) throws JSONException {
		cameraGroupInfos.clear();
		JSONArray array = obj.getJSONArray("resultList");
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = (JSONObject) array.get(i);
			EZCameraApplyInfo info = EZCameraApplyInfo.buildBean(jo);
			cameraGroupInfos.add(info);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (Tool.isFastDoubleClick())
			return;
		if (v.getId() == R.id.btn_apply) {
			// size() cannot be negative, so this is the check for an empty selection.
			if (selectedInfos.size() <= 0) {
				ToastUtil.show(mContext, R.string.please_select_one_eagle_at_least);
				return;
			}
			// The profile counts as incomplete when sex is below 1, or birthday is empty, or the
			// label list is empty. With no current user the check is skipped and the request goes
			// out.
			if (DataConstants.getCurrentUser() != null && (DataConstants.getCurrentUser().getSex() < 1
					|| StringUtil.isNull(DataConstants.getCurrentUser().getBirthday()) ||
					ListUtils.isNull(DataConstants.getCurrentUser().getLabelList()))) {
				new UMAlertDialog.UMBuilder(this)
						.setNeutralButtonStr(R.string.neighbour_userinfo_negative_str)
						.setPositiveButton(getString(R.string.neighbour_userinfo_positive_str), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								if (Tool.isFastDoubleClick()) return;
								Bundle bundle = new Bundle();
								// Opens the profile screen with request code 20. This branch
								// returns without sending the apply request, so the user has to
								// press apply again afterwards.
								EagleEyeApplyActivity.this.qStartActivityForResult(PerfectInformationActivity.class, bundle, 20);
							}
						})
						.setMessage(getString(R.string.neighbour_userinfo_tip,getString(R.string.app_nick_name))).show();
				return;
			}
			openEagleEyeServer(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes a showing popup, but only on the first, non-repeated key event;
			// otherwise it finishes the screen. Either way the key is consumed.
			if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0)
				popWindow.dismiss();
			else {
				finish();
			}
			return true;
		}
		// Only Back is consumed; keys other than Back are passed to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
