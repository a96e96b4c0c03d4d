/*
 * Drives a bank-card binding form with two flows, picked by the "type" intent extra. In type 0, a
 * BindCardDto is built into the AccountInformationDto parsed from "param", and that whole DTO is
 * passed as JSON to FaceRecognitionActivity once camera permission is granted. Any other type
 * posts an encrypted binding request straight away through submitBindingCard. Card numbers,
 * whether typed or read by OCR, go through the watcher and loadCardType, which set bankCardType
 * and cardType and show the CVV/expiry section for "贷记卡". sendMsgCode must succeed first, because
 * its msgCodeCheckId is sent by both flows, while loadCardList fills the supported-bank list shown
 * under the form.
 */
package com.wi.share.guangfa.purse.activity.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.google.gson.Gson
import com.hx.communityforhkyn.model.domain.AccountInformationDto
import com.hx.communityforhkyn.model.domain.BankCard
import com.hx.communityforhkyn.model.domain.BankCardType
import com.hx.communityforhkyn.model.domain.BankInfo
import com.hx.communityforhkyn.model.domain.BankInfoList
import com.hx.communityforhkyn.model.domain.BindCardDto
import com.hx.communityforhkyn.model.domain.MsgCode
import com.braberel.uamautil.permission.PermissionUtils
import com.ray.common.ui.activity.BaseActivity
import com.norvarix.guangfa.helper.GfInfoHelper
import com.norvarix.guangfa.helper.GfSecretKey
import com.selsatra.common.utlis.BankCardHelper
import com.selsatra.common.utlis.Toasts
import com.selsatra.model.base.utils.DESUtil
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.FileUtil
import com.belvabex.common.utils.ocr.OCRUtils
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.activity.FaceRecognitionActivity
import com.wi.share.guangfa.purse.adapter.BindCardAadpter
import com.wi.share.guangfa.purse.entity.BindCard
import com.wi.share.guangfa.purse.entity.OpenWalletEvent
import com.wi.share.guangfa.purse.utils.ToastUtils
import com.wi.share.guangfa.purse.widget.CountDownTimerButton
import com.wi.share.guangfa.purse.widget.TimePickerDialog

import java.io.File
import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import retrofit2.Call

/**
 * @Description: 绑定银行卡
 */
@Route(path = "/guangfa_purse/BindCardActivity")
class BindCardActivity : BaseActivity() {
    /**
     * Supplies the layout that BaseActivity inflates; the input fields themselves sit in a
     * separate header layout that is attached to the bank list in initViewsAndEvents.
     */
    protected override fun getContentViewLayoutID(): Int {
        return R.layout.activity_bind_card_setup_one
    }

    /**
     * Header view holding every form input; the lateinit view fields below are looked up from it,
     * so they cannot be touched before initViewsAndEvents has run.
     */
    private var headView: View? = null

    private lateinit var et_phone: EditText
    private lateinit var et_cardNumber: EditText
    private lateinit var et_cvv: EditText
    private lateinit var et_msgCode: EditText
    private lateinit var tv_type: TextView
    private lateinit var tv_sendCode: CountDownTimerButton

    private lateinit var mAdapter: BindCardAadpter
    private lateinit var ly_cardOtherType: LinearLayout
    private lateinit var iv_ocr: ImageView
    private lateinit var tv_cardTime: TextView

    /**
     * Assigned in the init block, so the service exists from construction, before any view setup.
     */
    private val cardService: CardService

    /**
     * bankInfos keeps every supported bank; sbankInfos is the list backing the adapter, holding
     * either the first five or all banks, followed by one sentinel entry whose bankCode is "-1".
     */
    private val bankInfos = ArrayList<BankInfo>()
    private val sbankInfos = ArrayList<BankInfo>()
    private var param: String = ""
    /**
     * 0 is both the intent default and the flow that routes through face recognition; every other
     * value binds directly.
     */
    private var type: Int = 0
    /**
     * certNo and certName are read from the intent only when type is not 0, so in type 0 they stay
     * empty, and sendMsgCode still sends that empty certNo.
     */
    private var certNo: String = ""
    private var certName: String = ""
    /**
     * 0 until loadCardType answers, then 2 for "贷记卡" and 1 for any other card type; only
     * submitBindingCard reads it, while the type 0 path checks the visibility of ly_cardOtherType
     * instead.
     */
    private var cardType: Int = 0
    private lateinit var ivAgree: ImageView
    private lateinit var llAgree: LinearLayout
    private lateinit var tvAgree: TextView
    init {
        cardService = RetrofitManager.createService(CardService::class.java)
    }
    /**
     * Order matters here: the header views are looked up before listeners are attached, and
     * appendContent runs last because it needs tvAgree.
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("绑定银行卡")
        ivAgree = findViewById(R.id.iv_agree)
        llAgree = findViewById(R.id.llAgree)
        tvAgree = findViewById(R.id.tv_agree)
        type = intent.getIntExtra("type", 0)
        System.out.println("绑定银行卡type：" + type)
        if (type == 0) {
            // acInfo is assigned only in this branch. The agreement row's visibility, set from the
            // parsed DTO, later decides whether the Next button checks isSelected.
            param = intent.getStringExtra("param")
            if (!TextUtils.isEmpty(param)) {
                acInfo = Gson().fromJson(param, AccountInformationDto::class.java)
                if(acInfo.isShowAgreement) {
                    llAgree.visibility = View.VISIBLE
                } else {
                    llAgree.visibility = View.GONE
                }
            }
        } else {
            // Both values go into the binding payload, and certNo also goes into the SMS request.
            certNo = intent.getStringExtra("certNo")
            certName = intent.getStringExtra("certName")
        }
        ivAgree.setOnClickListener {
            onAgreeClicked()
        }

        mAdapter = BindCardAadpter(sbankInfos)
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.list).adapter = mAdapter
        // The header is inflated without a parent and added to the adapter, so the form scrolls
        // together with the bank list.
        headView = LayoutInflater.from(mContext).inflate(R.layout.activity_bind_card_setup_one_head, null)
        mAdapter.addHeaderView(headView!!)
        et_cardNumber = headView!!.findViewById(R.id.et_cardNumber)
        et_phone = headView!!.findViewById(R.id.et_phone)
        et_cvv = headView!!.findViewById(R.id.et_cvv)
        et_msgCode = headView!!.findViewById(R.id.et_msgCode)
        tv_type = headView!!.findViewById(R.id.tv_type)
        tv_sendCode = headView!!.findViewById(R.id.tv_sendCode)
        ly_cardOtherType = headView!!.findViewById(R.id.ly_cardOtherType)
        iv_ocr = headView!!.findViewById(R.id.iv_ocr)
        tv_cardTime = headView!!.findViewById(R.id.tv_cardTime)

        // The show argument is the current expanded state. false expands to every bank and true
        // collapses to the first five, and in both cases the sentinel is appended again with
        // isShow set to the new state. With 12 banks, the collapsed list holds 6 entries and the
        // expanded list holds 13.
        mAdapter.setClick(object : BindCardAadpter.Click {
            override fun clickMore(show: Boolean) {
                var mInfo = BankInfo()
                mInfo.bankCode = "-1"

                if (!show) {//显示全部
                    sbankInfos.clear()
                    sbankInfos.addAll(bankInfos)
                    mInfo.isShow = true

                    // Runs before the sentinel is appended, so the target index equals the number
                    // of banks.
                    findViewById<RecyclerView>(R.id.list).scrollToPosition(sbankInfos.size)
                } else {//显示部分
                    sbankInfos.clear()
                    sbankInfos.addAll((bankInfos.take(5)))
                    mInfo.isShow = false

                    findViewById<RecyclerView>(R.id.list).scrollToPosition(0)
                }
                sbankInfos.add(mInfo)
                mAdapter.setNewData(sbankInfos)
            }
        })

        et_cardNumber.addTextChangedListener(watcher)

        // The isSending check stops a second request from restarting the countdown while it is
        // still running.
        tv_sendCode.setOnClickListener {
            if (!tv_sendCode.isSending) {
                sendMsgCode()
            }
        }

        tv_cardTime.setOnClickListener {
            showTime()
        }
        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            print("绑定卡号：" + type)
            if (type == 0) {
                if (TextUtils.isEmpty(et_cardNumber.text.toString())) {
                    ToastUtils.showTextToast(mContext, "银行卡不能为空！")
                    return@setOnClickListener
                }
                // CVV2 and expiry are required only while the credit section is visible, which
                // loadCardType controls.
                if (ly_cardOtherType.visibility == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_cvv.text.toString())) {
                        ToastUtils.showTextToast(mContext, "CVV2不能为空！")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(tv_cardTime.text.toString())) {
                        ToastUtils.showTextToast(mContext, "有效期不能为空！")
                        return@setOnClickListener
                    }
                }
                if (TextUtils.isEmpty(et_phone.text.toString())) {
                    ToastUtils.showTextToast(mContext, "手机号码不能为空！")
                    return@setOnClickListener
                }
                // Also requires the msgCodeCheckId from the sendMsgCode response, so a typed code
                // without a requested SMS fails here.
                if (TextUtils.isEmpty(et_msgCode.text.toString()) || TextUtils.isEmpty(msgCodeCheckId)) {
                    ToastUtils.showTextToast(mContext, "验证码不能为空！")
                    return@setOnClickListener
                }
                // bankCardType is null when no lookup has answered yet, when the lookup returned
                // an empty bank list, or when the field holds fewer than 6 characters.
                if (bankCardType == null) {
                    ToastUtils.showTextToast(mContext, "银行卡识别失败！")
                    return@setOnClickListener
                }

                // Checked only when the agreement row is visible; isSelected starts true.
                if (llAgree.visibility == View.VISIBLE && !isSelected) {
                    Toasts.showToast(mContext, "请阅读并同意协议")
                    return@setOnClickListener
                }
                var bindInfo = BindCardDto()
                bindInfo.bindCardNo = BankCardHelper.number(et_cardNumber.text.toString())
                bindInfo.cvn2 = et_cvv.text.toString()
                // cardExp stays empty unless a date was picked, and it is copied whatever the card
                // type.
                bindInfo.expired = cardExp
                bindInfo.mobileNumber = et_phone.text.toString()
                bindInfo.msgCode = et_msgCode.text.toString()
                bindInfo.cardType = bankCardType?.cardType
                bindInfo.msgCodeCheckId = msgCodeCheckId

                // The completed DTO is serialized whole and passed under "gf_data" with type 1.
                acInfo.bindCardDto = bindInfo
                PermissionUtils.checkCameraPermission(mContext, null, com.braberel.uamautil.listener.SuccessListener {
                    val intent = Intent(mContext, FaceRecognitionActivity::class.java)
                    intent.putExtra("gf", true)
                    val gson = Gson()
                    val strJson = gson.toJson(acInfo)
                    intent.putExtra("gf_data", strJson)
                    intent.putExtra("type", 1)
                    startActivityForResult(intent, 112)
                })
            } else {
                submitBindingCard()
            }
        }
        // Request code 234 is matched in onActivityResult to run recognition on the captured
        // image.
        iv_ocr.setOnClickListener {
            OCRUtils.scanBankCard(this, 234)
        }

        loadCardList()

        appendContent()
    }

    private lateinit var acInfo: AccountInformationDto

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the image saved at FileUtil.getSaveFile and passes it to the OCR bank-card
        // recognizer.
        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            val param = BankCardParams()
            param.setImageFile(File(FileUtil.getSaveFile(mContext).absolutePath))
            OCR.getInstance(mContext).recognizeBankCard(param, object : OnResultListener<BankCardResult> {
                override fun onResult(res: BankCardResult?) {
                    // A null result or null number becomes "", which clears the field.
                    val result = res?.bankCardNumber ?: ""
                    if(!TextUtils.isEmpty(result)) {
                        val kjCode = result.trim()
                        // setText also fires the watcher, which regroups the digits and, at 6 or
                        // more characters, calls loadCardType as well as the explicit call below.
                        et_cardNumber.setText(kjCode)
                        loadCardType(kjCode)
                    } else {
                        et_cardNumber.setText("")
                    }
                }

                override fun onError(res: OCRError?) {
                    et_cardNumber.setText("")
                    ToastUtils.showTextToast(mContext, "识别失败，请重新尝试！")
                }
            })
        }
    }

    /**
     * Fetches supported banks for merchant "770", the same value later sent as merchantNum. The
     * full list goes to bankInfos and the first five plus the sentinel go to the displayed list.
     */
    private fun loadCardList() {
        AdvancedRetrofitHelper.enqueue(this, cardService.getSuppCardList("770"), object : SimpleRetrofitCallback<SimpleResp<BankInfoList>>() {
            override fun onSuccess(call: Call<SimpleResp<BankInfoList>>?, resp: SimpleResp<BankInfoList>?) {
                super.onSuccess(call, resp)
                if (resp?.getData() != null) {
                    bankInfos.addAll(resp.getData().bankInfo)
                    sbankInfos.addAll(resp.getData().bankInfo.take(5))
                    mAdapter.notifyDataSetChanged()

                    // The sentinel with bankCode "-1" is the expand/collapse row; its isShow is
                    // left at its default.
                    var mInfo = BankInfo()
                    mInfo.bankCode = "-1"
                    sbankInfos.add(mInfo)
                }
            }
        })
    }

    /**
     * Set only by loadCardType and cleared by the watcher; while it is null, both submit paths
     * stop with "银行卡识别失败！".
     */
    private var bankCardType: BankCardType? = null

    /**
     * 匹配银行卡类型
     */
    private fun loadCardType(num: String) {
        // Formatting is stripped with BankCardHelper.number and only the first entry of bankList
        // is used. A null or empty list clears bankCardType but leaves tv_type and the credit
        // section as they were.
        AdvancedRetrofitHelper.enqueue(this, cardService.getBankCardInfo(BankCardHelper.number(num)), object : SimpleRetrofitCallback<SimpleResp<BankCard>>() {
            override fun onSuccess(call: Call<SimpleResp<BankCard>>?, resp: SimpleResp<BankCard>?) {
                super.onSuccess(call, resp)
                if (resp != null && resp.getData() != null) {
                    if (resp.getData().bankList == null || resp.getData().bankList.size == 0) {
                        bankCardType = null
                        return
                    }
                    bankCardType = resp.data.bankList[0]
                    tv_type.text = (bankCardType?.getoBankName() + "  " + bankCardType?.cardType)
                    // Exact string comparison: "贷记卡" gives cardType 2 and shows CVV/expiry, and
                    // every other value gives 1 and hides them.
                    if (bankCardType?.cardType == "贷记卡") {
                        cardType = 2
                        ly_cardOtherType.visibility = View.VISIBLE
                    } else {
                        cardType = 1
                        ly_cardOtherType.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Regroups the card number into blocks of four separated by spaces and triggers the card-type
     * lookup.
     */
    private val watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val s_txt = s.toString().trim().replace(" ", "")
            // Text shorter than 4 characters, spaces removed, is left as typed.
            if (s_txt.length >= 4) {
                var result = ""
                // The watcher is detached around setText so that its own rewrite does not re-enter
                // afterTextChanged.
                et_cardNumber.removeTextChangedListener(this)
                var index = 0
                var i = 0
                var max = s_txt.length - 1
                // For example, "1234567890" becomes "1234 5678 90", and "12345678" first becomes
                // "1234 5678 " before the trailing space is trimmed below.
                while (i <= max) {
                    index = i
                    result += s_txt[index]

                    if ((index + 1) % 4 == 0) {
                        result += " "
                    }
                    if (index == max) {
                        break
                    }
                    i++
                }
                if (result.endsWith(" ")) {
                    result = result.substring(0, result.length - 1)
                }
                et_cardNumber.setText(result)
                et_cardNumber.addTextChangedListener(this)
                // setText resets the cursor, so it is moved to the end; editing in the middle
                // therefore jumps the cursor to the end.
                et_cardNumber.setSelection(et_cardNumber.getText().toString().length)
            }
            // At 6 or more characters the lookup runs on the digits with spaces removed; below
            // that, the type, its label and the credit section are cleared.
            if (s?.length!! >= 6) {
                loadCardType(et_cardNumber.getText().toString().replace(" ", ""))
            } else {
                bankCardType = null
                tv_type.text = ""
                ly_cardOtherType.visibility = View.GONE
            }
        }
    }

    /**
     * 手机验证码标识
     */
    private var msgCodeCheckId: String = ""

    /***
     * 发送验证码
     */
    private fun sendMsgCode() {
        // The phone must be non-empty. The timer starts before the request, so it counts down
        // whatever the response.
        if (TextUtils.isEmpty(et_phone.text.toString().trim())) {
            ToastUtils.showTextToast(mContext, "请输入手机号码！")
            return
        }
        tv_sendCode.startTimer()

        var jsonObject = JSONObject()
        jsonObject.put("mobileNo", et_phone.text.toString().trim())
        jsonObject.put("certNo", certNo)
        jsonObject.put("SMSID", "M7")
        // isOpenAccount is "1" only for type 0, and smsFlag distinguishes opening (1) from binding
        // (2), as its comment says.
        jsonObject.put("isOpenAccount", if (type == 0) "1" else "")
        jsonObject.put("smsFlag", if (type == 0) "1" else "2")//1.开户  2.绑卡

        // The JSON is encrypted with DESUtil using the key from GfSecretKey and sent as a single
        // argument.
        val secretKey = GfSecretKey.getSecretKey(mContext)
        AdvancedRetrofitHelper.enqueue(this, cardService.sendMsgCode(DESUtil.encrypt(secretKey, jsonObject.toString())), object : SimpleRetrofitCallback<SimpleResp<MsgCode>>() {
            override fun onSuccess(call: Call<SimpleResp<MsgCode>>?, resp: SimpleResp<MsgCode>?) {
                super.onSuccess(call, resp)
                // Stored for both flows: type 0 requires it to be non-empty, and submitBindingCard
                // sends it as orMsgFlowNo.
                msgCodeCheckId = resp?.data!!.msgCodeCheckId
            }
        })
    }

    /**
     * 绑定银行卡
     */
    private fun submitBindingCard() {
        // Used for every type except 0. It decides on CVV/expiry from cardType rather than from
        // view visibility, and it checks neither msgCodeCheckId nor the agreement.
        print("绑定卡号：" + type)
        if (TextUtils.isEmpty(et_cardNumber.text.toString())) {
            ToastUtils.showTextToast(mContext, "银行卡不能为空！")
            return
        }
        if (cardType == 2) {
            if (TextUtils.isEmpty(et_cvv.text.toString())) {
                ToastUtils.showTextToast(mContext, "CVV2不能为空！")
                return
            }
            if (TextUtils.isEmpty(tv_cardTime.text.toString())) {
                ToastUtils.showTextToast(mContext, "有效期不能为空！")
                return
            }
        }
        if (TextUtils.isEmpty(et_phone.text.toString())) {
            ToastUtils.showTextToast(mContext, "手机号码不能为空！")
            return
        }
        if (TextUtils.isEmpty(et_msgCode.text.toString())) {
            ToastUtils.showTextToast(mContext, "验证码不能为空！")
            return
        }
        if (bankCardType == null) {
            ToastUtils.showTextToast(mContext, "银行卡识别失败！")
            return
        }
        // recAccountNo comes from the stored user account info.
        val userAccountInfo = GfInfoHelper.getUserAccountInfo(mContext)
        var jsonObject = JSONObject()
        jsonObject.put("authType", "0")
        jsonObject.put("bingingStatus", 1)
        jsonObject.put("certNo", certNo)
        jsonObject.put("certType", "01")
        jsonObject.put("merchantNum", "770")
        jsonObject.put("mobileNo", et_phone.text.toString().trim())
        jsonObject.put("msgCode", et_msgCode.text.toString().trim())
        jsonObject.put("nFlag", 1)
        jsonObject.put("oBankMobileNo", et_phone.text.toString().trim())
        jsonObject.put("orMsgFlowNo", msgCodeCheckId)
        // Only the spaces are stripped here, unlike the BankCardHelper.number call used in the
        // type 0 flow.
        jsonObject.put("payAccountNo", et_cardNumber.text.toString().replace(" ",""))
        jsonObject.put("realName", certName)
        jsonObject.put("recAccountNo", userAccountInfo.vaccountNo)
        jsonObject.put("signType", 2)
        // cvn2 and expired are added only for credit cards.
        if (cardType == 2) {
            jsonObject.put("cvn2", et_cvv.text.toString().trim())
            jsonObject.put("expired", cardExp)
        }
        val secretKey = GfSecretKey.getSecretKey(mContext)
        // The loading state is cleared in both onSuccess and onError.
        showLoading(true)

        AdvancedRetrofitHelper.enqueue(this, cardService.submitBindingCard(DESUtil.encrypt(secretKey, jsonObject.toString())), object : SimpleRetrofitCallback<SimpleResp<BindCard>>() {
            override fun onSuccess(call: Call<SimpleResp<BindCard>>?, resp: SimpleResp<BindCard>?) {
                super.onSuccess(call, resp)
                showLoading(false)
                // Only a tradeStatus of "90" opens the result screen and closes this one; any
                // other status just hides the loading state and keeps the form.
                if (resp?.getData()?.tradeStatus == "90") {
                    ArouterUtils.startActivity("/guangfa_purse/BindResultActivity")
                    finish()
                }
            }

            override fun onError(call: Call<SimpleResp<BindCard>>?, baseResp: BaseResp?) {
                super.onError(call, baseResp)
                showLoading(false)
                // Shows the message from the error response when one is present.
                if (baseResp != null) {
                    Toasts.showToast(mContext, baseResp.msg)
                }
            }
        })
    }

    /**
     * Two-digit year followed by two-digit month, set only by the date picker; year 2027 and month
     * 3 give "2703", while the label reads "3/27".
     */
    private var cardExp: String = ""

    /**
     * 显示日期选择器
     */
    fun showTime() {
        // The picker opens 30 days ahead of now and will not go earlier than 30 minutes from now.
        val chooseDialog = TimePickerDialog(this)
        val currentDate = Calendar.getInstance()
        val minCalendar = Calendar.getInstance()
        currentDate.add(Calendar.DAY_OF_MONTH, 30)
        minCalendar.add(Calendar.MINUTE, 30)
        chooseDialog.setMinData(minCalendar)
        chooseDialog.createChooseView(currentDate)
        chooseDialog.setOnDateTimeSetListener { dialog, year, month, dayOfMonth, hourOfDay, minute ->
            val replace = year.toString().substring(2, 4)
            tv_cardTime.setText(month.toString() + "/" + replace)
            // Months below 10 get a leading zero, so 3 becomes "03" and 11 stays "11".
            cardExp = if (month < 10) year.toString().substring(2, 4) + "0" + month else year.toString().substring(2, 4) + month.toString()
            Log.i("demo", "cardExp-->" + cardExp)
        }
        chooseDialog.show()
    }

    /**
     * Closes this screen on the main thread whenever an OpenWalletEvent is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenWalletEvent(event: OpenWalletEvent?) {
        finish()
    }
    /**
     * Starts true, so the agreement counts as accepted until the icon is first tapped.
     */
    private var isSelected = true
    /**
     * The icon is chosen from the old value and then the flag is flipped: the first tap shows the
     * unselected icon and sets false.
     */
    fun onAgreeClicked() {
        if (isSelected) {
            findViewById<ImageView>(R.id.iv_agree).setImageResource(R.mipmap.icon_unselected)
        } else {
            findViewById<ImageView>(R.id.iv_agree).setImageResource(R.mipmap.icon_selected)
        }
        isSelected = !isSelected
    }

    /**
     * agreementStr must occur inside protocolStr, because its indexOf position is the start of
     * both spans.
     */
    private fun appendContent() {
        val protocolStr = resources.getString(R.string.txt_open_account_privacy_append_tips2)// 协议内容
        val agreementStr = resources.getString(R.string.txt_open_account_privacy_append_44)
        val registerStr = resources.getString(R.string.txt_open_account_privacy_append_4)
        val agreeIndex = protocolStr.indexOf(agreementStr)
        val mSpannableString = SpannableString(protocolStr)
        val foregroundColorSpan1 = ForegroundColorSpan(this.getResources().getColor(R.color.color_4da6ff))
        // Colour and click handling cover the same range, so only the agreement title is
        // highlighted and tappable.
        mSpannableString.setSpan(foregroundColorSpan1, agreeIndex, agreeIndex + agreementStr.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val agreeClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Opens the protocol screen with from set to 9 and an empty title.
                val bundle = Bundle()
                bundle.putInt("from", 9)
                bundle.putString("title", "")
                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removes the underline that ClickableSpan draws by default, leaving only the
                // colour span to mark the link.
                ds.isUnderlineText = false
            }
        }
        mSpannableString.setSpan(agreeClickableSpan, agreeIndex, agreeIndex + agreementStr.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // A transparent highlight leaves no background on tap, and LinkMovementMethod is what lets
        // the ClickableSpan receive clicks.
        tvAgree.highlightColor = Color.TRANSPARENT
        tvAgree.movementMethod = LinkMovementMethod.getInstance()
        tvAgree.text = mSpannableString
    }
}
