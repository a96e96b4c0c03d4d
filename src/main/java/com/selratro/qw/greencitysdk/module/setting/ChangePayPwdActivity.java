/*
 * Changes the card payment password in three stages on one screen, each with its own six-digit
 * PasswordInputView. First the old password is sent encrypted for verification; success stores a
 * pass token and swaps in the new-password view. The new password must differ from the old one and
 * is then re-entered in the confirm view. A match enables the next button, which sends the
 * encrypted confirmed password with the token. The watchers and server callbacks share the
 * password fields, the token and the submitting flag, and each stage's view appears only after the
 * previous stage succeeds.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.UpdatePayPwdRequest;
import com.selratro.qw.greencitysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.greencitysdk.http.service.ISMSService;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改邑卡通支付密码
 */

public class ChangePayPwdActivity extends RxBaseActivity implements View.OnClickListener  {

  /** 输入原支付密码框  */
  PasswordInputView piView;
  /** 输入新支付密码框 */
  PasswordInputView piView1;
  /** 确认新支付密码框 */
  PasswordInputView piView2;
  TextView tvTip;
  TextView tvBottomTip;
  Button btnNext;
  /** 临时存放原支付密码  */
  private String oldPayPwd;
  /** 输入一次后得到的临时密码  */
  private String newPayPwd;
  /** 两次输入一致的密码  */
  private String confirmPayPwd;
  private int inputStep = 0;
  /**
   * Set from a successful verify response and sent with the update request as proof the old
   * password was checked.
   */
  private String payPwdPassToken;
  /**
   * Kept as a field so this exact instance can be removed from piView once verification succeeds.
   */
  private OldPayPwdWatcher oldPwdWatcher;
  Toolbar mToolbar;
  TextView toolbarTitle;
  /**
   * Prevents a second verify request while one is in flight. Every outcome of verifyOldPwd resets
   * it.
   */
  private boolean submitting = false;

  @Override
  public int getLayoutId() {
    return R.layout.activity_smart_update_pay_pwd;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    tvTip.setText("请输入原邑卡通支付密码");
    btnNext.setOnClickListener(this);
    oldPwdWatcher = new OldPayPwdWatcher();
    // Each watcher acts only when its field reaches six characters.
    piView.addTextChangedListener(oldPwdWatcher);
    piView1.addTextChangedListener(new NewPayPwdWatcher());
    piView2.addTextChangedListener(new ConfirmPayPwdWatcher());

    piView.requestFocus();
    toggleSoftInput(true, piView);
  }

  @Override
  public void initEvents() {
    toolbarTitle.setText("修改邑卡通支付密码");
    setSupportActionBar(mToolbar);
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setDisplayShowTitleEnabled(false);
    }
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    mToolbar.setNavigationOnClickListener(v -> finish());
  }

  @Override
  protected void onResume() {
    super.onResume();
    piView.requestFocus();
    toggleSoftInput(true, piView);
  }

  /**
   * 验证原支付密码是否正确
   */
  private void verifyOldPwd(final String payPwd) {
    showLoading();
    VerifyPayPwdRequest request = new VerifyPayPwdRequest();
    // The password is encrypted with CommonUtils.encryptPwd before sending, as it is again in
    // updatePayPwd.
    request.setPayPwd(CommonUtils.encryptPwd(payPwd));

    IUserService.INSTANCE.validPayPwd(request)
        .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
        .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更显UI
        .subscribe(new Observer() {

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Object o) {
            handleVerifyResponse((VerifyPayPwdResponse) o);
          }

          @Override
          public void onError(Throwable e) {
            // Clearing the flag and the field lets the user retype six digits to retry.
            submitting = false;
            piView.setText("");
            onNetworkError2(e);
          }

          @Override
          public void onComplete() {

          }

          public void handleVerifyResponse(VerifyPayPwdResponse response) {
            dismissLoading();
            if (response.getHead().isSuccessful()) {
              payPwdPassToken = response.getMessage().getPayPwdPassToken();
              oldPayPwd = payPwd;
              piView.setVisibility(View.GONE);
              piView1.setVisibility(View.VISIBLE);
              piView1.requestFocus();
              toggleSoftInput(true, piView1);
              // The watcher is still attached here. The cleared text has length 0, not 6, so it
              // does not trigger another verify.
              piView.setText("");
              tvTip.setText("请输入新邑卡通支付密码");
              tvBottomTip.setVisibility(View.VISIBLE);
              // Removes oldPwdWatcher by reference; it is the same instance that was added to piView.
              piView.removeTextChangedListener(oldPwdWatcher);
              submitting = false;
            } else {
              ToastUtil.showLong(ChangePayPwdActivity.this, response.getHead().getRetInfo());
              // On rejection the field is emptied and the flag cleared, so typing six digits again
              // starts a fresh verify.
              piView.setText("");
              submitting = false;
            }
          }
        });
  }

  @Override
  public void onClick(View v) {
    // btnNext is enabled only after ConfirmPayPwdWatcher finds a match, so confirmPayPwd is set by
    // the time this runs.
    if (v.getId() == R.id.btn_smart_update_pay_pwd_next) {
      updatePayPwd(confirmPayPwd, payPwdPassToken);
    }
  }

  private void updatePayPwd(String newPayPwd, String payPwdPassToken) {
    showLoading();
    UpdatePayPwdRequest request = new UpdatePayPwdRequest();
    request.setNewPayPwd(CommonUtils.encryptPwd(newPayPwd));
    request.setPayPwdPassToken(payPwdPassToken);

    ISMSService.INSTANCE.updateNewPayPwd(request)
        .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
        .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更显UI
        .subscribe(new Observer() {

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Object o) {
            handleUpdateResponse((BaseResponse) o);
          }

          @Override
          public void onError(Throwable e) {
            piView.setText("");
            onNetworkError2(e);
          }

          @Override
          public void onComplete() {

          }

          public void handleUpdateResponse(BaseResponse response) {
            if (response.getHead().isSuccessful()) {
              // On success a toast is shown and the screen closes. On a server rejection the
              // message is shown and the screen stays open.
              dismissLoading();
              ToastUtil.showLong(ChangePayPwdActivity.this, "邑卡通支付密码修改成功");
              finish();
            } else {
              dismissLoading();
              piView.setText("");
              ToastUtil.showLong(ChangePayPwdActivity.this, response.getHead().getRetInfo());
            }
          }
        });
  }

  /**
   * Acts when six characters are entered. If they differ from newPayPwd, it clears the confirm
   * value, disables the button and empties the field. For example, new "123456" and confirm
   * "123465" gives the mismatch toast; emptying the field re-fires this watcher with length 0,
   * which does nothing.
   */
  class ConfirmPayPwdWatcher implements TextWatcher {

    private final int maxLength = 6;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (s.toString().length() == maxLength) {
        confirmPayPwd = s.toString();
        if (!confirmPayPwd.equals(newPayPwd)) {
          ToastUtil.showLong(ChangePayPwdActivity.this, "两次邑卡通支付密码输入不一致，请重新输入");
          confirmPayPwd = null;
          btnNext.setEnabled(false);
          piView2.setText("");
          return;
        }
        btnNext.setEnabled(true);
      }
    }
  }

  /**
   * Acts when six characters are entered. It rejects a value equal to oldPayPwd, which is already
   * set because piView1 appears only after verification. For example, old "111111" and new
   * "111111" empties piView1. Otherwise it moves on to the confirm view.
   */
  class NewPayPwdWatcher implements TextWatcher {

    private final int maxLength = 6;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (s.toString().length() == maxLength) {
        newPayPwd = s.toString();
        if (oldPayPwd.equals(newPayPwd)) {
          ToastUtil.showLong(ChangePayPwdActivity.this, "新邑卡通支付密码不能与原邑卡通支付密码重复");
          piView1.setText("");
          return;
        }
        tvBottomTip.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        // The button is shown but stays disabled until the confirm entry matches.
        btnNext.setEnabled(false);
        tvTip.setText("请再次输入新邑卡通支付密码");
        piView1.setVisibility(View.GONE);
        piView2.setVisibility(View.VISIBLE);
        newPayPwd = piView1.getText().toString();
        piView2.requestFocus();
        toggleSoftInput(true, piView2);
      }
    }
  }

  /**
   * On reaching six characters it records the old password and starts a single verify, using
   * submitting to skip repeats while a request is in flight.
   */
  class OldPayPwdWatcher implements TextWatcher {

    private final int maxLength = 6;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (s.toString().length() == maxLength) {
        oldPayPwd = s.toString();
        if (!submitting) {
          submitting = true;
          verifyOldPwd(oldPayPwd);
        }
      }
    }
  }

}
