/*
 * Shows no screen of its own. onCreate turns the intent extras into a checkout bundle and starts
 * the checkout counter for REQUEST_CODE_PAY. onActivityResult posts PayEvent only on RESULT_OK,
 * then finishes in every case.
 */
package com.wi.share.guangfa.furnish.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvabex.common.utils.ArouterUtils
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity
import com.hx.communityforhkyn.model.event.PayEvent
import org.greenrobot.eventbus.EventBus

/**
 * 支付装修保证金: AuditActivity 审核通过后进入, 带 decorationId / houseId / earnestMoney.
 * 保证金从广发账户支付(冻结), 交给收银台完成; 支付成功发 PayEvent (审核页随之关闭), 否则直接返回.
 */
@Route(path = "/guangfa_furnish/FurnishPayActivity")
class FurnishPayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance has already started the checkout counter, so starting it again
        // would stack a second payment screen.
        if (savedInstanceState != null) {
            return
        }
        val decorationId = intent.getStringExtra("decorationId")
        // With no decoration id the activity closes at once, with no checkout and no event.
        if (decorationId.isNullOrBlank()) {
            finish()
            return
        }
        // A missing amount is passed on as an empty string, never null.
        val earnestMoney = intent.getStringExtra(AuditActivity.EarnestMoney) ?: ""
        val bundle = CheckoutCounterActivity.createParamBundle(decorationId, PAY_BUSINESS, PAY_CATEGORY,
                earnestMoney, arrayListOf(PAY_METHOD_GF_ACCOUNT), false, false)
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, this, REQUEST_CODE_PAY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PAY) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(PayEvent())
            }
            // Cancelling or failing at the counter also closes this screen, just without the
            // event.
            finish()
        }
    }

    companion object {
        /** 收银台的业务类型: 装修保证金 */
        const val PAY_BUSINESS = "decoration"
        const val PAY_CATEGORY = "0"
        /** 收银台支付方式 22: 广发账户 */
        const val PAY_METHOD_GF_ACCOUNT = 22
        const val REQUEST_CODE_PAY = 1001
    }
}
