/*
 * First step of changing the payment password: the user types the current six-digit password, and
 * its SHA with Constants.KEY appended is checked by the server. A true reply opens
 * NewPasswordActivity carrying that hash. The grid view listener uses isPasswordOk to hold the
 * check back until all six digits are entered. A forgot-password link routes elsewhere with type 2
 * and leaves this screen, and a PayPwdDto event, posted after a completed change, finishes it.
 */
package com.wi.share.guangfa.purse.activity.password.modify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.ray.common.ui.activity.BaseActivity;
import com.selsatra.common.lang.Strings;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;
import com.wi.share.guangfa.purse.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 原密码输入
 */
public class OriginalPasswordActivity extends BaseActivity {

    private GridPasswordView etPassword;
    private TextView tvTip;

    private boolean isPasswordOk;

    private TextView tv_forgetPwd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_original_password;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        setTitle("修改支付密码");
        etPassword = (GridPasswordView) findViewById(R.id.et_password);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tv_forgetPwd = (TextView) findViewById(R.id.tv_forgetPwd);
        etPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Recomputed on each change, and the tip is cleared when input is incomplete, so
                // an earlier error disappears as soon as the user edits.
                isPasswordOk = psw.length() == 6;
                if (!isPasswordOk) {
                    tvTip.setText("");
                }

            }

            @Override
            public void onInputFinish(String psw) {
                if (isPasswordOk) {

                    etPassword.forceInputViewCancelFocus();
                    String password = etPassword.getPassWord();
                    // Only the hash is sent and passed on; the plain digits stay in the view.
                    verifyPayPwd(SecureUtils.getSHA(password + Constants.KEY),"");

                }

            }
        });

        // Focus is requested 100 ms later through the view's message queue rather than immediately
        // during setup.
        etPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPassword.forceInputViewGetFocus();
            }
        }, 100);

        tv_forgetPwd.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity","type",2);
                // Finishing here removes this step from the back stack, so returning from the
                // forgot-password screen does not land on it.
                finish();
            }
        });


    }

    private void verifyPayPwd(final String password, String isModifyPwd) {
        GfBankManager gfBankManager = new GfBankManager();

        Map<String, String> map = new HashMap<>();
        map.put("password", password);

        // Only a true reply moves on; false leaves the user here with no tip, and an error shows
        // its message, or nothing when blank, under the grid.
        gfBankManager.verifyPayPwd(map).subscribe(new BaseActivity.BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("password", password);
                    readyGo(NewPasswordActivity.class, bundle);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvTip.setText(Strings.isBlank(e.getMessage())?"":e.getMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void passwordChange(PayPwdDto event) {
        finish();
    }
}
