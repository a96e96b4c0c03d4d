/*
 * Connects a LoginActivity to the widgets of its layout. The constructors look up each required
 * view by resource id and store it in a field of the activity. Fourteen of those views also get a
 * click listener that forwards to the activity's single onViewClicked method. Each of those
 * fourteen views is also kept in a private field here, so unbind can remove its listener later.
 * Binding must happen after the layout exists, because a missing id or a view of the wrong type
 * makes the lookup throw. unbind is the matching teardown and may run only once per binding.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when the activity's views
 * are no longer needed.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind treats a
   * null here as proof it has already run.
   */
  private LoginActivity target;

  /**
   * The views that received click listeners, kept so unbind can detach each listener without
   * searching the view hierarchy again; each is non-null from the end of construction until
   * unbind.
   */
  private View viewImgPasswordSee;

  private View viewTxLogin;

  private View viewTxLoginPhone;

  private View viewFastLoginBtn;

  private View viewTvFastLogin;

  private View viewAccountBtn;

  private View viewPhoneBtn;

  private View viewForgetPassword;

  private View viewImgBack;

  private View viewCodeRegister;

  private View viewInvitationRegister;

  private View viewSeeSee;

  private View viewSendVerification;

  private View viewUserText;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the lookups find nothing and throw.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, and the first failure stops the constructor with an
   * exception whose message names the field. Fields assigned before that point stay set on the
   * target.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched once as a plain View, cast for the typed
    // field, remembered in a private field, then given its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted text is used
    // only in the error message when the id is absent or the view has another type.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithDel.class);
    // The description names both the field and the method because this one view serves both, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.img_password_see, "field 'imgPasswordSee' and method 'onViewClicked'");
    target.imgPasswordSee = Utils.castView(view, R.id.img_password_see, "field 'imgPasswordSee'", ImageView.class);
    viewImgPasswordSee = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable step posted after the first click. A quick double tap
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked must branch on the view
        // or its id to tell the fourteen sources apart.
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tx_login, "field 'tx_login' and method 'onViewClicked'");
    target.tx_login = Utils.castView(view, R.id.tx_login, "field 'tx_login'", TextView.class);
    viewTxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_login_phone, "field 'tx_login_phone' and method 'onViewClicked'");
    target.tx_login_phone = Utils.castView(view, R.id.tx_login_phone, "field 'tx_login_phone'", TextView.class);
    viewTxLoginPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linePhone and linePassword are stored as plain View, so only their presence is checked, not
    // their type.
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    target.linePassword = Utils.findRequiredView(source, R.id.line_password, "field 'linePassword'");
    view = Utils.findRequiredView(source, R.id.fastLoginBtn, "field 'fastLoginBtn' and method 'onViewClicked'");
    target.fastLoginBtn = Utils.castView(view, R.id.fastLoginBtn, "field 'fastLoginBtn'", LinearLayout.class);
    viewFastLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fast_login_title = Utils.findRequiredViewAsType(source, R.id.fast_login_title, "field 'fast_login_title'", TextView.class);
    target.fastALoginIndicator = Utils.findRequiredView(source, R.id.fastALoginIndicator, "field 'fastALoginIndicator'");
    target.layout_fast_login = Utils.findRequiredViewAsType(source, R.id.layout_fast_login, "field 'layout_fast_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fast_login, "field 'tv_fast_login' and method 'onViewClicked'");
    target.tv_fast_login = Utils.castView(view, R.id.tv_fast_login, "field 'tv_fast_login'", TextView.class);
    viewTvFastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginBtnLayout = Utils.findRequiredViewAsType(source, R.id.loginBtnLayout, "field 'loginBtnLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accountBtn, "field 'accountBtn' and method 'onViewClicked'");
    target.accountBtn = Utils.castView(view, R.id.accountBtn, "field 'accountBtn'", LinearLayout.class);
    viewAccountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneBtn, "field 'phoneBtn' and method 'onViewClicked'");
    target.phoneBtn = Utils.castView(view, R.id.phoneBtn, "field 'phoneBtn'", LinearLayout.class);
    viewPhoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup goes by the id, not the field name: login_title fills mLoginTitle, so renaming
    // the field alone does not change which view is found.
    target.mLoginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'mLoginTitle'", TextView.class);
    target.mLoginTitlePhone = Utils.findRequiredViewAsType(source, R.id.login_title_phone, "field 'mLoginTitlePhone'", TextView.class);
    target.accountIndicator = Utils.findRequiredView(source, R.id.accountIndicator, "field 'accountIndicator'");
    target.phoneIndicator = Utils.findRequiredView(source, R.id.phoneIndicator, "field 'phoneIndicator'");
    target.loginAccountView = Utils.findRequiredViewAsType(source, R.id.loginAccountView, "field 'loginAccountView'", LinearLayout.class);
    target.loginPhoneView = Utils.findRequiredViewAsType(source, R.id.loginPhoneView, "field 'loginPhoneView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tx_forget_password, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, R.id.tx_forget_password, "field 'forgetPwd'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditTextWithDel.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditTextWithDel.class);
    target.edit_phone_line = Utils.findRequiredView(source, R.id.edit_phone_line, "field 'edit_phone_line'");
    target.edit_code_line = Utils.findRequiredView(source, R.id.edit_code_line, "field 'edit_code_line'");
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id code_register fills invitationRegister, while the next lookup puts
    // tx_invitation_register into register; changing either layout id means updating the matching
    // lookup here.
    view = Utils.findRequiredView(source, R.id.code_register, "field 'invitationRegister' and method 'onViewClicked'");
    target.invitationRegister = Utils.castView(view, R.id.code_register, "field 'invitationRegister'", TextView.class);
    viewCodeRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_invitation_register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.tx_invitation_register, "field 'register'", TextView.class);
    viewInvitationRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_see_see, "field 'temper' and method 'onViewClicked'");
    target.temper = Utils.castView(view, R.id.tx_see_see, "field 'temper'", TextView.class);
    viewSeeSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_send_verification, "field 'txSendVerification' and method 'onViewClicked'");
    target.txSendVerification = Utils.castView(view, R.id.tx_send_verification, "field 'txSendVerification'", FusionTextView.class);
    viewSendVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both images come from ids named current_head, one inside each login tab, and neither gets a
    // listener.
    target.accountTabUserImg = Utils.findRequiredViewAsType(source, R.id.current_head, "field 'accountTabUserImg'", UamaImageView.class);
    target.phoneTabUserImg = Utils.findRequiredViewAsType(source, R.id.current_head_in_phone, "field 'phoneTabUserImg'", UamaImageView.class);
    // cb_agreement gets no click listener from this binding; only the field is assigned.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_userText, "field 'tv_userText' and method 'onViewClicked'");
    target.tv_userText = Utils.castView(view, R.id.tv_userText, "field 'tv_userText'", TextView.class);
    viewUserText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws here, before it would reach the listener
    // fields, which are null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call takes the throw above, even if this call fails partway
    // through.
    this.target = null;

    // Each assignment drops the activity's reference to a view; activity code that uses these
    // fields after unbind will get null.
    target.editName = null;
    target.imgPasswordSee = null;
    target.editPassword = null;
    target.tx_login = null;
    target.tx_login_phone = null;
    target.linePhone = null;
    target.linePassword = null;
    target.fastLoginBtn = null;
    target.fast_login_title = null;
    target.fastALoginIndicator = null;
    target.layout_fast_login = null;
    target.tv_fast_login = null;
    target.loginBtnLayout = null;
    target.accountBtn = null;
    target.phoneBtn = null;
    target.mLoginTitle = null;
    target.mLoginTitlePhone = null;
    target.accountIndicator = null;
    target.phoneIndicator = null;
    target.loginAccountView = null;
    target.loginPhoneView = null;
    target.forgetPwd = null;
    target.editPhone = null;
    target.editCode = null;
    target.edit_phone_line = null;
    target.edit_code_line = null;
    target.img_back = null;
    target.invitationRegister = null;
    target.register = null;
    target.temper = null;
    target.txSendVerification = null;
    target.accountTabUserImg = null;
    target.phoneTabUserImg = null;
    target.cb_agreement = null;
    target.tv_userText = null;

    // setOnClickListener(null) detaches the listener that captured target, and nulling the field
    // then leaves this binding holding no view.
    viewImgPasswordSee.setOnClickListener(null);
    viewImgPasswordSee = null;
    viewTxLogin.setOnClickListener(null);
    viewTxLogin = null;
    viewTxLoginPhone.setOnClickListener(null);
    viewTxLoginPhone = null;
    viewFastLoginBtn.setOnClickListener(null);
    viewFastLoginBtn = null;
    viewTvFastLogin.setOnClickListener(null);
    viewTvFastLogin = null;
    viewAccountBtn.setOnClickListener(null);
    viewAccountBtn = null;
    viewPhoneBtn.setOnClickListener(null);
    viewPhoneBtn = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewCodeRegister.setOnClickListener(null);
    viewCodeRegister = null;
    viewInvitationRegister.setOnClickListener(null);
    viewInvitationRegister = null;
    viewSeeSee.setOnClickListener(null);
    viewSeeSee = null;
    viewSendVerification.setOnClickListener(null);
    viewSendVerification = null;
    viewUserText.setOnClickListener(null);
    viewUserText = null;
  }
}
