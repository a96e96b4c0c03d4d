/*
 * Fragment variant of the pay password setup that handles both entry and confirmation on a single
 * input view. Each time the text reaches six characters, the watcher advances a counter. The first
 * full entry is remembered and the label switches to the confirm prompt; a later matching entry is
 * encrypted and sent to the user service, while a mismatch returns to the first step. The host
 * must implement PayPwdSetListener: onAttach captures it, onDetach drops it, and a successful
 * reply calls onPayPwdSet.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.BaseFragment;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.HttpManageObserver;
import com.selratro.qw.greencitysdk.http.request.paypwd.SetPayPwdRequest;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class SetPayPwdFragment extends BaseFragment{

    TextView labelView;
    PasswordInputView pwdInputView;

    private PayPwdSetListener listener;

    /**
     * Holds the first full entry between the two steps; it is null whenever the flow is at step
     * one.
     */
    private String firstPwd = null;
    /**
     * Number of six-character entries seen since the last reset: 0 before the first entry, 1 while
     * waiting for confirmation.
     */
    private int inputCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_pay_pwd, container, false);
        bindViews(view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void bindViews(View view) {
        labelView = (TextView) view.findViewById(R.id.tv_set_pay_pwd_label);
        pwdInputView = (PasswordInputView) view.findViewById(R.id.piv_set_pwd);
        pwdInputView.requestFocus();

        // This runs before the listener is attached, so the setText("") inside resetInput does not
        // reach the watcher.
        showStep(0);

        pwdInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Partial entries are ignored here. So is the empty text written by resetInput,
                // which keeps a reset from counting as an entry.
                if (s.length() != 6) {
                    return;
                }

                inputCount++;

                // Example: typing 123456 makes the count 1, stores the entry and shows the confirm
                // prompt. Typing 123456 again makes the count 2 and submits, while typing 654321
                // instead shows a toast and goes back to count 0.
                if(inputCount == 1) {
                    firstPwd = s.toString();
                    showStep(inputCount);
                } else {
                    if(Objects.equals(firstPwd, s.toString())) {
                        submitPwd(firstPwd.toString());
                    } else {
                        showToast("两次输入密码不一致");
                        resetInput();
                    }

                }

            }
        });
    }

    /**
     * Stage 0 restarts the whole flow. Any other stage only swaps the label to the confirm prompt
     * and clears the field, keeping firstPwd.
     */
    private void showStep(int stage) {
        if(stage == 0) {
            resetInput();
        } else {
            labelView.setText(getResources().getString(R.string.msg_shuru_pay_repwd));
            pwdInputView.clearInput();
        }
    }

    private void resetInput() {
        this.inputCount = 0;
        this.firstPwd = null;
        pwdInputView.setText("");
        labelView.setText(getResources().getString(R.string.msg_shuru_pay_pwd));
    }

    private void submitPwd(String pwd) {

        showLoading();
        SetPayPwdRequest payPwdRequest = new SetPayPwdRequest();
        // Only the encrypted form goes into the request. The call runs on the io scheduler, and
        // its callbacks run on the main thread.
        payPwdRequest.setPayPwd(CommonUtils.encryptPwd(pwd));
        IUserService.INSTANCE.setPayPwd(payPwdRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpManageObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse o) {
                        dismissLoading();
                        // Notifies the host first; listener is null after onDetach, so a reply
                        // arriving after detach skips the notification and the toast.
                        if (listener != null) {
                            listener.onPayPwdSet();
                        }
                        if (getActivity() != null) {
                            ToastUtil.showLong(getActivity(), R.string.msg_paypwd_setting_success);
                        }

                    }

                    @Override
                    public void onFailure(BaseResponse data) {
                        dismissLoading();
                        // The failure toast shows the server's own return message, taken from the
                        // response head.
                        showToast(data.getHead().getRetInfo());
                    }

                    @Override
                    public void onNetworkError(String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PayPwdSetListener.
        if (context instanceof PayPwdSetListener) {
            listener = (PayPwdSetListener) context;
        } else {
            // Failing here means a host that lacks the listener is caught at attach time rather
            // than when the password is saved.
            throw new RuntimeException(context.toString()
                    + " must implement PayPwdSetListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface PayPwdSetListener {
        void onPayPwdSet();
    }
}
