/*
 * Lets the user move the account to a new phone number. Tapping get_msg checks the new number and
 * asks the server to send a code to it; on success a 60-second countdown starts. A Timer task
 * drives the countdown on a background thread and posts to the main-thread Handler, which updates
 * get_msg and re-enables it at the end. Submit checks both numbers and the code, then verifies the
 * code with the server, and only then calls commit to change the phone. onStop cancels any running
 * countdown and resets the button.
 */
package com.braberel.activity.my.usercenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.JService;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    EditTextWithDel input_short_msg;
    EditTextWithDel my_old_phone;
    EditText my_new_phone;
    TextView get_msg;
    FusionTextView btn_submit;
    /**
     * Seconds left in the code countdown; startTimer sets it on the main thread and the Timer
     * thread decrements it.
     */
    long thisLeftTime;
    Timer timer;
    TimerTask task;
    protected static final int TIMER_SHOW = 8888;
    protected static final int TIMER_OVER = 8889;
    Message msg;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the Timer thread changes get_msg only by posting messages here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER_SHOW:
                    // With thisLeftTime at 60 this shows "(60)" followed by the get-another-code
                    // text.
                    get_msg.setText("(" + thisLeftTime + ")" + getString(R.string.get_another_code));
                    break;
                case TIMER_OVER:
                    changeStyle(false);
                    break;
            }
        }
    };
    private JService mJService;

    @Override
    protected int getLayoutId() {
        return R.layout.my_phone_change;
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.fix_phone));
    }

    @Override
    protected void setupViews() {
        mJService = RetrofitManager.createService(JService.class);
        my_old_phone = (EditTextWithDel) findViewById(R.id.my_old_phone);
        my_new_phone = (EditText) findViewById(R.id.my_new_phone);
        get_msg = (TextView) findViewById(R.id.get_msg);
        get_msg.setOnClickListener(new MyOnClickListener(this));
        btn_submit = (FusionTextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));
        input_short_msg = (EditTextWithDel) findViewById(R.id.input_short_msg);
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btn_submit) {// 提交
            // Both numbers must match ^[1][0-9]{10}$: exactly 11 digits starting with 1, such as
            // 13812345678.
            if (RegUtils.match(my_old_phone.getText().toString().trim(), "^[1][0-9]{10}$") && RegUtils.match(my_new_phone.getText().toString(), "^[1][0-9]{10}$")) {
                if (TextUtils.isEmpty(input_short_msg.getText().toString().trim())) {
                    Toast.makeText(ChangePhoneActivity.this, R.string.regcode_cannot_empty, Toast.LENGTH_SHORT).show();
                } else {
                    // Only the code check starts here; commit runs from checkCode's success
                    // callback, so the phone is changed only after the server accepts the code.
                    checkCode();
                    LotuseeAndUmengUtils.onV40Event(mContext, "mine_edit_telphone_submit_click");
                }
            } else {
                Toast.makeText(ChangePhoneActivity.this, R.string.phone_reg_wrong, Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.get_msg) {// 获取验证码
            // Only the new number is checked, because that is where the code is sent.
            if (RegUtils.match(my_new_phone.getText().toString().trim(), "^[1][0-9]{10}$")) {
                requestData();
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_edit_telphone_verifyCode_click");
            } else {
                Toast.makeText(ChangePhoneActivity.this, R.string.phone_reg_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void commit() {
        // The keys oldPhone, newPhone and verCode form the updatePhone request body.
        Map<String, String> params = new ArrayMap<>();
        params.put("oldPhone", my_old_phone.getText().toString());
        params.put("newPhone", my_new_phone.getText().toString());
        params.put("verCode", input_short_msg.getText().toString());
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).updatePhone(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // Updates the locally cached current user so the new number is visible without a
                // reload, then returns RESULT_OK to the caller and closes.
                DataConstants.getCurrentUser().setMobileNum(my_new_phone.getText().toString());
                ToastUtil.show(ChangePhoneActivity.this.mContext, R.string.commit_success);
                setResult(Activity.RESULT_OK);
                finish();
            }

            // onError and onEnd are empty here, so a failed update leaves the screen as it was.
            @Override
            public void onError(Call<BaseResp> call, String code, String back) {
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }
        });
    }

    public void requestData() {
        // The countdown starts only in onSuccess, so if the send fails get_msg stays clickable for
        // another try.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).sendCode(my_new_phone.getText().toString().trim(), "2"), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                startTimer(60);
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String back) {
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }
        });
    }

    /**
     * 校验验证码
     */
    private void checkCode() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).verifyCode(my_new_phone.getText().toString().trim(), input_short_msg.getText().toString().trim()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                commit();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String back) {
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }
        });
    }

    public void startTimer(long left) {
        // Cancelling first means a second start, such as a resend, never leaves two tasks
        // decrementing the same counter.
        cancelTimer();
        cancelTask();
        changeStyle(true);
        thisLeftTime = left;
        timer = getTimer();
        // The first tick runs at once and then one runs each second. With left = 60, ticks 1 to 60
        // see 60 down to 1, post SHOW and decrement. Tick 61, about 60 seconds in, sees 0, cancels
        // the timer and posts OVER.
        timer.schedule(getTast(), 0, 1000);
    }

    private void changeStyle(boolean isStart) {
        if (isStart) {
            get_msg.setTextSize(12);
            // Disabling clicks while counting keeps a second code request from starting.
            get_msg.setClickable(false);
        } else {
            get_msg.setTextSize(14);
            get_msg.setClickable(true);
            // Restores the normal size, clickability and label once the countdown ends or the
            // screen stops.
            get_msg.setText(R.string.get_regcode);
        }
    }

    /**
     * onstop时要取消定时器
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The countdown is not resumed when the screen returns; pending SHOW messages are dropped
        // and the button is simply re-enabled.
        stopTimer();
        handler.removeMessages(TIMER_SHOW);
        changeStyle(false);
    }

    /**
     * 取消定时器
     */
    public void stopTimer() {
        cancelTimer();
        cancelTask();
    }

    /**
     * Creates the timer lazily. cancelTimer nulls the field, so each start gets a fresh Timer,
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    /**
     * Uses the same lazy pattern as getTimer. A TimerTask may be scheduled only once, so
     * cancelTask must null it before the next startTimer.
     */
    private TimerTask getTast() {
        if (task == null) {
            task = new TimerTask() {

                @Override
                public void run() {
                    if (thisLeftTime <= 0) {
                        // The task stops its own timer from the Timer thread and leaves the UI
                        // reset to the main thread through TIMER_OVER.
                        cancelTimer();
                        cancelTask();
                        msg = handler.obtainMessage(TIMER_OVER);
                        handler.sendMessage(msg);
                    } else {
                        msg = handler.obtainMessage(TIMER_SHOW);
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
    public boolean isBigTitle() {
        return true;
    }
}
