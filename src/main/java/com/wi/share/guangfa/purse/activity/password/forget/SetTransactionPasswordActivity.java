/*
 * First entry of a new six-digit payment password. Once six digits are in, the screen passes the
 * password to SetTransactionPasswordActivity1 for confirmation. It finishes when it receives a
 * PayPwdDto event, so it closes together with the confirm screen after a successful change.
 */
package com.wi.share.guangfa.purse.activity.password.forget;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.ray.common.ui.activity.BaseActivity;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;
import com.wi.share.guangfa.purse.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置支付密码
 */
@Route(path = "/guangfa_purse/SetTransactionPasswordActivity")
public class SetTransactionPasswordActivity extends BaseActivity {
    private GridPasswordView etPassword;
    private TextView tvTip;

    /**
     * True only while exactly six characters are entered. It decides whether onInputFinish
     * continues.
     */
    private boolean isPasswordOk;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_transaction_password;
    }

    @Override
    protected void initViewsAndEvents(Bundle bundle) {
        setTitle("设置支付密码");
        etPassword = (GridPasswordView) findViewById(R.id.et_password);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        etPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any length other than six clears the tip text.
                isPasswordOk = psw.length() == 6;
                if (!isPasswordOk) {
                    tvTip.setText("");
                }
            }

            @Override
            public void onInputFinish(String psw) {
                if (isPasswordOk) {
                    // Drops focus from the input before the next screen is opened.
                    etPassword.forceInputViewCancelFocus();
                    final String passWord = etPassword.getPassWord();
                    Bundle bundle = new Bundle();
                    bundle.putString("passWord", passWord);
                    // The password goes under "passWord", the key SetTransactionPasswordActivity1
                    // reads in getBundleExtras.
                    readyGo(SetTransactionPasswordActivity1.class, bundle);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void passwordChange(PayPwdDto data) {
        finish();
    }
}
