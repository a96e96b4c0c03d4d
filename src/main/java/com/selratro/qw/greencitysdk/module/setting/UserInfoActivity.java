/*
 * Requests user info through IUserService and shows the account, real name and ID card number on a
 * toolbar screen. initData starts the request on an io thread with results delivered on the main
 * thread, while initEvents wires the toolbar and its back arrow. The response handler writes into
 * three TextViews that UserInfoActivity_ViewBinding assigns, so those views must be bound before a
 * response arrives.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.response.user.UserInfoResponse;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserInfoActivity extends RxBaseActivity {


    /**
     * These package-private view fields are assigned by UserInfoActivity_ViewBinding and set to
     * null by its unbind, so they are usable only between those two calls.
     */
    Toolbar mToolbar;//标题栏
    TextView toolbarTitle;
    TextView tvAccountNumber;
    TextView tvUserName;
    TextView tvIdCard;


    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_user_info;
    }

    @Override
    public void initData(Bundle bundle) {
        initLoadingDialog();
    }


    @Override
    public void initEvents() {
        toolbarTitle.setText("用户信息");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//显示返回图标
            actionBar.setDisplayShowTitleEnabled(false);//不显示app名字
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        //为toolbar设置点击事件
        mToolbar.setNavigationOnClickListener(UserInfoClickListener.create(this));

    }

    /**
     * Called by UserInfoClickListener for the toolbar navigation arrow; it ignores the view and
     * closes the screen.
     */
    static void handleClick(UserInfoActivity activity, View view) {
        activity.finish();
    }



    /**
     * 请求并显示用户信息
     */
    private void initLoadingDialog() {
        // The loading indicator is hidden at the start of handleResponse for any delivered
        // response, whether the head reports success or not.
        showLoading();
        IUserService.INSTANCE.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(UserInfoResponse userInfoResponse) {
                        handleResponse(userInfoResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Stream errors are handed to the base class's onNetworkError2 handler.
                        onNetworkError2(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResponse(UserInfoResponse response) {
                        dismissLoading();
                        // A successful head fills the three views, passing the account name
                        // through CommonUtils.hidePhone and the card number through
                        // CommonUtils.hideIdNum while the real name is shown as is; otherwise the
                        // head's retInfo text appears as a long toast.
                        if (response.getHead().isSuccessful()) {
                            UserInfoResponse.UserInfo userinfo =response.getMessage();
                            tvAccountNumber.setText(CommonUtils.hidePhone(userinfo.getUser_name()));
                            tvUserName.setText(userinfo.getReal_name());
                            tvIdCard.setText(CommonUtils.hideIdNum(userinfo.getCard_no()));
                        } else {
                            ToastUtil.showLong(UserInfoActivity.this, response.getHead().getRetInfo());
                        }
                    }
                });
    }

}
