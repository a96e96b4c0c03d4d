/*
 * Handles the first step of setting or resetting a payment password. It shows the masked account
 * phone, asks the server to send a code to that number and verifies the entered code. On success
 * it opens SetPaymentPasswordActivity with "code", "from" and "orgInfo" forwarded. The unmasked
 * phone is kept in orgPhone, which both requests use; mJService is created in setupViews, so
 * neither request may run before that. After a code is sent, a Timer ticks once a second on its
 * own thread and posts the remaining seconds to a Handler that updates the get_msg button. When
 * the password screen returns RESULT_OK this screen finishes as well.
 */
package com.braberel.activity.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.JService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class SetPhoneKeepActivity extends BaseActivity {
    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.get_msg)
    TextView getMsg;
    @BindView(R.id.input_short_msg)
    EditTextWithDel inputShortMsg;
    @BindView(R.id.btn_next_step)
    FusionTextView btnNextStep;
    @BindView(R.id.operation_tip_tv)
    TextView operationTipTv;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    UserInfo userInfo = null;
    private int from = -1;
    private CurrentOrgInfo orgInfo;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_phone_keep_password_layout;
    }

    @Override
    protected void setupViews() {
        orgInfo = (CurrentOrgInfo) getIntent().getSerializableExtra("orgInfo");
        // The title bar's right button is a second "next" trigger; unlike btn_next_step it
        // explains why a short code is rejected.
        mBigTitleContainer.getPublishBtn().setVisibility(View.VISIBLE);
        mBigTitleContainer.getPublishBtn().setImageResource(R.mipmap.nextarrow_icon_black);
        mBigTitleContainer.getPublishBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows input_regcode, one to five characters show the six-digit
                // hint, and six or more go to checkCode; for example, "123" triggers the second
                // toast.
                if (inputShortMsg.getText().toString().length() < 1) {
                    ToastUtil.show(getContext(),R.string.input_regcode);
                    return;
                }
                if (inputShortMsg.getText().toString().length() < 6) {
                    ToastUtil.show(getContext(),R.string.please_input_six_auth_code);
                    return;
                }
                checkCode();
            }
        });
        // Shared by requestData and checkCode; both dereference it, so it must exist before either
        // is called.
        mJService = RetrofitManager.createService(JService.class);
        if (isOrg()) {
            tvPhoneHint.setText(R.string.super_manger_telepbone);
        }
        if (hadPayPassword()) {
            setBitTitle(getString(R.string.reset_pay_password));
            operationTipTv.setText(R.string.reset_pay_password1);
        } else {
            setBitTitle(getString(R.string.set_pay_password));
            operationTipTv.setText(R.string.set_pay_password1);
        }
    }

    @Override
    protected void initialized() {
        from = getIntent().getIntExtra("from", -1);
        userInfo = DataConstants.getCurrentUser();
        // The number is display-only; the code is always sent to orgPhone, not to whatever the
        // field shows.
        etPhoneNo.setFocusable(false);
        etPhoneNo.setEnabled(false);
        if (!isOrg()) {
            orgPhone = userInfo.getMobileNum();
        } else {
            orgPhone = orgInfo.getManageUserPhone();
        }
        // An 11-character number keeps its first three and last four characters, so "12345678901"
        // shows as "123****8901". Any other length shows an empty field.
        etPhoneNo.setText(orgPhone.length() == 11 ? orgPhone.substring(0, 3) + "****" + orgPhone.substring(7) : "");
        inputShortMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Holds the unmasked number, set in initialized from the manager phone in org mode or from the
     * user's mobile otherwise.
     */
    private String orgPhone;

    @OnClick({R.id.btn_next_step, R.id.get_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_msg:
                requestData();
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_payment_password_verifyCode_click");
                break;
            // This button checks only the minimum length, with no toast, before verifying.
            case R.id.btn_next_step:
                if (inputShortMsg.getText().toString().length() < 6) {
                    //不做提示
                    return;
                }
                checkCode();
                break;
        }
    }

    private JService mJService;

    public void requestData() {
        // The countdown starts only when sending succeeds, so after a failed send the get_msg
        // button stays clickable.
        AdvancedRetrofitHelper.enqueue(this, mJService.sendCode(orgPhone, "5"), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                startTimer(60);
            }

            @Override
            public void onError(Call<BaseResp> call, String s, String msg) {

            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }
        });
    }

    private void checkCode() {
        AdvancedRetrofitHelper.enqueue(this, mJService.verifyCode(orgPhone, inputShortMsg.getText().toString().trim()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                Bundle bundle = new Bundle();
                bundle.putString("code", inputShortMsg.getText().toString());
                bundle.putInt("from", from);
                bundle.putSerializable("orgInfo", orgInfo);
                // Request code 100 is the one onActivityResult checks before finishing this
                // screen.
                qStartActivityForResult(SetPaymentPasswordActivity.class, bundle, 100);
            }

            @Override
            public void onError(Call<BaseResp> call, String s, String msg) {

            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }
        });
    }

    /**
     * The Handler's message codes: 8888 carries a countdown tick and 8889 marks the end.
     */
    protected static final int TIMER_SHOW = 8888;
    protected static final int TIMER_OVER = TIMER_SHOW + 1;
    /**
     * A Handler built without a Looper binds to the constructing thread's looper. Here that is the
     * thread creating the activity, so the Timer thread's messages are handled where the views can
     * be touched.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TIMER_OVER:
                    changeStyle(false);
                    break;
                case TIMER_SHOW:
                    // Shows "(", then the seconds from arg1, then the regain_time string; for
                    // example, arg1 59 gives "(59" followed by that text.
                    getMsg.setText(StringUtils.concatString("(", String.valueOf(msg.arg1), getString(R.string.regain_time)));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Cancels any running countdown first, so a new successful send restarts from time. With 60,
     * the ticks at 0 s to 59 s show 60 down to 1, and the tick at 60 s finds zero and restores the
     * button.
     */
    public void startTimer(long time) {
        cancelTimer();
        cancelTask();
        changeStyle(true);
        thisLeftTime = time;
        // Fresh Timer and TimerTask objects are needed because a cancelled Timer, or a task that
        // was already scheduled, cannot be scheduled again. cancelTimer and cancelTask null the
        // fields so the getters build new ones.
        getTimer().schedule(getTast(), 0, 1000);
    }

    public void stopTimer() {
        cancelTimer();
        cancelTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks when the activity is destroyed, so no further countdown messages are
        // queued from then on.
        stopTimer();
    }

    Timer timer;
    TimerTask task;
    /**
     * Set in startTimer and decremented on the Timer thread on each tick.
     */
    long thisLeftTime;
    android.os.Message msg;

    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    /**
     * true greys out the get_msg button and makes it unclickable; false makes it clickable again
     * and restores its get_regcode label.
     */
    private void changeStyle(boolean isInCountDown) {
        if (isInCountDown) {
            getMsg.setBackgroundResource(R.drawable.common_bg_cancel_gray);
            getMsg.setClickable(false);
        } else {
            getMsg.setBackgroundResource(R.drawable.common_bg_btn_noraml);
            getMsg.setClickable(true);
            getMsg.setText(R.string.get_regcode);
        }
    }

    private TimerTask getTast() {
        if (task == null) {
            task = new TimerTask() {
                public void run() {
                    // At zero the task cancels its own timer from inside run, then posts
                    // TIMER_OVER for the Handler to reset the button.
                    if (thisLeftTime <= 0) {
                        cancelTimer();
                        cancelTask();
                        msg = handler.obtainMessage(TIMER_OVER);
                        handler.sendMessage(msg);
                    } else {
                        // arg1 carries the remaining seconds, narrowed from long to int.
                        msg = handler.obtainMessage(TIMER_SHOW, (int) thisLeftTime, 0);
                        handler.sendMessage(msg);
                        thisLeftTime--;
                    }
                }
            };
        }
        return task;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the default branch of SetPaymentPasswordActivity.success sets RESULT_OK; its other
        // branches navigate with CLEAR_TOP instead.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Uses the same rules as SetPaymentPasswordActivity so both screens agree on "set" versus
     * "reset".
     */
    private boolean hadPayPassword() {
        if (isOrg()) {
            return orgInfo.isOrgSetPaymentPassword();
        }
        return DataConstants.getCurrentUser().isIsSetPaymentPassword();
    }

    /**
     * A null orgInfo or an empty org id means personal mode.
     */
    private boolean isOrg() {
        return orgInfo != null && !TextUtils.isEmpty(orgInfo.getOrgId());
    }
}
