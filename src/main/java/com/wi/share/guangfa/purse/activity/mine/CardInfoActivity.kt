/*
 * Displays one bound card passed in by the card list and drives its unbinding. The title-bar
 * button either offers an unbind menu, which opens the payment-password check with request code
 * 231, or, when no payment password is set yet, sends the user to set one. The password page
 * returns result 211 on success, and onActivityResult turns that into an encrypted unbind request.
 * A successful reply sets result 201 and closes this page so the list can reload. The card field
 * must be filled in initViewsAndEvents before any of this runs.
 */
package com.wi.share.guangfa.purse.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hx.communityforhkyn.model.domain.SignInfo
import com.ray.common.ui.activity.BaseActivity
import com.norvarix.guangfa.helper.GfSecretKey
import com.selsatra.model.base.utils.DESUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.MessageDialog
import com.wi.share.guangfa.purse.R
import com.wi.share.guangfa.purse.dialog.Dialog
import com.wi.share.guangfa.purse.entity.BindCard
import com.wi.share.guangfa.purse.helper.BankIconHelper

import org.json.JSONObject

import retrofit2.Call

/**
 * 银行卡信息
 * */

@Route(path = "/guangfa_purse/CardInfoActivity")
class CardInfoActivity : BaseActivity() {

    private val cardService: CardService = RetrofitManager.createService(CardService::class.java)
    /**
     * Set from the intent in initViewsAndEvents and read again by submitBindingCard, so it must
     * not be accessed before the page is initialised.
     */
    private lateinit var card: SignInfo.CardSignInfo

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_card_info
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        transFitWindow()
        setTitle("我的银行卡")
        initTitleRightImg(R.mipmap.icon_card_info_more)
        setTitleBarColor(resources.getDrawable(R.drawable.bg_shape_card_info))
        // The caller must put a SignInfo.CardSignInfo under "data", as MyCardActivity does; if it
        // is missing or of another type the cast throws and the page fails to open.
        card = intent.getSerializableExtra("data") as SignInfo.CardSignInfo
        findViewById<TextView>(R.id.tv_cardName).text = card.bindingCardBankName
        // Only the last four characters of the account are shown, e.g. "6222001234567890" becomes
        // "**** **** **** 7890". A null account gives just the mask, and an account shorter than
        // four characters is shown whole.
        findViewById<TextView>(R.id.tv_card_Num).text = "**** **** **** " + card.payAccount.orEmpty().takeLast(4)
        findViewById<TextView>(R.id.tv_limit_cash).text = card.singleLimit
        findViewById<TextView>(R.id.tv_day_limit_cash).text = card.dayNoLimit
        findViewById<View>(R.id.actionbar_bottom_line).visibility = View.GONE
        Glide.with(mContext).load(BankIconHelper.getIcon(card.bindingCardBankCode)).into(findViewById<ImageView>(R.id.iv_bank))
    }

    override fun onTitleRightClick(v: View?) {
        super.onTitleRightClick(v)

        // Unbinding needs the payment password, so users without one are sent to set it up instead
        // of being offered the menu.
        if (DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
            MessageDialog.showBottomMenu(mContext, arrayOf("解除绑定")) { _ ->
                ArouterUtils.startActivityForResult(
                    "/guangfa_purse/VerifyPwdActivity",
                    mContext as Activity,
                    231
                )
            }
        } else {
            // The dialog callback ignores its code and success arguments and opens the set-up page
            // whenever it is invoked.
            Dialog.show(mContext) { code, success ->
                ArouterUtils.startActivity("/guangfa_purse/SetUpPaymentPasswordActivity")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked. VerifyPwdActivity sets 211 after the server accepts the
        // password, so any other outcome, including backing out, leaves the card bound.
        if (resultCode == 211) {
            submitBindingCard()
        }
    }

    private fun submitBindingCard() {
        showLoading(true)
        // The request fields travel as one JSON string, DES-encrypted with the key from
        // GfSecretKey, rather than as separate parameters.
        val json = JSONObject()
        json.put("bindProtocolCode", card.bindProtocolCode)
        json.put("bingingStatus", 2)
        json.put("nFlag", 0)
        json.put("payAccountNo", card.payAccount)
        json.put("signType", 0)
        val secretKey: String = GfSecretKey.getSecretKey(mContext)
        AdvancedRetrofitHelper.enqueue(this, cardService.submitBindingCard(
            //<editor-fold desc="加密">
            DESUtil.encrypt(secretKey, json.toString())
            //</editor-fold>
        ), object : SimpleRetrofitCallback<SimpleResp<BindCard>>() {
            override fun onSuccess(call: Call<SimpleResp<BindCard>>?, resp: SimpleResp<BindCard>?) {
                super.onSuccess(call, resp)
                showLoading(false)
                // MyCardActivity reloads its list on any returned result, so the unbound card
                // drops out of the list there.
                setResult(201)
                finish()
            }

            override fun onError(call: Call<SimpleResp<BindCard>>?, errorResp: BaseResp?) {
                super.onError(call, errorResp)
                // On failure the page stays open with the card unchanged, and the user can retry
                // from the title menu.
                showLoading(false)
            }
        })
    }
}
