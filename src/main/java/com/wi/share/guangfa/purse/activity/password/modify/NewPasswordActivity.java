/*
 * Second step of changing the payment password: it gets the hash of the current password from the
 * previous screen, collects a six-digit new password, and rejects the new one when its hash
 * matches the current one. The grid view's listener drives the screen: onTextChanged records
 * whether all six digits are present, and onInputFinish acts only then. An accepted password goes
 * on to NewPasswordActivity1 in plain form, together with the old hash. The screen finishes when a
 * PayPwdDto event arrives.
 */
package com.wi.share.guangfa.purse.activity.password.modify;

import android.os.Bundle;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.ray.common.ui.activity.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;
import com.wi.share.guangfa.purse.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置新密码
 */
public class NewPasswordActivity extends BaseActivity {

    private GridPasswordView etPassword;
    private TextView tvTip;


    /**
     * Set on every text change; onInputFinish acts only when it is true, so partial input never
     * triggers the comparison.
     */
    private boolean isPasswordOk;
    private String originalPassword;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_password;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Holds the SHA of the current password with Constants.KEY appended, as sent by
        // OriginalPasswordActivity; the empty default keeps the later equals call off null.
        originalPassword = extras.getString("password", "");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        setTitle("修改支付密码");
        etPassword = (GridPasswordView) findViewById(R.id.et_password);
        tvTip = (TextView) findViewById(R.id.tv_tip);

        etPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                isPasswordOk = psw.length() == 6;
                if (!isPasswordOk) {
                    tvTip.setText("");
                }

            }

            @Override
            public void onInputFinish(String psw) {
                if (isPasswordOk) {

                    etPassword.forceInputViewCancelFocus();
                    String passWord = etPassword.getPassWord();
                    // Hashed the same way as originalPassword, so equal hashes mean the new
                    // password repeats the old one.
                    String sha = SecureUtils.getSHA(passWord + Constants.KEY);
                    if (originalPassword.equals(sha)) {
                        tvTip.setText("您设置的新密码与原密码相同，请重新输入");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("password", passWord);
                        bundle.putString("originalPassword", originalPassword);
                        readyGo(NewPasswordActivity1.class, bundle);
                    }

                }

            }
        });

        etPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPassword.forceInputViewGetFocus();
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void passwordChange(PayPwdDto event) {
        finish();
    }
}
