/*
 * Final step of changing the payment password: the user re-enters the new password, and a match
 * with the one passed in shows the submit button. Submitting first sends the new password's hash
 * to the verify call with isModifyPwd set to "1". Only a true reply leads to setPassword, which
 * sends the hash again with type "2" and an account type chosen by isOrg. On success it updates
 * the cached flags on the current user or organization, posts PayPwdDto so the earlier steps
 * finish, and then finishes itself. Errors appear in tvTip during verification and through showMsg
 * during setting.
 */
package com.wi.share.guangfa.purse.activity.password.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.ray.common.ui.activity.BaseActivity;
import com.selsatra.common.lang.Strings;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.event.OrgPayPasswordEvent;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;
import com.wi.share.guangfa.purse.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置新密码
 */
public class NewPasswordActivity1 extends BaseActivity {

    private GridPasswordView etPassword;
    private TextView tvTip;
    private TextView tvSubmit;

    private boolean isPasswordOk;
    private GfBankManager gfBankManager;
    private String originalPassword;
    /**
     * Plain new password typed on the previous screen; the re-entry here must equal it exactly.
     */
    private String password;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_password1;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        password = extras.getString("password", "");
        originalPassword = extras.getString("originalPassword", "");

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        setTitle("修改支付密码");
        etPassword = (GridPasswordView) findViewById(R.id.et_password);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        gfBankManager = new GfBankManager();
        etPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any edit that leaves other than six digits hides submit again, so an earlier
                // match can't be submitted with incomplete input.
                isPasswordOk = psw.length() == 6;
                if (!isPasswordOk) {
                    tvSubmit.setVisibility(View.GONE);
                    tvTip.setText("");
                }

            }

            @Override
            public void onInputFinish(String psw) {
                if (isPasswordOk) {

                    etPassword.forceInputViewCancelFocus();
                    String passWord = etPassword.getPassWord();
                    // Compares plain text, not hashes, since both values are the raw digits.
                    if (!password.equals(passWord)) {
                        tvTip.setText("两次密码不一致");
                    } else {
                        tvSubmit.setVisibility(View.VISIBLE);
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

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPayPwd();
            }
        });
    }


    private void verifyPayPwd() {
        // Reads the entry at click time and hashes it with Constants.KEY appended, the same form
        // used in the other steps.
        String password = etPassword.getPassWord();
        String sha = SecureUtils.getSHA(password + Constants.KEY);
        verifyPayPwd(sha, "1");
    }

    /**
     * The password parameter is already a hash here. The returned Boolean decides whether
     * setPassword runs; false does nothing visible, while an error shows its message, or nothing
     * when blank, in tvTip.
     */
    private void verifyPayPwd(final String password, String isModifyPwd) {

        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("isModifyPwd", isModifyPwd);


        gfBankManager.verifyPayPwd(map).subscribe(new BaseActivity.BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    // Passes the plain entry, because setPassword hashes it itself.
                    setPassword(etPassword.getPassWord());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvTip.setText(Strings.isBlank(e.getMessage()) ? "" : e.getMessage());
            }
        });


    }

    private void setPassword(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");

        String pass = SecureUtils.getSHA(password + Constants.KEY);
        map.put("password", pass);
        // May be null; it is only dereferenced inside the isOrg branch, which checks for null
        // first.
        CurrentOrgInfo currentOrgInfo = DataConstants.getCurrentUser().getCurrentOrgInfo();
        if (isOrg()) {
            map.put("orgId", currentOrgInfo.getOrgId());
            map.put("accountType", "1");
        } else {
            map.put("accountType", "0");
        }
        gfBankManager.setPaymentPwd(map).subscribe(new BaseObserver<PayPwdDto>() {
            @Override
            public void onNext(PayPwdDto result) {
                super.onNext(result);
                // result.isOut() serves as the success flag: it picks the message and gates every
                // state change below.
                showMsg(result.isOut() ? "支付密码修改成功" : "支付密码修改失败");
                if (result.isOut()) {
                    // Re-read after the call; the org flag is set whenever org info exists, even
                    // when the change was for a personal account.
                    CurrentOrgInfo currentOrgInfo = DataConstants.getCurrentUser().getCurrentOrgInfo();
                    if (currentOrgInfo != null) {
                        currentOrgInfo.setOrgSetPaymentPassword(true);
                    }
                    if (isOrg()) {
                        EventBus.getDefault().post(new OrgPayPasswordEvent());
                    } else {
                        DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
                    }
                    // Reaches the PayPwdDto subscribers in OriginalPasswordActivity and
                    // NewPasswordActivity, which finish on it.
                    EventBus.getDefault().post(new PayPwdDto());
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showMsg(e.getMessage());
            }
        });
    }

    /**
     * Reads the cached organization flag when isOrg is true, and the user's flag otherwise.
     */
    private boolean hadPayPassword() {
        CurrentOrgInfo currentOrgInfo = DataConstants.getCurrentUser().getCurrentOrgInfo();
        if (isOrg()) {
            return currentOrgInfo.isOrgSetPaymentPassword();
        } else {
            return DataConstants.getCurrentUser().isIsSetPaymentPassword();
        }
    }

    /**
     * An account counts as an organization only when org info exists and has a non-empty orgId.
     */
    private boolean isOrg() {
        CurrentOrgInfo currentOrgInfo = DataConstants.getCurrentUser().getCurrentOrgInfo();
        if (currentOrgInfo != null && !TextUtils.isEmpty(currentOrgInfo.getOrgId())) {
            return true;
        }
        return false;
    }
}
