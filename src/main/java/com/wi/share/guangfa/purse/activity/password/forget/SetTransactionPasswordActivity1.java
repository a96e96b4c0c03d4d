/*
 * Confirms the payment password and submits it. The first entry arrives under "passWord", and a
 * matching six-digit re-entry is hashed together with Constants.KEY and sent through
 * GfBankManager.setPaymentPwd. The type and account fields of the request come from the current
 * user and organisation. When the response's isOut is true, the screen marks the password as set
 * on the current user, posts a PayPwdDto event that the earlier screens finish on, and closes.
 */
package com.wi.share.guangfa.purse.activity.password.forget;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.ray.common.ui.activity.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;
import com.wi.share.guangfa.purse.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认支付密码
 */
public class SetTransactionPasswordActivity1 extends BaseActivity {
    private GridPasswordView etPassword;
    private TextView tvTip;

    private boolean isPasswordOk;
    private String passWord;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_transaction_password;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Defaults to an empty string, so the equals call in onInputFinish never runs on null, and
        // an empty value never matches a six-digit entry.
        passWord = extras.getString("passWord", "");
    }

    @Override
    protected void initViewsAndEvents(Bundle bundle) {
        setTitle("设置支付密码");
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
                    final String passWord = etPassword.getPassWord();
                    // On a mismatch the screen stays open and shows a tip. The tip is cleared
                    // again once the entry length is no longer six.
                    if (!SetTransactionPasswordActivity1.this.passWord.equals(passWord)) {
                        tvTip.setText("请输入和上次相同的支付密码");
                    } else {
                        setPassword(passWord);
                    }
                }
            }
        });
    }

    private void setPassword(String password) {
        Map<String, String> params = new HashMap<String, String>();
        // Sends type "2" when the current user already has a payment password, and "1" otherwise.
        if (hadPayPassword()) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        // The password and Constants.KEY are joined and hashed with getSHA, so params holds only
        // the hash.
        params.put("password", SecureUtils.getSHA(password + Constants.KEY));
        CurrentOrgInfo orgInfo = DataConstants.getCurrentUser().getCurrentOrgInfo();
        // The user counts as an organisation account when the current org info has a non-empty org
        // id. That case sends orgId with accountType "1"; otherwise only accountType "0" is sent.
        if (isOrg()) {
            params.put("orgId", orgInfo.getOrgId());
            params.put("accountType", "1");
        } else {
            params.put("accountType", "0");
        }

        GfBankManager gfBankManager = new GfBankManager();
        gfBankManager.setPaymentPwd(params).subscribe(new BaseObserver<PayPwdDto>() {
            @Override
            public void onNext(PayPwdDto payPwdDto) {
                super.onNext(payPwdDto);
                // Both the message and the follow-up depend on isOut. When it is false, the screen
                // stays open so the user can try again.
                showMsg(payPwdDto.isOut() ? "支付密码设置成功" : "支付密码设置失败");
                if (payPwdDto.isOut()) {
                    // The organisation flag is set in every success case, but the user-level flag
                    // is set only for personal accounts; hadPayPassword reads the user-level flag.
                    DataConstants.getCurrentUser().getCurrentOrgInfo().setOrgSetPaymentPassword(true);
                    if (!isOrg()) {
                        DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
                    }
                    // The new empty PayPwdDto is only a signal: subscribers for that type call
                    // finish, and its fields are not read.
                    EventBus.getDefault().post(new PayPwdDto());
                    SetTransactionPasswordActivity1.this.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shows the error message after the base observer has handled the error.
                showMsg(e.getMessage());
            }
        });
    }

    /**
     * Reads the user-level flag, which decides between type "1" and type "2" in setPassword.
     */
    private boolean hadPayPassword() {
        return DataConstants.getCurrentUser().isIsSetPaymentPassword();
    }

    /**
     * A null org info or an empty org id counts as a personal account.
     */
    private boolean isOrg() {
        CurrentOrgInfo orgInfo = DataConstants.getCurrentUser().getCurrentOrgInfo();
        return orgInfo != null && !TextUtils.isEmpty(orgInfo.getOrgId());
    }
}
