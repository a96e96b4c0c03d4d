/*
 * Collects a new pay password on a PasswordInputView and forwards it. initData reads checked,
 * userValidToken and smsPassToken from the intent extras and attaches PasswordInputWatcher. When
 * the watcher sees six characters it opens ForgetPaypwdReNewPwdActivity with those three values
 * plus new_password, then finishes this screen. autoSubmitEnabled blocks a second navigation, and
 * onResume re-arms it.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

/*
   忘记支付密码时输入新密码，输满6位后跳入到再次输入新密码界面
 */
public class ForgetPayPwdNewPwdActivity extends RxBaseActivity {

    Toolbar mToolbar;//标题栏
    TextView toolbarTitle;
    PasswordInputView passwordInputView;

    private String checked;
    private String userValidToken;
    private String smsPassToken;
    /**
     * Cleared by the watcher just before navigating, so further text changes cannot open the next
     * screen twice; set back to true in onResume.
     */
    private boolean autoSubmitEnabled = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd_new_pwd;
    }

    @Override
    public void initData(Bundle bundle) {
        // Requires extras on the launching intent; absent keys leave these fields null, and they
        // are forwarded as null.
        Bundle data=getIntent().getExtras();
        checked=data.getString("checked");
        userValidToken=data.getString("userValidToken");
        smsPassToken=data.getString("smsPassToken");

        passwordInputView.addTextChangedListener(new PasswordInputWatcher());



    }


    @Override
    public void initEvents() {
        toolbarTitle.setText("设置新的邑卡通支付密码");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//显示返回图标
            actionBar.setDisplayShowTitleEnabled(false);//不显示app名字
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        //为toolbar设置点击事件
        mToolbar.setNavigationOnClickListener(NewPwdBackClickListener.create(this));
    }

    static void handleClick(ForgetPayPwdNewPwdActivity activity, View view) {
        activity.finish();
    }


    /**
     * 密码输入框监控类
     */
    class PasswordInputWatcher implements TextWatcher {

        /**
         * The sequence last passed to beforeTextChanged; afterTextChanged reads its length, and
         * since beforeTextChanged runs before each afterTextChanged it is set by then.
         */
        private CharSequence previousText;

        /**
         * Length that triggers navigation: when the observed length equals 6 and auto submit is
         * armed, the watcher moves on.
         */
        private final int maxLength = 6;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (autoSubmitEnabled && previousText.length() == maxLength) {
                autoSubmitEnabled = false;
                Bundle data=new Bundle();
                data.putString("checked",checked);
                // The password is read from the view itself at the moment of navigation, not from
                // previousText.
                data.putString("new_password",passwordInputView.getText().toString());
                data.putString("userValidToken",userValidToken);
                data.putString("smsPassToken",smsPassToken);
                navigateTo(ForgetPaypwdReNewPwdActivity.class,data);
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        // onResume runs on first display and on each return, so auto submit is armed, the input
        // focused and toggleSoftInput called with true every time the screen becomes active.
        super.onResume();
        autoSubmitEnabled = true;
        passwordInputView.requestFocus();
        toggleSoftInput(true, passwordInputView);
    }
}
