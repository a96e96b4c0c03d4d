/*
 * Shows one server-driven prompt chosen from the launching intent's extras, then closes itself
 * when that prompt ends. onCreate reads status, message and msgCode and takes one of three paths:
 * a forced re-login dialog, a dialog picked from a permission error code, or the update screen.
 * Each dialog built here is cancelable and carries a DialogOnDismissListener. Closing it by a
 * button, the back key or an outside touch therefore finishes the activity. Paths that show no
 * dialog, such as the in-audit toast or an organization id already being set, call finish directly
 * instead.
 */
package com.braberel.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NotPassOrg;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.home.MainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PermissionDialogActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("ailee","onCreate");

		// The status extra must be present, because a switch on a null String throws
		// NullPointerException; message and msgCode are passed on unchanged, and msgCode is read
		// only for status 108.
		final String status =getIntent().getStringExtra("status");
		final String message =getIntent().getStringExtra("message");
		final String msgCode =getIntent().getStringExtra("msgCode");
		switch (status){
			case "102"://强制登出
				// For status 102, the stored user is cleared only when OK is pressed; closing the
				// dialog any other way just finishes the activity.
				showReLoginTipDig(getString(R.string.common_tip),message);
				break;
			case "108":
				String title = getString(R.string.common_tip);
				// For status 108, msgCode rather than status decides which dialog appears.
				handleNoPermissionResult(this, title, message, msgCode);
				break;
			case "109"://强制更新
				// The update screen gets the launcher icon and the server message as its content;
				// this activity shows no dialog of its own for 109.
				Bundle bundle = new Bundle();
				bundle.putInt("update_app_icon", R.mipmap.ic_launcher);
				bundle.putString("update_content", message);
				// Case "109" has no break and falls into default, which also only breaks; this
				// activity finishes here once the update screen has been started.
				bundle.putInt("update_force", 0);
				ArouterUtils.startActivity("/update/UpdateActivity",bundle);
				finish();

			default:
				break;
		}
	}

	/**
	 * Shared by every dialog here, so closing a dialog also closes this host activity, which never
	 * sets a layout of its own.
	 */
	public class DialogOnDismissListener implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialogInterface) {
			finish();
		}
	}
	/**
	 * Overridden only to log; finishing still goes through the superclass.
	 */
	@Override
	public void finish() {
		super.finish();
		Log.i("ailee","finish");
	}

	public void showReLoginTipDig(String title,String content){
		UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(this);
		builder.setTitle(title);
		builder.setMessage(content);
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clears the saved user with this activity as the context, then dismisses, which
				// lets the listener finish the activity.
				ServerPermissionUtils.clearUserInfo(PermissionDialogActivity.this);
				dialog.dismiss();
			}
		});
		final AlertDialog alert = builder.create();
		alert.setCancelable(true);
		alert.setOnDismissListener(new PermissionDialogActivity.DialogOnDismissListener());
		alert.show();
	}

	/**
	 * Maps a 108 error code to a dialog: 10802 asks the user to log in, 10803 asks them to
	 * authenticate, 10801 and 10804 go through the organization check, and 10800, 10805 and 10806
	 * show a plain message. Any other code finishes at once. errorCode must be non-null, since a
	 * String switch on null throws.
	 */
	public void handleNoPermissionResult(final Context mContext, String title, String msg, String errorCode) {
		switch (errorCode) {
			case "10802"://未认证
				loginDialog(mContext, title, msg);
				break;
			case "10803"://未认证业主
				authenticationDialog(mContext, title, msg);
				break;
			case "10801":
			case "10804":
				handleOrgDialog(mContext);
				break;
			case "10800":
			case "10805":
			case "10806":
				jsutDialog(mContext, title, msg);
				break;
			default:
				finish();
				break;
		}
	}

	/**
	 * Plain notice with a single OK button; pressing it sets MainActivity.ROOM_HAS_CHANGED and
	 * posts DefaultRoomInfoChanged on the default EventBus before dismissing.
	 */
	public void jsutDialog(Context mContext, String title, String msg) {
		UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(mContext);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MainActivity.ROOM_HAS_CHANGED = true;
				EventBus.getDefault().post(new EventUtils.DefaultRoomInfoChanged());
				dialog.dismiss();
			}
		});
		final AlertDialog alert = builder.create();
		alert.setCancelable(true);
		alert.setOnDismissListener(new DialogOnDismissListener());
		alert.show();
	}
	/**
	 * Cancel only dismisses, while the login button first hands the context to
	 * RolesUtil.loginInterceptor; either way the dismiss listener finishes the activity.
	 */
	public void loginDialog(final Context mContext, String title, String content) {
		UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(mContext);
		builder.setTitle(title);
		builder.setMessage(content);
		builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.common_go_login,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						RolesUtil.loginInterceptor(mContext);
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.setCancelable(true);
		alert.setOnDismissListener(new DialogOnDismissListener());
		alert.show();
	}

	public void authenticationDialog(final Context mContext, String title, String msg) {
		UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(mContext);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The authentication screen is started by its route path before the dismiss, so it opens
		// as this activity finishes.
		builder.setPositiveButton(R.string.common_go_authentication, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
				dialog.dismiss();
			}
		});
		final AlertDialog alert = builder.create();
		alert.setOnDismissListener(new DialogOnDismissListener());
		alert.setCancelable(true);
		alert.show();
	}
	/**
	 * Acts only when DataConstants reports no org id, and then looks at just the first NotPassOrg
	 * in the current user's list. Approve status "0" shows an in-audit toast and finishes, status
	 * "2" offers the link dialog, and a null or empty list also offers it.
	 */
	public void handleOrgDialog(final Context mContext) {
		if (!DataConstants.HasOrgId()) {
			List<NotPassOrg> list = DataConstants.getCurrentUser().getOrgList();
			if (list != null && list.size() != 0) {
				NotPassOrg notPassOrg = list.get(0);//只取第一个
				if ("0".equals(notPassOrg.getApproveStatus())) {
					ToastUtil.show(mContext, R.string.common_in_audit);//审核中
					finish();
				} else if ("2".equals(notPassOrg.getApproveStatus())) {
					goConcern(mContext);
				}
			} else {
				goConcern(mContext);
			}
		} else {
			finish();
		}
	}

	/**
	 * Prompt with no title; the connect button opens the project chooser with the stored login
	 * user id and the isComplete, NOT_ORG and REGISTER flags all set to true.
	 */
	private void goConcern(final Context mContext) {
		UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(mContext);
		builder.setMessage(R.string.common_go_to_audit);
		builder.setNeutralButton(mContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.common_go_connect), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Bundle bundle = new Bundle();
				// The user id is read from PreferenceUtils here, whereas bindRoomDialog reads it
				// from the current user object.
				bundle.putString("userId", PreferenceUtils.getLoginUserId());
				bundle.putBoolean("isComplete", true);
				bundle.putBoolean("NOT_ORG", true);
				bundle.putBoolean("REGISTER",true);
				ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
				dialog.dismiss();
			}
		});
		final AlertDialog alert = builder.create();
		alert.setOnDismissListener(new DialogOnDismissListener());
		alert.setCancelable(true);
		alert.show();
	}
	/**
	 * 绑定房屋
	 * @param mContext
	 */
	public void bindRoomDialog(final Context mContext, String title, String content) {
		// Follows the same cancel-or-go pattern as loginDialog; the go button opens the
		// register-complete screen with the current user's id.
		UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(mContext);
		builder.setTitle(title);
		builder.setMessage(content);
		builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.common_go_bind_room,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle bundle = new Bundle();
						bundle.putString("userId", DataConstants.getCurrentUser().getUserId());
						ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.setOnDismissListener(new DialogOnDismissListener());
		alert.setCancelable(true);
		alert.show();
	}
}
