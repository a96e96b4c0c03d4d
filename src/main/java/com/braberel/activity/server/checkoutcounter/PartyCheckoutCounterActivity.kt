/*
 * A checkout screen for one order. It reads the order id, business type, amount and a list of
 * online pay method codes from the launching Intent, then builds one selectable row for each
 * recognised method. On confirm, WeChat and Alipay fetch an AES-encrypted payload from
 * CheckoutCounterService, decrypt it and hand it to that SDK; their success callbacks call
 * getPayStatus, which asks the server for the outcome and either finishes with RESULT_OK or shows
 * a result dialog. Every subscription goes into compositeDisposable, and the single WeChat result
 * receiver registered while building rows is unregistered in onDestroy.
 */
package com.braberel.activity.server.checkoutcounter

import android.app.Activity
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.google.gson.Gson
import com.braberel.R
import com.braberel.activity.server.checkoutcounter.api.CheckoutCounterService
import com.braberel.activity.server.checkoutcounter.bean.WalletPaymentResult
import com.braberel.activity.server.checkoutcounter.widget.PaymentRadioButton
import com.braberel.alipay.AliPayResult
import com.braberel.alipay.AliPayUtils
import com.braberel.domain.WXEntity
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.AESOperator
import com.braberel.utils.SecureUtils
import com.braberel.utils.dlg.DialogBuilder
import com.belvabex.common.view.MessageDialog
import com.braberel.view.myprogress.XProgressDialog
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.Constants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.Tool
import com.belvabex.wxapi.WXPayUtils
import com.belvabex.wxapi.WXResultBroadcast
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

class PartyCheckoutCounterActivity : BaseActivity() {

    /**
     * The ONLINE_PAY_METHOD codes are the integers callers put in the onlinePayMethods list;
     * setPaymentMethod maps each one to a row, and unknown codes are dropped.
     */
    companion object {

        /**
         * 在线支付方式：微信支付
         */
        private const val ONLINE_PAY_METHOD_WECHAT_PAY = 12
        /**
         * 在线支付方式：支付宝
         */
        private const val ONLINE_PAY_METHOD_ALIPAY = 1
        /**
         * 在线支付方式：通联
         */
        private const val ONLINE_PAY_METHOD_ALLINPAY = 6
        /**
         * 在线支付方式：农业银行
         */
        private const val ONLINE_PAY_METHOD_ABCPAY = 7
        /**
         * 在线支付方式：农业银行扫码支付
         */
        private const val ONLINE_PAY_METHOD_ABC_WECHATPAY = 3

        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_PAY_BUSINESS = "payBusiness"
        private const val EXTRA_SHOULD_PAY_MONEY = "shouldPayMoney"
        private const val EXTRA_ONLINE_PAY_METHODS = "onlinePayMethods"

          /**
         * 最大钱包支付密码错误输入次数
         */
        private const val MAX_WRONG_PAYMENT_PASSWORD_INPUT_COUNT = 5

        /**
         * 钱包支付接口返回的状态码：成功
         */
        private const val WALLET_PAYMENT_STATUS_SUCCESS = "1"
        /**
         * 钱包支付接口返回的状态码：支付密码错误
         */
        private const val WALLET_PAYMENT_STATUS_WRONG_PASSWORD = "10"

        /**
         * Builds the extras that initialized reads back under the same keys. The amount travels as
         * a string and is parsed later with BigDecimal, so "12.5" is displayed as "¥ 12.50".
         */
        fun createParamBundle(orderId: String, payBusiness: String, shouldPayMoney: String,
                              onlinePayMethods: ArrayList<Int>) =
                Bundle().apply {
                    putString(EXTRA_ORDER_ID, orderId)
                    putString(EXTRA_PAY_BUSINESS, payBusiness)
                    putString(EXTRA_SHOULD_PAY_MONEY, shouldPayMoney)
                    putIntegerArrayList(EXTRA_ONLINE_PAY_METHODS, onlinePayMethods)
                }

    }

    private var orderId: String? = null
    private var payBusiness: String? = null
    /**
     * Fixed to "0" in initialized and sent with every payment request.
     */
    private var payCategory: String? = null
    /**
     * Stays null when the amount string does not parse, and confirmPayment refuses to pay in that
     * case.
     */
    private var shouldPayMoney: BigDecimal? = null
    private var wechatPayResultBroadcastReceiver: WXResultBroadcast? = null

    /**
     * View id of the row that is currently checked, or -1 before any row is checked. The rows are
     * not inside a RadioGroup, so the listener below keeps this id and enforces a single choice by
     * hand.
     */
    private var checkedId = -1
    private var firstOnlinePaymentRadioButton: PaymentRadioButton? = null

    /**
     * Only check events matter: the previously checked row is unchecked by id, then the new id is
     * recorded. For example, with Alipay checked, tapping WeChat unchecks the Alipay row and sets
     * checkedId to the WeChat row id. The uncheck event that follows arrives with isChecked false
     * and is ignored.
     */
    private val paymentRadioButtonOnCheckedChangeListener: (PaymentRadioButton, Boolean)->Unit = { buttonView: PaymentRadioButton, isChecked: Boolean ->
        if (isChecked) {
            if (checkedId != -1) {
                setCheckedStateForView(checkedId, false)
            }
            checkedId = buttonView.id
        }
    }

    /**
     * Looks the row up by the fixed id it was given in setPaymentMethod. It does nothing if no
     * view has that id or the view is not a PaymentRadioButton.
     */
    private fun setCheckedStateForView(viewId: Int, checked: Boolean) {
        val view = findViewById<View>(viewId) ?: return
        if (view is PaymentRadioButton) {
            view.checked = checked
        }
    }

    /**
     * Created on first use, which is the first payment or status request.
     */
    private val checkoutCounterApiService: CheckoutCounterService by lazy {
        RetrofitManager.createService(CheckoutCounterService::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.service_activity_party_checkout_counter
    }

    override fun initialized() {
        // The pay-later button behaves exactly like Back.
        findViewById<ImageView>(R.id.payLaterButton).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.confirmPaymentButton).setOnClickListener {
            confirmPayment()
        }

        // Without extras no rows are built and shouldPayMoney stays null, so confirmPayment only
        // shows the amount error toast.
        val bundle = intent.extras ?: return

        orderId = bundle.getString(EXTRA_ORDER_ID)
        payBusiness = bundle.getString(EXTRA_PAY_BUSINESS)
        payCategory = "0"
        // A missing amount falls back to "0", which parses to zero and is shown as "¥ 0.00".
        setShouldPayMoney(bundle.getString(EXTRA_SHOULD_PAY_MONEY) ?: "0")
        setupOnlinePayMethods(bundle.getIntegerArrayList(EXTRA_ONLINE_PAY_METHODS) ?: emptyList())

        firstOnlinePaymentRadioButton?.checked = true
    }

    private fun setupOnlinePayMethods(onlinePayMethods: List<Int>) {
        val onlinePayMethodsLayout = findViewById<LinearLayout>(R.id.onlinePaymentMethodsLayout)
        // Clears any earlier rows so that calling setup again does not duplicate them.
        onlinePayMethodsLayout.removeAllViews()

        if (onlinePayMethods.isEmpty()) {
            findViewById<LinearLayout>(R.id.onlinePaymentMethodsLayout).gone()
        } else {
            findViewById<LinearLayout>(R.id.onlinePaymentMethodsLayout).visible()
            // toSet drops duplicates and keeps first-seen order. For [12, 1, 12] the rows are
            // WeChat then Alipay, and index 1 counts as the last row.
            val distinctOnlinePayMethods = onlinePayMethods.toSet()

                distinctOnlinePayMethods.forEachIndexed { index, onlinePayMethod ->
                    val isFirstUsed = index == 0
                    val isLastUsed =  index == distinctOnlinePayMethods.size - 1

                    setPaymentMethod(onlinePayMethod, isFirstUsed, isLastUsed)
                }
        }
    }

    /**
     * Maps a method code to its name, hint, icon and a fixed view id. That view id is what
     * confirmPayment later switches on through checkedId.
     */
    private fun setPaymentMethod(onlinePayMethod: Int, isFirstUsed: Boolean, isLastUsed: Boolean) {

        // Stays true only for the five known codes; otherwise the method returns before creating
        // any view.
        var isValid = true
        var paymentIcon = -1
        var paymentName = -1
        var paymentHint = -1
        var paymentId = -1

        when (onlinePayMethod) {
            ONLINE_PAY_METHOD_ALIPAY -> {
                paymentName = R.string.checkout_counter_payment_name_alipay
                paymentHint = R.string.checkout_counter_payment_hint_alipay
                paymentIcon = R.drawable.pay_style_alipay
                paymentId = R.id.payment_radio_button_alipay
            }

            ONLINE_PAY_METHOD_WECHAT_PAY -> {
                paymentName = R.string.checkout_counter_payment_name_wechatpay
                paymentHint = R.string.checkout_counter_payment_hint_wechatpay
                paymentIcon = R.drawable.order_pay_wx
                paymentId = R.id.payment_radio_button_wechatpay
                // The row needs the WeChat result broadcast, so the receiver is registered as soon
                // as the row exists. A second WeChat-type row makes this call a no-op.
                registerWechatPayResultBroadcastReceiver()
            }

            ONLINE_PAY_METHOD_ALLINPAY -> {
                paymentName = R.string.checkout_counter_payment_name_allinpay
                paymentHint = R.string.checkout_counter_payment_hint_allinpay
                paymentIcon = R.drawable.order_pay_tl
                paymentId = R.id.payment_radio_button_allinpay
            }

            ONLINE_PAY_METHOD_ABCPAY -> {
                paymentName = R.string.checkout_counter_payment_name_abcpay
                paymentHint = R.string.checkout_counter_payment_hint_abcpay
                paymentIcon = R.drawable.order_pay_nl
                paymentId = R.id.payment_radio_button_abcpay
            }

            // Reuses the WeChat name, hint and icon, but gets its own view id, so confirmPayment
            // can tell the two rows apart.
            ONLINE_PAY_METHOD_ABC_WECHATPAY -> {
                paymentName = R.string.checkout_counter_payment_name_wechatpay
                paymentHint = R.string.checkout_counter_payment_hint_wechatpay
                paymentIcon = R.drawable.order_pay_wx
                paymentId = R.id.payment_radio_button_abc_wechatpay
                registerWechatPayResultBroadcastReceiver()
            }

            else -> {
                isValid = false
            }
        }

        if (!isValid) return

        val onlinePay = PaymentRadioButton(this)
        onlinePay.style = 2
        // A fixed resource id lets setCheckedStateForView and confirmPayment identify this row by
        // method.
        onlinePay.setId(paymentId)
        onlinePay.paymentIcon = ContextCompat.getDrawable(this, paymentIcon)
        onlinePay.paymentName = getString(paymentName)
        onlinePay.paymentHint = getString(paymentHint)
        // The listener must be attached before the row is checked at the end of this method, so
        // that the first check also sets checkedId.
        onlinePay.setOnCheckedChangeListener(paymentRadioButtonOnCheckedChangeListener)

        val onlinePaymentMethodsLayout = findViewById<LinearLayout>(R.id.onlinePaymentMethodsLayout)
        onlinePaymentMethodsLayout.addView(onlinePay, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // Adds an inset divider between rows, but none after the last row.
        if (!isLastUsed) {
            val dividerLine = View(this).apply {
                this.setBackgroundColor(ContextCompat.getColor(context, R.color.common_divide_line))
                this.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.common_divide_line))
            }
            val horizontalMarginSize = resources.getDimensionPixelSize(R.dimen.common_margin_middle)
            // The cast holds because layoutParams was just created as LinearLayout.LayoutParams in
            // the apply block above.
            val lp = dividerLine.layoutParams as LinearLayout.LayoutParams
            lp.leftMargin = horizontalMarginSize
            lp.rightMargin = horizontalMarginSize
            dividerLine.layoutParams = lp
            findViewById<LinearLayout>(R.id.onlinePaymentMethodsLayout).addView(dividerLine)
        }

        // Checking the first row fires the listener, which makes it the default checkedId. The row
        // is also kept for initialized.
        if (isFirstUsed) {
            onlinePay.checked = true
            firstOnlinePaymentRadioButton = onlinePay
        }
    }

    /**
     * The first call creates and registers the receiver; later calls return at the null check.
     */
    private fun registerWechatPayResultBroadcastReceiver() {
        if (wechatPayResultBroadcastReceiver != null) return
        wechatPayResultBroadcastReceiver = WXResultBroadcast()
        wechatPayResultBroadcastReceiver?.setWxResultListener(object : WXResultBroadcast.WXResultListener {
            // A reported success is not taken as final: the server status is queried through
            // getPayStatus.
            override fun onSuccessed() {
                getPayStatus()
            }

            override fun onFail() {
            }
        })

        // Both the WeChat and the bank WeChat method register here. Only one receiver is
        // registered, and that is the one onDestroy unregisters.
        registerReceiver(wechatPayResultBroadcastReceiver, IntentFilter("WXRESULT_ACTION"))
    }

    /**
     * Parses, stores and displays the amount. On NumberFormatException the field keeps its
     * previous value (null at first), the view text is left unchanged and an error toast is shown.
     */
    private fun setShouldPayMoney(shouldPayMoney: String) {
        try {
            this.shouldPayMoney = BigDecimal(shouldPayMoney)
            val formattedShouldPayMoney = formatMoney(shouldPayMoney)
            val ss = SpannableString(formattedShouldPayMoney).apply {
                // Enlarges only the first character, the currency sign, to 15; the true flag makes
                // the size dip instead of pixels.
                setSpan(AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            findViewById<TextView>(R.id.shouldPayMoneyView).text = ss
        } catch (e: NumberFormatException) {
            ToastUtil.show(this, R.string.checkout_counter_exception_with_should_pay_money)
        }
    }

    /**
     * Rounds to two places with HALF_UP: "12.345" gives "¥ 12.35" and "7" gives "¥ 7.00".
     * Unparseable input gives "¥ 0.00" instead of throwing.
     */
    private fun formatMoney(moneyString: String): String {
        var money = "0.00"

        try {
            val value = BigDecimal(moneyString)
            money = value.setScale(2, RoundingMode.HALF_UP).toPlainString()
        } catch (e: NumberFormatException) {
        }
        return "\u00A5 $money"
    }

    private fun confirmPayment() {
        // Drops taps that come too quickly after the previous one, so a double tap cannot start
        // two payments.
        if (Tool.isFastDoubleClick()) return

        // Null when the amount was missing or could not be parsed in setShouldPayMoney.
        if (shouldPayMoney == null) {
            ToastUtil.show(this, R.string.checkout_counter_exception_with_should_pay_money)
            return
        }

        // Dispatches on the row id recorded by the check listener; while checkedId is -1 the user
        // is asked to choose a method.
        when (checkedId) {
            R.id.payment_radio_button_wechatpay -> {
                // The payment request is sent only after the WeChat app check passes.
                if (isWXAppInstalledAndSupported()) {
                    payWithWechatPay()
                }
            }

            R.id.payment_radio_button_alipay -> {
                payWithAlipay()
            }

            R.id.payment_radio_button_allinpay, R.id.payment_radio_button_abcpay, R.id.payment_radio_button_abc_wechatpay, R.id.payment_radio_button_cmb_allinonenet -> {

            }

            else -> ToastUtil.show(this, R.string.business_choose_pay_style)
        }
    }

    private fun payWithWechatPay() {
        // The response is an encrypted string. It is decrypted to JSON, mapped to WXEntity and
        // passed to WXPayUtils. The result comes back later through the registered broadcast
        // receiver.
        val subscription = checkoutCounterApiService.payWithWechatPay(payBusiness, payCategory, orderId)
                .trans()
                .subscribe({
                    val sysJson = AESOperator.getInstance().decrypt(it)
                    val entity = Gson().fromJson(sysJson, WXEntity::class.java)
                    WXPayUtils.onWxPay(entity, mContext)
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        ToastUtil.show(mContext, resp?.msg)
                    }
                })

        // Kept in the activity's composite so the request can be disposed along with the activity.
        compositeDisposable.add(subscription)
    }

    private fun payWithAlipay() {
        // The response is an encrypted order sign. It is decrypted and passed to AliPayUtils, and
        // the AliPayResult listener routes each outcome.
        val subscription = checkoutCounterApiService.payWithAlipay(payBusiness, payCategory, orderId)
                .trans()
                .subscribe({ rsaSign ->
                    val alipayResult = AliPayResult().apply {
                        setAliPayResultListener(object : AliPayResult.AliPayResultListener {
                            override fun onAliPaySuccess() {
                                getPayStatus()
                            }

                            override fun onAliPayFailure() {
                                ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure)
                            }

                            // The waiting state is also resolved by asking the server for the
                            // final status.
                            override fun onAlipayWait() {
                                getPayStatus()
                            }

                            override fun onAlipayCancel() {
                                ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_canceled)
                            }
                        })
                    }

                    AliPayUtils.onAliPay(this@PartyCheckoutCounterActivity, alipayResult,
                            AESOperator.getInstance().decrypt(rsaSign))
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        ToastUtil.show(mContext, resp?.msg)
                    }
                })

        compositeDisposable.add(subscription)
    }

    /**
     * Shows a progress dialog, waits one second before subscribing to the status request, and
     * dismisses the dialog after either success or error through doAfterTerminate.
     */
    fun getPayStatus() {
        val progress = XProgressDialog(this,
                getString(R.string.checkout_counter_get_pay_status_progress_message),
                2)
        progress.show()

        val subscription = checkoutCounterApiService.getPayStatus(payBusiness, orderId)
                .delaySubscription(1, TimeUnit.SECONDS)
                .trans()
                .doAfterTerminate { progress.dismiss() }
                .subscribe({
                    // "1" finishes the activity with RESULT_OK; "0" and "2" open the result dialog
                    // with a fixed title and message. Any other value only dismisses the progress
                    // dialog.
                    when (it.success) {
                        "1" -> {
                            ToastUtil.show(mContext, R.string.checkout_counter_pay_success)
                            onPaySuccessfully()
                        }

                        "0" -> showPaymentResultDialog("支付失败", "支付失败，请重新支付")

                        "2" -> showPaymentResultDialog("支付确认中", "支付确认中，请稍后")
                    }
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        // Server errors go through onPayFailed, which picks between a dialog and a
                        // toast.
                        onPayFailed(resp?.status, resp?.msg)
                    }
                })

        compositeDisposable.add(subscription)
    }

    private fun showPaymentPasswordInputDialog() {
        // A result of 0 submits the typed password; any other result opens the payment password
        // settings.
        MessageDialog.showPasswordDialog(mContext, "") { result: Int, password: String ->
            if (result == 0) {
                doPayWithWallet(password)
            } else {
                goSettingPaymentPassword()
            }
        }
    }

    private fun doPayWithWallet(password: String) {
        // The password is sent as the SHA hash of the password plus Constants.KEY. Null fields
        // become empty strings, and toPlainString avoids exponent notation, so a value like 1E+2
        // is sent as "100".
        val params = mapOf(
                "payCategory" to (payCategory ?: ""),
                "pwd" to SecureUtils.getSHA(password + Constants.KEY),
                "orderMoney" to (shouldPayMoney?.toPlainString() ?: ""),
                "orderIds" to (orderId ?: ""))

        val subscription = checkoutCounterApiService.payWithWallet(payBusiness, params)
                .trans()
                .subscribe({ result: WalletPaymentResult ->
                    onWalletPaymentResult(result)
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        onPayFailed(resp?.status, resp?.msg)
                    }
                })

        compositeDisposable.add(subscription)
    }

    /**
     * Only the success and wrong-password statuses are handled; any other status does nothing.
     */
    private fun onWalletPaymentResult(result: WalletPaymentResult) {
        when (result.status) {
            WALLET_PAYMENT_STATUS_SUCCESS -> {
                ToastUtil.show(mContext, R.string.checkout_counter_pay_success)
                onPaySuccessfully()
            }

            WALLET_PAYMENT_STATUS_WRONG_PASSWORD -> {
                // A count the server omits or that does not parse is treated as the maximum. For
                // example, "3" is below 5 and offers forgot-password and re-input, while "5" or
                // null offers find-password and cancel.
                val maxWrongPaymentPasswordInputCount =
                        result.passwordWrongCount?.toIntOrNull() ?: MAX_WRONG_PAYMENT_PASSWORD_INPUT_COUNT
                val isReachedMaxNumberOfWrongInput = maxWrongPaymentPasswordInputCount >= MAX_WRONG_PAYMENT_PASSWORD_INPUT_COUNT

                val positiveButtonText = if (isReachedMaxNumberOfWrongInput) {
                    getString(R.string.uama_mine_find_password)
                } else {
                    getString(R.string.uama_mine_forget_password)
                }

                val negativeButtonText = if (isReachedMaxNumberOfWrongInput) {
                    mContext.getString(R.string.common_cancel)
                } else {
                    getString(R.string.uama_mine_re_input)
                }

                MessageDialog.showDoubleConfirmDialog(mContext,
                        "", result.message, positiveButtonText, negativeButtonText) { which ->
                    if (which == 0) {
                        if (!isReachedMaxNumberOfWrongInput) {
                            showPaymentPasswordInputDialog()
                        }
                    } else {
                        goSettingPaymentPassword()
                    }
                }
            }
        }
    }

    private fun goSettingPaymentPassword() {
        val bundle = Bundle().apply {
            putInt("from", 1)
        }

        ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle)
    }

    /**
     * RESULT_OK tells the caller the payment completed before this screen closes.
     */
    private fun onPaySuccessfully() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onPayFailed(errorCode: String?, errorMessage: String?) {
        // Only status "106" gets the blocking dialog. Every other code, including null, shows the
        // message as a toast.
        when (errorCode) {
            "106" -> {
                val title = getString(R.string.checkout_counter_payment_result_failed_dialog_title)
                showPaymentResultDialog(title, errorMessage)
            }

            else -> ToastUtil.show(mContext, errorMessage)
        }
    }

    /**
     * The positive button opens the main screen route and finishes this activity. The second
     * button calls actionBasedOnPayBusiness.
     */
    private fun showPaymentResultDialog(title: String, message: String?) {
        DialogBuilder.showDialog(this, title, message,
                getString(R.string.checkout_counter_payment_result_dialog_positive_button),
                DialogInterface.OnClickListener { dialog, which ->
                    ArouterUtils.startActivity("/uama_main/MainActivity")
                    finish()
                }, "回应用", DialogInterface.OnClickListener { dialog, which ->
            actionBasedOnPayBusiness()
        }, false)
    }

    /**
     * Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
     */
    private fun actionBasedOnPayBusiness() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is non-null only if a WeChat-type row was built, so it is unregistered only
        // in that case.
        wechatPayResultBroadcastReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Builds a fresh API instance on each call. Only installation is checked, and the toast tells
     * the user to install WeChat.
     */
    private fun isWXAppInstalledAndSupported(): Boolean {
        val msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("YOUR_WECHAT_APP_ID")
        if (!msgApi.isWXAppInstalled) {
            ToastUtil.show(this, R.string.tips_install_wechat)
            return false
        }

        return true
    }
}
