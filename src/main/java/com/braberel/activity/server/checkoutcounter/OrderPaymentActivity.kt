/*
 * Runs a checkout screen for one or more orders. It reads the order ids, business type, amount and
 * allowed online payment codes from the launching intent, shows only the payment rows those codes
 * enable, and records the user's pick in payMethod. The pay button sends that pick to an Alipay or
 * WeChat order flow, to the hui-pay info request, or to a balance or bank-card payment that needs
 * a payment password and uses account data loaded through gfBankManager. Alipay and WeChat
 * outcomes are checked again on the server through getPayStatus. Success ends with RESULT_OK and
 * paying later with RESULT_FIRST_USER; onDestroy releases Rx subscriptions, the timer and the
 * WeChat receiver.
 */
package com.braberel.activity.server.checkoutcounter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hx.communityforhkyn.model.domain.SignInfo
import com.hx.communityforhkyn.model.manager.GfBankManager
import com.braberel.BuildConfig
import com.braberel.R
import com.braberel.activity.server.checkoutcounter.api.CheckoutCounterService
import com.braberel.activity.server.checkoutcounter.bean.CommonPayBodyBean
import com.braberel.activity.server.checkoutcounter.bean.WalletPaymentResult
import com.braberel.alipay.AliPayResult
import com.braberel.alipay.AliPayUtils
import com.braberel.domain.WXEntity
import com.braberel.domain.resp.PayStatusResp
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.AESOperator
import com.braberel.utils.SecureUtils
import com.braberel.utils.dlg.DialogBuilder
import com.belvabex.common.view.MessageDialog
import com.braberel.view.myprogress.XProgressDialog
import com.orhanobut.logger.Logger
import com.ray.common.dialogs.Dialogx
import com.ray.common.ui.activity.BaseActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norvarix.guangfa.helper.GfInfoHelper
import com.selsatra.common.utlis.CollectionVerify
import com.selsatra.common.utlis.countdowntimer.CountDownTimerSupport
import com.belvabex.common.constant.Constants
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.CurrentOrgInfo
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.inn
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.Tool
import com.belvabex.wxapi.WXPayUtils
import com.belvabex.wxapi.WXResultBroadcast
import com.wi.share.guangfa.purse.activity.UploadIDCardActivity
import com.wi.share.guangfa.purse.activity.mine.CardService
import com.wi.share.guangfa.purse.activity.openaccount.OpenElectronicPurseActivity
import com.wi.share.guangfa.purse.activity.password.forget.ForgetPasswordActivity
import com.wi.share.guangfa.purse.dialog.Dialog
import com.wi.share.guangfa.purse.entity.OpenWalletEvent
import com.wi.share.guangfa.purse.helper.BankIconHelper
import com.wi.share.guangfa.purse.helper.PayPasswordHelper
import com.wi.share.guangfa.purse.helper.PhoneUtils
import com.wi.share.guangfa.purse.helper.RiskControlHelper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import retrofit2.Call

/**
 * Declared open and has a public companion builder, so callers put their arguments into a Bundle
 * with createParamBundle and launch this screen with it.
 */
open class OrderPaymentActivity : BaseActivity() {
    /**
     * Created only by countDownTimerStart. onDestroy checks isInitialized before stopping it,
     * because the timer never starts if the remaining-time request does not reach that method.
     */
    lateinit var mTimer : CountDownTimerSupport
    /**
     * Built on first access by the lazy delegate. It serves every account, balance, remaining-time
     * and hui-pay request on this screen.
     */
    private val gfBankManager: GfBankManager by lazy(GfBankManagerProvider)
    /**
     * First read from the intent in initialized, then overwritten by payRemainTime from
     * payBusiness. The value sent to getPayRemainTime therefore always comes from that mapping,
     * whatever the intent held.
     */
    private lateinit var isChargeOrder: String
    private var cardService: CardService = RetrofitManager.createService(CardService::class.java)
    /**
     * Filled by bankList with the signed cards from the server, followed by one extra "使用新卡支付"
     * entry. Once loaded it is never empty. Reading it before bankList succeeds throws, because it
     * is lateinit.
     */
    lateinit var list:MutableList<SignInfo.CardSignInfo>
    private var orderId: String? = null
    private var payBusiness: String? = null
    private var payCategory: String? = null
    /**
     * True only when payCategory is "1". It picks the single-button company dialogs over the
     * recharge and password-reset choices in the not-enough-money and wrong-password flows.
     */
    private var isCompanyPay = false
    private var showAlertWhenPayLater = false
    private val checkoutCounterApiService: CheckoutCounterService by lazy(CheckoutCounterApiServiceProvider)
    private val currentOrgInfo: CurrentOrgInfo? = DataConstants.getCurrentUser().currentOrgInfo
    @JvmField
    var shouldPayMoney: BigDecimal? = null
    /**
     * Null until a balance has been loaded. payWithWallet refuses to continue while it is null,
     * and setWalletMoney replaces it whenever the server reports a balance.
     */
    var walletMoney: BigDecimal? = null
    /**
     * Created in initViewsAndEvents before initialized runs, so every payment request added later
     * has a container. It is disposed in onDestroy, which cancels requests still in flight.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    lateinit var methodsPays:List<Int>
    /**
     * Non-null once registered. The null check in registerWechatPayResultBroadcastReceiver keeps
     * registration to one, even when several payment codes ask for it, and onDestroy unregisters
     * only when it is set.
     */
    private var wechatPayResultBroadcastReceiver: WXResultBroadcast? = null
    var isTimeError = false
    /**
     * 支付方式 1：钱包支付 2：广发银行支付 3：支付宝支付 4：微信支付 5：慧支付
     */
    var payMethod = -1


    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_PAY_BUSINESS = "payBusiness"
        private const val EXTRA_PAY_CATEGORY = "payCategory"
        private const val EXTRA_SHOULD_PAY_MONEY = "shouldPayMoney"
        private const val EXTRA_ONLINE_PAY_METHODS = "onlinePayMethods"
        private const val EXTRA_SHOW_OFFLINE_PAY = "showOfflinePay"
        private const val EXTRA_SHOW_ALERT_WHEN_PAY_LATER = "showAlertWhenPayLater"

        /**
         * The wallet status values below are compared as strings with WalletPaymentResult.status.
         * Any status not listed falls into an empty else branch, so the loading indicator is
         * hidden and nothing else happens.
         */
        private const val WALLET_PAYMENT_STATUS_SUCCESS = "1"
        private const val WALLET_PAYMENT_STATUS_MONEY_CHANGED = "2"
        private const val WALLET_PAYMENT_STATUS_MONEY_NOT_ENOUGH = "3"
        private const val WALLET_PAYMENT_STATUS_WRONG_PASSWORD = "10"
        /**
         * Must equal the literal request code 1 that recharge() passes to startActivityForResult.
         * onActivityResult uses it to reload the balance after a recharge.
         */
        private const val REQUEST_CODE_RECHARGE = 1
        private const val WALLET_PAYMENT_STATUS_WRONG_PASSWORD_OVER_5_TIMES = "13"
        private const val WALLET_PAYMENT_STATUS_SUCCESS_100 = "100"
        /**
         * When a result comes back with this code, onActivityResult reloads the signed card list
         * so that a newly bound card shows up.
         */
        internal const val REQUEST_CODE_BIND_CARD = 21046
        /**
         * A passwordWrongCount at or above 5, or one that cannot be parsed, counts as reaching the
         * limit. After that the retry option no longer reopens the password dialog.
         */
        private const val MAX_WRONG_PAYMENT_PASSWORD_INPUT_COUNT = 5
        const val ISCHARGEORDER = "isChargeOrder"
        /**
         * Writes the same keys that initialized reads back. isChargeOrder is not included, so
         * initialized falls back to "" for it until payRemainTime assigns it.
         */
        fun createParamBundle(
                orderId: String, payBusiness: String,
                payCategory: String, shouldPayMoney: String,
                onlinePayMethods: ArrayList<Int>, showOfflinePay: Boolean,
                showAlertWhenPayLater: Boolean): Bundle {
            val paramBundle = Bundle()
            paramBundle.putString(EXTRA_ORDER_ID, orderId)
            paramBundle.putString(EXTRA_PAY_BUSINESS, payBusiness)
            paramBundle.putString(EXTRA_PAY_CATEGORY, payCategory)
            paramBundle.putString(EXTRA_SHOULD_PAY_MONEY, shouldPayMoney)
            paramBundle.putIntegerArrayList(EXTRA_ONLINE_PAY_METHODS, onlinePayMethods)
            paramBundle.putBoolean(EXTRA_SHOW_OFFLINE_PAY, showOfflinePay)
            paramBundle.putBoolean(EXTRA_SHOW_ALERT_WHEN_PAY_LATER, showAlertWhenPayLater)
            return paramBundle
        }
    }
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_order_payment
    }
    /**
     * Shared by the title's left text. With showAlertWhenPayLater set, the screen closes only when
     * the dialog's negative button is pressed; the positive button just dismisses the dialog.
     */
    private fun payLater() {
        //防止快速重复点击
        if (Tool.isFastDoubleClick()) {
            return
        }
        if (showAlertWhenPayLater) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.checkout_counter_pay_later_dialog_title)
                    .setMessage(R.string.checkout_counter_pay_later_dialog_message)
                    .setPositiveButton(R.string.checkout_counter_pay_later_dialog_positive_button, null)
                    .setNegativeButton(R.string.checkout_counter_pay_later_dialog_negative_button) { _: DialogInterface?, _: Int ->
                        setResult(RESULT_FIRST_USER)
                        finish()
                    }
                    .setCancelable(false)
                    .show()
        } else {
            setResult(RESULT_FIRST_USER)
            finish()
        }
    }

    override fun onTitleLeftTextClick(view: View) {
        payLater()
    }

    /**
     * The CompositeDisposable must exist before initialized, because initialized wires handlers
     * that add subscriptions to it, and onDestroy disposes it even when initialized returns early.
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        title ="订单支付"
        initTitleLeftText("稍后付款")
        findViewById<TextView>(R.id.title_left_tv).textSize = 15F
        compositeDisposable = CompositeDisposable()
        initialized()
    }
    /**
     * Maps payBusiness to the type string sent with the remaining-time query. Both "parkingFee"
     * and "carParking" map to "9", and an unknown or null payBusiness falls back to "2", the same
     * as "product".
     */
    private fun payRemainTime() {
        if (payBusiness=="product"){
            isChargeOrder="2"
        }else if (payBusiness=="chargeOrder"){
            isChargeOrder="11"
        }else if (payBusiness=="parkingFee"){
            isChargeOrder="9"
        }else if (payBusiness=="groupOrder"){
            isChargeOrder="5"
        }else if (payBusiness=="carParking"){
            isChargeOrder="9"
        }else if (payBusiness=="reservation"){
            isChargeOrder="8"
        }else if(payBusiness=="partyDues") {
            isChargeOrder = "13"
        }else {
            isChargeOrder = "2"
        }

        // PayRemainTimeObserver receives the reply. countDownTimerStart is the entry point this
        // screen offers for starting a countdown.
        gfBankManager.getPayRemainTime(isChargeOrder,orderId)
                .subscribe(PayRemainTimeObserver(this))
    }

    /**
     * With no extras the method returns before any click listener is set, so the payment rows and
     * the pay button do nothing.
     */
    fun initialized() {
        val extras = intent.extras
        if (extras == null) {
            return
        }
        orderId = extras.getString(EXTRA_ORDER_ID)
        payBusiness = extras.getString(EXTRA_PAY_BUSINESS)
        payCategory = extras.getString(EXTRA_PAY_CATEGORY)
        // payCategory "1" turns on company payment. Any other value, including null, gives a
        // personal payment.
        isCompanyPay = "1" == payCategory
        isChargeOrder=extras.getString(ISCHARGEORDER,"")
        showAlertWhenPayLater = extras.getBoolean(EXTRA_SHOW_ALERT_WHEN_PAY_LATER)
        Log.e("支付页面","orderId: $orderId")
        Log.e("支付页面","payBusiness: $payBusiness")
        Log.e("支付页面","payCategory: $payCategory")
        Log.e("支付页面","showAlertWhenPayLater: $showAlertWhenPayLater")
        // A missing amount becomes "0". A non-numeric amount leaves shouldPayMoney null and shows
        // a toast instead of the amount.
        setShouldPayMoney(extras.getString(EXTRA_SHOULD_PAY_MONEY) ?: "0")
        //设置在线支付方式
        methodsPays = extras.getIntegerArrayList(EXTRA_ONLINE_PAY_METHODS) ?: emptyList()
        setupOnlinePayMethods(methodsPays)
        // Code 22 shows the switch-card link and starts two requests right away: the wallet
        // balance check and the signed card lookup. Without 22 the link stays hidden.
        if (methodsPays.isNotEmpty()){
            if (methodsPays.toSet().contains(22)){
                findViewById<TextView>(R.id.tvQieHuanYinHangKa).visibility=View.VISIBLE
                getWalletMoney()
                queryCustSignInfo()
            }else{
                findViewById<TextView>(R.id.tvQieHuanYinHangKa).visibility=View.GONE
            }

        }
        // When code 22 is offered, balance payment (payMethod 1) is preselected and its icon is
        // marked, so the user can pay without tapping a row first.
        if (methodsPays.contains(22)){
            payMethod=1
            findViewById<ImageView>(R.id.ivBalance).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_selected)
            findViewById<ImageView>(R.id.iv_bank_select).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_weixin_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_hui_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
        }
        // Reloads the balance each time the row is tapped. Unlike the other rows, it does not set
        // the tvPay label, so the label-based branch in pay() keeps whatever label was set last.
        findViewById<LinearLayout>(R.id.llYuE).setOnClickListener {
            getWalletMoney()
            payMethod=1
            findViewById<ImageView>(R.id.ivBalance).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_selected)
            findViewById<ImageView>(R.id.iv_bank_select).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_weixin_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_hui_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
        }
        payRemainTime()
        // Shows loading and first checks that the e-wallet is opened. InitializedBankObserver
        // handles the reply.
        findViewById<TextView>(R.id.tvQieHuanYinHangKa).setOnClickListener {
            showLoading(true)
            gfBankManager.isOpenEWallet(mContext)
                    .subscribe(InitializedBankObserver(this))
        }
        findViewById<LinearLayout>(R.id.ll_gf_first).setOnClickListener {
            payMethod=2
            findViewById<TextView>(R.id.tvPay).text="立即支付"
            findViewById<ImageView>(R.id.ivBalance).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_bank_select).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_selected)
            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_weixin_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_hui_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
        }
        // Adding a card runs the same e-wallet check, with its own observer. Card binding comes
        // back through REQUEST_CODE_BIND_CARD in onActivityResult.
        findViewById<LinearLayout>(R.id.ll_add).setOnClickListener {
            gfBankManager.isOpenEWallet(mContext)
                    .subscribe(InitializedBindCardObserver(this))
        }
        findViewById<LinearLayout>(R.id.llAlipay).setOnClickListener {
            payMethod=3
            findViewById<TextView>(R.id.tvPay).text="立即支付"
            findViewById<ImageView>(R.id.ivBalance).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_bank_select).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_selected)
            findViewById<ImageView>(R.id.iv_weixin_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_hui_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
        }
        findViewById<LinearLayout>(R.id.llWeixin).setOnClickListener {
            payMethod=4
            findViewById<TextView>(R.id.tvPay).text="立即支付"
            findViewById<ImageView>(R.id.ivBalance).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_bank_select).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_weixin_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_selected)
            findViewById<ImageView>(R.id.iv_hui_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
        }
        findViewById<LinearLayout>(R.id.llHuiPay).setOnClickListener {
            payMethod=5
            findViewById<TextView>(R.id.tvPay).text="立即支付"
            findViewById<ImageView>(R.id.ivBalance).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_bank_select).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_weixin_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_unselected)
            findViewById<ImageView>(R.id.iv_hui_pay).setImageResource(R.mipmap.ic_pay_common_icon_multiselect_selected)
        }
        // Values 3, 4 and 5 go straight to their payment methods here. Value 1 (balance) and 2
        // (bank card) reach the else branch, which first refreshes the account info through
        // cardImageStatus. pay() holds the full dispatch for those two.
        findViewById<TextView>(R.id.tvPay).setOnClickListener {
            when (payMethod) {
                -1 -> {
                    ToastUtil.show(mContext, "请选择支付方式")
                    return@setOnClickListener
                }
                3 -> {
                    payWithAlipay()
                }
                4 -> {
                    // WeChat payment starts only when the WeChat app is installed. The property
                    // shows its own toast otherwise, so nothing more is needed here.
                    if(isWXAppInstalledAndSupported){
                        payWithWechatPay()
                    }
                }
                5 ->{
                   payWithHuiPay()
                }
                else -> {
                    Logger.e("#######")
                    cardImageStatus()
                }
            }
        }
    }
    /**
     * Each payMethod value leads to at most one action. Value 1 is handled by the when on the
     * tvPay label, and values 2 to 5 by the ifs after it, which do not match 1. A balance label
     * other than the three handled does nothing.
     */
    fun pay(){
        when (payMethod) {
            -1 -> {
                ToastUtil.show(mContext, "请选择支付方式")
                return
            }

            1 -> {
                //余额
                when(findViewById<TextView>(R.id.tvPay).text.toString()){
            "立即支付" ->{
                payWithWallet()
            }
                    "去开通" ->{
                        ToastUtil.show(this,"去开通")
                        ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity")
                    }
                    "去充值" ->{
                        ToastUtil.show(this,"去充值")
                        recharge()
                    }
        }
        }
        }
        if (payMethod==2){
            payWithGfBank()
        }
        if (payMethod==3){
            payWithAlipay()
        }
        if (payMethod==4){
            if(isWXAppInstalledAndSupported){
                payWithWechatPay()
            }
        }
        if (payMethod==5){
            payWithHuiPay()
        }

    }
    /**
     * Loading stays on until CardImageStatusObserver handles the account info reply.
     */
    fun cardImageStatus(){
        showLoading(true)
        gfBankManager.queryUserAccountInfo(mContext)
                .subscribe(CardImageStatusObserver(this))
    }
    fun uploadIDCard() {
        readyGo(UploadIDCardActivity::class.java)
    }
    /**
     * Sends payBusiness and orderId to fetch hui-pay data. PayWithHuiPayObserver handles the
     * reply.
     */
    fun payWithHuiPay(){
        gfBankManager.getGfHzfPayInfo(payBusiness,orderId)
                .subscribe(PayWithHuiPayObserver(this))

    }
    /**
     * Opens a WeChat mini program page with the app id from AppUtils. The SDK's miniprogramType 2
     * is its preview build and 0 its release build, so debug builds open the preview.
     */
    public fun wxLaunchMiniProgram(appletId: String,path : String)
    {
        val appId = AppUtils.getInstance().wxAppId // 填应用AppId
       val  api  = WXAPIFactory.createWXAPI(this, appId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = appletId  //填小程序原始id
        req.path = path //拉起小程序页面的可带参路径
        if (BuildConfig.DEBUG) {
            req.miniprogramType = 2
        } else {
            req.miniprogramType = 0
        }
        api.sendReq(req)
    }
    /**
     * Runs on the main thread through EventBus when an OpenWalletEvent is posted, and reloads the
     * wallet so a newly opened wallet shows its balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenWalletEvent(event: OpenWalletEvent) {
        getWalletMoney()
    }
    /**
     * The formatter uses GMT+0 so that a remaining time in milliseconds formats as a duration
     * rather than a local clock time. For example, 90000 ms becomes "00:01:30:000". The timer
     * ticks every 1000 ms, and each call replaces mTimer with a new one.
     */
    @SuppressLint("SimpleDateFormat")
    fun countDownTimerStart(millisInFuture : Long){
        val mDateFormat = SimpleDateFormat("HH:mm:ss:SSS")
        mDateFormat.timeZone = TimeZone.getTimeZone("GMT+0")
        mTimer = CountDownTimerSupport(millisInFuture, 1000)

        mTimer.setOnCountDownTimerListener(CountDownTimerListener(mDateFormat, this))
        mTimer.start()
    }
    /**
     * Loading stays on until QueryCustSignInfoObserver handles the account info. This method also
     * runs again after a card is bound.
     */
    private fun queryCustSignInfo(){
        showLoading(true)
        gfBankManager.queryUserAccountInfo(mContext)
                .subscribe(QueryCustSignInfoObserver(this))

    }


    /**
     * Set by bankList to the first signed card. payWithCommon("22") and doPayWithWallet1 read it,
     * so a bank-card payment made before any card has loaded throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currCard: SignInfo.CardSignInfo

    private lateinit var accountNo:String
    /**
     * Fetches the signed bank cards for the given certNo through AdvancedRetrofitHelper, which
     * ties the call to this activity; onDestroy releases it. The constant arguments "01" and "1"
     * are passed as they are.
     */
    fun bankList(certNo: String) {

        AdvancedRetrofitHelper.enqueue(this, cardService.queryCustSignInfo(certNo, "01", "1"), object : SimpleRetrofitCallback<SimpleResp<SignInfo>>() {
            override fun onSuccess(call: Call<SimpleResp<SignInfo>>, resp: SimpleResp<SignInfo>?) {

                super.onSuccess(call, resp)
                // Both fields come from the response body. The !! means a null body throws inside
                // the callback.
                list = resp!!.data.isSignOBankAccNoList
                accountNo =resp!!.data.accountNo
                if (list.isNotEmpty()){
                    findViewById<LinearLayout>(R.id.ll_gf_first).visibility=View.VISIBLE
                    currCard=list[0]
                    // cardType3 "1" is labelled "储蓄卡" and any other value "信用卡".
                    val type = if (currCard.cardType3 == "1") "储蓄卡" else "信用卡"
                    // The label joins bank name, card type and the last four characters of
                    // payAccount in brackets. For example, a payAccount ending "...5678" shows
                    // "(5678)", a shorter account shows whole, and a null account shows "()".
                    findViewById<TextView>(R.id.tv_bank_name_select).text = (list[0].bindingCardBankName  + type + "(" +  list[0].payAccount.orEmpty().takeLast(4)+ ")");
                    Glide.with(mContext).load(BankIconHelper.getIcon(currCard.bindingCardBankCode)).into(findViewById<ImageView>(R.id.iv_bank) )


                }else{
                    findViewById<LinearLayout>(R.id.ll_gf_first).visibility=View.GONE
                }
                // The new-card entry is appended after the visibility check, so an account with no
                // signed cards still hides the card row, while the list always ends with this
                // option.
                val newCardOption = SignInfo.CardSignInfo()
                newCardOption.cardType3 = "1"
                newCardOption.bindingCardBankName = "使用新卡支付"
                list.add(newCardOption)

                // Loading is hidden on both success and error, but only after the card row has
                // been updated.
                showLoading(false)

            }
            override fun onError(call: Call<SimpleResp<SignInfo>>, baseResp: BaseResp?) {
                super.onError(call, baseResp)
                showLoading(false)

            }
        })
    }
    //余额
    private fun getWalletMoney() {
        gfBankManager.isOpenEWallet(mContext)
                .subscribe(GetWalletMoneyObserver(this))
    }
    /**
     * Queries the balance directly, without the e-wallet check that getWalletMoney does first.
     * AccountBalanceObserver handles the reply.
     */
    fun accountBalance(){
        gfBankManager.queryAccountBalance1(mContext)
                .subscribe(AccountBalanceObserver(this))

    }

    fun onWalletMoneyNotEnough() {
    }

    /**
     * The BigDecimal constructor throws NumberFormatException before the text is changed, so on
     * bad input both walletMoney and the label keep their old values. The result handlers catch
     * that exception. For example, "100" shows "可用 (¥ 100.00)".
     */
    fun setWalletMoney(moneyStr: String) {
        walletMoney = BigDecimal(moneyStr)
        val moneyText = formatMoney(moneyStr)
        findViewById<TextView>(R.id.tvBalanceAmount).text ="可用 (" +moneyText + ")"
    }
    /**
     * Each distinct code is handled once because of toSet. Codes 3, 12 and 23 also register the
     * WeChat receiver, which its guard keeps to a single registration. Codes 6 and 7 and any
     * unknown code change nothing. An empty list hides all online payment rows.
     */
    private fun setupOnlinePayMethods(methods: List<Int>) {
        Log.e("设置在线支付方式","setupOnlinePayMethods: $methods")
        if (methods.isEmpty()) {
            findViewById<LinearLayout>(R.id.llGf).gone()
            findViewById<View>(R.id.vBalance).gone()
            findViewById<LinearLayout>(R.id.llAliWeiPay).gone()
            findViewById<TextView>(R.id.tvQieHuanYinHangKa).gone()
            findViewById<LinearLayout>(R.id.llYuE).gone()
            return
        }
        methods.toSet().forEach { method ->
            when (method) {
                3 -> {
                    findViewById<TextView>(R.id.tvPay).text="立即支付"
                    findViewById<LinearLayout>(R.id.llAliWeiPay).visibility=View.VISIBLE
                    findViewById<LinearLayout>(R.id.llWeixin).visibility=View.VISIBLE
                    registerWechatPayResultBroadcastReceiver()
                }
                1 -> {
                    findViewById<LinearLayout>(R.id.llAliWeiPay).visibility=View.VISIBLE
                    findViewById<LinearLayout>(R.id.llAlipay).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvPay).text="立即支付"
                }
                12 -> {
                    findViewById<TextView>(R.id.tvPay).text="立即支付"
                    findViewById<LinearLayout>(R.id.llAliWeiPay).visibility=View.VISIBLE
                    findViewById<LinearLayout>(R.id.llWeixin).visibility=View.VISIBLE
                    registerWechatPayResultBroadcastReceiver()
                }
                22 -> {
                    findViewById<TextView>(R.id.tvQieHuanYinHangKa).visibility=View.VISIBLE
                    findViewById<LinearLayout>(R.id.llYuE).visibility=View.VISIBLE
                    findViewById<View>(R.id.vBalance).visibility =View.VISIBLE
                    findViewById<LinearLayout>(R.id.llGf).visibility =View.VISIBLE
                    Log.e("显示广发","setPaymentMethod: ")
                }
                23 -> {
                   findViewById<TextView>(R.id.tvPay).text="立即支付"

                    findViewById<LinearLayout>(R.id.llAliWeiPay).visibility=View.VISIBLE
                    findViewById<LinearLayout>(R.id.llHuiPay).visibility=View.VISIBLE
                    Log.e("慧支付","setPaymentMethod: ")
                    registerWechatPayResultBroadcastReceiver()
                }
                6, 7 -> {
                    // 暂不处理
                }
            }
        }
    }
    /**
     * Needs a payment password first. The recharge screen is started with request code 1, which
     * matches REQUEST_CODE_RECHARGE, so onActivityResult reloads the balance afterwards. Without a
     * password, the dialog's second button opens password setup with type 5.
     */
    private fun recharge() {
        if (PayPasswordHelper.hadPayPassword()) {
            val userAccountInfo = GfInfoHelper.getUserAccountInfo(mContext)
            val bundle = Bundle()
            bundle.putInt("type", 0);
            bundle.putString("certNo", userAccountInfo.certNo);
            ArouterUtils.startActivityForResult("/guangfa_purse/DrawingActivity", bundle, this@OrderPaymentActivity, 1)
        } else {
            Dialog.show(mContext, "", "您尚未设置支付密码\n请先去设置", "我知道了", "去设置"
            ) { _, _ ->
                ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity", "type", 5)
            }
        }
    }
    /**
     * The success callback checks the order status on the server instead of trusting the client
     * result. The failure callback does nothing, so a failed or cancelled WeChat payment leaves
     * the screen as it was.
     */
    private fun registerWechatPayResultBroadcastReceiver() {
        if (wechatPayResultBroadcastReceiver != null) {
            return
        }
        wechatPayResultBroadcastReceiver = WXResultBroadcast()
        wechatPayResultBroadcastReceiver?.setWxResultListener(object : WXResultBroadcast.WXResultListener {
            override fun onSuccessed() {
                getPayStatus()
            }

            override fun onFail() {
            }
        })
        // Listens for the "WXRESULT_ACTION" broadcast. onDestroy unregisters the receiver, which
        // registerReceiver requires to avoid leaking it.
        registerReceiver(wechatPayResultBroadcastReceiver, IntentFilter("WXRESULT_ACTION"))
    }

    /**
     * formatMoney puts "¥" first, so the span sets just that one character to 15 dp. For example,
     * "12.5" shows "¥ 12.50" with a smaller currency sign.
     */
    private fun setShouldPayMoney(money: String) {
        try {
            shouldPayMoney = BigDecimal(money)
            val moneyText = formatMoney(money)
            val ss: SpannableString = SpannableString(moneyText)
            ss.setSpan(AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tvZhiFuJinE).text = ss
        } catch (e: NumberFormatException) {
            ToastUtil.show(this, R.string.checkout_counter_exception_with_should_pay_money)
        }
    }

    private fun showWalletMoneyNotEnoughDialog() {
        // Company payers only get an acknowledgement. Personal payers get a confirm dialog whose
        // action runs recharge().
        if (isCompanyPay) {
            MessageDialog.showSingleConfirmDialog(this, "", AppUtils.getStrByResId(R.string.resume_pay_no_money), mContext.getString(R.string.has_know), null)
        } else {
            MessageDialog.showConfirmDialog(this, "", getString(R.string.wallet_deficiency_please_charge), getString(R.string.goto_charge), getString(R.string.not_charge_moment), 1) { recharge() }
        }
    }

    /**
     * The request code alone decides the action; resultCode is not checked, so the balance or card
     * list reloads even when the user cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_RECHARGE) {
            getWalletMoney()
        }
        if (requestCode == REQUEST_CODE_BIND_CARD) {
            Log.i("绑定卡之后", "onActivityResult: " )
            queryCustSignInfo();
        }
    }

    /**
     * Rounds half up to two decimals and adds a "¥ " prefix. For example, "12.345" gives "¥
     * 12.35", "0.005" gives "¥ 0.01", and a non-numeric string gives "¥ 0.00".
     */
    private fun formatMoney(money: String): String {
        var formattedMoney = "0.00"
        try {
            formattedMoney = BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString()
        } catch (e: NumberFormatException) {
        }
        return "¥ $formattedMoney"
    }

    /**
     * The server returns the WeChat pay parameters encrypted. They are decrypted with AESOperator,
     * parsed into WXEntity with Gson, and passed to WXPayUtils to start the payment. A null result
     * is ignored.
     */
    private fun handWechatResult(result: String?) {
        if (result != null) {
            val wechatPayResult = Gson().fromJson(AESOperator.getInstance().decrypt(result), WXEntity::class.java)
            WXPayUtils.onWxPay(wechatPayResult, mContext)
        }
    }

    /**
     * Bank-card payment needs a payment password. showPaymentPasswordInputDialog later sends it to
     * doPayWithWallet1, because payMethod is 2.
     */
    private fun payWithGfBank() {
        if (PayPasswordHelper.hadPayPassword()) {
            showPaymentPasswordInputDialog()
        } else {
            Dialog.show(mContext, "", "您尚未设置支付密码\n请先去设置", "我知道了", "去设置"
            ) { _, _ -> ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity", "type", 5) }
        }
    }

    /**
     * "product" orders go through payWithCommon with money type "12". Every other business uses
     * its own WeChat endpoint, whose reply is handled the same way by handWechatResult.
     */
    private fun payWithWechatPay() {
        if (payBusiness.equals("product", ignoreCase = false)) {
            payWithCommon("12")
        } else {
            val disposable = checkoutCounterApiService.payWithWechatPay(payBusiness, payCategory, orderId).trans()
                    .subscribe(Consumer { result: String? -> handWechatResult(result) }, object : ErrorConsumer() {
                        override fun onError(resp: BaseResp?) {
                            ToastUtil.show(mContext, resp?.msg)
                        }
                    })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Success and the "wait" outcome both check the status on the server, because the client-side
     * result alone does not confirm payment. Failure and cancel only show a toast.
     */
    private fun handAliResult(result: String?) {
        if (result != null) {
            val alipayResult = AliPayResult()
            alipayResult.setAliPayResultListener(object : AliPayResult.AliPayResultListener {
                override fun onAliPaySuccess() {
                    getPayStatus()
                }

                override fun onAliPayFailure() {
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure)
                }

                override fun onAlipayWait() {
                    getPayStatus()
                }

                override fun onAlipayCancel() {
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_canceled)
                }
            })
            // The order string is decrypted with AESOperator before being passed to the Alipay SDK
            // helper.
            AliPayUtils.onAliPay(this, alipayResult, AESOperator.getInstance().decrypt(result))
        }
    }

    /**
     * "product" orders go through payWithCommon with money type "1". Other businesses call their
     * own Alipay endpoint, and errors show the server message.
     */
    private fun payWithAlipay() {
        if (payBusiness.equals("product", ignoreCase = false)) {
            payWithCommon("1")
        } else {
            val disposable = checkoutCounterApiService.payWithAlipay(payBusiness, payCategory, orderId).trans()
                    .subscribe(Consumer { result: String? -> handAliResult(result) }, object : ErrorConsumer() {
                        override fun onError(resp: BaseResp?) {
                            ToastUtil.show(mContext, resp?.msg)
                        }
                    })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Splits orderId on the first separator it finds, checked in the order ";", "," and then the
     * full-width "，". Only that one separator is used: "a;b,c" gives ["a", "b,c"], "a;;b" keeps an
     * empty middle entry, and a null orderId gives an empty list.
     */
    private val orderList: List<String>
        get() {
            val orderList: MutableList<String> = mutableListOf()
            orderId?.let {
                var split = ""
                when {
                    it.contains(";") ->split = ";"
                    it.contains(",") ->split = ","
                    it.contains("，") ->split = "，"
                }
                if (split.isEmpty()){
                    orderList.add(it)
                }else{
                    it.split(split).forEach { v ->
                        orderList.add(v)
                    }
                }
            }
            return orderList
        }

    /**
     * Any exception stops the remaining fields but keeps those already set. deviceBankId is
     * assigned twice, so the IMEI value written later is the one sent. With no usable SIM info,
     * simCardNumber is "0".
     */
    private fun setRiskControl(bodyBean: CommonPayBodyBean) {
        try {
            bodyBean.deviceBankId = PhoneUtils.getUniquePsuedoID();
            var simSlotInfos = PhoneUtils.getSimMultiInfo();
            if (CollectionVerify.isEffective(simSlotInfos)) {
                bodyBean.simCardNumber = simSlotInfos[0].mNumber.toString()
            } else {
                bodyBean.simCardNumber = "0"
            }
            bodyBean.simCardNum = PhoneUtils.getSimUsedCount();
            bodyBean.deviceType = "1";
            bodyBean.deviceName = PhoneUtils.getModel();
            bodyBean.deviceBankId = PhoneUtils.getIMEI()
            bodyBean.mac = PhoneUtils.getMacAddress();
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Used only for "product" orders. Types "5" and "22" both send moneyType "22" with the hashed
     * password; "5" adds the wallet balance and "22" adds the selected card's account. The
     * original type, not moneyType, then decides how the reply is parsed.
     */
    private fun payWithCommon(payMoneyNewType: String) {
        val commonPayBodyBean = CommonPayBodyBean()
        commonPayBodyBean.businessType = "2"
        commonPayBodyBean.orderIds = orderList
        commonPayBodyBean.payCategory = payCategory
        if (payMoneyNewType == "5"){
            commonPayBodyBean.moneyType = "22"
            // strPwd is set by doPayWithWallet or doPayWithWallet1 just before they call this
            // method, so it holds the password typed in the dialog.
            commonPayBodyBean.password =SecureUtils.getSHA(strPwd+Constants.KEY)
            commonPayBodyBean.accountBalance = walletMoney?.toPlainString() ?: ""
        }else if (payMoneyNewType == "22"){
            commonPayBodyBean.moneyType = "22"
            commonPayBodyBean.bankAccount = currCard.payAccount
            commonPayBodyBean.password =SecureUtils.getSHA(strPwd+Constants.KEY)
        }else{
            commonPayBodyBean.moneyType = payMoneyNewType
        }
        setRiskControl(commonPayBodyBean);
        val disposable = checkoutCounterApiService.payWithCommon(commonPayBodyBean).trans()
                .subscribe(Consumer { result: String? ->
                    when (payMoneyNewType) {
                        "12" -> {
                            handWechatResult(result)
                        }
                        "1" -> {
                            handAliResult(result)
                        }
                        "5" -> {
                            if (result != null) {
                                val walletPaymentResult = Gson().fromJson(result, WalletPaymentResult::class.java)
                                onWalletPaymentNewResult(walletPaymentResult)
                            }
                        }
                        "22" ->{
                            if (result != null) {
                                val walletPaymentResult = Gson().fromJson(result, WalletPaymentResult::class.java)
                                onWalletPaymentNewResult(walletPaymentResult)
                            }
                        }
                    }
                }, object : ErrorConsumer() {
                    // Message code "100999" opens the account upgrade dialog. Otherwise wallet and
                    // card payments go through onPayFailed, which can show a result dialog for
                    // status "106", and other types show a toast.
                    override fun onError(resp: BaseResp?) {
                        showLoading(false)
                        if (resp != null) {
                            if (resp.msgCode.equals("100999")){
                                upgrade2(resp.msg)
                            }else{
                               when(payMoneyNewType){
                                    "5","22" -> onPayFailed(resp.status, resp.msg)
                                    else -> ToastUtil.show(mContext, resp.msg)
                                }
                            }


                        }
                    }
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Waits one second before asking, then always dismisses the progress dialog. Status "0"
     * reports failure and reloads the balance when confirmed, "1" finishes with RESULT_OK, and "2"
     * shows the confirming dialog; any other value only closes the progress dialog.
     */
    private fun getPayStatus() {
        val progressDialog = XProgressDialog(this, getString(R.string.checkout_counter_get_pay_status_progress_message), 2)
        progressDialog.show()
        val observable = checkoutCounterApiService.getPayStatus(payBusiness, orderId)
                .delaySubscription(1, TimeUnit.SECONDS)
        val disposable = observable.trans()
                .doAfterTerminate { progressDialog.dismiss() }
                .subscribe(Consumer { resp: PayStatusResp ->
                    when (resp.success) {
                        "0" -> {
                            MessageDialog.showSingleConfirmDialog(
                                    mContext,
                                    "",
                                    getString(R.string.checkout_counter_pay_failed_dialog_message),
                                    mContext.getString(R.string.common_confirm)
                            ) {

                                getWalletMoney()
                            }
                        }
                        "1" -> {
                            ToastUtil.show(mContext, R.string.checkout_counter_pay_success)
                            onPaySuccessfully()
                        }
                        "2" -> {
                            ToastUtil.show(mContext, R.string.checkout_counter_pay_confirming)
                            onPayResultConfirming()
                        }
                    }
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        onPayFailed(resp?.status, resp?.msg)
                    }
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Stops with a toast until a balance has loaded, because doPayWithWallet sends walletMoney as
     * myMoney.
     */
    private fun payWithWallet() {
        Logger.e("###设置密码###")
        if (walletMoney == null) {
            ToastUtil.show(this, R.string.checkout_counter_wallet_money_not_got)
            return
        }
        if (PayPasswordHelper.hadPayPassword()) {
            showPaymentPasswordInputDialog()
        } else {
            Dialog.show(mContext, "", "您尚未设置支付密码\n请先去设置", "我知道了", "去设置"
            ) { _, _ ->
                ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity", "type", 5)
            }
        }
    }

    /**
     * Button index 0 submits the password. payMethod 2 pays by bank card through doPayWithWallet1,
     * and any other method pays through doPayWithWallet. Another index leads company payers to a
     * notice and personal payers to password reset.
     */
    private fun showPaymentPasswordInputDialog() {
        MessageDialog.showPasswordDialog(mContext, "") { index, password ->
            if (index == 0) {
                if (payMethod==2)
                   doPayWithWallet1(password)
                else
                    doPayWithWallet(password)
                return@showPasswordDialog
            }
            if (isCompanyPay) {
                MessageDialog.showSingleConfirmDialog(mContext, "", getString(R.string.connect_org_admin), mContext.getString(R.string.has_know), null)
            } else {
                // 去设置支付密码
                goSettingPaymentPassword()
            }
        }
    }
    private var strPwd:String? = null
    /**
     * Non-product businesses post a map of the SHA hash of password plus Constants.KEY, the
     * balance, the order amount and the raw orderId. Null values become "". Loading is turned off
     * later by the result or error handler.
     */
    private fun doPayWithWallet(password: String) {
        showLoading(true)
        strPwd = password
        if (payBusiness.equals("product", ignoreCase = false)) {
            payWithCommon("5")
        } else {
            val biz: MutableMap<String, Any> = HashMap()
            biz["payCategory"] = payCategory ?: ""
            biz["password"] = SecureUtils.getSHA(password+Constants.KEY)
            biz["myMoney"] = walletMoney?.toPlainString() ?: ""
            biz["orderMoney"] = shouldPayMoney?.toPlainString() ?: ""
            biz["orderIds"] = orderId ?: ""
            //风控
            val riskControl: JSONObject = RiskControlHelper.getRiskControl()
            // Risk-control keys are copied after the base keys, so a risk key with the same name
            // as a base key replaces it.
            for (key in riskControl.keys()) {
                biz[key] = riskControl[key].toString()
            }
            // The password hash is removed from the logged copy only; biz itself still holds it
            // for the request.
            Logger.e(biz.filterKeys { it != "password" }.toString())
            val disposable = checkoutCounterApiService.payWithWallet1(payBusiness, biz).trans()
                    .subscribe(Consumer { result: WalletPaymentResult ->
                        onWalletPaymentResult(result)
                    }, object : ErrorConsumer() {
                        override fun onError(resp: BaseResp?) {
                            if (resp != null) {
                                if (resp.msgCode.equals("100999")){
                                    upgrade2(resp.msg)
                                }else{
                                    onPayFailed(resp.status, resp.msg)
                                }
                            }
                        }
                    })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * The "去升级" button opens OpenElectronicPurseActivity with upgrade set to 2, and "取消" just
     * closes the dialog. Loading is hidden first, because the failed payment request left it on.
     */
    private fun upgrade2(message: String) {
        showLoading(false)
        Dialogx.Builder(mContext).withTitle("账户升级提示").withMessage(message)
                .withVisibilityNegativeText(View.VISIBLE).withVisibilityVCenterLine(View.VISIBLE)
                .withNegativeText("去升级").withNegativeTextColor(Color.parseColor("#ff571a"))
                .withNegativeListener { _, dialog ->
                    val bundle = Bundle()
                    bundle.putInt("upgrade", 2)
                    readyGo(OpenElectronicPurseActivity::class.java,bundle)
                    dialog.dismiss()
                }
                .withPositiveText("取消").withPositiveTextColor(Color.parseColor("#ff571a"))
                .withPositiveListener { _, dialog ->
                    dialog.dismiss()
                }
                .build().show()
    }
    /**
     * Same request as doPayWithWallet plus bankAccount from currCard. It reaches the same
     * payWithWallet1 endpoint and handlers, and "product" orders use common type "22".
     */
    private fun doPayWithWallet1(password: String) {
        showLoading(true)
        strPwd = password
        if (payBusiness.equals("product", ignoreCase = false)) {
            payWithCommon("22")
        } else {
            val biz: MutableMap<String, Any> = HashMap()
            biz["payCategory"] = payCategory ?: ""
            biz["password"] = SecureUtils.getSHA(password+ Constants.KEY)
            biz["myMoney"] = walletMoney?.toPlainString() ?: ""
            biz["orderMoney"] = shouldPayMoney?.toPlainString() ?: ""
            biz["orderIds"] = orderId ?: ""
            biz["bankAccount"] = currCard.payAccount?: ""
            //风控
            val riskControl: JSONObject = RiskControlHelper.getRiskControl()
            for (key in riskControl.keys()) {
                biz[key] = riskControl[key].toString()
            }
            Logger.e(biz.filterKeys { it != "password" }.toString())
            val disposable = checkoutCounterApiService.payWithWallet1(payBusiness, biz).trans()
                    .subscribe(Consumer { result: WalletPaymentResult ->
                        onWalletPaymentResult(result)
                    }, object : ErrorConsumer() {
                        override fun onError(resp: BaseResp?) {
                            if (resp != null) {
                                if (resp.msgCode.equals("100999")){
                                    upgrade2(resp.msg)
                                }else{
                                    onPayFailed(resp.status, resp.msg)
                                }
                            }
                        }
                    })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Handles replies from the non-product wallet endpoint. Not enough money only refreshes the
     * shown balance from userAccountMoney. A changed amount asks the user to confirm, then reloads
     * the balance.
     */
    private fun onWalletPaymentResult(result: WalletPaymentResult) {
        showLoading(false)
        when (result.status) {
            WALLET_PAYMENT_STATUS_SUCCESS -> {
                ToastUtil.show(mContext, R.string.checkout_counter_pay_success)
                onPaySuccessfully()
            }
            WALLET_PAYMENT_STATUS_MONEY_NOT_ENOUGH -> {
                onWalletMoneyNotEnough()
                try {
                    setWalletMoney(result.userAccountMoney)
                }catch (e:NumberFormatException){

                }

            }
            WALLET_PAYMENT_STATUS_MONEY_CHANGED -> MessageDialog.showSingleConfirmDialog(
                    mContext,
                    "",
                    getString(R.string.order_confirm_fail_smomebody_else_handle),
                    mContext.getString(R.string.common_confirm)
            ) {
                getWalletMoney()
            }
            WALLET_PAYMENT_STATUS_WRONG_PASSWORD -> {
                val countS = result.passwordWrongCount
                // An unparsable count is treated as 5, the maximum. For example, "3" gives 3 < 5,
                // so retrying is allowed, while "5" or "x" both reach the limit.
                var count = countS.toIntOrNull()?: MAX_WRONG_PAYMENT_PASSWORD_INPUT_COUNT
                var reachMaxCount = count >= MAX_WRONG_PAYMENT_PASSWORD_INPUT_COUNT
                if (isCompanyPay) {
                    val confirmText = mContext.getString(R.string.has_know)
                    MessageDialog.showSingleConfirmDialog(
                        mContext, "", result.message,confirmText
                    ) {
                        if (!reachMaxCount) {
                            // 重新输入支付密码
                            showPaymentPasswordInputDialog()
                        }
                    }
                } else {
                    // The texts depend on reaching the limit: at the limit the buttons offer
                    // finding the password or cancelling, below it forgetting the password or
                    // entering it again.
                    val confirmText = getString(if (reachMaxCount) R.string.uama_mine_find_password else R.string.uama_mine_forget_password)
                    val cancelText = if (reachMaxCount) {
                        mContext.getString(R.string.common_cancel)
                    } else {
                        getString(R.string.uama_mine_re_input)
                    }
                    MessageDialog.showDoubleConfirmDialog(
                            mContext, "", result.message, confirmText, cancelText
                    ) { index ->
                        if (index == 0) {
                            if (!reachMaxCount) {
                                // 重新输入支付密码
                                showPaymentPasswordInputDialog()
                            }
                        } else {
                            // 去设置支付密码
                            goSettingPaymentPassword()
                        }
                    }
                }

            }
            else -> {
            }
        }
    }

    /**
     * Handles replies for the common "product" path. Unlike onWalletPaymentResult, it ignores
     * passwordWrongCount: status "10" always allows a retry, and status "13" always counts as
     * reaching the limit.
     */
    private fun onWalletPaymentNewResult(result: WalletPaymentResult) {
        showLoading(false)
        when (result.status) {
            WALLET_PAYMENT_STATUS_SUCCESS -> {
                ToastUtil.show(mContext, R.string.checkout_counter_pay_success)
                onPaySuccessfully()
            }
            WALLET_PAYMENT_STATUS_MONEY_NOT_ENOUGH -> {
                onWalletMoneyNotEnough()
                try {
                    setWalletMoney(result.userAccountMoney)
                }catch (e:NumberFormatException){
                    e.printStackTrace()
                }

            }
            WALLET_PAYMENT_STATUS_MONEY_CHANGED -> MessageDialog.showSingleConfirmDialog(
                    mContext,
                    "",
                    getString(R.string.order_confirm_fail_smomebody_else_handle),
                    mContext.getString(R.string.common_confirm)
            ) {
                getWalletMoney()
            }
            WALLET_PAYMENT_STATUS_WRONG_PASSWORD -> {
                dealWrongPwd(false, result)
            }
            WALLET_PAYMENT_STATUS_WRONG_PASSWORD_OVER_5_TIMES -> {
                var reachMaxCount = true
                dealWrongPwd(reachMaxCount, result)
            }
            else -> {
            }
        }
    }

    /**
     * Company payers get a single acknowledgement button that re-prompts only below the limit.
     * Personal payers get two buttons: index 0 re-prompts below the limit and does nothing at the
     * limit, and any other index opens password reset.
     */
    private fun dealWrongPwd(reachMaxCount: Boolean, result: WalletPaymentResult) {
        if (isCompanyPay) {
            val confirmText = mContext.getString(R.string.has_know)
            MessageDialog.showSingleConfirmDialog(
                mContext, "", result.message,confirmText
            ) {
                if (!reachMaxCount) {
                    // 重新输入支付密码
                    showPaymentPasswordInputDialog()
                }
            }
        } else {
            val confirmText = getString(if (reachMaxCount) R.string.uama_mine_find_password else R.string.uama_mine_forget_password)
            val cancelText = if (reachMaxCount) {
                mContext.getString(R.string.common_cancel)
            } else {
                getString(R.string.uama_mine_re_input)
            }
            MessageDialog.showDoubleConfirmDialog(
                    mContext, "", result.message, confirmText, cancelText
            ) { index ->
                if (index == 0) {
                    if (!reachMaxCount) {
                        // 重新输入支付密码
                        showPaymentPasswordInputDialog()
                    }
                } else {
                    // 去设置支付密码
                    goSettingPaymentPassword()
                }
            }
        }
    }

    private fun goSettingPaymentPassword() {

        readyGo(ForgetPasswordActivity::class.java);

    }

    /**
     * Confirms an offline payment for orderId through the inn wrapper. Any success response
     * finishes with RESULT_OK, and errors go through onPayFailed.
     */
    private fun payOffline() {
        val disposable = inn(checkoutCounterApiService.payOffline(orderId))
                .subscribe(Consumer { success: BaseResp? -> onPaySuccessfully() }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        onPayFailed(resp?.status, resp?.msg)
                    }
                })
        compositeDisposable.add(disposable)
    }

    /**
     * RESULT_OK tells the caller the payment is done, which is separate from the RESULT_FIRST_USER
     * pay-later result.
     */
    private fun onPaySuccessfully() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * "carParking" and "reservation" share the apply-record message, "chargeOrder" uses the
     * payment-record message, and any other business, including null, points to my orders.
     */
    private fun onPayResultConfirming() {
        val dialogTitle = getString(R.string.checkout_counter_payment_result_confirming_dialog_title)
        val dialogMessage = when (payBusiness) {
            "carParking" -> {
                getString(R.string.order_confirming_goto_apply_record_check_status)
            }

            "reservation" -> {
                getString(R.string.order_confirming_goto_apply_record_check_status)
            }
            "chargeOrder" -> {
                getString(R.string.order_confirming_goto_apply_payment_record_check_status)
            }
            else -> {
                getString(R.string.order_confirming_goto_myorder_check_status)
            }
        }
        showPaymentResultDialog(dialogTitle, dialogMessage)
    }

    /**
     * Only status "106" gets the failure dialog with navigation buttons. Every other status,
     * including null, shows the message as a toast and keeps the screen open.
     */
    private fun onPayFailed(errorCode: String?, errorMessage: String?) {
        showLoading(false)
        if ("106" == errorCode) {
            val dialogTitle = getString(R.string.checkout_counter_payment_result_failed_dialog_title)
            showPaymentResultDialog(dialogTitle, errorMessage)
        } else {
            ToastUtil.show(mContext, errorMessage)
        }
    }

    /**
     * The positive button sends charge orders to the payment web page and everything else to the
     * main screen, then finishes. The negative button's label and target both depend on
     * payBusiness and are handled in actionBasedOnPayBusiness.
     */
    private fun showPaymentResultDialog(title: String, message: String?) {
        val negativeButtonText = when (payBusiness) {
            "carParking" -> {
                getString(R.string.reback_app)
            }
            "reservation" -> {
                getString(R.string.reback_app)
            }
            "chargeOrder" -> {
                getString(R.string.payment_history)
            }
            else -> {
                getString(R.string.my_order)
            }
        }

        DialogBuilder.showDialog(this, title, message,
                getString(R.string.checkout_counter_payment_result_dialog_positive_button),
                { _: DialogInterface, _: Int ->
                    //判断是否是充电支付
                    if ("chargeOrder" == payBusiness){
                        goPayment(false)
                    }else{
                        ArouterUtils.startActivity("/uama_main/MainActivity")
                    }

                    finish()
                }, negativeButtonText,
                { _: DialogInterface, _: Int ->
                    actionBasedOnPayBusiness()
                }
                , false)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP makes Android reuse an existing SSWebView instance in the task and
     * clear the activities above it, rather than stacking a new copy. goOrder picks the order or
     * payment view.
     */
    private fun goPayment(isOrder :Boolean){
        val bundle = Bundle()
        bundle.putBoolean("goOrder", isOrder)
        bundle.putBoolean("isPayment", true)
        ArouterUtils.startActivity(this, "/uama_main/SSWebView", bundle,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    /**
     * Picks the follow-up screen for the business: parking card, meeting room search, the charge
     * web page in order mode, or my orders. It then finishes so that the checkout does not stay on
     * the back stack.
     */
    private fun actionBasedOnPayBusiness(){
        when(payBusiness){
            "carParking" ->{
                ArouterUtils.startActivity("/uama_main/ParkingCardActivity",
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            "reservation" -> {
                ArouterUtils.startActivity("/uama_main/MeetRoomSearchActivity")
            }
            "chargeOrder" -> {
                goPayment(true)
            }
            else ->{
                ArouterUtils.startActivity("/uama_main/MyOrderActivity",
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // isInitialized is needed because mTimer is lateinit and is set only when
        // countDownTimerStart has run.
        if (::mTimer.isInitialized && mTimer.isStart){
            mTimer.stop()
        }
        AdvancedRetrofitHelper.releaseResourcesFor(this)
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        if (wechatPayResultBroadcastReceiver != null) {
            unregisterReceiver(wechatPayResultBroadcastReceiver)
        }
    }

    /**
     * A computed getter: each read builds a new WeChat API instance and shows a toast when WeChat
     * is not installed. The result is not cached.
     */
    private val isWXAppInstalledAndSupported: Boolean
        private get() {
            val msgApi = WXAPIFactory.createWXAPI(this, null)
            msgApi.registerApp("YOUR_WECHAT_APP_ID")
            val sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled
            if (!sIsWXAppInstalledAndSupported) {
                ToastUtil.show(this, R.string.tips_install_wechat)
            }
            return sIsWXAppInstalledAndSupported
        }
}
