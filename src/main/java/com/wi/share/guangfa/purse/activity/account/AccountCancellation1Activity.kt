/*
 * Takes the user through closing an account: verify a phone number with an SMS code, pass face
 * recognition, then call the account-cancellation service. Account details come first from
 * GfInfoHelper and are refreshed through gfBankManager. Their certNo goes into the SMS request,
 * while custName and certNo go to the face screen. sendMsgCode must succeed before confirming,
 * because it stores the senderSn that checkCommonMsg sends along with the typed code. Face
 * recognition returns through onActivityResult, and only RESULT_OK for the matching request code
 * starts cancerAccount, whose success posts CancerAccountEvent and finishes.
 */
package com.wi.share.guangfa.purse.activity.account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.google.gson.Gson
import com.hx.communityforhkyn.model.domain.AccountInformationDto
import com.hx.communityforhkyn.model.domain.CheckCommonMsgDto
import com.hx.communityforhkyn.model.domain.IDCardDto
import com.hx.communityforhkyn.model.domain.MsgCode
import com.hx.communityforhkyn.model.manager.GfBankManager
import com.braberel.uamautil.permission.PermissionUtils
import com.orhanobut.logger.Logger
import com.ray.common.ui.activity.BaseActivity
import com.ray.common.ui.span.Truss
import com.norvarix.guangfa.helper.GfInfoHelper
import com.norvarix.guangfa.helper.GfSecretKey
import com.norvarix.guangfa.helper.UserAccountInfoDto
import com.selsatra.common.lang.Strings
import com.selsatra.model.base.event.CancerAccountEvent
import com.selsatra.model.base.event.ModelEventBus
import com.selsatra.model.base.utils.DESUtil
import com.belvabex.common.utils.ArouterUtils
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.activity.FaceRecognitionActivity
import com.wi.share.guangfa.purse.activity.mine.CardService
import com.wi.share.guangfa.purse.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_account_cancellation1.*
import org.json.JSONObject
import retrofit2.Call

class AccountCancellation1Activity : BaseActivity() {
    /**
     * Flipped by each tap on iv_check, which swaps the checkbox icon to match; it starts
     * unchecked.
     */
    private var isAgree: Boolean = false
    /**
     * Null until loaded; when it is still null, certNo in the SMS request and the name and ID
     * number given to the face screen are null as well.
     */
    var userAccountInfo: UserAccountInfoDto? = null
    /**
     * Has no initializer, so the init block below must assign it at construction, before any
     * lifecycle call; every SMS request in this activity then goes through this one service
     * instance.
     */
    private var cardService: CardService
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_account_cancellation1
    }

    /**
     * Built on first use, which is the queryUserAccountInfo call made from initViewsAndEvents.
     */
    private val gfBankManager: GfBankManager by lazy {
        GfBankManager()
    }

    init {
        cardService = RetrofitManager.createService(CardService::class.java)
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setTitle("自助销户")
        Logger.e("------自助销户-----")
        // The locally stored copy is usable at once, and queryUserAccountInfo below replaces it
        // when the server returns a non-null result.
        userAccountInfo = GfInfoHelper.getUserAccountInfo(mContext)
        val agreementText = Truss().append("我已阅读并同意").pushSpan(ForegroundColorSpan(Color.parseColor("#4da6ff"))).append("《广发电子钱包用户协议》").build()
        tv_agree.text = agreementText
        iv_check.setOnClickListener {
            isAgree = !isAgree
            iv_check.setImageResource(if (isAgree) R.mipmap.icon_ktycjf_common_icon_multiselect_selected else R.mipmap.icon_ktycjf_common_icon_multiselect_unselected)
        }
        tv_agree.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("from", 43)
            bundle.putString("title", "")
            ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle)
        }
        queryUserAccountInfo()
        // A code is sent only for a non-blank phone number and while no countdown is running; if
        // account info has not loaded yet, the tap only starts another query and the user must tap
        // again.
        tv_sendCode.setOnClickListener {
            if (Strings.isBlank(etPhone.text.toString().trim())) {
                ToastUtils.showTextToast(mContext, "请输入手机号码！")
                return@setOnClickListener
            }
            if (tv_sendCode.isSending) {
                return@setOnClickListener
            }
            if (userAccountInfo != null) {
                sendMsgCode(etPhone.text.toString())
            } else {
                queryUserAccountInfo()
            }

        }
        // Both inputs are checked only for blankness; the code is verified together with senderSn
        // from the last successful send.
        tvConfirm.setOnClickListener {
            if (Strings.isBlank(etPhone.text.toString().trim())) {
                ToastUtils.showTextToast(mContext, "请输入手机号码！")
                return@setOnClickListener
            }
            if (Strings.isBlank(etCode.text.toString().trim())) {
                showMsg("请输入验证码")
                return@setOnClickListener
            }
            checkCommonMsg(etPhone.text.toString(), senderSn, etCode.text.toString())
        }
    }

    private fun queryUserAccountInfo() {
        gfBankManager.queryUserAccountInfo(mContext).subscribe(object : BaseObserver<UserAccountInfoDto>() {
            override fun onNext(t: UserAccountInfoDto?) {
                super.onNext(t)
                // A null result keeps the earlier value, such as the one from GfInfoHelper.
                if (t != null) {
                    userAccountInfo = t
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.printStackTrace()
            }
        })
    }


    private fun checkCommonMsg(mobile: String, codeSeq: String, verifyCode: String) {
        showLoading(true)
        gfBankManager.checkCommonMsg(mobile, codeSeq, verifyCode).subscribe(object : BaseObserver<CheckCommonMsgDto>() {
            override fun onNext(t: CheckCommonMsgDto?) {
                super.onNext(t)
                // The face screen opens only once camera permission is granted, and the name and
                // ID number travel as AccountInformationDto JSON under gf_data, with
                // FACE_RECOGNITION_TYPE under type.
                PermissionUtils.checkCameraPermission(mContext, null) {
                    val intent = Intent(mContext, FaceRecognitionActivity::class.java)
                    val accountInformationDto = AccountInformationDto()
                    val userAccountInfoDto = IDCardDto()
                    userAccountInfoDto.name = userAccountInfo?.custName
                    userAccountInfoDto.idNumber = userAccountInfo?.certNo
                    accountInformationDto.idCardDto = userAccountInfoDto
                    intent.putExtra("gf_data", Gson().toJson(accountInformationDto))
                    intent.putExtra("type", FACE_RECOGNITION_TYPE)
                    startActivityForResult(intent, FACE_RECOGNITION_ACTIVITY_REQUEST_CODE)
                }
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("---注销账号---")
        // Both the request code and RESULT_OK must match; any other result skips cancerAccount and
        // the user stays on this screen.
        if (requestCode == FACE_RECOGNITION_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            cancerAccount()
        }
    }

    private fun cancerAccount() {
        showLoading(true)
        gfBankManager.cancerAccount().subscribe(object : BaseObserver<Boolean>() {
            override fun onNext(t: Boolean?) {
                super.onNext(t)
                Logger.e("---注销账号---")
                ToastUtils.showTextToast(mContext, "销户成功")
                // Posting the event lets screens that subscribe to it, such as
                // AccountCancellationActivity, close as well.
                ModelEventBus.post(CancerAccountEvent())
                finish()
            }

            // Failures are only logged here, and the activity stays open.
            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let {
                    Logger.e(it)
                }
            }
        })
    }

    /**
     * Empty until a code send succeeds; each successful send overwrites it with that response's
     * senderSn.
     */
    private var senderSn: String = ""
    private fun sendMsgCode(mobileNo: String) {
        // The request fields are written as JSON and encrypted with DES under the key from
        // GfSecretKey before sending, and smsFlag and the empty isOpenAccount go out as fixed
        // values.
        val jsonObject = JSONObject()
        jsonObject.put("mobileNo", mobileNo)
        jsonObject.put("certNo", userAccountInfo?.certNo)
        jsonObject.put("SMSID", "M7") // M7：销户
        jsonObject.put("isOpenAccount", "")
        jsonObject.put("smsFlag", "3")
        val key = GfSecretKey.getSecretKey(mContext)
        AdvancedRetrofitHelper.enqueue(
            this,cardService.sendMsgCode(DESUtil.encrypt(key, jsonObject.toString())), object : SimpleRetrofitCallback<SimpleResp<MsgCode>>() {
                override fun onSuccess(call: Call<SimpleResp<MsgCode>>?, resp: SimpleResp<MsgCode>?) {
                    super.onSuccess(call, resp)
                    // The countdown starts only on success, so after a failed request the user can
                    // tap send again at once.
                    tv_sendCode.startTimer()
                    senderSn = resp?.data!!.senderSn
                }

            })
    }

    companion object {
        const val TYPE = "type"
        const val FACE_RECOGNITION_TYPE: Int = 3
        /**
         * Only has to match between startActivityForResult and the check in onActivityResult.
         */
        const val FACE_RECOGNITION_ACTIVITY_REQUEST_CODE = 1379
    }
}
