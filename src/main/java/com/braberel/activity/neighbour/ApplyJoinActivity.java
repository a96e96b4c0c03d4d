/*
 * A form for applying to join the neighbour club given by the "neighborClubId" extra, prefilled
 * with the current user's name, avatar, phone and labels from DataConstants.getCurrentUser().
 * Tapping the labels opens MyLabelExchangeActivity with request code 40, and onActivityResult
 * writes the chosen tags back into the current user and the label text. Submitting first checks
 * the profile, then the labels and a non-blank reason, and setData posts the application. When
 * requestSuccess sees the base class accept the response, it returns the list position as the
 * result, posts three EventBus events, sets isCommit and finishes. onDestroy logs a back event
 * only when nothing was committed.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.L;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.main.event.SelectLabelEvent;
import com.belvabex.neighbours.main.group.NeighboursJoinEvent;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ApplyJoinActivity extends BaseActivity {
	private String neighborClubId;
	private UamaImageView head_pho;
	private TextView my_name_text, my_num_text, my_tag1;
	private EditText cmt_edit;
	private TextView submit_btn;
	private Context mContext;
	private LinearLayout all_layout;
	private UMTabLayout umTabLayout;

	/**
	 * Read from the "position" extra with -1 as the default, and echoed back unchanged in the
	 * result bundle and in the join and permission events.
	 */
	private int pos; //列表中的position

	@Override
	protected int getLayoutId() {
		return R.layout.apply_join_layout;
	}

	@Override
	protected void setupViews() {
		mContext = this;
		neighborClubId = getIntent().getStringExtra("neighborClubId");
		pos = getIntent().getIntExtra("position", -1);
		head_pho = (UamaImageView) findViewById(R.id.head_pho);
		my_name_text = (TextView) findViewById(R.id.my_name_text);
		my_num_text = (TextView) findViewById(R.id.my_num_text);
		all_layout = (LinearLayout) findViewById(R.id.all_layout);
		my_tag1 = (TextView) findViewById(R.id.my_tag1);
		cmt_edit = (EditText) findViewById(R.id.cmt_edit);
		umTabLayout = (UMTabLayout) findViewById(R.id.um_tab);
		umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
		// Limits the apply reason to 500 characters and shows the given message when input goes
		// past that.
		EditTextLimitedUtils.lengthFilter(mContext, cmt_edit, 500, getString(R.string.cannot_input_surpass_500_char));
		submit_btn = (TextView) findViewById(R.id.submit_btn);
		my_name_text.setText(DataConstants.getCurrentUser().getUserName());
		FrescoUtils.loadUrl(mContext, head_pho, DataConstants.getCurrentUser().getHeadPicName());
		my_num_text.setText(DataConstants.getCurrentUser().getMobileNum());
		my_tag1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				Intent it = new Intent(mContext, MyLabelExchangeActivity.class);
				it.putExtra("labels", DataConstants.getCurrentUser().getLabelList());
				// Request code 40 is the one onActivityResult treats as a label selection.
				startActivityForResult(it, 40);
				LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_apply_labels_click");
			}
		});
		submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_apply_submit_click");
				// Sex below 1, an empty birthday or a missing label list counts as an incomplete
				// profile. The dialog then offers PerfectInformationActivity with request code 20
				// instead of submitting.
				if (DataConstants.getCurrentUser().getSex() < 1
						|| StringUtil.isNull(DataConstants.getCurrentUser().getBirthday())
						|| ListUtils.isNull(DataConstants.getCurrentUser().getLabelList())) {
					AlertDialog.Builder dialogBuilder = new UMAlertDialog.UMBuilder(ApplyJoinActivity.this)
							.setNeutralButtonStr(R.string.neighbour_userinfo_negative_str)
							.setPositiveButton(getString(R.string.neighbour_userinfo_positive_str),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {
											if (Tool.isFastDoubleClick()) {
												return;
											}
											Bundle bundle = new Bundle();
											qStartActivityForResult(PerfectInformationActivity.class, bundle, 20);
										}
									});
					dialogBuilder.setMessage(getString(R.string.neighbour_userinfo_tip, getString(R.string.app_nick_name))).show();
					return;
				}
				// A null or empty label list shows the "set labels" toast instead of submitting.
				if (DataConstants.getCurrentUser().getLabelList() != null) {
					if (DataConstants.getCurrentUser().getLabelList() != null && DataConstants.getCurrentUser().getLabelList().size() == 0) {
						ToastUtil.show(mContext, R.string.please_set_labels);
						return;
					}
					// The reason is trimmed, so input made only of spaces counts as empty and
					// shows a toast.
					String editText = cmt_edit.getText().toString().trim();
					if (TextUtils.isEmpty(editText)) {
						ToastUtil.show(mContext, R.string.input_apply_reason);
					} else {
						setData(editText);
					}
				} else {
					ToastUtil.show(mContext, R.string.please_set_labels);
				}
			}
		});
		cmt_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_apply_edit_reason_click");
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		StringBuilder sb = new StringBuilder();
		// Joins the label names with "、 " for display. A null label list shows the placeholder.
		for (int i = 0; DataConstants.getCurrentUser().getLabelList() != null && i < DataConstants.getCurrentUser().getLabelList().size(); i++) {
			if (i == 0) {
				sb.append(DataConstants.getCurrentUser().getLabelList().get(i).getLabel());
			} else {
				sb.append("、 ");
				sb.append(DataConstants.getCurrentUser().getLabelList().get(i).getLabel());
			}
		}
		if (!TextUtils.isEmpty(sb.toString())) {
			my_tag1.setText(sb.toString());
		} else {
			my_tag1.setText(R.string.not_yet_set_label);
		}
		L.i("msg", sb.toString());
	}

	@Override
	protected void initialized() {
		setBitTitle(getString(R.string.neighbours_apply_join));
		mTitleBar.customStyleWithLeft(this, "");
	}

	@Override
	public boolean isBigTitle() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, including code 20 from the profile screen or a label result with no
		// data, just reloads the avatar in case the profile changed it.
		if (requestCode == 40 && data != null) {
			ArrayList<WorkRoomTagInfo> tags = (ArrayList<WorkRoomTagInfo>) data.getSerializableExtra("labels");
			// The new tags replace the user's label list, if any.
			if (tags != null) {
				if (DataConstants.getCurrentUser().getLabelList() != null) {
					DataConstants.getCurrentUser().getLabelList().clear();
				}
				DataConstants.getCurrentUser().setLabelList(tags);
			}
			// The selected labels arrive comma-separated and are shown with "、 " between them, so
			// "A,B" is shown as "A、 B". setData turns that back into "A,B".
			my_tag1.setText(data.getStringExtra("labelStr").replace(",", "、 "));
			L.i("msg", "2----------------" + data.getStringExtra("labelStr").replace(",", "、 "));
		} else {
			FrescoUtils.loadUrl(mContext, head_pho, DataConstants.getCurrentUser().getHeadPicName());
		}
	}

	/**
	 * Builds the request from the common params plus the club id, the reason and the labels shown
	 * on screen, then posts it to the join endpoint.
	 */
	private void setData(String reason) {
		RequestParams params = new RequestParams();
		addCommonParams(params);
		params.put("neighborClubId", neighborClubId);
		params.put("reason", reason);
		String labels = my_tag1.getText().toString().trim();
		// The "not yet set" placeholder is never sent as a label, so the labels field is left out
		// when no labels are displayed.
		if (labels != null && !getString(R.string.not_yet_set_label).equals(labels)) {
			params.put("labels", labels.replace("、 ", ","));
		}
		post(UrlConstants.fomatUrl("scNeighborGroupActionV36!applyJoinNeighborClub"), params, true);
	}

	@Override
	protected boolean requestSuccess(JSONObject json, String url) {
		if (super.requestSuccess(json, url)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("pos", pos);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			EventBus.getDefault().post(new SelectLabelEvent());
			EventBus.getDefault().post(new NeighboursJoinEvent(pos, "2"));
			// Set before finish so that onDestroy does not log this exit as a back click.
			isCommit = true;
			finish();
			ToastUtil.show(mContext, R.string.apply_success_tips);
			EventBus.getDefault().post(new NeighbourPermissionEvent(pos));
		}
		return false;
	}

	View popView;
	PopupWindow popWindow;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open popup on the first press; otherwise it finishes the activity.
		// Back is consumed here; other keys reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
				popWindow.dismiss();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * True once the application has been accepted. It decides whether onDestroy records the back
	 * event.
	 */
	boolean isCommit;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!isCommit){
			LotuseeAndUmengUtils.onV40Event(this, "neighbor_club_apply_back_click");
		}
	}
}
