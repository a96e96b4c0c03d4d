/*
 * Pairs the login screen's view callbacks with an abstract presenter, built on BasePresenter, that
 * performs the login and reports back through those callbacks.
 */
package com.belvabex.user.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.user.entity.LoginResp;

public interface LoginContract {

    interface View {
        void loginSuccess(LoginResp.DataBean data, String username, String password);

        void loginFailedByJPush(String code, String errorMsg);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View> {
        public abstract void   login(String username, String password, boolean isremember, String registerId);
    }
}
