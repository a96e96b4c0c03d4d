package com.braberel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.fragment.IBaseActFrag;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.HttpUtils;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.LoginHelper;
import com.belvabex.common.utils.NetStateUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.UpLoadImagesUtil;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.CustomProgressDialog;
import com.belvabex.common.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Base of the app's screens. The content is the layout getLayoutId(); a screen whose
 * isBigTitle() is true gets it inside the big-title header (title bar with back arrow, a large
 * title set by setBitTitle, mBigTitleContainer / mTitleBar). ButterKnife is bound, then
 * setupViews() runs in onCreate and initialized() once the creation is complete (onPostCreate),
 * so what a subclass does in its own onCreate after super.onCreate is in place by then.
 * Like the base fragment it holds the progress dialog, the common parameters of the older form
 * requests and their status handling.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActFrag {
    public static final int PAGE_SIZE = 20;
    protected static final int SUCCESS = 100;
    /** Evaluated per instance, so each subclass logs under its own simple name. */
    public final String TAG = getClass().getSimpleName();

    protected Context mContext;
    protected Unbinder mUnbinder;
    protected BigTitleContainer mBigTitleContainer;
    protected TitleBar mTitleBar;
    protected Handler mHandler = new Handler();
    private CustomProgressDialog progressDialog;
    private boolean initializedDone;
    /** Non-null while a re-login dialog is pending, so repeated expiries don't stack dialogs. */
    private AlertDialog.Builder reLoginBuilder;

    protected abstract int getLayoutId();

    /** Finds the views and sets up the screen; runs in onCreate after the content is set. */
    protected abstract void setupViews();

    /** Loads the screen's data; runs once, after onCreate has completed. */
    protected abstract void initialized();

    /** True to show the content under the big-title header. */
    public boolean isBigTitle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isBigTitle()) {
            mBigTitleContainer = new BigTitleContainer(this);
            SimpleBigTitleHelper helper = new SimpleBigTitleHelper(mBigTitleContainer, "", getLayoutId());
            mTitleBar = helper.getTitleBar();
            mTitleBar.customStyleWithLeft(this, "");
            setContentView(mBigTitleContainer);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        mUnbinder = ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!initializedDone) {
            initializedDone = true;
            initialized();
        }
    }

    /** The large title of the big-title header; ignored by screens without one. */
    public void setBitTitle(String title) {
        if (mBigTitleContainer != null) {
            mBigTitleContainer.setBigTitle(title);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Adds the parameters every logged-in request sends; the sign is a fixed hash of "2" plus the
     * key, so it must change along with the version value.
     */
    protected void addCommonParams(RequestParams params) {
        params.put("version", "2");
        params.put("companyCode", Constants.companyCode);
        params.put("mobileType", Constants.REQUEST_COMM);
        params.put("deviceType", PreferenceUtils.getDeviceType());
        params.put("mobileName", PreferenceUtils.getDeviceName());
        params.put("mobileNo", DeviceUtils.getUUID());
        params.put("mobileVersion", PreferenceUtils.getSystemCode());
        params.put("appVersion", DeviceUtils.getVersionName(this));
        params.put("sign", SecureUtils.getSHA("2" + Constants.KEY));
        params.put("fieds", "version");
        if (!TextUtils.isEmpty(PreferenceUtils.getToken())) {
            params.put("token", PreferenceUtils.getToken());
        }
        String defCommunityId = PreferenceUtils.getPrefString(this, "defCommunityId", "");
        if (!TextUtils.isEmpty(defCommunityId)) {
            params.put("defCommunityId", defCommunityId);
        }
        String defRoomId = PreferenceUtils.getPrefString(this, "defRoomId", "");
        if (!TextUtils.isEmpty(defRoomId)) {
            params.put("defRoomId", defRoomId);
        }
    }

    /** Cancels an earlier dialog first, so only one is ever tracked. */
    public void showProgressWin(String info) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(this, R.style.CustomProgressDialog, info);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(onKeyListener);
    }

    public void showProgressWin() {
        showProgressWin("");
    }

    /** Back dismisses the dialog and cancels this screen's form requests. */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissDig();
                HttpUtils.cancelTask(BaseActivity.this);
            }
            return false;
        }
    };

    protected void dismissDig() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void post(String url, RequestParams params) {
        post(url, params, true);
    }

    protected void post(String url, RequestParams params, boolean showDig) {
        // Offline: the null url makes requestFailure only dismiss the dialog.
        if (!NetStateUtils.isNetOk(this)) {
            ToastUtil.show(this, R.string.net_server_error);
            requestFailure(null);
            return;
        }
        if (showDig) {
            showProgressWin();
        }
        final String requestUrl = url;
        HttpUtils.post(this, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                requestFailure(requestUrl);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                requestFailure(requestUrl);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                requestFailure(requestUrl);
            }

            @Override
            public void onFinish() {
                dismissDig();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                requestSuccess(response, requestUrl);
            }
        });
    }

    /**
     * A null url means the failure was local, so only the dialog is dismissed; otherwise a network
     * error toast is shown.
     */
    protected void requestFailure(String url) {
        if (url == null) {
            dismissDig();
            return;
        }
        ToastUtil.show(this, R.string.net_server_error);
    }

    /**
     * True only for status 100. 102 prompts a new login; any other status shows the server msg, or
     * a generic failure when msg is empty.
     */
    protected boolean requestSuccess(JSONObject response, String url) {
        String tip = JSONHelper.getString(response, "msg");
        int status = JSONHelper.getInt(response, "status");
        switch (status) {
            case SUCCESS:
                return true;
            case 102:
                showReLoginTipDig(getString(R.string.common_tip), tip);
                break;
            default:
                showTipDig(!TextUtils.isEmpty(tip) ? tip : getString(R.string.request_failure));
                break;
        }
        return false;
    }

    protected void showTipDig(String title, String tip) {
        DialogBuilder.showSingleDialog(this, title, tip, getString(R.string.ok),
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

    /** Clears the stored session and opens the login screen once the user confirms. */
    protected void showReLoginTipDig(String title, String tip) {
        if (reLoginBuilder == null) {
            reLoginBuilder = new AlertDialog.Builder(this);
            reLoginBuilder.setTitle(title);
            reLoginBuilder.setMessage(tip);
            reLoginBuilder.setPositiveButton(getString(R.string.common_confirm), new MyDialogOnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferenceUtils.removePreference(mContext, "token");
                    PreferenceUtils.removePreference(mContext, "alias");
                    PreferenceUtils.removePreference(mContext, "defCommunityId");
                    PreferenceUtils.removePreference(mContext, "defRoomId");
                    PreferenceUtils.removePreference(mContext, "defOrgId");
                    LoginHelper.enterLoginPage(mContext, true);
                    reLoginBuilder = null;
                }
            });
            reLoginBuilder.setCancelable(false);
            reLoginBuilder.create().show();
        }
    }

    /**
     * Opens the fitment page or the fitment notice depending on whether the current room has a
     * fitment order.
     */
    public void getFitmentStatus(Context context) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class)
                .hasFitmentOrNot(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId())),
                new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        if (Boolean.TRUE.equals(response.getData())) {
                            ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
                        } else {
                            ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity");
                        }
                    }
                });
    }

    /**
     * Compresses and uploads the pictures at paths (category: the server's folder, e.g. "head",
     * "user", "order") under a progress dialog showing message, then hands the answer (the JSON
     * list of the stored paths) and the still open dialog to {@link #postInputData}. A failure
     * closes the dialog and shows the reason.
     */
    public void uploadPic(Context context, ArrayList<String> paths, String message, String category) {
        final ProgressDialog dialog = ProgressDialog.show(context, "", message, true, false);
        UpLoadImagesUtil.uploadImage(context, null, paths, category, new UpLoadImagesUtil.UploadListener() {
            @Override
            public void success(String url) {
                postInputData(url, dialog);
            }

            @Override
            public void error(String errorMessage) {
                uploadFailed(dialog, errorMessage);
            }
        });
    }

    /** Like {@link #uploadPic} for recorded audio files, which are sent as they are. */
    public void uploadAudio(Context context, ArrayList<String> paths, String message, String category) {
        final ProgressDialog dialog = ProgressDialog.show(context, "", message, true, false);
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (file.exists()) {
                files.add(file);
            }
        }
        if (files.isEmpty()) {
            uploadFailed(dialog, getString(R.string.request_failure));
            return;
        }
        LMImageUploader.uploadFiles(files, category, new UploadListener() {
            @Override
            public void onSuccess(String result) {
                postInputData(result, dialog);
            }

            @Override
            public void onError(String code, String errorMessage) {
                uploadFailed(dialog, errorMessage);
            }
        });
    }

    private void uploadFailed(ProgressDialog dialog, String errorMessage) {
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
        ToastUtil.show(this, TextUtils.isEmpty(errorMessage) ? getString(R.string.request_failure) : errorMessage);
    }

    /**
     * Receives the answer of an upload: datas is the JSON list of the stored paths, dialog the
     * upload's progress dialog, left open so a screen can go on submitting under it (it is then
     * the screen's to dismiss).
     */
    public void postInputData(String datas, ProgressDialog dialog) {
    }

    @Override
    public void qStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void qStartActivity(Class<? extends Activity> activity) {
        qStartActivity(activity, null);
    }

    @Override
    public void qStartActivity(Class<? extends Activity> activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void qStartActivityForResult(Class<? extends Activity> activity, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void qBackForResult(int result, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        setResult(result, intent);
        finish();
    }

    /** Returns to an existing instance, clearing the screens above it. */
    @Override
    public void qBackToActivity(Class<? extends Activity> activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        HttpUtils.cancelTask(this);
        AdvancedRetrofitHelper.cancelCalls(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Shows the soft keyboard for whichever field has or next takes the focus. */
    protected void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /** Hides the soft keyboard shown for editText. */
    protected void closeKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Takes the date and time chosen for an order; the order screens that ask for one override it. */
    protected void createBundle(String vLeft, String vRight, String isOpenTime) {
    }
}
