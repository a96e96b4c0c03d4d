/*
 * Collects a name, ID card number, phone number and SMS code for second-generation ID
 * verification, then submits them in two network steps. The resend button requests an SMS code
 * and, on success, starts a sixty-second countdown on that button. The next-step button checks the
 * fields locally, and initLoadingDialog then checks the SMS code. That check returns a pass token,
 * which submitAuth sends along with the form values. On success it stores authStatus "1" in shared
 * preferences and notifies the host activity, which must implement OnFragmentInteractionListener.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selratro.ccks.utils.StringUtils;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.BaseFragment;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.HttpManageObserver;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.card.AuthRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.CheckValidCodeRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.SendValidCodeRequest;
import com.selratro.qw.greencitysdk.http.response.user.CheckValidCodeResponse;
import com.selratro.qw.greencitysdk.http.service.ICardService;
import com.selratro.qw.greencitysdk.http.service.ISMSService;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.CountDownTimerUtils;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

/**
 * 二代身份证认证fragment
 */

public class AuthFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Created in onActivityCreated rather than here, because resendCodeButton only exists after
   * onCreateView has run initView.
   */
  private CountDownTimerUtils countDownTimer;
  private EditText cardHolderEdit;
  private EditText idCardNoEdit;
  private Button resendCodeButton;
  private Button nextStepButton;
  private EditText checkCodeEdit;
  EditText phoneEdit;
  /**
   * Set in onAttach and cleared in onDetach; submitAuth checks it for null before calling.
   */
  private OnFragmentInteractionListener listener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_auth, container, false);
    initView(view);
    return view;
  }

  private void initView(View view) {
    nextStepButton = (Button) view.findViewById(R.id.next_step);
    nextStepButton.setOnClickListener(this);
    cardHolderEdit = (EditText) view.findViewById(R.id.et_cardHolder);
    idCardNoEdit = (EditText) view.findViewById(R.id.et_idCardNo);
    phoneEdit = (EditText) view.findViewById(R.id.et_phone);
    checkCodeEdit = (EditText) view.findViewById(R.id.check_code);
    resendCodeButton = (Button) view.findViewById(R.id.resent_check_code);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that lacks the interface fails here, at attach time, instead of later when a callback
    // is due.
    if (context instanceof OnFragmentInteractionListener) {
      listener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Passes a 60000 ms total and a 1000 ms step, which gives sixty one-second ticks.
    countDownTimer = new CountDownTimerUtils(resendCodeButton, 60000, 1000);
    // The phone text is read at click time, so the current field contents are used each time.
    resendCodeButton.setOnClickListener(v -> requestSmsCode(phoneEdit.getText().toString()));
  }

  @Override
  public void onClick(View v) {
    // The fields are checked in order: name, phone, then ID number. Only the first failure is
    // reported. For example, with the name filled but both phone and ID empty, only the
    // enter_phone message appears.
    if (v.getId() == R.id.next_step) {
      String phoneNo = phoneEdit.getText().toString();
      String cardholder = cardHolderEdit.getText().toString();
      String idCardNo = idCardNoEdit.getText().toString();
      if (StringUtils.isEmpty(cardholder)) {
        showToast(getResources().getString(R.string.valid_cardholder_empty));
        return;
      } else if (StringUtils.isEmpty(phoneNo)) {
        showToast(getResources().getString(R.string.enter_phone));
        return;
      } else if (StringUtils.isEmpty(idCardNo)) {
        showToast(getResources().getString(R.string.valid_idcardno_empty));
        return;
      } else {
        String errorInfo = "";
        try {
          // A non-empty returned string is an error message to show. An empty one means the number
          // passed, and a ParseException also rejects it.
          errorInfo = CommonUtils.IDCardValidate(idCardNo);
          if (!StringUtils.isEmpty(errorInfo)) {
            showToast(errorInfo);
            return;
          }
        } catch (ParseException e) {
          e.printStackTrace();
          showToast("请输入有效身份证号码");
          return;
        }

      }
      // This point is reached only when all three fields are non-empty and the ID number passes.
      // The SMS code itself is not checked locally; the server check does that.
      initLoadingDialog();
    }
  }

  /**
   * 发送短信验证码
   */
  final void requestSmsCode(final String telephone) {
    // An empty phone number stops here, before the loading indicator is shown or any request is
    // made.
    if (StringUtils.isEmpty(telephone)) {
      showToast(getResources().getString(R.string.enter_phone));
      return;
    }
    showLoading();

    SendValidCodeRequest request = new SendValidCodeRequest();
    request.setPhone(telephone);
    // The same template id, "LC00001", is sent by the code check and by the auth request.
    request.setTemplateId("LC00001");

    ISMSService.INSTANCE.sendValidCode(request)
        .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
        .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更显UI
        .subscribe(new HttpManageObserver<BaseResponse>() {
          @Override
          public void onSuccess(BaseResponse response) {
            dismissLoading();
            // The countdown starts only after the server accepts the send, so a failed request
            // leaves it unstarted.
            countDownTimer.start();
          }

          @Override
          public void onFailure(BaseResponse response) {
            dismissLoading();
            showToast(response.getHead().getRetInfo());
          }

          @Override
          public void onNetworkError(String msg) {
            dismissLoading();
            showToast(msg);
          }
        });
  }

  /**
   * Called only from the code-check success path. The loading indicator shown in initLoadingDialog
   * is still up and is dismissed in each outcome here.
   */
  private void submitAuth(String smsPassToken)  {
    AuthRequest request = new AuthRequest();
    request.setAppId("YOUR_APP_ID");
    request.setTemplateId("LC00001");
    request.setSmsPassToken(smsPassToken);
    request.setIdCard(idCardNoEdit.getText().toString().trim());
    request.setRealName(cardHolderEdit.getText().toString().trim());
    request.setTel(phoneEdit.getText().toString().trim());
    request.setTelCode(checkCodeEdit.getText().toString().trim());

    ICardService.INSTANCE.auth(request)
        .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
        .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更显UI
        .subscribe(new HttpManageObserver<BaseResponse>() {
          @Override
          public void onSuccess(BaseResponse response) {
            dismissLoading();
            // The status is stored as the string "1" under "authStatus", using SEHttpUtil's
            // context rather than the fragment's.
            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "authStatus", "1");
            if (listener != null) {
              listener.initLoadingDialog();
            }
          }

          @Override
          public void onFailure(BaseResponse response) {
            dismissLoading();
            nextStepButton.setEnabled(true);
            showToast(response.getHead().getRetInfo());
          }

          @Override
          public void onNetworkError(String msg) {
            dismissLoading();
            showToast(msg);
          }
        });
  }

  /**
   * 校验短信验证码，通过后提交实名认证
   */
  private void initLoadingDialog() {
    showLoading();
    CheckValidCodeRequest request = new CheckValidCodeRequest();
    request.setPhone(phoneEdit.getText().toString().trim());
    request.setValidCode(checkCodeEdit.getText().toString().trim());
    request.setTemplateId("LC00001");

    ISMSService.INSTANCE.checkValidCode(request)
        .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
        .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更显UI
        .subscribe(new HttpManageObserver() {
          @Override
          public void onFailure(BaseResponse response) {
            checkValidCodeFailure((CheckValidCodeResponse) response);
          }

          @Override
          public void onSuccess(BaseResponse response) {
            checkValidCodeSuccess((CheckValidCodeResponse) response);
          }

          @Override
          public void onNetworkError(String msg) {
            dismissLoading();
            showToast(msg);
          }

          public void checkValidCodeSuccess(CheckValidCodeResponse response) {
            // The token from the check response is what authorizes the following auth request.
            String smsPassToken = response.getMessage().getSmsPassToken();
            submitAuth(smsPassToken);
          }

          public void checkValidCodeFailure(CheckValidCodeResponse response) {
            dismissLoading();
            showToast(response.getHead().getRetInfo());
          }
        });
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Once detached, a late auth success skips notifying the host, because of the null check in
    // submitAuth.
    listener = null;
  }

  /**
   * Implemented by the host activity and called once the auth request succeeds.
   */
  public interface OnFragmentInteractionListener {
    void initLoadingDialog();
  }
}
