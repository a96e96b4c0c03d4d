/*
 * First step of a two-screen pay password setup. The user types a six-character password into a
 * PasswordInputView. Once the watcher sees a full-length entry, it passes the text under the
 * "password" key to SetPayRePwdActivity for confirmation. The activity and its inner watcher share
 * the inputEnabled flag, so one entry starts at most one navigation until the screen resumes
 * again.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

public class SetPayPwdActivity extends RxBaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitle;
    PasswordInputView pivSetPwd;

    /**
     * Gate read by the watcher. It is cleared after navigating so that further edits do not launch
     * a second confirmation screen, and set again in onResume.
     */
    private boolean inputEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pay_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The watcher is attached in initData, so it is live before the user can type. It reads
        // pivSetPwd and inputEnabled from the enclosing activity.
        pivSetPwd.addTextChangedListener(new PwdInputWatcher());
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("设置支付密码");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arming the flag here lets a user who comes back from the confirmation screen type a
        // new password.
        inputEnabled = true;
        pivSetPwd.requestFocus();
        toggleSoftInput(true, pivSetPwd);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted: the user gets a toast asking them to set the password, and
        // super.onKeyDown is not called for this key.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.showLong(this, "请设置支付密码");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    class PwdInputWatcher implements TextWatcher {
        /**
         * Length at which an entry counts as complete; the confirmation screen uses the same
         * value.
         */
        private final int maxLength = 6;
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(!inputEnabled) {
                return;
            }
            // The check uses the sequence captured in beforeTextChanged, not the Editable passed
            // here. The value that gets sent is read from the view itself.
            if(previousText.length() == maxLength) {
                inputEnabled = false;
                Bundle bundle = new Bundle();
                bundle.putString("password", pivSetPwd.getText().toString());
                navigateTo(SetPayRePwdActivity.class, bundle);
            }
        }
    }
}
