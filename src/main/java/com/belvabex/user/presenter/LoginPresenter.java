/*
 * Validates login input, optionally records the account in the account history, then posts the
 * login request and reports the result to the view. When adding an account, saveAccount runs
 * before the request and saveAccountFinal runs only after a successful response, both on the
 * AccountHistoryManager held in a field. The isAddAccount field carries the flag from login into
 * the asynchronous callback.
 */
package com.belvabex.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.AccountHistoryBean;
import com.belvabex.common.utils.AccountHistoryManager;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.contract.LoginContract;
import com.belvabex.user.entity.LoginResp;

import javax.inject.Inject;

import retrofit2.Call;

public class LoginPresenter extends LoginContract.Presenter {
    private UserService userService;
    private boolean isAddAccount;
    private AccountHistoryManager mAccountHistoryManager;

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void login(final String userName, final String password, boolean isAddAccount, final String mode) {
        // The user name must be at least 11 characters; this check is skipped when mode is
        // "jpush".
        if (!"jpush".endsWith(mode)) {
            if (TextUtils.isEmpty(userName) || userName.length() < 11) {
                ToastUtil.show(mContext, R.string.user_name_error);
                return;
            }
        }

        // Only "password" mode checks the password: an empty one shows one message, fewer than 6
        // characters shows another.
        if ("password".equals(mode)) {
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(mContext, R.string.user_password_empty);
                return;
            }
            if (password.length() < 6) {
                ToastUtil.show(mContext, R.string.user_login_error);
                return;
            }
        }

        this.isAddAccount = isAddAccount;
        // mAccountHistoryManager is assigned only here, so the callback reads it only under the
        // same isAddAccount flag.
        if (isAddAccount) {
            mAccountHistoryManager = AccountHistoryManager.getInstance();
            //第一步：先判断该账号是否能加进去
            if (!mAccountHistoryManager.saveAccount(new AccountHistoryBean(userName, password, mode))) {
                ToastUtil.show(mContext, "不能添加当前登录账号!");
                return;
            }
        }
        loginPost(userName, password, mode);
    }

    private void loginPost(final String userName, final String password, final String mode) {
        String pwd;
        // In "password" mode the MD5 hash is sent instead of the typed password; other modes send
        // the value as given.
        if (mode.equals("password")) {
            pwd = SecureUtils.getMD5(password);
        } else {
            pwd = password;
        }

        // The service is created on first use and reused by later logins.
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }

        // The dialog shown here is closed in onEnd.
        ProgressDialogUtils.showProgress((Context) getView());
        AdvancedRetrofitHelper.enqueue(this, userService.userLogin(userName, pwd, mode),
                new SimpleRetrofitCallback<LoginResp>() {
                    @Override
                    public void onSuccess(Call<LoginResp> call, final LoginResp loginResp) {
                        // A response without data ends here with no view call.
                        if (loginResp.getData() == null) {
                            return;
                        }
                        ((LoginContract.View) getView()).loginSuccess(loginResp.getData(), userName, password);
                        if (loginResp.getData() != null) {
                            String headPic = loginResp.getData().getHeadPicName();
                            if (headPic == null) {
                                headPic = "";
                            }
                            if (isAddAccount) {
                                // The saved entry uses the mobile number returned by the server
                                // rather than the typed user name, with a missing head picture
                                // stored as "".
                                mAccountHistoryManager.saveAccountFinal(new AccountHistoryBean(loginResp.getData().getLoginMobile()
                                        , password, headPic, mode));
                            }
                        }
                    }

                    @Override
                    public void onError(Call<LoginResp> call, String errorCode, String msg) {
                        // Errors reach the view only in "jpush" mode; other modes show nothing
                        // here.
                        if ("jpush".equals(mode)) {
                            ((LoginContract.View) getView()).loginFailedByJPush(errorCode, msg);
                        }
                    }

                    @Override
                    public void onEnd(Call<LoginResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }
}
