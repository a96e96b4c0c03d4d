/*
 * Shows the payment-password settings screen, reachable through its ARouter path, and sends the
 * user to either the change-password flow (OriginalPasswordActivity) or the forgot-password flow
 * (ForgetPasswordActivity) from its two text rows.
 */
package com.wi.share.guangfa.purse.activity.password

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hx.communityforhkyn.model.domain.PayPwdDto
import com.ray.common.ui.activity.BaseActivity
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.activity.password.forget.ForgetPasswordActivity
import com.wi.share.guangfa.purse.activity.password.modify.OriginalPasswordActivity
import kotlinx.android.synthetic.main.activity_password.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * des:支付密码设置页面
 * */
@Route(path = "/guangfa_purse/PasswordActivity")
class PasswordActivity : BaseActivity() {

  override fun getContentViewLayoutID(): Int {
    return R.layout.activity_password
  }

  /**
   * Each row opens its own screen through readyGo and leaves this screen in place, so the user
   * comes back here when that flow ends.
   */
  override fun initViewsAndEvents(savedInstanceState: Bundle?) {
    setTitle("支付密码")
    tvChangePaymentPassword.setOnClickListener {
      readyGo(OriginalPasswordActivity::class.java)
    }
    tvForgotPaymentPassword.setOnClickListener {
      readyGo(ForgetPasswordActivity::class.java)
    }
  }

  /**
   * Marked as an EventBus subscriber for PayPwdDto events, delivered on the main thread; the body
   * takes no action on them.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun passwordChange(payPwdDto: PayPwdDto?) {
  }
}
