/*
 * Collects a six-digit payment password twice and, once both grids hold six characters and match,
 * sends a hashed request that sets or resets the payment password for either the current user or
 * an organization. setupViews reads the "orgInfo" extra, and isOrg and hadPayPassword depend on it
 * to choose between "set" and "reset" wording and request parameters. initialized reads the "from"
 * and "code" extras and wires the two grid listeners. Those listeners share the isPasswordOk and
 * isRepeatPasswordOk flags to restyle the confirm button. After a successful request the local
 * "already set" state is updated, and success picks the next screen from "from".
 */
package com.braberel.activity.wealth;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.AccountManagerActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.activity.server.tenement.TenementPayActivity;
import com.braberel.net.service.JService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.SecureUtils;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.event.OrgPayPasswordEvent;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SetPaymentPasswordActivity extends BaseActivity {
    @BindView(R.id.et_password)
    GridPasswordView etPassword;
    @BindView(R.id.et_repeat_password)
    GridPasswordView etRepeatPassword;
    @BindView(R.id.btn_sure)
    FusionTextView btnSure;
    @BindView(R.id.tv_set_info_hint)
    TextView tvSetInfoHint;
    /**
     * Each flag records only whether its grid holds exactly six characters; whether the two
     * entries match is checked separately in onClick.
     */
    private boolean isPasswordOk = false;
    private boolean isRepeatPasswordOk = false;
    /**
     * Forwarded unchanged as the "code" request parameter; getStringExtra returns null when the
     * extra is absent, replacing this empty default.
     */
    private String code = "";

    /**
     * Drives the branch in success; -1 (extra missing) falls through to the setResult branch.
     */
    private int from = -1;
    /**
     * Null, or an instance with an empty org id, means the screen works on the personal account
     * (see isOrg).
     */
    private CurrentOrgInfo orgInfo;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_payment_password_layout;
    }

    @Override
    protected void setupViews() {
        // Must be assigned before hadPayPassword runs just below, because that method reads
        // orgInfo through isOrg.
        orgInfo = (CurrentOrgInfo) getIntent().getSerializableExtra("orgInfo");
        if (hadPayPassword()) {
            setBitTitle(getString(R.string.reset_pay_password));
            tvSetInfoHint.setText(getString(R.string.reset_pay_password));
        } else {
            setBitTitle(getString(R.string.set_pay_password));
            tvSetInfoHint.setText(getString(R.string.set_pay_password));
        }
    }


    @Override
    protected void initialized() {
        from = getIntent().getIntExtra("from", -1);
        code = getIntent().getStringExtra("code");
        etPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // For example, "12345" gives false and the button keeps the failed background
                // until the sixth digit is entered. This listener changes only the background,
                // while the repeat grid's listener also changes the text colour.
                isPasswordOk = psw.length() == 6;
                if (!isRepeatPasswordOk || !isPasswordOk) {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                } else {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // When either grid is still incomplete, focus moves to the repeat grid so input
                // continues there; otherwise the first grid simply drops focus.
                if (!isRepeatPasswordOk || !isPasswordOk) {
                    etRepeatPassword.forceInputViewGetFocus();
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                } else {
                    etPassword.forceInputViewCancelFocus();
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                }
            }
        });
        etRepeatPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                isRepeatPasswordOk = psw.length() == 6;
                if (!isRepeatPasswordOk || !isPasswordOk) {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(), R.color.font_white));
                } else {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(), R.color.common_font_normal));
                }
            }

            @Override
            public void onInputFinish(String psw) {
                if (!isRepeatPasswordOk || !isPasswordOk) {
                    // Sends focus back to the first grid whenever either grid is incomplete,
                    // mirroring the first grid's listener.
                    etPassword.forceInputViewGetFocus();
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(), R.color.font_white));
                } else {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                    etRepeatPassword.forceInputViewCancelFocus();
                    btnSure.setTextColor(ContextCompat.getColor(getContext(), R.color.common_font_normal));
                }
            }
        });
        // Focuses the first grid 100 ms after setup through the view's message queue rather than
        // immediately.
        etPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPassword.forceInputViewGetFocus();
            }
        }, 100);

    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        // There are three cases. With an incomplete grid, nothing is sent and only the event is
        // reported. On a mismatch, a toast is shown and the method returns before the event
        // report. When the entries match, the request is enqueued and the event is then reported.
        if (isPasswordOk && isRepeatPasswordOk) {
            String passwordStr = etPassword.getPassWord();
            String repasswordStr = etRepeatPassword.getPassWord();
            if (!passwordStr.equals(repasswordStr)) {
                ToastUtil.show(mContext, R.string.input_same_password_tips);
                return;
            }
            requestPhoneData(passwordStr);
        }
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_payment_password_submit_click");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestPhoneData(String passwordStr) {
        Map<String, String> params = new HashMap<>();
        // "2" is sent when a password already exists (reset), "1" when it is set for the first
        // time.
        if (hadPayPassword()) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        params.put("code", code);
        // In org mode this is the organization manager's phone; otherwise it is the cached current
        // user's mobile number.
        params.put("phone", isOrg() ? orgInfo.getManageUserPhone() : DataConstants.getCurrentUser().getMobileNum());
        // Only the SHA digest of the digits concatenated with Constants.KEY is sent, never the raw
        // digits.
        params.put("password", SecureUtils.getSHA(passwordStr + Constants.KEY));
        if (isOrg()) {
            params.put("orgId", orgInfo.getOrgId());
            params.put("accountType", "1");
        }
        JService mJService = RetrofitManager.createService(JService.class);
        AdvancedRetrofitHelper.enqueue(this, mJService.setPaymentPwd(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                ToastUtil.show(mContext, R.string.payment_password_set_success);
                // In org mode, an OrgPayPasswordEvent is posted to EventBus subscribers.
                // Otherwise, the cached user's flag is set so hadPayPassword reports true from now
                // on.
                if (isOrg()) {
                    EventBus.getDefault().post(new OrgPayPasswordEvent());
                } else {
                    DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
                }
                success();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }

    // Returns to the screen that opened the password setup, depending on "from"
    private void success() {
        // Mapping: 0 opens RechargeActivity, 1 CheckoutCounterActivity, 4 TenementPayActivity and
        // 3 AccountManagerActivity. Any other value, including -1 and 2, returns RESULT_OK to the
        // caller, which SetPhoneKeepActivity handles under request code 100.
        Intent intent;
        if (from == 0) {
            intent = new Intent(SetPaymentPasswordActivity.this, RechargeActivity.class);
        } else if (from == 1) {
            intent = new Intent(SetPaymentPasswordActivity.this, CheckoutCounterActivity.class);
        } else if (from == 4) {
            intent = new Intent(SetPaymentPasswordActivity.this, TenementPayActivity.class);
        } else if (from == 3) {
            intent = new Intent(SetPaymentPasswordActivity.this, AccountManagerActivity.class);
        } else {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // CLEAR_TOP with SINGLE_TOP removes every activity above an existing instance of the
        // target, including this one, and delivers the intent to that instance through onNewIntent
        // instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Org mode reads the organization's flag; otherwise the cached current user's flag.
     */
    private boolean hadPayPassword() {
        if (isOrg()) {
            return orgInfo.isOrgSetPaymentPassword();
        }
        return DataConstants.getCurrentUser().isIsSetPaymentPassword();
    }

    /**
     * An orgInfo with a null or empty org id counts as personal mode, not org mode.
     */
    private boolean isOrg() {
        return orgInfo != null && !TextUtils.isEmpty(orgInfo.getOrgId());
    }
}
