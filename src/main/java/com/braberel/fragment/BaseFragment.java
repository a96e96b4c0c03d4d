/*
 * Base support Fragment that gives subclasses shared plumbing tied to one host activity. The
 * activity captured in onAttach is the context for every dialog, request and navigation helper, so
 * these only work after attach. Subclasses fill request params with addCommonParams or
 * addCommonParamsNoLogin, then call post, which checks the network, optionally shows a single
 * progress dialog and sends the form. The response handler closes the dialog when it finishes and
 * passes JSON objects to requestSuccess, which maps the status field to success, a re-login prompt
 * or a tip dialog. Pending HTTP and Retrofit calls are cancelled when the view or the fragment is
 * destroyed.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.HttpUtils;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.LoginHelper;
import com.belvabex.common.utils.NetStateUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.CustomProgressDialog;

import java.lang.reflect.Field;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class BaseFragment extends Fragment implements IBaseActFrag {
	public static final String subjectName = "subjectName";
	public static final String subjectId = "subjectId";
	/**
	 * Same value that requestSuccess treats as a successful status.
	 */
	protected static final int SUCCESS = 100;
	public static final int PAGE_SIZE = 20;
	/**
	 * Simple name of the runtime subclass rather than BaseFragment, so each screen gets its own
	 * tag.
	 */
	public final String TAG = getClass().getSimpleName();
	/**
	 * Set in onAttach and null before it; getContext returns this field, so helpers called earlier
	 * get a null context.
	 */
	public Activity mActivity;
	/**
	 * Empty-state view made by setEmptyList, kept so that a repeat call can remove the old one.
	 */
	TextView emptyView;
	/**
	 * At most one progress dialog is tracked; showing a new one cancels the previous one.
	 */
	private CustomProgressDialog progressDialog;
	protected Unbinder unbinder;
	int tokenErrCount = 0;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	

	/**
	 * The token and the default community and room ids are added only when their stored value is
	 * non-empty, so a missing value leaves the key out instead of sending an empty string.
	 */
	protected void addCommonParams(RequestParams params) {
		params.put("version", "2");
		params.put("companyCode", Constants.companyCode);
		params.put("mobileType", Constants.REQUEST_COMM);
		params.put("deviceType", PreferenceUtils.getDeviceType());
		params.put("mobileName", PreferenceUtils.getDeviceName());
		params.put("mobileNo", DeviceUtils.getUUID());
		params.put("mobileVersion", PreferenceUtils.getSystemCode());
		params.put("appVersion", DeviceUtils.getVersionName(mActivity));
		// The signature hashes the same "2" that is sent as version above, joined with a constant
		// key.
		params.put("sign", SecureUtils.getSHA("2" + Constants.KEY));// 签名
		params.put("fieds", "version");
		if (!TextUtils.isEmpty(PreferenceUtils.getToken())) {
			params.put("token", PreferenceUtils.getToken());
		}
		if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", ""))) {
			params.put("defCommunityId",  PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", ""));
		}
		if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MainApp.getInstance(), "defRoomId", ""))) {
			params.put("defRoomId",  PreferenceUtils.getPrefString(MainApp.getInstance(), "defRoomId", ""));
		}

	}

	/**
	 * 未登录状态加入的公参
	 */
	protected void addCommonParamsNoLogin(RequestParams params) {
		// Same device, version and signature set as addCommonParams, but without the token and the
		// default community and room ids.
		params.put("deviceType", PreferenceUtils.getDeviceType());
		params.put("mobileName", PreferenceUtils.getDeviceName());
		params.put("mobileNo", DeviceUtils.getUUID());
		params.put("mobileVersion", PreferenceUtils.getSystemCode());
		params.put("appVersion", DeviceUtils.getVersionName(mActivity));
		params.put("version", "2");
		params.put("fieds", "version");
		params.put("companyCode", Constants.companyCode);
		params.put("mobileType", Constants.REQUEST_COMM);
		params.put("sign", SecureUtils.getSHA("2" + Constants.KEY));// 签名

	}

	/**
	 * Any tracked dialog is cancelled before a new one is made, so repeated calls leave only the
	 * latest open. Because it is not cancelable, a back press reaches onKeyListener instead of
	 * closing it.
	 */
	public void showProgressWin(String info) {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = new CustomProgressDialog(mActivity, R.style.CustomProgressDialog, info);
		progressDialog.show();
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(onKeyListener);
	}



    protected Context getParentContext() {
        return mActivity;
    }

	/**
	 * Same as showProgressWin(String), with an empty message.
	 */
	public void showProgressWin() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = new CustomProgressDialog(mActivity, R.style.CustomProgressDialog, "");
		progressDialog.show();
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(onKeyListener);
	}

	/**
	 * A back press on the progress dialog closes it and cancels this context's pending HttpUtils
	 * tasks; returning false leaves the key event unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dismissDig();
				HttpUtils.cancelTask(getContext());
			}
			return false;
		}
	};

	/**
	 * Dismisses only while the host is set and not finishing and the dialog is showing; otherwise
	 * the call does nothing.
	 */
	protected void dismissDig() {
		if (mActivity != null && !mActivity.isFinishing()) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void qStartActivity(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void qStartActivity(Class<? extends Activity> activity) {
		// Delegates with null extras, so the intent carries none.
		qStartActivity(activity, null);
	}

	@Override
	public void qStartActivity(Class<? extends Activity> activity, Bundle extras) {
		Intent intent = new Intent();
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.setClass(mActivity, activity);
		startActivity(intent);
	}

	/**
	 * Asks the server whether the current room has a fitment order, converting the room id string
	 * with StringUtils.String2Int, and opens one of two routed pages depending on the answer. The
	 * call is registered under this fragment, the same key onDestroyView passes to cancelCalls.
	 */
	public void getFitmentStatus() {
		AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class)
				.hasFitmentOrNot(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId())), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
			@Override
			public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
				Boolean isFitment = response.getData();
				// A response that carries no data is treated as having no fitment order.
				if (Boolean.TRUE.equals(isFitment)) {
					ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
				} else {
					ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity");
				}
			}
		});
	}

	@Override
	public void qStartActivityForResult(Class<? extends Activity> activity, Bundle extras, int requestCode) {
		Intent intent = new Intent();
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.setClass(mActivity, activity);
		startActivityForResult(intent, requestCode);

	}

	/**
	 * Sets the result on the host activity and finishes it, so the whole activity closes, not just
	 * this fragment.
	 */
	@Override
	public void qBackForResult(int result, Bundle extras) {
		Intent intent = new Intent();
		if (extras != null) {
			intent.putExtras(extras);
		}
		mActivity.setResult(result, intent);
		mActivity.finish();
	}

	@Override
	public void qBackToActivity(Class<? extends Activity> activity, Bundle extras) {
		Intent intent = new Intent();
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.setClass(mActivity, activity);
		// CLEAR_TOP removes the activities above an existing instance of the target; with
		// SINGLE_TOP that instance receives the intent through onNewIntent instead of being
		// recreated.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

	protected void showTipDig(String title, String tip) {
		// The OK button only dismisses the dialog.
		DialogBuilder.showSingleDialog(getContext(), title, tip, getString(R.string.ok),
				new MyDialogOnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}, true);

	}



    protected void showTipDig(String tip) {
		showTipDig(getString(R.string.common_tip), tip);
	}

	/**
	 * Non-null while a re-login dialog is open; showReLoginTipDig uses it to avoid stacking
	 * dialogs.
	 */
	AlertDialog.Builder builder;

	/**
	 * 跳转异常重新登录
	 *
	 * @param title
	 * @param tip
	 */
	protected void showReLoginTipDig(String title, String tip) {
		// While an earlier dialog is open, builder is non-null and the call is ignored, so
		// repeated status 102 responses show one dialog with the first title and tip. The dialog
		// is not cancelable, so confirming is the only exit: it removes the stored token, alias
		// and default community, room and org ids, opens the login page and clears builder.
		if (builder == null) {
			builder = new AlertDialog.Builder(mActivity);
			builder.setTitle(title);
			builder.setMessage(tip);
			builder.setPositiveButton(mActivity.getString(R.string.common_confirm), new MyDialogOnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PreferenceUtils.removePreference(mActivity, "token");
					PreferenceUtils.removePreference(mActivity, "alias");
					PreferenceUtils.removePreference(mActivity, "defCommunityId");
					PreferenceUtils.removePreference(mActivity, "defRoomId");
					PreferenceUtils.removePreference(mActivity, "defOrgId");
					LoginHelper.enterLoginPage(mActivity, true);
					builder = null;
				}
			});
			builder.setCancelable(false);
			builder.create().show();
		}
	}



	protected void post(String url, RequestParams params) {
		// Sends with the progress dialog shown.
		post(url, params, true);
	}

	protected void post(String url, RequestParams params, boolean showDig) {
		// When offline, the toast is shown once here and requestFailure gets null, which only
		// closes the dialog, so the toast is not repeated.
		if (!NetStateUtils.isNetOk(getContext())) {
			ToastUtil.show(getContext(), R.string.net_server_error);
			requestFailure(null);
			return;
		}
		if (showDig) {
			showProgressWin();
		}
		requestPost(url, params);
	}

	

	private void requestPost(final String url, RequestParams params) {
		// All three onFailure overloads go to requestFailure(url), and onFinish closes the dialog
		// after either outcome. Only a JSON object body reaches requestSuccess; string and array
		// bodies go to the base handler alone.
		HttpUtils.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				requestFailure(url);
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
				requestFailure(url);
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				requestFailure(url);
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onFinish() {
				dismissDig();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				requestSuccess(response, url);
				super.onSuccess(statusCode, headers, response);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				super.onSuccess(statusCode, headers, response);
			}
		});
	}



	protected void requestFailure(int type, String url) {

	}

	protected void requestFailure(String url) {
		// A null url marks the offline branch of post, which has already toasted; any other url
		// shows the server-error toast, and onFinish closes the dialog.
		if (url == null) {
			dismissDig();
			return;
		}
		ToastUtil.show(getContext(), R.string.net_server_error);
	}

	/**
	 * Returns true only for status 100. Status 102 opens the re-login dialog with msg as its text;
	 * any other status shows msg, or the generic failure text when msg is empty. Example:
	 * {"status":300,"msg":""} shows request_failure and returns false.
	 */
	protected boolean requestSuccess(JSONObject response, final String url) {
		final String tip = JSONHelper.getString(response, "msg");
		int status = JSONHelper.getInt(response, "status");
		switch (status) {
			case 100:
			return true;
			case 102:

				showReLoginTipDig(getString(R.string.common_tip), tip);
				break;
			default:
				if (!TextUtils.isEmpty(tip)) {
					showTipDig(tip);
				} else {
					showTipDig(getString(R.string.request_failure));
				}
				break;
		}

		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending HttpUtils tasks once more at destroy, covering any started after the
		// view was destroyed.
		HttpUtils.cancelTask(getContext());
	}


	@Override
	public Context getContext() {
		return mActivity;
	}

	@Override
	public Handler getHandler() {
		// No handler is provided, so callers receive null.
		return null;
	}

	public void setEmptyList(ListView listView) {
		setEmptyList(listView, getString(R.string.no_content));
	}

	/**
	 * The list's parent must be a ViewGroup, because the empty view is added to it as a sibling of
	 * the list. Any view from an earlier call is removed first, so calling twice leaves one empty
	 * view. The 100 margins are raw pixels, since they are set on the layout params directly.
	 */
	public void setEmptyList(ListView listView, String emptyString) {

		if (null != emptyView) {
			((ViewGroup) listView.getParent()).removeView(emptyView);
		}
		emptyView = new TextView(mActivity);

		((ViewGroup) listView.getParent()).addView(emptyView);

		((ViewGroup) listView.getParent()).setBackgroundColor(getResources().getColor(R.color.white_background));
		emptyView.setText(emptyString);
		emptyView.setTextColor(getResources().getColor(R.color.common_font_normal));
		emptyView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.bottomMargin = 100;
		lp.topMargin = 100;
		emptyView.setLayoutParams(lp);
		listView.setEmptyView(emptyView);

	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Stores the activity that every helper here uses as its context.
        mActivity = activity;
    }

    /**
     * 通过反射清空子碎片管理器
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // The field is looked up by its private name on the support Fragment class; if it is
        // absent, detach fails with a RuntimeException instead of continuing.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * The footer is inflated with no parent, so its layout params are set explicitly here: full
     * width, content height.
     */
    public View getLoadMoreBootView(Context c) {
    	   View bootView = LayoutInflater.from(c).inflate(R.layout.load_more_footers2, null);
		    DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		    bootView.setLayoutParams(params);
		    return bootView;
    }
    
    @Override
    public void onDestroyView() {
        // Cancels the HttpUtils tasks and this fragment's Retrofit calls and unbinds the views
        // before calling super; getContext still returns the host here, because mActivity is never
        // cleared in this class.
        HttpUtils.cancelTask(getContext());
        AdvancedRetrofitHelper.cancelCalls(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
