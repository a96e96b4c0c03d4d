/*
 * Runs the verification step of account cancellation. It shows the current user's masked phone
 * number, requests an SMS code with a countdown on the request button, and after a confirmation
 * dialog sends the entered code to the cancel endpoint. On success it clears the local user info,
 * shows a toast, calls logout and finishes the screen whatever the logout result. The code field
 * is read at submit time and used later by the confirmed request.
 */
package com.belvabex.setting.activity.logoff;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.TipAlertDialog;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.SettingService;
import com.belvabex.user.api.UserService;

import retrofit2.Call;

@Route(path = "/setting/CancelAccountPhoneActivity")
public class CancelAccountPhoneActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R2.id.get_msg)
    FusionTextView getMsg;
    @BindView(R2.id.input_short_msg)
    EditTextWithDel inputShortMsg;
    /**
     * Created on the first code request and reused for later ones.
     */
    private UserService userService;
    /**
     * Set in initialized; sendVerCode reads the mobile number from it.
     */
    UserInfo userInfo=null;
    /**
     * Captured trimmed when submit is tapped and read later by cancelAccountApply, after the
     * dialog is confirmed.
     */
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_cancel_account_phone;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.cancellation_account);

        userInfo=DataConstants.getCurrentUser();
        // The number is display-only; the code is always sent to the stored user's number, not to
        // this text.
        etPhoneNo.setFocusable(false);
        etPhoneNo.setEnabled(false);
        // An 11-character number keeps its first 3 and last 4 characters, so 13812345678 shows as
        // 138****5678; any other length shows an empty field.
        etPhoneNo.setText(userInfo.getMobileNum().length()==11? (userInfo.getMobileNum().substring(0,3)+"****"+userInfo.getMobileNum().substring(7,userInfo.getMobileNum().length()) ): "");
    }

    @OnClick({R2.id.get_msg, R2.id.tv_cancel_apply})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.get_msg) {
            sendVerCode();
        } else if (id == R.id.tv_cancel_apply) {
            code=inputShortMsg.getText().toString().trim();
            // Under 6 characters shows the empty-code toast and sends nothing.
            if (inputShortMsg.getText().toString().length()<6){
                ToastUtil.show(mContext,getString(R.string.common_user_empty_code));
                return;
            }
            // Only the confirm callback starts the cancel request; rejecting the dialog does
            // nothing.
            TipAlertDialog.showTip(mContext,
                    getString(R.string.common_cancel_account_confirm),
                    getString(R.string.common_cancel_account_reject),
                    getString(R.string.cancel_account_tip_dialog),
                    new SuccessListener() {
                        @Override
                        public void success() {
                            cancelAccountApply();
                        }
                    });
        }
    }

    private void sendVerCode() {
        // Disabled before the request to block duplicate sends; it is re-enabled on error, or when
        // the countdown ends after success.
        getMsg.setEnabled(false);
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, userService.sendCode(userInfo.getMobileNum(), "8"), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(retrofit2.Call<BaseResp> call, BaseResp resp) {
                doSendVerCodeSuccess();
            }

            @Override
            public void onError(retrofit2.Call<BaseResp> call, String errorCode, String errorMessage) {
                getMsg.setEnabled(true);
            }

            @Override
            public void onEnd(retrofit2.Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void doSendVerCodeSuccess() {
        // Counts down from 60 on the button. onStart greys it out and keeps it disabled; onResult
        // restores the enabled style and the original label.
        CountDownUtils.countDown(this, 60, getMsg, new CountDownUtils.BaseResult() {
            @Override
            public void onStart() {
                getMsg.setEnabled(false);
                getMsg.setBackgroundResource(R.drawable.common_bg_code_gray);
                getMsg.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            }

            @Override
            public void onResult(Boolean result) {
                getMsg.setEnabled(true);
                getMsg.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                getMsg.setText(mContext.getString(R.string.user_get_code));
                getMsg.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before destruction so it no longer updates this button.
        CountDownUtils.cancel(getMsg);
        super.onDestroy();
    }


    /**
     * No progress dialog is shown for this request. A failed cancel only runs the default callback
     * handling, and the user stays on this screen.
     */
    private void cancelAccountApply(){
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(SettingService.class).cancelAccount(code),
                new SimpleRetrofitCallback<BaseResp>(){
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        // Local user data is cleared before logout is called, so it is gone even
                        // if logout fails.
                        ServerPermissionUtils.clearUserInfo(mContext);
                        ToastUtil.show(mContext, R.string.common_cancel_account_success);
                        AdvancedRetrofitHelper.enqueue(this,
                                RetrofitManager.createService(SettingService.class).userLogout(),
                                new SimpleRetrofitCallback<BaseResp>(){
                                    @Override
                                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                                        super.onSuccess(call, resp);
                                        // The activity may be destroyed while logout is pending,
                                        // so finish runs only if it is still alive.
                                        if (AppUtils.activityIsAlive(CancelAccountPhoneActivity.this)) {
                                            finish();
                                        }
                                    }
                                    @Override
                                    public void onError(Call<BaseResp> call, BaseResp baseResp) {
                                        super.onError(call, baseResp);
                                        // Failure takes the same path as success: the screen
                                        // closes either way.
                                        if (AppUtils.activityIsAlive(CancelAccountPhoneActivity.this)) {
                                            finish();
                                        }
                                    }
                                });
                    }
                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        super.onEnd(call);
                    }
                });
    }


}
